/*
 * Declares an empty final class with no members in this package.
 */
package com.garmetro.didi.global.merchant.common.hybrid;

public final class HybridPlaceholder {
}
