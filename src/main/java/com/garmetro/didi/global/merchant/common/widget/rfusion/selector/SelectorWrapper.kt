package com.garmetro.didi.global.merchant.common.widget.rfusion.selector

import android.annotation.SuppressLint

/**
 * Pairs one item with its checked state. isChecked is mutated in place by checkPositions.
 */
@SuppressLint("MemberName")
data class SelectorWrapper(
    val data: Any,
    var isChecked: Boolean
)
