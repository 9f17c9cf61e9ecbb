package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class NewUserAppealParam extends BaseParam implements Serializable {
    public NewUserAppealParam(Context context, int scene) {
        super(context, scene);
    }
}
