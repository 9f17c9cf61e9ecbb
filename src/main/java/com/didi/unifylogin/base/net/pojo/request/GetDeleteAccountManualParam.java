package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class GetDeleteAccountManualParam extends BaseParam implements Serializable {
    private String ticket;

    public GetDeleteAccountManualParam(Context context, int scene) {
        super(context, scene);
    }

    public GetDeleteAccountManualParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
