package com.didichuxing.bigdata.dp.locsdk;

/**
 * Why no location could be given: getCode() is the error code.
 */
public class DIDILocationError {

    public static final int ERROR_NO_PERMISSION = 101;

    public static final int ERROR_NO_PROVIDER = 102;

    private final int code;

    private final String message;

    public DIDILocationError(int code, String message) {
        this.code = code;
        this.message = message;
    }

    public int getCode() {
        return code;
    }

    public String getMessage() {
        return message;
    }
}
