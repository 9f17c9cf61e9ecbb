package com.didi.unifylogin.base.net.pojo.response;

public class SignInByFaceResponse extends BaseLoginSuccessResponse {
}
