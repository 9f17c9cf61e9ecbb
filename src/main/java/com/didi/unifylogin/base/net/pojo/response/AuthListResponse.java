package com.didi.unifylogin.base.net.pojo.response;

public class AuthListResponse extends BaseResponse {
}
