package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Changes the signed-in account's password: the change page hands the old password in as its phone
 * number and the new one as its country code (see ResetPwdFragment).
 */
public class ResetPasswordParam extends BaseParam implements Serializable {
    private String cell;
    private String ticket;
    @SerializedName("old_password")
    private String oldPassword;
    @SerializedName("new_password")
    private String newPassword;
    @SerializedName("encrypt_flag")
    private int encryptFlag;

    public ResetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ResetPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ResetPasswordParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public ResetPasswordParam setPhoneNumber(String oldPassword) {
        this.oldPassword = oldPassword;
        return this;
    }

    public ResetPasswordParam setCountryCode(String newPassword) {
        this.newPassword = newPassword;
        return this;
    }

    public ResetPasswordParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }
}
