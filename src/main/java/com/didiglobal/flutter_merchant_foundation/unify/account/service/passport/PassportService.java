/*
 * Declares the native passport service contract and the callbacks that push passport events to
 * Dart. Implementations handle login, logout, session clearing and user info, and receive callback
 * objects through the six setters at the end. Each nested callback keeps the messenger and
 * callbackName given at construction. On onEvent it sends a map holding that name and the event
 * data over one shared callback channel, so the name is what tells the events apart.
 */
package com.didiglobal.flutter_merchant_foundation.unify.account.service.passport;

import dravitro.EventListener;
import dravitro.KeepAliveCallback;

import io.flutter.plugin.common.BasicMessageChannel;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugin.common.StandardMessageCodec;

import java.util.HashMap;
import java.util.Map;

import model.ResultInfo;
import model.UserSession;

/**
 * Extends EventListener, so an implementation can itself be passed as the listener argument of the
 * nested callback constructors.
 */
public interface PassportService extends EventListener {
    void login();

    void logout();

    void clearSession();

    /**
     * Paired with getUserInfo; how the session is stored is left to the implementation.
     */
    void setUserInfo(UserSession _userSession);

    UserSession getUserInfo();


    /**
     * Classes nested in an interface are implicitly public and static, so these can be created
     * without a PassportService instance. Unlike the other five, this one sends a ResultInfo
     * converted with toMap, so a null _data throws NullPointerException before anything is sent.
     */
    class OnSetLoginListenerCallback extends KeepAliveCallback {
        /**
         * Has no setter and is fixed at construction, so each event goes out on the messenger that
         * was current when the callback was built.
         */
        private BinaryMessenger messenger;

        public OnSetLoginListenerCallback(BinaryMessenger messenger, String callbackName, EventListener listener) {
            // The callbackName passed up is the inherited field that onEvent later puts into every
            // message.
            super(callbackName, listener);
            this.messenger = messenger;
        }

        public void onEvent(ResultInfo _data) {
            Map<String, java.lang.Object> __message__ = new HashMap<>();
            // "callbackName" and "data" make up the message format; all six callbacks use these
            // keys on the same channel.
            __message__.put("callbackName", callbackName);
            __message__.put("data", _data.toMap());
            // A new channel object is built for each event and shares the codec's singleton
            // INSTANCE, unlike the plugins, which create a new codec per call.
            final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE);
            __channel__.send(__message__);

        }
    }

    /**
     * Forwards logout events; the boolean is autoboxed to Boolean when it is put into the map.
     */
    class OnSetLogoutListenerCallback extends KeepAliveCallback {
        private BinaryMessenger messenger;

        public OnSetLogoutListenerCallback(BinaryMessenger messenger, String callbackName, EventListener listener) {
            super(callbackName, listener);
            this.messenger = messenger;
        }

        public void onEvent(boolean _data) {
            Map<String, java.lang.Object> __message__ = new HashMap<>();
            __message__.put("callbackName", callbackName);
            __message__.put("data", _data);
            final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE);
            __channel__.send(__message__);

        }
    }

    /**
     * Same boolean message shape as the logout callback; only the callbackName it was built with
     * sets it apart.
     */
    class OnResetEmailCallback extends KeepAliveCallback {
        private BinaryMessenger messenger;

        public OnResetEmailCallback(BinaryMessenger messenger, String callbackName, EventListener listener) {
            super(callbackName, listener);
            this.messenger = messenger;
        }

        public void onEvent(boolean _data) {
            Map<String, java.lang.Object> __message__ = new HashMap<>();
            __message__.put("callbackName", callbackName);
            __message__.put("data", _data);
            final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE);
            __channel__.send(__message__);

        }
    }

    /**
     * Forwards phone-number reset results with the same boolean message shape.
     */
    class OnResetPhoneNumberCallback extends KeepAliveCallback {
        private BinaryMessenger messenger;

        public OnResetPhoneNumberCallback(BinaryMessenger messenger, String callbackName, EventListener listener) {
            super(callbackName, listener);
            this.messenger = messenger;
        }

        public void onEvent(boolean _data) {
            Map<String, java.lang.Object> __message__ = new HashMap<>();
            __message__.put("callbackName", callbackName);
            __message__.put("data", _data);
            final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE);
            __channel__.send(__message__);

        }
    }

    /**
     * Forwards password reset results with the same boolean message shape.
     */
    class OnResetPasswordCallback extends KeepAliveCallback {
        private BinaryMessenger messenger;

        public OnResetPasswordCallback(BinaryMessenger messenger, String callbackName, EventListener listener) {
            super(callbackName, listener);
            this.messenger = messenger;
        }

        public void onEvent(boolean _data) {
            Map<String, java.lang.Object> __message__ = new HashMap<>();
            __message__.put("callbackName", callbackName);
            __message__.put("data", _data);
            final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE);
            __channel__.send(__message__);

        }
    }

    /**
     * Forwards account deletion results with the same boolean message shape.
     */
    class OnDeleteAccountCallback extends KeepAliveCallback {
        private BinaryMessenger messenger;

        public OnDeleteAccountCallback(BinaryMessenger messenger, String callbackName, EventListener listener) {
            super(callbackName, listener);
            this.messenger = messenger;
        }

        public void onEvent(boolean _data) {
            Map<String, java.lang.Object> __message__ = new HashMap<>();
            __message__.put("callbackName", callbackName);
            __message__.put("data", _data);
            final BasicMessageChannel<java.lang.Object> __channel__ = new BasicMessageChannel<Object>(messenger, "com.didi.flutter.uni_api.UniCallbackManager.callback_channel.mtf", StandardMessageCodec.INSTANCE);
            __channel__.send(__message__);

        }
    }

    /**
     * Each setter takes one of the nested callback types, so the compiler keeps, for example, a
     * password callback out of the phone-number slot.
     */
    void setResetPhoneNumberCallback(OnResetPhoneNumberCallback resetPhoneNumberCallback);

    void setResetPasswordCallback(OnResetPasswordCallback resetPasswordCallback);

    void setResetEmailCallback(OnResetEmailCallback resetEmailCallback);

    void setDeleteAccountCallback(OnDeleteAccountCallback deleteAccountCallback);

    /**
     * Pairs with setLoginListener; the login callback carries a ResultInfo, while this one carries
     * a boolean.
     */
    void setLogoutListener(OnSetLogoutListenerCallback logoutListener);

    void setLoginListener(OnSetLoginListenerCallback loginListener);
}
