/*
 * Keeps one gaid string in a static field and fills it in the background from the ModuleProvider
 * service loaded under the name "GMS". getGaid returns whatever is cached at the moment of the
 * call. When the cache is empty, it also starts an AsyncTask whose onPostExecute stores the
 * result, so the value is only visible to later calls. preloadGaid exists to start that load
 * early.
 */
package com.garmetro.didi.global.merchant.common.deepLink;

import android.content.Context;
import android.os.AsyncTask;
import android.text.TextUtils;

import androidx.annotation.Keep;

import com.didichuxing.foundation.spi.ServiceLoader;
import app.provider.ModuleProvider;

import com.didi.sdk.logging.LoggerFactory;
import com.didi.sdk.logging.Logger2;

public class GAIDManager {
    public static final Logger2 logger = LoggerFactory.getLogger("GAIDManager");

    public static String gaid;

    public static String getGaid2() {
        return gaid;
    }

    public static Logger2 getLogger() {
        return logger;
    }

    public static void setGaid(String gaid2) {
        gaid = gaid2;
    }

    /**
     * Turns a null cache into "" so callers never receive null from this method.
     */
    public static String getGaidOrEmpty() {
        if (!TextUtils.isEmpty(gaid)) {
            return gaid;
        }
        return "";
    }

    public static void preloadGaid(Context context) {
        getGaid(context);
    }

    /**
     * The synchronized lock covers only the emptiness check and the task start, not the later
     * store in onPostExecute, so every call made while gaid is still empty starts another task.
     */
    @Keep
    public synchronized static String getGaid(final Context context) {
        // A null context returns "" and starts no load.
        if (context == null) {
            return "";
        }
        if (TextUtils.isEmpty(gaid)) {
            new AsyncTask<Context, Void, String>() {
                @Override
                public String doInBackground(Context... contexts) {
                    String gms = "";
                    ModuleProvider gmsOperation = ServiceLoader.load(ModuleProvider.class, "GMS").get();
                    if (gmsOperation != null) {
                        // Without a provider registered under "GMS", the task returns "" and the
                        // cache becomes "".
                        gms = gmsOperation.getName(context);
                        getLogger().log("gmsOperation is load, gaid = " + gms);
                    }
                    return gms;
                }

                @Override
                public void onPostExecute(String s) {
                    super.onPostExecute(s);
                    setGaid(s);
                    // A null from getName is replaced by "", so after the first load the cache
                    // holds a string.
                    if (getGaid2() == null) {
                        setGaid("");
                    }
                }
            }.execute(context);
        }
        return gaid;
    }

}
