package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class GetCaptchaParam extends BaseParam implements Serializable {
    public GetCaptchaParam(Context context, int scene) {
        super(context, scene);
    }
}
