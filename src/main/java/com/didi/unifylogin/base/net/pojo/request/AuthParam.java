package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class AuthParam extends BaseParam implements Serializable {
    public AuthParam(Context context, int scene) {
        super(context, scene);
    }
}
