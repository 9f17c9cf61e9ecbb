package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class DeleteAccountParam extends BaseParam implements Serializable {
    public DeleteAccountParam(Context context, int scene) {
        super(context, scene);
    }
}
