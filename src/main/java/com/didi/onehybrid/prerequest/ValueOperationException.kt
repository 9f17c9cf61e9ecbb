package com.didi.onehybrid.prerequest

import kotlin.TypeCastException

/**
 * 表达式操作符号处理错误异常
 */
class ValueOperationException(val originException: Exception) : TypeCastException()
