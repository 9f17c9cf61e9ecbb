package com.didi.unifylogin.flutter.request;

import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import com.didi.unifylogin.base.model.FragmentMessenger;
import com.didi.unifylogin.base.net.pojo.response.BaseLoginSuccessResponse;
import com.didi.unifylogin.base.net.pojo.response.BaseResponse;
import com.didi.unifylogin.base.net.pojo.response.CountryListResponse;
import com.didi.unifylogin.country.CountryManager;
import com.didi.unifylogin.flutter.FlutterResults;
import com.didi.unifylogin.utils.LoginLogger;

import java.util.Map;

import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;
import store.LoginStore;

/**
 * One call of the Flutter login page: handleRequest reads the call's arguments, talks to the
 * passport server and answers once through sendResult. The requests of one login flow share the
 * login state (the cell, code and scene the earlier steps chose).
 */
public abstract class BaseFlutterRequest {
    private static final FragmentMessenger LOGIN_STATE = FragmentMessenger.create();

    private final Context context;
    private final MethodCall call;
    private final MethodChannel.Result result;
    private final Handler mainHandler = new Handler(Looper.getMainLooper());

    public BaseFlutterRequest(Context context, MethodCall call, MethodChannel.Result result) {
        this.context = context;
        this.call = call;
        this.result = result;
    }

    public abstract void handleRequest();

    public Context getContext() {
        return context;
    }

    public MethodCall getCall() {
        return call;
    }

    public MethodChannel.Result getResult() {
        return result;
    }

    public FragmentMessenger getLoginState() {
        return LOGIN_STATE;
    }

    /** The verification the page runs, as it names it in the call's verify_type argument. */
    public int getVerifyType() {
        Number type = call.argument("verify_type");
        return type != null ? type.intValue() : 0;
    }

    /** Answers the call on the main thread, where the engine takes replies. */
    public void sendResult(Object value) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            result.success(value);
        } else {
            mainHandler.post(() -> result.success(value));
        }
    }

    /** Keeps the signed-in account as a sign-in on the native pages does. */
    public void saveLoginResponse(BaseLoginSuccessResponse response) {
        CountryListResponse.CountryRule rule = CountryManager.getInstance().getRule(response.countryId);
        if (rule != null) CountryManager.getInstance().saveRule(rule);
        LoginStore.getInstance().saveLoginResponse(response, LOGIN_STATE);
    }

    /** Hands the page the saved sign-in, to go on with the verification it asked for. */
    public void handleLogin(int verifyType, Map<?, ?> response) {
        LoginLogger.log("flutter login done, verify type " + verifyType);
        sendResult(FlutterResults.success(response));
    }

    /** Hands the page a verification the server passed, to go on with the step it belongs to. */
    public void handleVerifyResponse(BaseResponse response, int verifyType) {
        LoginLogger.log("flutter verification passed, verify type " + verifyType);
        sendResult(FlutterResults.success(response));
    }
}
