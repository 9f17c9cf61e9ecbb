package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class DeleteUserParam extends BaseParam implements Serializable {
    public DeleteUserParam(Context context, int scene) {
        super(context, scene);
    }
}
