/*
 * Parses pre-request DSL expressions and applies value conversions to their results.
 * parseExpression splits an expression into pieces and may split each piece again into a value
 * part and an operation name. parseSourceAndValue classifies the value part by prefix,
 * parseFixedValue turns fixed literals into an Int, String or List, and parseOperation maps the
 * name to a ParamOperation. Callers then pass a resolved value and its operation to
 * applyOperation, which wraps any failure in ValueOperationException.
 */
package com.didi.onehybrid.prerequest

import java.net.URLDecoder

/**
 * DSL 表达式解析器
 */
object DslParser {
    /**
     * NONE is also what parseOperation returns for an unknown name, so a misspelled operation
     * passes the value through unchanged.
     */
    enum class ParamOperation {
        TO_INT,
        TO_BOOLEAN,
        TO_ARRAY,
        TO_STR,
        LOCAL_STORAGE,
        MAP,
        DECODE,
        NONE // 无操作指令
    }

    /**
     * 定义表达式来源
     */
    enum class ParamSource {
        FIXED,
        URL_PARAM,
        UNKNOWN
    }

    /**
     * 解析表达式，返回(结果, 参数来源, 操作指令) 列表
     */
    fun parseExpression(expression: String): List<Triple<Any, ParamSource, ParamOperation>> {
        val operatorList =
            expression.split(*charArrayOf())
        val resultList = mutableListOf<Triple<Any, ParamSource, ParamOperation>>()
        operatorList.forEach { item ->
            val pureOperators = item.split(*charArrayOf())
            // A piece that splits into more than two parts matches neither branch and adds nothing
            // to the result.
            if (pureOperators.size == 1) {
                // 无操作指令
                val pureExpression = pureOperators[0].trim()
                val parsedExpression = parseSourceAndValue(pureExpression)
                resultList.add(Triple(parsedExpression.first, parsedExpression.second, ParamOperation.NONE))
            }
            if (pureOperators.size == 2) {
                val operation = parseOperation(pureOperators[1].trim())
                val parsedExpression = parseSourceAndValue(pureOperators[0].trim())
                resultList.add(
                    Triple(
                        parsedExpression.first,
                        parsedExpression.second,
                        operation
                    )
                )
            }
        }
        return resultList
    }

    /**
     * 示例
     *
     * $(80) => 80
     *
     * $([15, 30, 50]) => [15, 30, 50]
     */
    fun parseFixedValue(pureExpression: String): Any {
        // removeSurrounding strips only when both the prefix and the closing parenthesis are
        // present. A quoted item becomes a String, and any other non-empty item goes through
        // toInt, which throws NumberFormatException for non-integers such as $(abc), uncaught
        // here.
        val text = pureExpression
            .removeSurrounding("\$(", ")")
        return if (text.startsWith("[") && text.endsWith("]")) {
            text.removeSurrounding("[", "]")
                .split(",").map { item ->
                    val trimValue = item.trim()
                    if (trimValue.startsWith("'") && trimValue.endsWith("'")) {
                        trimValue.removeSurrounding("'")
                    } else if (trimValue.trim().isNotEmpty()) {
                        trimValue.toInt()
                    } else trimValue
                }
        } else {
            val trimMValue = text.trim()
            if (trimMValue.startsWith("'") && trimMValue.endsWith("'")) {
                trimMValue.removeSurrounding("'")
            } else {
                trimMValue.toInt()
            }
        }
    }

    fun parseOperation(expression: String): ParamOperation {
        return when (expression.trim()) {
            "toInt" -> ParamOperation.TO_INT
            "toBoolean" -> ParamOperation.TO_BOOLEAN
            "toArray" -> ParamOperation.TO_ARRAY
            "toStr" -> ParamOperation.TO_STR
            "decode" -> ParamOperation.DECODE
            "localStorage" -> ParamOperation.LOCAL_STORAGE
            "map" -> ParamOperation.MAP
            else -> ParamOperation.NONE
        }
    }

    /**
     * 解析表达式并返回(结果, 参数来源) 对
     */
    fun parseSourceAndValue(expression: String): Pair<Any, ParamSource> {
        return when {
            // The checks run in this order: "$." names a URL parameter, so "$.city" gives ("city",
            // URL_PARAM); "$(" marks a fixed literal; anything else is returned unchanged as
            // UNKNOWN.
            expression.startsWith("\$.") -> {
                val value = expression.removePrefix("\$.")
                Pair(value, ParamSource.URL_PARAM)
            }

            expression.startsWith("\$(") -> {
                val parseFixedValue = parseFixedValue(expression)
                Pair(parseFixedValue, ParamSource.FIXED)
            }

            else -> {
                // 未知来源
                Pair(expression, ParamSource.UNKNOWN)
            }
        }
    }

    @Throws(ValueOperationException::class)
    fun applyOperation(value: Any, operation: ParamOperation): Any {
        try {
            return when (operation) {
                // Number.toInt truncates, so 3.7 becomes 3; a non-numeric String throws and is
                // rewrapped below.
                ParamOperation.TO_INT -> if (value is String) {
                    value.toInt()
                } else if (value is Number) {
                    value.toInt()
                } else {
                    value
                }

                // A String is true when it has non-whitespace characters, a Number when it differs
                // from 0, and any other value is true.
                ParamOperation.TO_BOOLEAN -> if (value is String) {
                    value.trim().length > 0
                } else if (value is Number) {
                    value != 0
                } else {
                    true
                }

                // The first item decides the element type. Double-quoted or single-quoted strings
                // lose their quotes; otherwise items with a dot become Double and the rest Int, so
                // "[1, 2.5]" gives [1, 2.5], and "[]" gives an empty list through the early
                // return.
                ParamOperation.TO_ARRAY -> if (value is String) {
                    val split = value.removeSurrounding("[", "]")
                        .split(",").map { it.trim() }
                    val isStringType = split.first().startsWith('"')
                    if (isStringType) {
                        split.map { it.removeSurrounding("\"") }
                    } else if (split.first().startsWith("'")) {
                        split.map { it.removeSurrounding("'") }
                    } else {
                        if (split.size == 1 && split.first().isBlank()) {
                            return emptyList<String>()
                        } else {
                            split.map { if (it.contains(".")) it.toDouble() else it.toInt() }
                        }
                    }
                } else {
                    value
                }

                ParamOperation.LOCAL_STORAGE -> {
                    value
                }

                ParamOperation.MAP -> {
                    value
                }

                // A non-String value fails the cast and a malformed percent escape fails decoding,
                // and both end as ValueOperationException; "a%20b" and "a+b" both decode to "a b".
                ParamOperation.DECODE -> {
                    // 需要对字符串进行URL解码
                    URLDecoder.decode(
                        String((value as String).toByteArray(Charsets.UTF_8), Charsets.UTF_8),
                        Charsets.UTF_8.name()
                    )
                }

                ParamOperation.TO_STR -> {
                    value.toString()
                }

                else -> {
                    value
                }
            }
        } catch (e: Exception) {
            // Every Exception, such as NumberFormatException or ClassCastException, leaves as
            // ValueOperationException, which keeps the cause in originException.
            throw ValueOperationException(e)
        }
    }
}
