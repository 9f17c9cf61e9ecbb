// Stands in for the QR scanning SDK's ChecksumException (the served decoder's one, passed on).
package com.didi.dqr;

public class ChecksumException extends Exception {

    public ChecksumException(Throwable cause) {
        super(cause);
    }
}
