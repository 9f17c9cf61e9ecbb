package com.didi.unifylogin.base.net.pojo.response;

public class RefreshTicketResponse extends BaseResponse {
    public String ticket;
}
