package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ListDeleteAccountReasonsParam extends BaseParam implements Serializable {
    private String ticket;

    public ListDeleteAccountReasonsParam(Context context, int scene) {
        super(context, scene);
    }

    public ListDeleteAccountReasonsParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
