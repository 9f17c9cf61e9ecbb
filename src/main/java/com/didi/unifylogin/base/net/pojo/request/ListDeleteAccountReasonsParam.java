package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ListDeleteAccountReasonsParam extends BaseParam implements Serializable {
    public ListDeleteAccountReasonsParam(Context context, int scene) {
        super(context, scene);
    }
}
