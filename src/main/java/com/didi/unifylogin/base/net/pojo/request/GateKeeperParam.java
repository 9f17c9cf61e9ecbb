package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class GateKeeperParam extends BaseParam implements Serializable {
    public GateKeeperParam(Context context, int scene) {
        super(context, scene);
    }
}
