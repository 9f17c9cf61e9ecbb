package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SignOffParam extends BaseParam implements Serializable {
    private String ticket;
    private String reason;

    public SignOffParam(Context context, int scene) {
        super(context, scene);
    }

    public SignOffParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public SignOffParam setReason(String reason) {
        this.reason = reason;
        return this;
    }
}
