package com.didi.unifylogin.base.net.pojo.response;

public class SetCellResponse extends BaseResponse {
}
