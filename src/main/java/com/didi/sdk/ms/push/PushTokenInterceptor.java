/*
 * Keeps a class-wide set of callbacks that are told when a new push token arrives, with the
 * context, app id and token. The set is created on the first successful add. Add, remove and
 * snapshot all lock on the class object, so they never touch the set at the same time.
 */
package com.didi.sdk.ms.push;

import android.content.Context;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.List;
import java.util.Set;

/**
 * 用来拦截拿到 Google pushToken 的时刻
 *
 */

public class PushTokenInterceptor {
    public static Set<Interceptor> interceptors;

    public synchronized static boolean addInterceptor(Interceptor interceptor) {
        if (interceptor == null) {
            return false;
        }
        if (interceptors == null) {
            interceptors = new HashSet<>();
        }
        // A HashSet keeps one copy, so adding the same object twice returns false the second time.
        return interceptors.add(interceptor);
    }

    public static List<Interceptor> getInterceptors() {
        synchronized (PushTokenInterceptor.class) {
            if (interceptors != null) {
                // Returns a copy, so callers can loop over it while others add or remove. The
                // result is null if nothing was ever added, and an empty list once every callback
                // has been removed.
                return new ArrayList<>(interceptors);
            }
        }
        return null;
    }

    public synchronized static boolean removeInterceptor(Interceptor interceptor) {
        if (interceptor == null || interceptors == null) {
            return false;
        }
        return interceptors.remove(interceptor);
    }

    /**
     * 拦截接口
     */
    public interface Interceptor {
        void onNewToken(Context context, String appId, String token);
    }

}
