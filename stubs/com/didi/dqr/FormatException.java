// Stands in for the QR scanning SDK's FormatException (the served decoder's one, passed on).
package com.didi.dqr;

public class FormatException extends Exception {

    public FormatException(Throwable cause) {
        super(cause);
    }
}
