package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class LoginActionParam extends BaseParam implements Serializable {
    private String uid;
    private String ticket;
    @SerializedName("need_phone")
    private boolean needPhone;
    private String phone;

    public LoginActionParam(Context context, int scene) {
        super(context, scene);
    }

    public LoginActionParam setUserId(String uid) {
        this.uid = uid;
        return this;
    }

    public LoginActionParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public LoginActionParam setNeedPhone(boolean needPhone) {
        this.needPhone = needPhone;
        return this;
    }

    public LoginActionParam setPhone(String phone) {
        this.phone = phone;
        return this;
    }
}
