/*
 * Response to binding an email by code, adding the bound email.
 */
package com.didi.unifylogin.base.net.pojo.response;

public class BindEmailByEmailCodeResponse extends BaseResponse {
    public String email;
}
