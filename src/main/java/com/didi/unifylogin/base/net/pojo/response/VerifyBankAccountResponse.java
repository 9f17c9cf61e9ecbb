package com.didi.unifylogin.base.net.pojo.response;

public class VerifyBankAccountResponse extends BaseResponse {
}
