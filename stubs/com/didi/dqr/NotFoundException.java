// Stands in for the QR scanning SDK's NotFoundException: no code where one was looked for.
package com.didi.dqr;

public class NotFoundException extends Exception {

    public static NotFoundException getNotFoundInstance() {
        return new NotFoundException();
    }
}
