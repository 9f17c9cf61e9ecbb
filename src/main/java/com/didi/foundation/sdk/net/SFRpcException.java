package com.didi.foundation.sdk.net;

import java.io.IOException;

import response.BaseResponse;

/**
 * A failed RPC: the server's result code and message, or the cause of a transport failure with
 * code -1.
 */
public class SFRpcException extends IOException {

    private final int code;

    public SFRpcException(int code, String message) {
        super(message);
        this.code = code;
    }

    public SFRpcException(BaseResponse<?> response) {
        this(response.getCode(), response.getMessage());
    }

    public SFRpcException(Throwable cause) {
        super(cause);
        this.code = -1;
    }

    public int getCode() {
        return code;
    }
}
