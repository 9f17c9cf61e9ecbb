package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyCodeParam extends BaseParam implements Serializable {
    public VerifyCodeParam(Context context, int scene) {
        super(context, scene);
    }
}
