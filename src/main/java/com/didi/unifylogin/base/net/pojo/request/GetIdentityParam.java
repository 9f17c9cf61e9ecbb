package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class GetIdentityParam extends BaseParam implements Serializable {
    public GetIdentityParam(Context context, int scene) {
        super(context, scene);
    }
}
