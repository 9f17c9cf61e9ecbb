// Stands in for the device-management SDK's error: its service is not connected.
package com.sunmi.tms.exception;

public class TmsServiceDisconnectedException extends Exception {

    public TmsServiceDisconnectedException(String message) {
        super(message);
    }
}
