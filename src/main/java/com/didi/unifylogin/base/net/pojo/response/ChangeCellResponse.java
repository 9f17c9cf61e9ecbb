package com.didi.unifylogin.base.net.pojo.response;

public class ChangeCellResponse extends BaseResponse {
}
