package com.didi.unifylogin.base.net.pojo.response;

public class GetDeleteAccountManualResponse extends BaseResponse {
}
