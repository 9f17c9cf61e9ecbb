package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SetPasswordParamByEmail extends BaseParam implements Serializable {
    public SetPasswordParamByEmail(Context context, int scene) {
        super(context, scene);
    }
}
