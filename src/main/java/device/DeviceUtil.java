package device;

import android.content.Context;
import android.content.SharedPreferences;

import com.didi.foundation.sdk.application.FoundationApplicationListener;

import java.util.UUID;

/**
 * The identifiers of this installation: made once, kept in the app's preferences.
 */
public final class DeviceUtil {

    public static final String PREFS = "device_identity";
    public static final String KEY_UUID = "uuid";

    public static Context sContext;

    private DeviceUtil() {
    }

    public static void init(Context context) {
        sContext = context.getApplicationContext();
    }

    public static synchronized String getUuid() {
        Context context = sContext != null ? sContext : FoundationApplicationListener.getApplication();
        if (context == null) {
            return "";
        }
        SharedPreferences prefs = context.getSharedPreferences(PREFS, Context.MODE_PRIVATE);
        String uuid = prefs.getString(KEY_UUID, null);
        if (uuid == null) {
            uuid = UUID.randomUUID().toString();
            prefs.edit().putString(KEY_UUID, uuid).apply();
        }
        return uuid;
    }

    public static String getDeviceId() {
        return getUuid();
    }

    public static String getSuuid() {
        return getUuid();
    }

    public static String getSdkId() {
        return getUuid();
    }
}
