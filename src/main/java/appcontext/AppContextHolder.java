package appcontext;

import android.content.Context;

import com.didi.rfusion.config.RFusionConfig;

import java.util.Locale;

/**
 * Holds the application context and the settings that RFusionConfig brings to the rfusion widgets.
 */
public final class AppContextHolder {

    private static RFusionConfig config;
    private static Locale locale;

    private AppContextHolder() {
    }

    public static void init(RFusionConfig rfusionConfig) {
        config = rfusionConfig;
        locale = rfusionConfig.getLocale();
    }

    public static Context getAppContext() {
        return config != null ? config.getApplication() : null;
    }

    public static RFusionConfig.IRFusionLogger getLogger() {
        return config != null ? config.getLogger() : null;
    }

    public static RFusionConfig.IRFusionTracker getTracker() {
        return config != null ? config.getTracker() : null;
    }

    public static void setLocale(Locale newLocale) {
        locale = newLocale;
    }
}
