/*
 * Carries the five text fields of a dialog, a title, a message and three action labels, to and
 * from a String-keyed map. fromMap reads each key and substitutes an empty string when it is
 * absent or null. toMap writes the fields back under the same keys as they are.
 */
package uimodel;

import com.didiglobal.flutter_merchant_foundation.unify.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class DialogModel extends UniModel {
    public String title;
    public String message;
    public String mainActionText;
    public String subAction1Text;
    public String subAction2Text;

    /**
     * A non-String value under any key throws ClassCastException, and a null map throws
     * NullPointerException.
     */
    public static DialogModel fromMap(Map<String, Object> map) {
        DialogModel model = new DialogModel();
        // For the map {title: null}, the title becomes "" rather than null.
        model.setTitle(map.containsKey("title") && map.get("title") != null ? (String) map.get("title"):"");
        model.setMessage(map.containsKey("message") && map.get("message") != null ? (String) map.get("message"):"");
        model.setMainActionText(map.containsKey("mainActionText") && map.get("mainActionText") != null ? (String) map.get("mainActionText"):"");
        model.setSubAction1Text(map.containsKey("subAction1Text") && map.get("subAction1Text") != null ? (String) map.get("subAction1Text"):"");
        model.setSubAction2Text(map.containsKey("subAction2Text") && map.get("subAction2Text") != null ? (String) map.get("subAction2Text"):"");

        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        // A model built with new rather than fromMap has null fields, so the map then holds nulls.
        // Passing that map through fromMap again turns them into empty strings.
        Map<String, Object> map = new HashMap<>();
        map.put("title", title);
        map.put("message", message);
        map.put("mainActionText", mainActionText);
        map.put("subAction1Text", subAction1Text);
        map.put("subAction2Text", subAction2Text);
        return map;
    }

    public String getMainActionText() {
        return mainActionText;
    }

    public String getMessage() {
        return message;
    }

    public String getSubAction1Text() {
        return subAction1Text;
    }

    public String getSubAction2Text() {
        return subAction2Text;
    }

    public String getTitle() {
        return title;
    }

    public void setMainActionText(String mainActionText) {
        this.mainActionText = mainActionText;
    }

    public void setMessage(String message) {
        this.message = message;
    }

    public void setSubAction1Text(String subAction1Text) {
        this.subAction1Text = subAction1Text;
    }

    public void setSubAction2Text(String subAction2Text) {
        this.subAction2Text = subAction2Text;
    }

    public void setTitle(String title) {
        this.title = title;
    }
}
