package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyPasswordParam extends BaseParam implements Serializable {
    private String cell;
    private String ticket;
    @SerializedName("encrypt_flag")
    private int encryptFlag;
    private String password;

    public VerifyPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyPasswordParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyPasswordParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public VerifyPasswordParam setEncryptFlag(int encryptFlag) {
        this.encryptFlag = encryptFlag;
        return this;
    }

    public VerifyPasswordParam setPassword(String password) {
        this.password = password;
        return this;
    }
}
