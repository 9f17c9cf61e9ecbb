package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyInfoParam extends BaseParam implements Serializable {
    private long uid;
    @SerializedName("mfa_version")
    private int mfaVersion;
    @SerializedName("verify_session_id")
    private String verifySessionId;

    public VerifyInfoParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyInfoParam setUid(long uid) {
        this.uid = uid;
        return this;
    }

    public int getMfaVersion() {
        return mfaVersion;
    }

    public void setMfaVersion(int mfaVersion) {
        this.mfaVersion = mfaVersion;
    }

    public String getVerifySessionId() {
        return verifySessionId;
    }

    public void setVerifySessionId(String verifySessionId) {
        this.verifySessionId = verifySessionId;
    }
}
