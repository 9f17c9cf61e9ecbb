package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SetPasswordParam extends BaseParam implements Serializable {
    public SetPasswordParam(Context context, int scene) {
        super(context, scene);
    }
}
