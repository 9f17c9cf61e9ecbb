package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ChangeCellByIdCardParam extends BaseParam implements Serializable {
    public ChangeCellByIdCardParam(Context context, int scene) {
        super(context, scene);
    }
}
