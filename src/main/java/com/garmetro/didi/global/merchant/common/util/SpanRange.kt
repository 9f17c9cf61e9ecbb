/*
 * Mutable pair of raw-text positions of a matched left and right brace, filled by
 * highlightBracedText.
 */
package com.garmetro.didi.global.merchant.common.util

class SpanRange(var startIndex: Int, var endIndex: Int)
