/*
 * String constants naming consent states: given via terms, given explicitly, denied, or undefined.
 */
package com.alvotia.core;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@Retention(RetentionPolicy.SOURCE)
public @interface ConsentStatus {
    String GIVEN_BY_TERMS = "given_by_terms";
    String GIVEN_EXPLICIT = "given_explicit";
    String DENIED = "denied";
    String UNDEFINED = "undefined";
}
