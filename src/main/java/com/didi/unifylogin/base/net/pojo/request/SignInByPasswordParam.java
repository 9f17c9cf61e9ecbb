package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SignInByPasswordParam extends BaseParam implements Serializable {
    public SignInByPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
