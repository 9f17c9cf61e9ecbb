/*
 * Carries the request fields for binding a new email with an emailed code. Gson uses the
 * SerializedName keys for the annotated fields, such as new_email and code_type, while ticket and
 * code keep their field names.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;

public class BindEmailByEmailCodeParam extends BaseParam implements Serializable {

    public String ticket;
    public String code;
    @SerializedName("new_email")
    public String newEmail;
    @SerializedName("code_type")
    public int codeType;
    //绑定email场景
    @SerializedName("bind_email_scene")
    public int bind_email_scene;
    @SerializedName("user_type_new")
    public int user_type_new;
    @SerializedName("session_id")
    public String session_id;


    public BindEmailByEmailCodeParam(Context context, int method) {
        super(context, method);
    }
}
