package language;

import java.util.HashMap;
import java.util.Map;

/**
 * A supported language sent to Flutter: its tag (e.g. en-US) and its display name.
 */
public class LanguageLocalModel {

    public String code;
    public String name;

    public static LanguageLocalModel fromMap(Map<String, Object> map) {
        LanguageLocalModel model = new LanguageLocalModel();
        model.setCode((String) map.get("code"));
        model.setName((String) map.get("name"));
        return model;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("code", code);
        map.put("name", name);
        return map;
    }

    public String getCode() {
        return code;
    }

    public void setCode(String code) {
        this.code = code;
    }

    public String getName() {
        return name;
    }

    public void setName(String name) {
        this.name = name;
    }
}
