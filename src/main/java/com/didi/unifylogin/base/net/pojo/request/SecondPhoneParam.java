/*
 * Carries a user id, ticket, phone number, method type and name fields for a second phone request,
 * plus a string map and raw JSON verification data.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import com.google.gson.JsonElement;

import java.io.Serializable;
import java.util.HashMap;

public class SecondPhoneParam extends BaseParam implements Serializable {

    public Long uid;
    public String ticket;
    public String cell;
    public String method_type;
    public HashMap<String, String> parameter;
    public JsonElement verification_data;
    public String first_name;
    public String last_name;
    public int user_type;

    public SecondPhoneParam(Context context, int method) {
        super(context, method);
    }

}
