package com.didi.unifylogin.base.net.pojo.response;

public class GetWhatsAppKeyResponse extends BaseResponse {
}
