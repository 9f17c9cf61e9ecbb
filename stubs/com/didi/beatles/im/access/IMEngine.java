// Stand-in for the IM SDK's engine (the IM server is a host): it keeps the host's context, the
// businesses' settings and the resources; pushes for it are logged, since no chat runs here.
package com.didi.beatles.im.access;

import android.content.Context;

import com.didi.beatles.im.IMContextInfoHelper;
import com.didi.beatles.im.access.utils.IMBusinessConfig;
import com.didi.beatles.im.module.entity.IMBusinessParam;
import com.didi.beatles.im.resource.IMResource;
import com.didi.beatles.im.utils.IMLog;

import java.util.Map;
import java.util.concurrent.ConcurrentHashMap;

public final class IMEngine {

    private static volatile IMEngine instance;

    private static final Map<Integer, IMBusinessConfig> BUSINESS_CONFIGS = new ConcurrentHashMap<>();

    private final Context context;

    private IMEngine(Context context) {
        this.context = context;
    }

    public static IMEngine getInstance(Context context) {
        if (instance == null) {
            synchronized (IMEngine.class) {
                if (instance == null) {
                    instance = new IMEngine(context);
                }
            }
        }
        return instance;
    }

    public void initIMEngine(IMContext imContext, IMAssister assister) {
        IMContextInfoHelper.init(context, imContext);
        if (assister != null) {
            assister.createPushChannel((payload, type) -> IMLog.d("[IMEngine] push " + type + " " + payload));
        }
    }

    public void registerIMResource(Map<String, Integer> imResources) {
        IMResource.register(imResources);
    }

    public void destroyIMEngine() {
        IMResource.clear();
    }

    public static void registerBusinessConfig(Context context, int businessId, IMBusinessConfig config) {
        BUSINESS_CONFIGS.put(businessId, config);
    }

    public IMBusinessConfig getBusinessConfig(int businessId) {
        return BUSINESS_CONFIGS.get(businessId);
    }

    public IMBusinessConfig getCurrentBusinessConfig(int businessId) {
        IMBusinessConfig config = BUSINESS_CONFIGS.get(businessId);
        return config != null ? config : new IMBusinessConfig();
    }

    /**
     * The id of the chat between this user and the peer within one business.
     */
    public static long generateSessionId(int businessId, long peerUid) {
        return ((long) businessId << 48) ^ peerUid;
    }

    public static void updateQuickReplyList(IMBusinessParam param, int source) {
        IMLog.d("[IMEngine] quick replies of session " + (param != null ? param.getSessionId() : null)
                + " from " + source + ": no chat is open");
    }
}
