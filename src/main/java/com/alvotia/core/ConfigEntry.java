package com.alvotia.core;

import androidx.annotation.NonNull;

public class ConfigEntry implements Describable {
    private final TaggedEventHandler<ConfigSnapshot2> handler;
    private final int type;

    private ConfigEntry(TaggedEventHandler<ConfigSnapshot2> handler, int type) {
        super();
        this.handler = handler;
        this.type = type;
    }

    public TaggedEventHandler<ConfigSnapshot2> getHandler() {
        return handler;
    }

    public int getType() {
        return type;
    }

    @NonNull
    @Override
    public String toString() {
        return super.toString();
    }

    public static ConfigEntry enabled(TaggedEventHandler<ConfigSnapshot2> handler) {
        return new ConfigEntry(handler, 1);
    }

    public static ConfigEntry disabled(TaggedEventHandler<ConfigSnapshot2> handler) {
        return new ConfigEntry(handler, 0);
    }

    @Override
    public boolean equals(Object o) {
        if (this == o) return true;
        if (o == null || getClass() != o.getClass()) return false;

        ConfigEntry that = (ConfigEntry) o;

        if (type != that.type) return false;
        return handler != null ? handler.equals(that.handler) : that.handler == null;
    }

    @Override
    public int hashCode() {
        int result = handler != null ? handler.hashCode() : 0;
        result = 31 * result + type;
        return result;
    }
}
