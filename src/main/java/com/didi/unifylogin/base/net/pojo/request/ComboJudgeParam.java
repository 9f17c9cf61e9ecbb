/*
 * Holds the phone number, email and invoke scene sent in a combined check request, with values set
 * through chained setters and read back through getters.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

public class ComboJudgeParam extends BaseParam implements Serializable {
    private String cell;
    private String invoke_scene;
    private String email;

    public ComboJudgeParam(Context context, int method) {
        super(context, method);
    }

    public String getCell() {
        return cell;
    }

    public String getEmail() {
        return email;
    }

    public String getInvokeScene() {
        return invoke_scene;
    }

    /**
     * Returns this object so the setters chain, as in new ComboJudgeParam(ctx,
     * m).setCell(c).setInvokeScene(s); a field never set stays null.
     */
    public ComboJudgeParam setCell(String cell) {
        this.cell = cell;
        return this;
    }

    public ComboJudgeParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public ComboJudgeParam setInvokeScene(String invoke_scene) {
        this.invoke_scene = invoke_scene;
        return this;
    }


}
