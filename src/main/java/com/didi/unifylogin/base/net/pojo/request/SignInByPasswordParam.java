package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInByPasswordParam extends BaseParam implements Serializable {
    private String cell;
    private String email;
    private String password;
    @SerializedName("encrypt_flag")
    private int encryptFlag;
    @SerializedName("login_type")
    private int loginType;
    @SerializedName("first_install_reason")
    private String firstInstallReason;

    public SignInByPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByPasswordParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SignInByPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }

    /** 1: the password is encrypted with CellEncryptor. */
    public SignInByPasswordParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }

    public SignInByPasswordParam setLoginType(int loginType) {
        this.loginType = loginType;
        return this;
    }

    public SignInByPasswordParam setFirstInstallReason(String firstInstallReason) {
        this.firstInstallReason = firstInstallReason;
        return this;
    }
}
