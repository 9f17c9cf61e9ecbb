/*
 * Holds one shared Gson with a lenient Boolean adapter, and every wrapper deserializes or
 * serializes through it. parseJsonWithData normalizes a response envelope so that its "data"
 * member is an object when it was missing or null.
 */
package com.didi.global.merchant.foundation.ability.net;

import com.google.gson.Gson;
import com.google.gson.GsonBuilder;
import com.google.gson.JsonElement;
import com.google.gson.JsonIOException;
import com.google.gson.JsonObject;
import com.google.gson.JsonParser;
import com.google.gson.JsonSyntaxException;
import com.google.gson.TypeAdapter;
import com.google.gson.stream.JsonReader;
import com.google.gson.stream.JsonToken;
import com.google.gson.stream.JsonWriter;

import java.io.IOException;
import java.io.Reader;
import java.lang.reflect.Type;

public class GsonUtil {

    /**
     * Every helper reads this field at call time, so all of them use whatever instance it
     * currently holds.
     */
    public static volatile Gson GSON;

    static {
        // One adapter serves both Boolean and primitive boolean, so primitive fields also accept
        // numbers and strings.
        BooleanTypeAdapter booleanTypeAdapter = new BooleanTypeAdapter();
        GSON = new GsonBuilder()
                .registerTypeAdapter(Boolean.class, booleanTypeAdapter)
                .registerTypeAdapter(Boolean.TYPE, booleanTypeAdapter)
                .create();
    }

    public static JsonElement parseJsonWithData(String jsonStr) {
        JsonParser parser = new JsonParser();
        JsonElement element = parser.parse(jsonStr);
        // Arrays and primitives are returned as parsed. In an object, a missing or JSON-null
        // "data" becomes {}, so {"code":0} gives {"code":0,"data":{}}, while a non-null value such
        // as [1] is kept.
        if(element.isJsonObject()) {
            JsonObject json = element.getAsJsonObject();
            if(!json.has("data")) {
                json.add("data", new JsonObject());
            } else if(json.get("data").isJsonNull()) {
                json.remove("data");
                json.add("data", new JsonObject());
            }

            return json;
        } else {
            return element;
        }
    }

    public static <T> T fromJsonElement(JsonElement json, Type classOfT) throws JsonSyntaxException {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJsonReader(Reader reader, Type typeOfT) throws JsonIOException, JsonSyntaxException {
        return GSON.fromJson(reader, typeOfT);
    }

    public static <T> T fromJsonString(String json, Class<T> classOfT) throws JsonSyntaxException {
        return GSON.fromJson(json, classOfT);
    }

    public static <T> T fromJsonType(String json, Type typeOfT) throws JsonSyntaxException {
        return GSON.fromJson(json, typeOfT);
    }

    public static String toJson(Object src) {
        return GSON.toJson(src);
    }

    public static class BooleanTypeAdapter extends TypeAdapter<Boolean> {

        @Override
        public Boolean read(JsonReader in) throws IOException {
            JsonToken peek = in.peek();
            switch (peek) {
                case BOOLEAN:
                    return in.nextBoolean();
                case NULL:
                    in.nextNull();
                    return null;
                case NUMBER:
                    // Zero maps to false and any other integer to true, so 2 gives true; a
                    // non-integer such as 1.5 makes nextInt throw NumberFormatException.
                    return in.nextInt() == 0 ? Boolean.FALSE : Boolean.TRUE;
                case STRING:
                    // Only "true" in any letter case gives true, so "1" or "yes" gives false.
                    return Boolean.parseBoolean(in.nextString());
                default:
                    // Objects and arrays are rejected with IllegalStateException.
                    throw new IllegalStateException("Expected BOOLEAN or NUMBER but was " + peek);
            }
        }

        @Override
        public void write(JsonWriter out, Boolean value) throws IOException {
            // A null Boolean is written as a JSON null literal instead of being passed to
            // out.value.
            if (value == null) {
                out.nullValue();
                return;
            }
            out.value(value);
        }
    }
}
