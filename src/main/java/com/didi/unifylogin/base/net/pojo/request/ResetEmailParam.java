package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ResetEmailParam extends BaseParam implements Serializable {
    public ResetEmailParam(Context context, int scene) {
        super(context, scene);
    }
}
