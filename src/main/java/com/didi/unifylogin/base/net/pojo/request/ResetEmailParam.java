package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Replaces the signed-in user's email with a new one.
 */
public class ResetEmailParam extends BaseParam implements Serializable {
    @SerializedName("new_email")
    private String newEmail;
    private String cell;
    private String ticket;
    private String code;
    @SerializedName("third_token")
    private String thirdToken;

    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public ResetEmailParam setNewEmail(String newEmail) {
        this.newEmail = newEmail;
        return this;
    }

    public ResetEmailParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ResetEmailParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public ResetEmailParam setCode(String code) {
        this.code = code;
        return this;
    }

    public ResetEmailParam setThirdToken(String thirdToken) {
        this.thirdToken = thirdToken;
        return this;
    }
}
