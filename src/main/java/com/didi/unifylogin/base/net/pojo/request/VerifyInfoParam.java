package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyInfoParam extends BaseParam implements Serializable {
    public VerifyInfoParam(Context context, int scene) {
        super(context, scene);
    }
}
