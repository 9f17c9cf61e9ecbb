package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyBankAccountParam extends BaseParam implements Serializable {
    @SerializedName("data_len")
    private int dataLen;
    private long uid;
    @SerializedName("verify_data")
    private String verifyData;
    @SerializedName("verify_session_id")
    private String verifySessionId;
    @SerializedName("verify_type")
    private int verifyType;

    public VerifyBankAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyBankAccountParam setDataLen(int dataLen) {
        this.dataLen = dataLen;
        return this;
    }

    public VerifyBankAccountParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public VerifyBankAccountParam setVerifyData(String verifyData) {
        this.verifyData = verifyData;
        return this;
    }

    public VerifyBankAccountParam setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
        return this;
    }

    public VerifyBankAccountParam setVerifyType(int verifyType) {
        this.verifyType = verifyType;
        return this;
    }
}
