/*
 * Turns text marked with the brace symbols from string resources into TextView content with the
 * braces removed and the braced parts styled. highlightBracedText pairs braces with a stack and
 * colors every pair's text, while setTextWithClickableBraces uses only the first pair and makes it
 * clickable. Span positions refer to the brace-free string, so positions found in the raw text
 * must be shifted or matched by substring.
 */
package com.garmetro.didi.global.merchant.common.util

import android.text.Spannable
import android.text.SpannableString
import android.text.SpannableStringBuilder
import android.view.View
import android.widget.TextView
import androidx.annotation.ColorRes
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.garmetro.didi.global.merchant.R
import java.util.Stack

object BraceSpanUtil {

    fun highlightBracedText(textView: TextView, text: String, @ColorRes spanColor: Int) {
        // Holds raw positions of left braces not yet matched; a right brace with an empty stack is
        // skipped, and unclosed left braces get no range but are still stripped from the content.
        val stack = Stack<Int>()
        val leftBrace = textView.context.getString(R.string.merchant_symbol_brace_left)
        val rightBrace = textView.context.getString(R.string.merchant_symbol_brace_right)
        val ranges = mutableListOf<SpanRange>()
        // 记录括号内的子串
        for (i in text.indices) {
            when {
                // 记录左括号的位置
                text[i].toString() == leftBrace -> {
                    stack.push(i)
                }
                // 记录完整括号的区间
                text[i].toString() == rightBrace -> {
                    if (stack.size > 0) {
                        val start = stack.pop()
                        // Pairs close innermost first, so "a{b{c}d}" gives (3,5) and then (1,7).
                        ranges.add(SpanRange(start, i))
                    }
                }
            }
        }
        val specialSubStrList = mutableListOf<String>()
        // All braces are stripped, so each earlier brace shifts later text left by one.
        val content = text.replace(leftBrace, "").replace(rightBrace, "")
        var spanContent = SpannableString(content)
        var specialSubStr = ""
        ranges.forEach {
            // 如果两个索引都在正常的范围，则截取子串
            val start = it.startIndex
            val end = it.endIndex
            if (start != -1 && end != -1 && start < end) {
                // Inner braces are stripped so the length matches the brace-free content; the
                // (1,7) range yields "bcd".
                specialSubStr = text.substring(start + 1, end).replace(leftBrace, "").replace(rightBrace, "")
                specialSubStrList.add(specialSubStr)
            }
            // For "a{bc}d{ef}", ranges are (1,4) and (6,9); in "abcdef" the second span starts at
            // 6 - 2 = 4, covering "ef".
            val offset = text.substring(0, it.startIndex)
                .count { c -> c.toString() == leftBrace || c.toString() == rightBrace }
            // Subtracting the braces before start maps into "abcd": (3,5) starts at 2 and covers
            // "c", and (1,7) starts at 1 and covers "bcd".
            spanContent =
                TextUtils.setColorSpan(
                    spanContent,
                    it.startIndex - offset,
                    it.startIndex - offset + specialSubStr.length,
                    specialSubStr,
                    spanColor,
                    Spannable.SPAN_EXCLUSIVE_INCLUSIVE
                )
        }
        textView.text = spanContent
    }

    fun setTextWithClickableBraces(
        textView: TextView,
        text: String,
        @ColorRes spanColor: Int,
        onClickListener: ((View) -> Unit)?,
        showUnderline: Boolean = false
    ) {
        val leftBrace = textView.context.getString(R.string.merchant_symbol_brace_left)
        val rightBrace = textView.context.getString(R.string.merchant_symbol_brace_right)
        // Only the first left brace and the first right brace are used; later pairs are stripped
        // from the text but get no span.
        val startIndex = text.indexOf(leftBrace)
        val endIndex = text.indexOf(rightBrace)
        // 如果两个索引都在正常的范围，则截取组件包含在"{}"内的子串
        val specialSubStr = if (startIndex != -1 && endIndex != -1 && startIndex < endIndex) {
            text.substring(startIndex + 1, endIndex)
        } else ""
        val content = text.replace(leftBrace, "").replace(rightBrace, "")
        val spannableStringBuilder = SpannableStringBuilder(content)
        // The Kotlin listener is wrapped as a View.OnClickListener, and a null listener is passed
        // on as null.
        val resultSpannableString = TextUtils.appendClickableSpan(
            textView,
            spannableStringBuilder,
            specialSubStr,
            spanColor,
            Spannable.SPAN_EXCLUSIVE_EXCLUSIVE,
            onClickListener?.let { listener -> View.OnClickListener { listener(it) } },
            showUnderline
        )

        textView.text = resultSpannableString
    }
}
