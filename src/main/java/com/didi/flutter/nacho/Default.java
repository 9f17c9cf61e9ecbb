package com.didi.flutter.nacho;

import android.content.Context;

import java.util.HashMap;
import java.util.Map;

/**
 * The container's default native info and router, which the app extends.
 */
public final class Default {

    public static class DefaultNativeInfoFetcher {
        public Map<String, Object> getInfo(Context context) {
            return new HashMap<>();
        }
    }

    public static class DefaultRouter {
        public boolean dispatch2Native(String url, HashMap<String, Object> params) {
            return false;
        }

        public boolean openNative(Context context, String url, HashMap<String, Object> params) {
            return false;
        }
    }
}
