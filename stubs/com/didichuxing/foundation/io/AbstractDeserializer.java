// Stand-in for the SDK's typed response body reader.
package com.didichuxing.foundation.io;

import java.lang.reflect.Type;

public abstract class AbstractDeserializer<T> implements Deserializer<T> {

    private final Type type;

    public AbstractDeserializer(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
