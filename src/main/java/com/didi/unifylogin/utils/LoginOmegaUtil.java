package com.didi.unifylogin.utils;

import com.didichuxing.omega.sdk.Omega;

import app.locations.LoginProvider;

import java.util.HashMap;
import java.util.Map;

/**
 * One analytics event of the login module: built with its attributes, then sent once.
 */
public class LoginOmegaUtil {
    private final String eventId;
    private static final Map<String, Object> commonAttrs = new HashMap<>();
    private final Map<String, Object> attrs = new HashMap<>();

    public LoginOmegaUtil(String eventId) {
        this.eventId = eventId;
    }

    public LoginOmegaUtil(String eventId, LoginProvider provider) {
        this(eventId);
        add("channel", provider.getClientId());
    }

    /** Attributes sent with every later event, e.g. the login info of a code verification. */
    public static void setLoginInfo(Map<String, Object> loginInfo) {
        commonAttrs.clear();
        if (loginInfo != null) commonAttrs.putAll(loginInfo);
    }

    public LoginOmegaUtil add(String key, Object value) {
        attrs.put(key, value);
        return this;
    }

    public void send() {
        Map<String, Object> all = new HashMap<>(commonAttrs);
        all.putAll(attrs);
        Omega.trackEvent(eventId, all);
    }

    /**
     * Reports the outcome of a passport request: result 0 is a transport failure, 2 a refusal.
     */
    public static void trackRequest(int result, String error, int errno, String errorMsg, String api, Map<String, Object> extra) {
        LoginOmegaUtil util = new LoginOmegaUtil("tech_passport_request")
                .add("result", result)
                .add("error", error)
                .add("errno", errno)
                .add("errmsg", errorMsg)
                .add("api", api);
        if (extra != null) {
            util.attrs.putAll(extra);
        }
        util.send();
    }

    public static void trackEvent(String eventId) {
        new LoginOmegaUtil(eventId).send();
    }

    /** Records that the user skipped the optional step of the given state. */
    public static void trackSkip(LoginState state) {
        new LoginOmegaUtil("tone_p_x_login_action_skip_ck")
                .add("state", state == null ? null : state.name())
                .send();
    }
}
