/*
 * Response holding the list of login types, read from the login_type_list key; the list stays null
 * if the reply omits that key.
 */
package com.didi.unifylogin.base.net.pojo.response;

import com.google.gson.annotations.SerializedName;

import java.io.Serializable;
import java.util.List;

public class LoginTypeResponse extends BaseResponse implements Serializable {


    /**
     * 登录方式列表
     */
    @SerializedName("login_type_list")
    private List<String> loginTypeList;

    public List<String> getLoginTypeList() {
        return loginTypeList;
    }

    public void setLoginTypeList(List<String> loginTypeList) {
        this.loginTypeList = loginTypeList;
    }
}
