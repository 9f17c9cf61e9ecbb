package com.didi.unifylogin.base.net.pojo.response;

public class AuthListResponse extends BaseResponse {

    /** An app the account has signed in to with its passport. */
    public static class Auth {
    }
}
