package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class RefreshTicketParam extends BaseParam implements Serializable {
    public RefreshTicketParam(Context context, int scene) {
        super(context, scene);
    }
}
