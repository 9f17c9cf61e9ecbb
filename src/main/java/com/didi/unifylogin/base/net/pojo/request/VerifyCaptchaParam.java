package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifyCaptchaParam extends BaseParam implements Serializable {
    private String cell;
    @SerializedName("captcha_code")
    private String captchaCode;

    public VerifyCaptchaParam(Context context, int scene) {
        super(context, scene);
    }

    public VerifyCaptchaParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifyCaptchaParam setCaptchaCode(String captchaCode) {
        this.captchaCode = captchaCode;
        return this;
    }
}
