/*
 * Holds page settings split by platform and converts them to and from a string-keyed map. The
 * settings are a title and an animation flag under iOS keys, and a session type number for
 * Android.
 */
package com.didi.flutter.uni_im;

import com.didi.flutter.uni_im.dravitro.UniModel;

import java.util.HashMap;
import java.util.Map;

public class PageConfigModel extends UniModel {
    /** iOS的title字段 */
    public String iosTitle;
    /** iOS是否动画 */
    public boolean iosAnimated;
    /** Android需要的会话类型 */
    public long androidNeedSessionType;

    public static PageConfigModel fromMap(Map<String, Object> map) {
        PageConfigModel model = new PageConfigModel();
        // The map keys begin with "iOS" while the fields begin with "ios". The key strings here
        // and in toMap must stay in step with each other rather than follow the field names.
        model.iosTitle = map.containsKey("iOSTitle") && map.get("iOSTitle") != null ? (String) map.get("iOSTitle") : "";
        model.iosAnimated = (((map).containsKey("iOSAnimated") ?map.get("iOSAnimated") : false) != null) ? ((Boolean)((map).containsKey("iOSAnimated") ? map.get("iOSAnimated") : false)).booleanValue() : false;
        // Any Number is accepted here, for example Integer 2 becomes 2L, and a missing key or null
        // gives 0L. The animation flag above needs a Boolean and defaults to false in the same
        // way.
        model.androidNeedSessionType = (((map).containsKey("androidNeedSessionType") ?map.get("androidNeedSessionType") : 0L) != null) ? ((Number)((map).containsKey("androidNeedSessionType") ?map.get("androidNeedSessionType") : 0L)).longValue() : 0L;
        return model;
    }

    @Override
    public Map<String, Object> toMap() {
        Map<String, Object> map = new HashMap<String, Object>();
        map.put("iOSTitle", iosTitle);
        map.put("iOSAnimated", iosAnimated);
        map.put("androidNeedSessionType", androidNeedSessionType);
        return (Map)map;
    }

    public long getAndroidNeedSessionType() {
        return androidNeedSessionType;
    }

    public boolean isIosAnimated() {
        return iosAnimated;
    }

    public String getIosTitle() {
        return iosTitle;
    }

    public void setAndroidNeedSessionType(long androidNeedSessionType) {
        this.androidNeedSessionType = androidNeedSessionType;
    }

    public void setIosAnimated(boolean iosAnimated) {
        this.iosAnimated = iosAnimated;
    }

    public void setIosTitle(String iosTitle) {
        this.iosTitle = iosTitle;
    }
}
