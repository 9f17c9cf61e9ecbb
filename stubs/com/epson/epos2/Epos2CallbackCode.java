// Stand-in for the Epson ePOS2 SDK's result codes of a print job.
package com.epson.epos2;

public final class Epos2CallbackCode {

    public static final int CODE_SUCCESS = 0;
    public static final int CODE_ERR_NOT_FOUND = 2;

    private Epos2CallbackCode() {
    }
}
