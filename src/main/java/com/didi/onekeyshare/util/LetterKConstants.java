/*
 * Exposes one string constant, VALUE, for shared use.
 */
package com.didi.onekeyshare.util;

public class LetterKConstants {

    public static final String VALUE = "k";

}
