package com.didi.unifylogin.base.net.pojo.response;

public class CheckPwdResponse extends BaseResponse {
}
