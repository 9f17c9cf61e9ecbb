package com.didi.unifylogin.base.net.pojo.response;

public class DeleteUserResponse extends BaseResponse {
}
