/*
 * Registers one share entry with Ninja for the given context, passing a config built from the same
 * key, an int and a long. Any exception is swallowed, so callers continue.
 */
package share2;

import android.content.Context;

import com.didi.global.ninja.Ninja;

import config.NinjaConfig;

public class ShareRegistry {

    public static String LOG_TAG = "NinjaShare";

    public static void registerShare(Context context) {
        try {
            Ninja.getInstance(context).register("FACEBOOK_SHARE", new NinjaConfig("FACEBOOK_SHARE", 1, 600L));
        } catch (Exception e) {
            // the message is built but not logged
            new StringBuilder().append("NinjaShare-->regist出错了！！！").append(e.getLocalizedMessage());
        }
    }
}
