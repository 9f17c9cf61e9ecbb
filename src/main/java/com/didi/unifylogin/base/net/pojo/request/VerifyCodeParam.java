package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCodeParam extends BaseParam implements Serializable {
    private String code;
    private String identifier;
    private String token;
    private String email;
    @SerializedName("code_type")
    private int codeType;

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

    public VerifyCodeParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public VerifyCodeParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }
}
