package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class GetIdentityParam extends BaseParam implements Serializable {
    private String cell;

    public GetIdentityParam(Context context, int scene) {
        super(context, scene);
    }

    public GetIdentityParam setCell(String cell) {
        this.cell = cell;
        return this;
    }
}
