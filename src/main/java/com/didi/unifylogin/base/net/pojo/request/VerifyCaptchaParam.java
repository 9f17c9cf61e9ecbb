package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyCaptchaParam extends BaseParam implements Serializable {
    public VerifyCaptchaParam(Context context, int scene) {
        super(context, scene);
    }
}
