package com.didi.unifylogin.base.net;

import android.text.TextUtils;

/**
 * The base URL of the passport server. A host URL set through LoginConfig2 wins; without one the
 * server named by the system property "passport.url" is used.
 */
public class LoginUrlProvider {
    private static final String DEFAULT_URL = "http://127.0.0.1:18620/passport";
    private static final LoginUrlProvider INSTANCE = new LoginUrlProvider();

    private static boolean debugMode;
    private static boolean testEnv;
    private static boolean overseas;
    private static String hostUrl;

    public static LoginUrlProvider getInstance() {
        return INSTANCE;
    }

    public static void setDebugMode(boolean debugMode) {
        LoginUrlProvider.debugMode = debugMode;
    }

    public static void setTestEnv(boolean testEnv) {
        LoginUrlProvider.testEnv = testEnv;
    }

    public static void setOverseas(boolean overseas) {
        LoginUrlProvider.overseas = overseas;
    }

    public static void setHostUrl(String hostUrl) {
        LoginUrlProvider.hostUrl = hostUrl;
    }

    public String getBaseUrl() {
        if (!TextUtils.isEmpty(hostUrl)) {
            return hostUrl;
        }
        return System.getProperty("passport.url", DEFAULT_URL);
    }
}
