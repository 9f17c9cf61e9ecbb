package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class AuthParam extends BaseParam implements Serializable {
    private String ticket;
    @SerializedName("auth_channel")
    private String authChannel;
    @SerializedName("id_token")
    private String idToken;
    private String action;

    public AuthParam(Context context, int scene) {
        super(context, scene);
    }

    public AuthParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public AuthParam setAuthChannel(String authChannel) {
        this.authChannel = authChannel;
        return this;
    }

    public AuthParam setIdToken(String idToken) {
        this.idToken = idToken;
        return this;
    }

    public AuthParam setAction(String action) {
        this.action = action;
        return this;
    }
}
