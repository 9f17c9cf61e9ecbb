package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SetEmailParam extends BaseParam implements Serializable {
    public SetEmailParam(Context context, int scene) {
        super(context, scene);
    }
}
