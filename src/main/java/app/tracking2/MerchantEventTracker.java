/*
 * Builds an analytics event: a tracker is created with an event id, parameters are gathered
 * through chained put calls into one map, and track logs them and sends them to Omega. It also
 * forwards page resume and pause to Omega.
 */
package app.tracking2;

import com.didi.app.nova.skeleton.Page;
import com.didichuxing.omega.sdk.Omega;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public class MerchantEventTracker {
    public Logger2 logger = Logger2.getLogger(TAG);

    public MerchantEventTracker(String eventId) {
        this.eventId = eventId;
    }

    public static final String TAG = "MerchantEventTracker";

    public String eventId;

    /**
     * Shared by every put call, so a repeated key overwrites the earlier value; track does not
     * clear it, so calling track again resends the same parameters.
     */
    public Map<String, Object> params = new HashMap<String, Object>();

    public static MerchantEventTracker create(String eventId) {
        return new MerchantEventTracker(eventId);
    }

    public static void setPageResumed(boolean resume, Page p) {
        if (resume) {
            Omega.firePageResumed(p);
        } else {
            Omega.firePagePaused(p);
        }
    }

    public MerchantEventTracker putInt(String key, int value) {
        params.put(key, value);
        return this;
    }

    public MerchantEventTracker putLong(String key, long value) {
        params.put(key, value);
        return this;
    }

    @Deprecated
    public MerchantEventTracker putObject(String key, Object value) {
        params.put(key, value);
        return this;
    }

    public MerchantEventTracker putString(String key, String value) {
        params.put(key, value);
        return this;
    }

    public MerchantEventTracker putBoolean(String key, boolean value) {
        params.put(key, value);
        return this;
    }

    public MerchantEventTracker putAll(Map<String, Object> map) {
        // A null map is ignored instead of failing, and the chain continues.
        if (null != map) {
            params.putAll(map);
        }

        return this;
    }

    public MerchantEventTracker track() {
        logger.debug("track eventId: %1$s, params: %2$s", eventId, params);
        Omega.trackEvent(eventId, params);
        return this;
    }
}
