/*
 * Rewrites a URL to carry the scheme picked by an Apollo toggle. addScheme drops any existing
 * scheme and prefixes the result of getScheme. That result is https when the toggle allows it and
 * http otherwise.
 */
package app.net.scheme;

import android.text.TextUtils;

import com.didichuxing.apollo.sdk.IToggle;

public abstract class UrlSchemes {
    public static final String HTTPS_SWITCH_KEY = "https_open_driver";

    public static String addScheme(String url) {
        // A null or empty URL is rejected with IllegalArgumentException rather than producing a
        // bare scheme.
        if (TextUtils.isEmpty(url)) {
            throw new IllegalArgumentException("url is empty");
        }
        int idx = url.indexOf("://");
        if (idx >= 0) {
            return String.format("%s://%s", getScheme(), url.substring(idx + 3));
        }
        return String.format("%s://%s", getScheme(), url);
    }

    public static String getScheme() {
        // A missing toggle counts as off, so the scheme falls back to http.
        IToggle isHttps = com.didichuxing.apollo.sdk.ApolloToggles.get(HTTPS_SWITCH_KEY, false);
        return isHttps != null && isHttps.allow() ? "https" : "http";
    }
}
