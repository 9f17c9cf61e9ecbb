package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class NewUserAppealParam extends BaseParam implements Serializable {
    @SerializedName("verify_session_id")
    private String verifySessionId;
    private long uid;
    private String cell;

    public NewUserAppealParam(Context context, int scene) {
        super(context, scene);
    }

    public NewUserAppealParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }

    public NewUserAppealParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public NewUserAppealParam setCell(String cell) {
        this.cell = cell;
        return this;
    }
}
