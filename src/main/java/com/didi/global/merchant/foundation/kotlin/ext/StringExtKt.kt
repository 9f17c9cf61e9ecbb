/*
 * Null-tolerant String extensions: two run a block only for usable input, one puts a zero-width
 * space after every character, and the rest check whether text is a boolean, a decimal, null-like,
 * digits only or a two-number range.
 */
package com.didi.global.merchant.foundation.kotlin.ext

import com.didi.global.merchant.foundation.utility.utils.StringUtils
import java.util.regex.Pattern

/**
 * 尝试将为 block 传递一个 Int 类型的值
 */
public inline fun String?.whenInt(block: (Int) -> Unit) {
    if (!this.isNullOrEmpty()) {
        // Non-numeric text such as "12a", or a number outside the Int range, gives null, so the
        // block is skipped; "42" calls block(42).
        this.toIntOrNull()?.let(block)
    }
}

/**
 * 不为 null 也不为空串是则调用 block
 */
public inline fun String?.whenNotBlank(block: (String) -> Unit) {
    if (!StringUtils.isEmpty(this)) {
        // The block receives the receiver string itself, not a trimmed copy.
        block(this!!)
    }
}

/**
 * 在字符串的每个字符后插入零宽空格
 */
public fun String?.insertZeroWidthSpaces(): String {
    return if (this.isNullOrEmpty()) {
        ""
    } else {
        // A space follows every character including the last, so "ab" becomes a, ZWSP, b, ZWSP,
        // and the result has twice the length; the builder starts at length and grows.
        StringBuilder(length).apply {
            for (c in this@insertZeroWidthSpaces) {
                append(c).append("\u200B")
            }
        }.toString()
    }
}

/**
 * 验证字符串不能为空且是 Boolean 格式
 */
public fun String?.isBooleanString(): Boolean {
    // The comparison ignores case, so "TRUE" passes; a null receiver is not equal to either string
    // and gives false.
    return this.equals("true", true) || this.equals("false", true)
}

/**
 * 验证字符串不能为空且是 Double 格式
 */
public fun String?.isDecimalString(): Boolean {
    return if (isNullOrEmpty()) {
        false
    } else {
        try {
            // parseDouble also accepts forms such as "1e3", "NaN" and surrounding whitespace, so
            // these count as decimal.
            java.lang.Double.parseDouble(this)
            true
        } catch (ex: Exception) {
            false
        }
    }
}

/**
 * 验证字符串是空串或者是 "null"
 */
public fun String?.isNullText(): Boolean {
    // The empty check smart-casts the receiver to non-null, so lowercase() runs only on real text;
    // "NULL" gives true.
    return isNullOrEmpty() || "null" == this.lowercase()
}

/**
 * 验证是否是纯数字
 */
public fun String?.isDigitsOnly(): Boolean {
    return if (isNullOrEmpty()) {
        false
    } else {
        // The * would also match an empty string, but the check above has already returned false
        // for it.
        Pattern.compile("^[0-9]*$").matcher(this).matches()
    }
}

/**
 * 验证是否是数字范围
 */
public fun String?.isDigitRange(): Boolean {
    return if (isNullOrEmpty()) {
        false
    } else {
        // One or two digits, exactly one non-digit separator, then one or two digits: "5-10"
        // matches, while "100-2" and "5--10" do not.
        Pattern.compile("^[0-9]{1,2}[^0-9][0-9]{1,2}$").matcher(this).matches()
    }
}
