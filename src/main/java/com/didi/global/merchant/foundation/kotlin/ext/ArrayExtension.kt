package com.didi.global.merchant.foundation.kotlin.ext

/*********************************************************************************
 * Array扩展
 ********************************************************************************/
inline fun <R> runIfNoNulls(vararg args: Any?, block: () -> R): R? =
    with(args) { if (filterNotNull().size == size) block() else null }
