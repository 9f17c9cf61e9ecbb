package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class VerifyBankAccountParam extends BaseParam implements Serializable {
    public VerifyBankAccountParam(Context context, int scene) {
        super(context, scene);
    }
}
