package com.alvotia.core;

import java.util.Map;

/**
 * A named event with its string properties.
 */
public class BaseTagEvent implements Describable {
    private final String name;
    private final Map<String, String> properties;

    public BaseTagEvent(String name, Map<String, String> properties) {
        this.name = name;
        this.properties = properties;
    }

    public String getName() {
        return name;
    }

    public Map<String, String> getProperties() {
        return properties;
    }
}
