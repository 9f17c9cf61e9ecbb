/*
 * Declares an empty class with no members or behavior.
 */
package com.garmetro.didi.global.merchant.common.im

class IMPlaceholder {
}
