/*
 * Holds constants that pair event tag strings with negative status codes, grouped by tag. Init
 * codes fall in the -1000s, open codes in the -2000s, write codes in the -4000s, and there is one
 * code for the load tag. In each constant name, the numeric suffix repeats the absolute value of
 * its code.
 */
package clogger;

import androidx.annotation.RestrictTo;

/**
 * Event tags and their status codes.
 */
@RestrictTo(RestrictTo.Scope.LIBRARY)
public class CloggerErrorCodes {

    public final static String INIT_TAG = "clogger_init";
    public final static int INIT_ERROR_1010 = -1010;
    public final static int INIT_ERROR_1020 = -1020;
    public final static int INIT_ERROR_1030 = -1030;
    public final static int INIT_ERROR_1040 = -1040;
    public final static int INIT_ERROR_1050 = -1050;
    public final static int INIT_ERROR_1060 = -1060;

    public final static String OPEN_TAG = "clogger_open";
    public final static int OPEN_ERROR_2010 = -2010;
    public final static int OPEN_ERROR_2020 = -2020;
    public final static int OPEN_ERROR_2030 = -2030;
    public final static int OPEN_ERROR_2040 = -2040;
    public final static int OPEN_ERROR_2050 = -2050;
    public final static int OPEN_ERROR_2060 = -2060;
    public final static int OPEN_ERROR_2070 = -2070;

    public final static String WRITE_TAG = "clogger_write";
    public final static int WRITE_ERROR_4010 = -4010;
    public final static int WRITE_ERROR_4020 = -4020;
    public final static int WRITE_ERROR_4030 = -4030;
    public final static int WRITE_ERROR_4040 = -4040;
    public final static int WRITE_ERROR_4050 = -4050;
    public final static int WRITE_ERROR_4060 = -4060;

    /**
     * This tag starts with logger rather than clogger, unlike the three tags above.
     */
    public final static String LOADSO_TAG = "logger_loadso";
    /**
     * This is the only code for its tag, and its name carries no numeric suffix.
     */
    public final static int LOADSO_ERROR = -5020;

}
