/*
 * Row data for the single selectors, with an id, a label, tips, a payload and checkable and
 * checked flags.
 */
package com.garmetro.didi.global.merchant.common.ui.itembinder

import android.annotation.SuppressLint

@SuppressLint("MemberName")
data class CommonSingleSelectorModel(
    val id: String,
    val title: String,
    val tips: String? = null,
    val originData: Any? = null,
    val checkable: Boolean = true,
    val isChecked: Boolean = false
)
