package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class LoginTypeParam extends BaseParam implements Serializable {
    public LoginTypeParam(Context context, int scene) {
        super(context, scene);
    }
}
