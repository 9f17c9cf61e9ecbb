package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgetPasswordParam extends BaseParam implements Serializable {
    @SerializedName("country_code")
    private String countryCode;
    private String token;
    private String cell;
    private String email;
    private String source;
    private String uid;
    @SerializedName("session_token")
    private String sessionToken;
    private String password;
    @SerializedName("encrypt_flag")
    private int encryptType;

    public ForgetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ForgetPasswordParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ForgetPasswordParam setToken(String token) {
        this.token = token;
        return this;
    }

    public ForgetPasswordParam setPhone(String cell) {
        this.cell = cell;
        return this;
    }

    public ForgetPasswordParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public ForgetPasswordParam setLang(String lang) {
        this.lang = lang;
        return this;
    }

    public ForgetPasswordParam setSource(String source) {
        this.source = source;
        return this;
    }

    public ForgetPasswordParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public ForgetPasswordParam setSessionToken(String sessionToken) {
        this.sessionToken = sessionToken;
        return this;
    }

    public ForgetPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    public ForgetPasswordParam setEncryptType(int encryptType) {
        this.encryptType = encryptType;
        return this;
    }
}
