package com.didi.unifylogin.base.net.pojo.response;

public class JudgeResponse extends BaseResponse {
}
