/*
 * Forwards blank-check result maps to one ResultListener obtained through the ServiceLoader when
 * the singleton is first created. If the loaded delegate is null, results are silently dropped.
 */
package com.didichuxing.blank.monitor.spi;

import com.didichuxing.foundation.spi.ServiceLoader;

import java.util.HashMap;

public final class BlankTrackService implements ResultListener {
    private final ResultListener delegate;

    /**
     * The holder class is initialized on the first getInstance() call, and JVM class
     * initialization creates exactly one instance even under concurrent calls.
     */
    private static final class Singleton {
        static final BlankTrackService INSTANCE = new BlankTrackService();
    }

    public static final BlankTrackService getInstance() {
        return BlankTrackService.Singleton.INSTANCE;
    }

    @Override
    public final void onResult(HashMap<String, Object> result) {
        if (delegate != null) {
            delegate.onResult(result);
        }
    }

    private BlankTrackService() {
        super();
        this.delegate = (ResultListener) ServiceLoader.load(ResultListener.class).get();
    }
}
