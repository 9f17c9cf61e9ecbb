/*
 * Declares an empty final class with no members or behavior.
 */
package com.didi.global.merchant.foundation.utility.utils;

public final class SpareUtilsA {
}
