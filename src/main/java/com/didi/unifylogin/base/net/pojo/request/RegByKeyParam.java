package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class RegByKeyParam extends BaseParam implements Serializable {
    public RegByKeyParam(Context context, int scene) {
        super(context, scene);
    }
}
