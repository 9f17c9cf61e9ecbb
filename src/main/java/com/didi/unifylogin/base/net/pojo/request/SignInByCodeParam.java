package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInByCodeParam extends BaseParam implements Serializable {
    private String cell;
    private String code;
    @SerializedName("code_type")
    private int codeType;
    @SerializedName("first_install_reason")
    private String firstInstallReason;
    private String email;

    public SignInByCodeParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByCodeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByCodeParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByCodeParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public SignInByCodeParam setFirstInstallReason(String firstInstallReason) {
        this.firstInstallReason = firstInstallReason;
        return this;
    }

    public SignInByCodeParam setEmail(String email) {
        this.email = email;
        return this;
    }
}
