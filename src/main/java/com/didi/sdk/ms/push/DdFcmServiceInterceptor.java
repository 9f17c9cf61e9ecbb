/*
 * Holds three optional callbacks behind one lazily created shared instance: one for a completed
 * FCM token Task, one for a create event, and one that receives an incoming data map and answers
 * with a boolean. Callers register them with the setters and others read them back with the
 * getters. Nothing here calls them, and each stays null until it is set.
 */
package com.didi.sdk.ms.push;

import androidx.annotation.NonNull;

import java.util.Map;

import com.google.android.gms.tasks.Task;

public class DdFcmServiceInterceptor {
    public FcmTokenCompleteListener tokenCompleteListener;
    public FcmCreateCbListener createCbListener;
    public FcmMsgIntercepter msgIntercepter;

    public static DdFcmServiceInterceptor instance;

    /**
     * Creates the instance on the first call and returns that same object on later calls. Because
     * the field is public, it can also be replaced directly.
     */
    public static DdFcmServiceInterceptor getInstance() {
        if (instance == null) {
            instance = new DdFcmServiceInterceptor();
        }
        return instance;
    }

    public FcmTokenCompleteListener getTokenCompleteListener() {
        return tokenCompleteListener;
    }

    public FcmCreateCbListener getCreateCbListener() {
        return createCbListener;
    }

    public FcmMsgIntercepter getMsgIntercepter() {
        return msgIntercepter;
    }

    public void setTokenCompleteListener(FcmTokenCompleteListener tokenCompleteListener) {
        this.tokenCompleteListener = tokenCompleteListener;
    }

    public void setCreateCbListener(FcmCreateCbListener createCbListener) {
        this.createCbListener = createCbListener;
    }

    public void setMsgIntercepter(FcmMsgIntercepter msgIntercepter) {
        this.msgIntercepter = msgIntercepter;
    }


    public interface FcmTokenCompleteListener {
        /**
         * The Task yields the token string when it succeeds.
         */
        void onComplete(@NonNull Task<String> task);
    }
    public interface FcmCreateCbListener {
        void onCreate();
    }
    public interface FcmMsgIntercepter {
        boolean intecept(Map<String, String> data);
    }
}
