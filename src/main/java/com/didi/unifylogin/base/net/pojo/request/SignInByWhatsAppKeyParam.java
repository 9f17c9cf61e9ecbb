package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SignInByWhatsAppKeyParam extends BaseParam implements Serializable {
    public SignInByWhatsAppKeyParam(Context context, int scene) {
        super(context, scene);
    }
}
