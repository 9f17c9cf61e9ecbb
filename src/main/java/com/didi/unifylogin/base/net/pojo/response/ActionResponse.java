package com.didi.unifylogin.base.net.pojo.response;

import java.io.Serializable;
import java.util.List;
import java.util.Map;

/**
 * The steps the server asks for after a sign-in (set a password, add an email, ...).
 */
public class ActionResponse extends BaseResponse {
    public List<Action> actions;

    public static class Action implements Serializable {
        public String state;
        public boolean skip;
        public Map config;
    }
}
