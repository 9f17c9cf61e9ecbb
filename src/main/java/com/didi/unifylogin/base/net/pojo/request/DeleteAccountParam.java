package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class DeleteAccountParam extends BaseParam implements Serializable {
    private String cell;
    private String code;
    @SerializedName("country_id")
    private int countryId;
    private String ticket;

    public DeleteAccountParam(Context context, int scene) {
        super(context, scene);
    }

    public DeleteAccountParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public DeleteAccountParam setCode(String code) {
        this.code = code;
        return this;
    }

    public DeleteAccountParam setCountryId(int countryId) {
        this.countryId = countryId;
        return this;
    }

    public DeleteAccountParam setTicket(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public DeleteAccountParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }
}
