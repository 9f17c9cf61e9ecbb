package com.didi.unifylogin.base.net.pojo.response;

public class ListDeleteAccountReasonsResponse extends BaseResponse {
}
