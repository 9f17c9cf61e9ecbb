/*
 * Holds the captcha id, ticket and phone number for a slider captcha check, filled through chained
 * setters. The two slider fields go out under their snake_case SerializedName keys.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class VerifySliderParam extends BaseParam implements Serializable {
    @SerializedName("slider_captcha_id")
    private String sliderCaptchaId;
    @SerializedName("slider_ticket")
    private String sliderTicket;
    private String cell;

    public VerifySliderParam(Context context, int method) {
        super(context, method);
    }

    /**
     * Returns this so the three setters chain in one expression; a field never set stays null.
     */
    public VerifySliderParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public VerifySliderParam setSliderCaptchaId(String sliderCaptchaId) {
        this.sliderCaptchaId = sliderCaptchaId;
        return this;
    }

    public VerifySliderParam setSliderTicket(String sliderTicket) {
        this.sliderTicket = sliderTicket;
        return this;
    }
}
