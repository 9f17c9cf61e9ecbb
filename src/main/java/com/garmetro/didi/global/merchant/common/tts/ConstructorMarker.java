/*
 * Empty marker type; AudioHelper's singleton holder passes it as null.
 */
package com.garmetro.didi.global.merchant.common.tts;

public final class ConstructorMarker {}
