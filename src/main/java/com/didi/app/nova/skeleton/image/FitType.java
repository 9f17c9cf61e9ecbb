/*
 * Fit modes passed with a URL into FitUriModel by loadFit.
 */
package com.didi.app.nova.skeleton.image;

public enum FitType {
    FIT_None,
    FIT_1_1,
    FIT_4_3
}
