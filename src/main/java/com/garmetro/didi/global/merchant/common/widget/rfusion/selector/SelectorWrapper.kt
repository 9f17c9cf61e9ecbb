package com.garmetro.didi.global.merchant.common.widget.rfusion.selector

import android.annotation.SuppressLint

/**
 * Pairs one item with its checked state. SelectorItemBinder changes isChecked on a copy, which
 * then replaces the wrapper in its list.
 */
@SuppressLint("MemberName")
data class SelectorWrapper(
    val data: Any,
    var isChecked: Boolean
)
