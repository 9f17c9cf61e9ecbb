/*
 * Wraps one shared Gson instance for parsing JSON into a given type and for serializing objects.
 */
package util;

import com.google.gson.Gson;

import java.lang.reflect.Type;

public class GsonUtils {
    static public Gson gson = new Gson();
    static public <T> T fromJson(String json, Type typeOfT) {
        return gson.fromJson(json, typeOfT);
    }

    static public String toJson(Object src) {
        return gson.toJson(src);
    }
}
