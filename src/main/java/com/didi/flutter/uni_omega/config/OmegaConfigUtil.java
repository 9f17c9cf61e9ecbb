/*
 * Declares an empty final utility class with no fields or methods.
 */
package com.didi.flutter.uni_omega.config;

public final class OmegaConfigUtil {
}
