package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SignInByFaceParam extends BaseParam implements Serializable {
    public SignInByFaceParam(Context context, int scene) {
        super(context, scene);
    }
}
