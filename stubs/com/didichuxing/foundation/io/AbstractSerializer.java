// Stand-in for the SDK's typed request body writer.
package com.didichuxing.foundation.io;

import java.lang.reflect.Type;

public abstract class AbstractSerializer<T> implements Serializer<T> {

    private final Type type;

    public AbstractSerializer() {
        this(Object.class);
    }

    public AbstractSerializer(Type type) {
        this.type = type;
    }

    public Type getType() {
        return type;
    }
}
