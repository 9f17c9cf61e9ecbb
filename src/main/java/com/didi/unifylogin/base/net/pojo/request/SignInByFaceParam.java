package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class SignInByFaceParam extends BaseParam implements Serializable {
    private String code;
    private String cell;
    @SerializedName("session_id")
    private String sessionId;
    private String ticket;

    public SignInByFaceParam(Context context, int scene) {
        super(context, scene);
    }

    public SignInByFaceParam setCode(String code) {
        this.code = code;
        return this;
    }

    public SignInByFaceParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public SignInByFaceParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public SignInByFaceParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
