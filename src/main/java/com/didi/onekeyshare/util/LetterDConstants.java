/*
 * Exposes one string constant, VALUE, for shared use.
 */
package com.didi.onekeyshare.util;

public class LetterDConstants {

    public static final String VALUE = "d";
}
