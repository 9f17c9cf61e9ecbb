package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class ChangeCellByIdCardParam extends BaseParam implements Serializable {
    private String cpf;
    @SerializedName("session_id")
    private String sessionId;
    @SerializedName("new_cell")
    private String newCell;
    @SerializedName("new_code")
    private String newCode;
    @SerializedName("code_type")
    private int codeType;

    public ChangeCellByIdCardParam(Context context, int scene) {
        super(context, scene);
    }

    public ChangeCellByIdCardParam setCpf(String cpf) {
        this.cpf = cpf;
        return this;
    }

    public ChangeCellByIdCardParam setSessionId(String sessionId) {
        this.sessionId = sessionId;
        return this;
    }

    public ChangeCellByIdCardParam setNewCell(String newCell) {
        this.newCell = newCell;
        return this;
    }

    public ChangeCellByIdCardParam setNewCode(String newCode) {
        this.newCode = newCode;
        return this;
    }

    public ChangeCellByIdCardParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }
}
