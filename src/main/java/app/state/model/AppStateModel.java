package app.state.model;

import java.util.HashMap;
import java.util.Map;

/**
 * App state sent to Flutter: whether the app is in the foreground and the screen type.
 */
public class AppStateModel {

    public Boolean foreground;
    public Long screenType;

    public static AppStateModel fromMap(Map<String, Object> map) {
        AppStateModel model = new AppStateModel();
        model.setForeground((Boolean) map.get("foreground"));
        Object screenType = map.get("screenType");
        model.setScreenType(screenType == null ? null : ((Number) screenType).longValue());
        return model;
    }

    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<>();
        map.put("foreground", foreground);
        map.put("screenType", screenType);
        return map;
    }

    public Boolean getForeground() {
        return foreground;
    }

    public void setForeground(Boolean foreground) {
        this.foreground = foreground;
    }

    public Long getScreenType() {
        return screenType;
    }

    public void setScreenType(Long screenType) {
        this.screenType = screenType;
    }
}
