package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ResetPasswordParam extends BaseParam implements Serializable {
    public ResetPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
