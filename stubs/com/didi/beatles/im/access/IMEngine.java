// Stand-in for the IM SDK's engine (the IM server is a host): it keeps the host's context, the
// businesses' settings and the resources; pushes for it are logged, since no chat runs here.
package com.didi.beatles.im.access;

import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;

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

    private static final String CHAT_PAGE = "com.didi.beatles.im.chatpagekit.view.IMChatPageActivity";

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

    public IMBusinessConfig getCurrentBusinessConfig(int sessionType, int businessId) {
        return getCurrentBusinessConfig(businessId);
    }

    /**
     * The id of the chat between this user and the peer within one business.
     */
    public static long generateSessionId(int businessId, long peerUid) {
        return ((long) businessId << 48) ^ peerUid;
    }

    /**
     * Opens the chat page of the app, when the app holds one, on the session of the given param.
     */
    public void startChatDetailActivity(Context from, IMBusinessParam param, int source) {
        Intent intent = new Intent().setComponent(new ComponentName(from, CHAT_PAGE));
        if (intent.resolveActivity(from.getPackageManager()) == null) {
            IMLog.d("[IMEngine] no chat page for session " + (param != null ? param.getSessionId() : null));
            return;
        }
        intent.putExtra("business_param", param);
        intent.putExtra("source", source);
        if (!(from instanceof android.app.Activity)) {
            intent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK);
        }
        from.startActivity(intent);
    }

    /** The session list lives with the IM server's sessions: none are synced here. */
    public void startChatListActivity(Context from) {
        IMLog.d("[IMEngine] no session list: no IM server");
    }

    /** Unread messages of one session; none are synced without an IM server. */
    public long getUnreadCount(String sessionId) {
        return 0L;
    }

    /** Unread messages of all sessions; none are synced without an IM server. */
    public long getAllUnreadCount() {
        return 0L;
    }

    public static void updateQuickReplyList(IMBusinessParam param, int source) {
        IMLog.d("[IMEngine] quick replies of session " + (param != null ? param.getSessionId() : null)
                + " from " + source + ": no chat is open");
    }
}
