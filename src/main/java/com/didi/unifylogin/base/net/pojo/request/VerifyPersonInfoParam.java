package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyPersonInfoParam extends BaseParam implements Serializable {
    @SerializedName("data_len")
    private int dataLen;
    private long uid;
    @SerializedName("verify_data")
    private String verifyData;
    @SerializedName("verify_session_id")
    private String verifySessionId;
    @SerializedName("verify_type")
    private int verifyType;

    public VerifyPersonInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyPersonInfoParam setDataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public VerifyPersonInfoParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public VerifyPersonInfoParam setVerifyData(String verifyData) {
        this.verifyData = verifyData;
        return this;
    }

    public VerifyPersonInfoParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }

    public VerifyPersonInfoParam setVerifyType(int verifyType) {
        this.verifyType = verifyType;
        return this;
    }
}
