package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyCodeParam extends BaseParam implements Serializable {
    private String code;
    private String identifier;
    private String token;

    public VerifyCodeParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public VerifyCodeParam setIdentifier(String identifier) {
        this.identifier = identifier;
        return this;
    }

    public VerifyCodeParam setToken(String token) {
        this.token = token;
        return this;
    }
}
