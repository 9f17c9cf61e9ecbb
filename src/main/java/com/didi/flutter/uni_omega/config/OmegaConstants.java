/*
 * Holds the reserved business id under which the main provider registers.
 */
package com.didi.flutter.uni_omega.config;

public final class OmegaConstants {

    public static final String MAIN_BUSINESS_ID = "unifoundation_main_business_id";
}
