/*
 * Creates the vendor safety-detection client only on devices that can serve it and returns null
 * elsewhere, so callers of createClient must handle a null client.
 */
package app.security;

import android.content.Context;
import android.content.Intent;
import android.content.pm.PackageManager;
import android.content.pm.ResolveInfo;
import android.os.Build;

import com.xiaomi.security.xsof.SafetyDetectClient;

import java.util.List;

import security.safety.SafetyDetectBase;

public class SafetyDetectUtil {

    public static final String TAG = "MiSafetyDetect";

    public static final String MANUFACTURER_XIAOMI = "xiaomi";

    public static SafetyDetectBase createClient(Context context) {
        if (isXiaomiSafetyServiceAvailable(context)) {
            return new SafetyDetectClient(context);
        } else {
            return null;
        }
    }

    /*
    判断当前设备是否支持小米 SafetyDetect 服务
    */
    public static boolean isXiaomiSafetyServiceAvailable(Context context) {
        // First gate: the device manufacturer must match MANUFACTURER_XIAOMI, ignoring case,
        // before the package manager is asked.
        if (!MANUFACTURER_XIAOMI.equalsIgnoreCase(Build.MANUFACTURER)) {
            return false;
        }
        try {
            Intent intent = new Intent("com.xiaomi.security.xsof.SAFETY_DETECT_SERVICE");
            intent.setPackage("com.miui.securitycenter");
            // Available only when at least one service in the fixed package answers the fixed
            // action; a null or empty list, or any exception from the query, leads to false.
            List<ResolveInfo> resolveInfo = context.getPackageManager().queryIntentServices(intent, PackageManager.GET_SERVICES);
            if (resolveInfo != null && !resolveInfo.isEmpty()) {
                return true;
            }
        } catch (Exception e) {
            //ignore
        }
        return false;
    }

}
