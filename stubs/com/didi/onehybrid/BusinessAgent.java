// Stand-in for the hybrid web container SDK: what the host app tells the container about itself and its pages.
package com.didi.onehybrid;

import android.content.Context;

import java.util.ArrayList;
import java.util.List;

public abstract class BusinessAgent {

    /** The url as loaded: the host adds its common query parameters. */
    public String addCommonQuery(String url) {
        return url;
    }

    public List<String> getExtraList() {
        return new ArrayList<>();
    }

    public abstract String getBusinessName();

    /** Hosts whose pages get the app's parameters and bridges. */
    public List<String> getUrlWhiteList() {
        return new ArrayList<>();
    }

    /** Offline bundles that are never used, comma separated. */
    public String getBundleBlackList() {
        return "";
    }

    public String getDeviceId() {
        return "";
    }

    public boolean isOfflineOpen() {
        return false;
    }

    public boolean isWhiteUrl(Context context, String url) {
        if (url == null) {
            return false;
        }
        for (String host : getUrlWhiteList()) {
            if (url.contains(host)) {
                return true;
            }
        }
        return false;
    }

    public String getAppVersion() {
        return "";
    }

    public double getLatitude() {
        return 0;
    }

    public double getLongitude() {
        return 0;
    }

    public String getLocale(String url) {
        return "";
    }

    public String getMapType() {
        return "";
    }

    public List<String> getLocaleWhiteList() {
        return new ArrayList<>();
    }

    public boolean isTrustedUrl(String url) {
        return isWhiteUrl(null, url);
    }

    public boolean shouldIntercept(Context context, String url) {
        return false;
    }

    public boolean isDeviceSupported() {
        return true;
    }

    /** Whether H5 api calls may be requested before the page asks for them. */
    public boolean useH5ApiPreRequest() {
        return false;
    }

    /** The toggle that carries the pre-request config in debuggable builds. */
    public String getDebugApiPreRequestApolloName() {
        return null;
    }

    /** The toggle that carries the pre-request config in release builds. */
    public String getOnlineApiPreRequestApolloName() {
        return null;
    }
}
