package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class SetCellParam extends BaseParam implements Serializable {
    public SetCellParam(Context context, int scene) {
        super(context, scene);
    }
}
