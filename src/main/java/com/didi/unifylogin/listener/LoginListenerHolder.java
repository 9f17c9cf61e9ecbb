package com.didi.unifylogin.listener;

import java.util.List;
import java.util.concurrent.CopyOnWriteArrayList;

import model.FaceVerifyInfo;

/**
 * Keeps the listeners the host registered with the login module.
 */
public class LoginListenerHolder {
    private static final List<LoginListeners.LoginOutListener> loginOutListeners = new CopyOnWriteArrayList<>();
    private static final List<LoginListeners.LoginListener> loginListeners = new CopyOnWriteArrayList<>();

    public static void addLoginListener(LoginListeners.LoginListener listener) {
        if (listener != null && !loginListeners.contains(listener)) {
            loginListeners.add(listener);
        }
    }

    public static void removeLoginListener(LoginListeners.LoginListener listener) {
        loginListeners.remove(listener);
    }

    public static List<LoginListeners.LoginListener> getLoginListeners() {
        return loginListeners;
    }

    public static void addLoginOutListener(LoginListeners.LoginOutListener listener) {
        if (listener != null && !loginOutListeners.contains(listener)) {
            loginOutListeners.add(listener);
        }
    }

    public static void removeLoginOutListener(LoginListeners.LoginOutListener listener) {
        loginOutListeners.remove(listener);
    }

    public static List<LoginListeners.LoginOutListener> getLoginOutListeners() {
        return loginOutListeners;
    }

    private static LoginListeners.FirstInstallListener firstInstallListener;
    private static LoginListeners.WhatsAppListener whatsAppListener;
    private static String preLoginData;

    public static void setFirstInstallListener(LoginListeners.FirstInstallListener listener) {
        firstInstallListener = listener;
    }

    public static LoginListeners.FirstInstallListener getFirstInstallListener() {
        return firstInstallListener;
    }

    public static void setWhatsAppListener(LoginListeners.WhatsAppListener listener) {
        whatsAppListener = listener;
    }

    public static LoginListeners.WhatsAppListener getWhatsAppListener() {
        return whatsAppListener;
    }

    /** The host's answer to its pre-login request, handed to the phone page. */
    public static void setPreLoginData(String netData) {
        preLoginData = netData;
    }

    public static void requestPreLogin(LoginListeners.IPreLoginListener listener) {
        if (preLoginData != null) {
            listener.callback(preLoginData);
        }
    }

    private static LoginListeners.SetCellListener setCellListener;
    private static LoginListeners.ModifyPasswordListener modifyPasswordListener;
    private static LoginListeners.ModifyEmailListener modifyEmailListener;
    private static LoginListeners.VerifyCodeListener verifyCodeListener;
    private static LoginListeners.CancelAccFinishListener cancelAccFinishListener;
    private static LoginListeners.SyncModifyListener syncModifyListener;

    public static void setSyncModifyListener(LoginListeners.SyncModifyListener listener) {
        syncModifyListener = listener;
    }

    public static LoginListeners.SyncModifyListener getSyncModifyListener() {
        return syncModifyListener;
    }

    public static void setSetCellListener(LoginListeners.SetCellListener listener) {
        setCellListener = listener;
    }

    public static LoginListeners.SetCellListener getSetCellListener() {
        return setCellListener;
    }

    public static void setModifyPasswordListener(LoginListeners.ModifyPasswordListener listener) {
        modifyPasswordListener = listener;
    }

    public static LoginListeners.ModifyPasswordListener getModifyPasswordListener() {
        return modifyPasswordListener;
    }

    public static void setModifyEmailListener(LoginListeners.ModifyEmailListener listener) {
        modifyEmailListener = listener;
    }

    public static LoginListeners.ModifyEmailListener getModifyEmailListener() {
        return modifyEmailListener;
    }

    public static void setVerifyCodeListener(LoginListeners.VerifyCodeListener listener) {
        verifyCodeListener = listener;
    }

    public static LoginListeners.VerifyCodeListener getVerifyCodeListener() {
        return verifyCodeListener;
    }

    public static void setCancelAccFinishListener(LoginListeners.CancelAccFinishListener listener) {
        cancelAccFinishListener = listener;
    }

    public static LoginListeners.CancelAccFinishListener getCancelAccFinishListener() {
        return cancelAccFinishListener;
    }

    private static LoginListeners.FaceListener faceListener;

    public static void setFaceListener(LoginListeners.FaceListener listener) {
        faceListener = listener;
    }

    /** Hands the verification to the host; without a face listener it fails at once. */
    public static void callFaceListener(FaceVerifyInfo info, LoginListeners.FaceCallback callback) {
        if (faceListener == null) {
            callback.onResult(-1, null);
            return;
        }
        faceListener.onFace(info, callback);
    }

    private static LoginListeners.LoginInterceptor loginInterceptor;

    public static void setLoginInterceptor(LoginListeners.LoginInterceptor interceptor) {
        loginInterceptor = interceptor;
    }

    public static LoginListeners.LoginInterceptor getLoginInterceptor() {
        return loginInterceptor;
    }
}
