package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyPasswordParam extends BaseParam implements Serializable {
    public VerifyPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
