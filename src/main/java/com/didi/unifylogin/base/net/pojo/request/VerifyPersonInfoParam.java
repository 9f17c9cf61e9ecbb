package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyPersonInfoParam extends BaseParam implements Serializable {
    public VerifyPersonInfoParam(Context context, int scene) {
        super(context, scene);
    }
}
