/*
 * Holds one error or status report: a numeric code, a subcode, a message and an optional detail,
 * exposed both as public fields and through getters. ErrorRepo builds these to carry flag masks,
 * connectivity counts and RPC failures.
 */
package com.didi.global.merchant.foundation.model;

public class ErrorInfo {
    public int code;
    public int subCode;
    public String message;
    public String detail;

    public static final int CODE_NONE = 0;
    public static final int CODE_SERVER_ERROR = 990003;
    public static final int CODE_NETWORK_ERROR = 12000;
    public static final int CODE_TOKEN_INVALID = 13031;
    public static final int CODE_TOKEN_EXPIRED = 13030;

    public int getCode() {
        return code;
    }

    public int getSubCode() {
        return subCode;
    }

    public String getMessage() {
        return message;
    }

    public String getDetail() {
        return detail;
    }

    /**
     * Leaves detail null; use the four-argument form when there is one.
     */
    public ErrorInfo(int code, int subCode, String message) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
    }

    public ErrorInfo(int code, int subCode, String message, String detail) {
        this.code = code;
        this.subCode = subCode;
        this.message = message;
        this.detail = detail;
    }

}
