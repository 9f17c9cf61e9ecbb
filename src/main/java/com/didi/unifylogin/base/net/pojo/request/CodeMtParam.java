package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

/**
 * Asks the server to send a verification code to a cell (or, with code type 2, to an email).
 */
public class CodeMtParam extends BaseParam implements Serializable {
    private String cell;
    private String email;
    @SerializedName("code_type")
    private int codeType;
    @SerializedName("email_scene")
    private int emailScene;

    public CodeMtParam(Context context, int scene) {
        super(context, scene);
    }

    public CodeMtParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public CodeMtParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public CodeMtParam setCodeType(int codeType) {
        this.codeType = codeType;
        return this;
    }

    public CodeMtParam setScene(int emailScene) {
        this.emailScene = emailScene;
        return this;
    }
}
