/*
 * Exposes one string constant, VALUE, for shared use.
 */
package com.didi.onekeyshare.util;

public class LetterAConstants {

    public static final String VALUE = "a";

}
