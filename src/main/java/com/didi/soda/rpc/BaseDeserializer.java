package com.didi.soda.rpc;

import com.didichuxing.foundation.io.AbstractDeserializer;

import java.lang.reflect.Type;

/**
 * Reads a response body into the result wrapper; getType() is the declared result type of the
 * service method.
 */
public abstract class BaseDeserializer extends AbstractDeserializer<Object> {

    public BaseDeserializer(Type type) {
        super(type);
    }
}
