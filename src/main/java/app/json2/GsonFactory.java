package app.json2;

import com.google.gson.Gson;

/**
 * 创建 JsonParser2 使用的 Gson：由生成的 TypeAdapterRegister 注册各模型的 TypeAdapter
 */
public class GsonFactory {

    public static Gson createGson() {
        String registerName = JsonConstants.parserPackage + "." + JsonConstants.registerClassName;
        try {
            Class<?> register = Class.forName(registerName);
            return (Gson) register.getMethod(JsonConstants.gsonGetterName).invoke(null);
        } catch (Exception e) {
            JsonErrorLogger.logError("\nJSONParserError " + registerName + '\n' + e);
            return new Gson();
        }
    }
}
