package com.didi.unifylogin.listener;

import android.app.Activity;
import android.content.Context;
import android.os.Bundle;

import androidx.annotation.Nullable;
import androidx.fragment.app.FragmentActivity;

import java.io.IOException;
import java.io.Serializable;

import model.FaceVerifyInfo;

/**
 * The callbacks through which the host hears about, and steps into, the login module.
 */
public class LoginListeners {

    public interface LoginOutListener {
        void onSuccess();
    }

    /** Told when a sign-in ends: signed in, with the token, or given up. */
    public interface LoginListener {
        void onSuccess(Activity activity, String token);

        void onCancel();
    }

    /** The answer of a one-time check: a value, or the failure that stopped it. */
    public interface OttListener<T> {
        void onSuccess(T result);

        void onFail(Throwable exception);
    }

    public interface WhatsAppListener {
        boolean whatsAppInstalled();

        boolean supportWhatsAppVerificationCode();
    }

    public interface FirstInstallListener {
        String reasonOfFirstInstall();
    }

    public interface IPreLoginListener {
        void callback(String netData);
    }

    /** Runs before a signed-in user is let through; the host answers through the callback. */
    public interface LoginInterceptor extends Serializable {
        void onInterceptor(String phone, Activity activity, InterceptorCallback callback);
    }

    public interface InterceptorCallback {
        void onSuccess();

        void onFailed(int errno, String errmsg);
    }

    public interface CancelAccFinishListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    /** Lets the host take part in the lifecycle of the login activities. */
    public static class LoginBaseActivityDelegate {
        public void onCreate(@Nullable Bundle savedInstanceState, FragmentActivity activity) {
        }
    }

    /** Told how a page the host started (set phone, set password, set email, verify code) ended. */
    /** The host changes the cell itself when the server says the change must be made there. */
    public interface SyncModifyListener {
        void onSyncModify(Context context, String newCell, SyncModifyCallback callback);
    }

    public interface SyncModifyCallback {
        void success();

        void fail(String msg);
    }

    public interface SetCellListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    public interface ModifyPasswordListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    public interface ModifyEmailListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    public interface VerifyCodeListener {
        void onSuccess(Activity activity);

        void onCancel();
    }

    /** Told the errno of a request the host sent to the passport server, or why it failed. */
    public interface PassportServerCallback {
        void onSucc(int errno, String data);

        void onFail(IOException e);
    }

    /** Told the e-mail bound to the user and its status. */
    public interface EmailStatusListener {
        void onSucc(int emailStatus, String email);

        void onFail(IOException e);
    }

    /** Told whether the stored ticket is still valid. */
    public interface ValidateTicketListener {
        void onSucc();

        void onFail(String error);
    }

    /** Runs the host's face verification for a sign-in the server wants verified. */
    public interface FaceListener {
        void onFace(FaceVerifyInfo info, FaceCallback callback);
    }

    /** The face verification's result: 0-9 is a pass, any other value a failure. */
    public interface FaceCallback {
        void onResult(int result, String errMsg);
    }

    /** Told whether the password typed matches the user's. */
    public interface PasswordVerifyListener {
        void onSuccess();

        void onFail(int errno, String error);
    }
}
