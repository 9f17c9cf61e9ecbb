package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ForgetPasswordParam extends BaseParam implements Serializable {
    @SerializedName("country_code")
    private String countryCode;
    private String ticket;
    private String cell;
    private String email;

    public ForgetPasswordParam(Context context, int scene) {
        super(context, scene);
    }

    public ForgetPasswordParam setCountryCode(String countryCode) {
        this.countryCode = countryCode;
        return this;
    }

    public ForgetPasswordParam setToken(String ticket) {
        this.ticket = ticket;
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
}
