/*
 * Serves two plugin actions: opening a URL through the Nacho router from a Flutter method call,
 * and finishing an activity depending on its type and the retention setting.
 */
package com.didi.flutter.nacho;

import android.app.Activity;
import android.text.TextUtils;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class NachoPluginHandler {

    public void handleOpenUrl(Activity activity, MethodCall call, MethodChannel.Result result) {
        String url = call.argument("_nacho_url");
        if (!TextUtils.isEmpty(url) && activity != null) {
            HashMap<String, Object> extra = new HashMap<>();
            Object object = call.arguments;
            // All call arguments, including the URL entry itself, are copied into the extras
            // passed to the router.
            if (object instanceof HashMap) {
                extra.putAll((Map) object);
            }
            Nacho.getRouter().open(
                    activity,
                    url,
                    extra
            );
            result.success(true);
        } else {
            Nacho.getLogger().info(
                    "NachoPluginListener open url=" + url + " activity=null"
            );
            result.success(false);
        }
    }

    public boolean closeActivity(Activity activity) {
        if (activity instanceof NachoFlutterActivity) {
            activity.finish();
            return true;
        }
        // A NachoFlutterActivity was already finished above; other activities are kept when the
        // host is retained, and a null activity returns false.
        if (Nacho.getInstance().isHostActivityRetained() || activity == null) {
            return false;
        }
        activity.finish();
        return true;
    }
}
