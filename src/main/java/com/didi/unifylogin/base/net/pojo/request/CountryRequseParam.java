package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class CountryRequseParam extends BaseParam implements Serializable {
    public CountryRequseParam(Context context, int scene) {
        super(context, scene);
    }
}
