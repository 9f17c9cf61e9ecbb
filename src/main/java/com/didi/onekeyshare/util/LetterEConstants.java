/*
 * Exposes one string constant, VALUE, for shared use.
 */
package com.didi.onekeyshare.util;

public class LetterEConstants {

    public static final String VALUE = "e";

}
