/*
 * Reports a user action during login or registration with a ticket, a user id, a time string and a
 * map of extra string parameters; uid stays 0 unless set.
 */
package com.didi.unifylogin.base.net.pojo.request;

import android.content.Context;

import java.io.Serializable;
import java.util.HashMap;

public class TouchUserRegisterParam extends BaseParam implements Serializable {

    /**
     * 登陆流程中/注册中的用户行为
     */
    public String user_action_type;
    public String ticket;
    public long uid;
    public String time;
    public HashMap<String, String> extraParams;


    public TouchUserRegisterParam(Context context, int method) {
        super(context, method);
    }
}
