// Stand-in for the SDK's Gson response body reader.
package com.didichuxing.foundation.gson;

import com.didichuxing.foundation.io.AbstractDeserializer;
import com.google.gson.Gson;

import java.io.InputStream;
import java.io.InputStreamReader;
import java.lang.reflect.Type;
import java.nio.charset.StandardCharsets;

public class GsonDeserializer<T> extends AbstractDeserializer<T> {

    public GsonDeserializer(Type type) {
        super(type);
    }

    @Override
    public T deserialize(InputStream in) {
        return new Gson().fromJson(new InputStreamReader(in, StandardCharsets.UTF_8), getType());
    }
}
