package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class RefreshTicketParam extends BaseParam implements Serializable {
    private String ticket;

    public RefreshTicketParam(Context context, int scene) {
        super(context, scene);
    }

    public RefreshTicketParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
