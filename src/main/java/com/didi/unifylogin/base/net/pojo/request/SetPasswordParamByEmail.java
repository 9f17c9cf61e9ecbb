package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SetPasswordParamByEmail extends BaseParam implements Serializable {
    private String password;
    private String code;
    private String email;

    public SetPasswordParamByEmail(Context context, int scene) {
        super(context, scene);
    }

    public SetPasswordParamByEmail setPassword(String password) {
        this.password = password;
        return this;
    }

    public SetPasswordParamByEmail setCode(String code) {
        this.code = code;
        return this;
    }

    public SetPasswordParamByEmail setEmail(String email) {
        this.email = email;
        return this;
    }
}
