package com.didi.unifylogin.base.net.pojo.response;

public class WhatsAppLoginSuccessResponse extends BaseLoginSuccessResponse {
}
