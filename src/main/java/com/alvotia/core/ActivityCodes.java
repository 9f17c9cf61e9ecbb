/*
 * Defines six integer activity codes as source-only annotation constants, and a check that accepts
 * just those six values.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public class ActivityCodes {

    /**
     * Returns true only for 3, 4, 5, 6, 7 and 9. For example, 8, 0 and negative numbers fail all
     * six comparisons and return false.
     */
    public static boolean isSupportedCode(final int code) {
        return code == CodeConstants.CODE_SIX
            || code == CodeConstants.CODE_FOUR
            || code == CodeConstants.CODE_FIVE
            || code == CodeConstants.CODE_NINE
            || code == CodeConstants.CODE_SEVEN
            || code == CodeConstants.CODE_THREE;
    }

    @Retention(RetentionPolicy.SOURCE)
    public @interface CodeConstants {
        int CODE_FOUR = 4;
        int CODE_THREE = 3;
        int CODE_FIVE = 5;
        int CODE_SIX = 6;
        int CODE_SEVEN = 7;
        int CODE_NINE = 9;
    }
}
