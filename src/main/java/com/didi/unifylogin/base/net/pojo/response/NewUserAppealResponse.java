package com.didi.unifylogin.base.net.pojo.response;

public class NewUserAppealResponse extends BaseResponse {
}
