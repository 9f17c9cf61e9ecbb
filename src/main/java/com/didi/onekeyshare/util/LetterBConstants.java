/*
 * Exposes one string constant, VALUE, for shared use.
 */
package com.didi.onekeyshare.util;

public class LetterBConstants {

    public static final String VALUE = "b";

}
