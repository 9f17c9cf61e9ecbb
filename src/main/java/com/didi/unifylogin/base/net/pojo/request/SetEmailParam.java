package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;

/**
 * Fills in the signed-in user's info a sign-in step asks for: the email, the name and its extra part, a remark.
 */
public class SetEmailParam extends BaseParam implements Serializable {
    private String uid;
    private String email;
    private String name;
    private String extra;
    private String remark;

    public SetEmailParam(Context context, int scene) {
        super(context, scene);
    }

    public SetEmailParam setUid(String uid) {
        this.uid = uid;
        return this;
    }

    public SetEmailParam setEmail(String email) {
        this.email = email;
        return this;
    }

    public SetEmailParam setName(String name) {
        this.name = name;
        return this;
    }

    public SetEmailParam setExtra(String extra) {
        this.extra = extra;
        return this;
    }

    public SetEmailParam setRemark(String remark) {
        this.remark = remark;
        return this;
    }
}
