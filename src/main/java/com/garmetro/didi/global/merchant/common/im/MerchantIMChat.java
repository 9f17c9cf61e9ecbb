package com.garmetro.didi.global.merchant.common.im;

import android.app.Activity;
import android.app.Application;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.beatles.im.access.IMEngine;
import com.didi.beatles.im.access.callback.IMAccessSendMessageCallback;
import com.didi.beatles.im.access.outAbility.IMSendOutAbility;

import java.util.Collections;
import java.util.HashSet;
import java.util.Set;

import app.imchat.ImChatPayload;
import functions.Consumer2;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;
import io.reactivex.processors.BehaviorProcessor;
import logging.Logger2;

/**
 * The merchant's chats with customers: which customers have a chat, how many messages are unread,
 * and the chat page of one order.
 */
public final class MerchantIMChat {

    private static final MerchantIMChat SHARED = new MerchantIMChat();

    public Logger2 logger = Logger2.getLogger("MerchantIMChat");
    public BehaviorProcessor<Long> unreadCount = BehaviorProcessor.createDefault(0L);
    public BehaviorProcessor<Set<Long>> chatUsers = BehaviorProcessor.createDefault(Collections.emptySet());
    public String currentSessionId;
    public Activity topActivity;

    private MerchantIMChat() {
    }

    public static MerchantIMChat getShared() {
        return SHARED;
    }

    public static MerchantIMChat getInstance() {
        return SHARED;
    }

    public void init(Context context) {
        logger.info("init");
    }

    public void initProcessors() {
        // Completed processors emit nothing more, so they are made anew after dispose.
        if (!unreadCount.hasComplete()) {
            return;
        }
        unreadCount = BehaviorProcessor.createDefault(0L);
        chatUsers = BehaviorProcessor.createDefault(Collections.emptySet());
    }

    public void dispose() {
        unreadCount.onComplete();
        chatUsers.onComplete();
        currentSessionId = null;
    }

    public Disposable observeUnreadCount(Consumer2<Long> action) {
        return unreadCount.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    public Disposable observeChatUsers(Consumer2<Set<Long>> action) {
        return chatUsers.observeOn(AndroidSchedulers.mainThread()).subscribe(action);
    }

    /**
     * A chat is one merchant and one customer, so the customer uid names the session.
     */
    public String toSessionId(String customerUid) {
        return customerUid == null ? "" : customerUid;
    }

    public void onSessionChanged(String sessionId) {
        currentSessionId = sessionId;
    }

    public void emitSessionId(String customerUid) {
        onSessionChanged(toSessionId(customerUid));
        try {
            Set<Long> users = new HashSet<>(chatUsers.getValue());
            users.add(Long.parseLong(customerUid));
            chatUsers.onNext(users);
        } catch (NumberFormatException e) {
            logger.info("emitSessionId: not a uid " + customerUid);
        }
    }

    public void openChatDetail(Context context, ImChatPayload payload, int source) {
        if (payload == null || !payload.isImEnabled()) {
            logger.info("openChatDetail: chat not enabled");
            return;
        }
        emitSessionId(payload.cUid);
        Context from = topActivity != null ? topActivity : context;
        IMEngine.getInstance(from.getApplicationContext()).startChatDetailActivity(from, payload.toBusinessParam(), source);
    }

    /**
     * Sends a text (IM message type 65536) into the chat with the payload's customer.
     */
    public void sendTextMessage(ImChatPayload payload, String content, IMAccessSendMessageCallback callback) {
        IMSendOutAbility.INSTANCE.sendTextMessage(payload.toBusinessParam(), content, 65536, 0, null, callback);
    }

    public void registerActivityCallbacks(Application application) {
        application.registerActivityLifecycleCallbacks(new Application.ActivityLifecycleCallbacks() {
            @Override
            public void onActivityCreated(@NonNull Activity activity, @Nullable Bundle savedInstanceState) {
            }

            @Override
            public void onActivityStarted(@NonNull Activity activity) {
            }

            @Override
            public void onActivityResumed(@NonNull Activity activity) {
                topActivity = activity;
            }

            @Override
            public void onActivityPaused(@NonNull Activity activity) {
                if (topActivity == activity) {
                    topActivity = null;
                }
            }

            @Override
            public void onActivityStopped(@NonNull Activity activity) {
            }

            @Override
            public void onActivitySaveInstanceState(@NonNull Activity activity, @NonNull Bundle outState) {
            }

            @Override
            public void onActivityDestroyed(@NonNull Activity activity) {
            }
        });
    }
}
