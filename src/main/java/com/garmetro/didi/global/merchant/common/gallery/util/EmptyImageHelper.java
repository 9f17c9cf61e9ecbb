/*
 * Declares an empty final class with no members or behavior.
 */
package com.garmetro.didi.global.merchant.common.gallery.util;

public final class EmptyImageHelper {}
