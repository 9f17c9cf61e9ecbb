package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ForgetPasswordParam extends BaseParam implements Serializable {
    public ForgetPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
