/*
 * Throws NullPointerException with the given message when the reference is null, otherwise returns
 * it; isEnabled always returns false.
 */
package com.didi.rfusion.utils;

public class Preconditions {

    public static <T> T requireNonNull(T reference, String errorMessage) {
        if (reference == null) {
            throw new NullPointerException(errorMessage);
        }
        return reference;
    }

    public static boolean isEnabled() {
        return false;
    }

}
