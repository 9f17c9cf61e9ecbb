// Stands in for the JSON parser that StorageUtil looks for under the name sa.b.
package sa;

import com.google.gson.Gson;

public class b {

    private static final Gson GSON = new Gson();

    public static <T> T fromJson(String json, Class<T> type) {
        return GSON.fromJson(json, type);
    }

    public static String serialize(Object obj) {
        return GSON.toJson(obj);
    }
}
