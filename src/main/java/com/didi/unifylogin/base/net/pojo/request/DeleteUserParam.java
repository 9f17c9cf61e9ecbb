package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class DeleteUserParam extends BaseParam implements Serializable {
    private String cell;
    private String code;
    @SerializedName("code_type")
    private int codeType;
    private String ticket;
    private List<String> reasons;

    public DeleteUserParam(Context context, int scene) {
        super(context, scene);
    }

    public DeleteUserParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public DeleteUserParam setCode(String code) {
        this.code = code;
        return this;
    }

    public DeleteUserParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public DeleteUserParam setToken(String ticket) {
        this.ticket = ticket;
        return this;
    }

    public DeleteUserParam setReasons(List<String> reasons) {
        this.reasons = reasons;
        return this;
    }
}
