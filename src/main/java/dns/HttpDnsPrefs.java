/*
 * Lazily creates one process-wide wrapper around the private "http_dns" shared preferences,
 * exposing the preferences and a single editor opened at construction; the key constants name the
 * stored update time and TTL.
 */
package dns;

import android.content.Context;
import android.content.SharedPreferences;

public final class HttpDnsPrefs {
    public SharedPreferences prefs;
    public SharedPreferences.Editor editor;
    public static volatile HttpDnsPrefs instance;

    public static final String PREFS_NAME = "http_dns";
    public static final String KEY_UPDATE_TIME = "update_time";
    public static final String KEY_TTL = "ttl";

    public HttpDnsPrefs(Context context){
        // The application context is used so the singleton keeps no shorter-lived context alive;
        // later calls ignore the context they pass.
        prefs = context.getApplicationContext().getSharedPreferences(PREFS_NAME, Context.MODE_PRIVATE);
        editor = prefs.edit();
    }

    public static HttpDnsPrefs getInstance(Context context){
        if (instance == null) {
            synchronized (HttpDnsPrefs.class) {
                if (instance == null) {
                    instance = new HttpDnsPrefs(context);
                }
            }
        }
        return instance;
    }
}
