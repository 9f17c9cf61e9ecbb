/*
 * Kotlin helpers for common view tasks: text watchers built from lambdas, ViewGroup child lookups
 * by index range, and shortcuts for visibility, color and dimensions. The three single-callback
 * text helpers delegate to addTextWatcher. getChildrenTo and getChildrenFrom delegate to
 * getChildrenInRange, which does all the range checking.
 */
package com.didi.global.merchant.foundation.kotlin.ext

import android.text.Editable
import android.text.TextWatcher
import android.view.View
import android.view.ViewGroup
import android.widget.EditText
import android.widget.TextView
import android.content.Context
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.core.content.ContextCompat

/*********************************************************************************
 * EditText 扩展
 ********************************************************************************/
fun EditText.addBeforeTextChangedListener(
    beforeTextChanged: (CharSequence?, Int, Int, Int) -> Unit
) = addTextWatcher(beforeTextChanged = beforeTextChanged)

fun EditText.addOnTextChangedListener(
    onTextChanged: (CharSequence?, Int, Int, Int) -> Unit
) = addTextWatcher(onTextChanged = onTextChanged)

fun EditText.addAfterTextChangedListener(
    afterTextChanged: (editable: Editable?) -> Unit
) = addTextWatcher(afterTextChanged = afterTextChanged)

/**
 * Every call adds another TextWatcher to the EditText instead of replacing one, and callbacks left
 * null do nothing.
 */
fun EditText.addTextWatcher(
    beforeTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    onTextChanged: ((CharSequence?, Int, Int, Int) -> Unit)? = null,
    afterTextChanged: ((editable: Editable?) -> Unit)? = null
) {
    addTextChangedListener(object : TextWatcher {
        override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
            beforeTextChanged?.invoke(s, start, count, after)
        }

        override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
            onTextChanged?.invoke(s, start, before, count)
        }

        override fun afterTextChanged(editable: Editable?) {
            afterTextChanged?.invoke(editable)
        }
    })
}

/*********************************************************************************
 * ViewGroup 扩展
 ********************************************************************************/
fun ViewGroup.getChildrenTo(to: Int): List<View>? =
    getChildrenInRange(0, to)

/**
 * Covers children from the given index through the last one. An empty group fails the range check
 * and returns null.
 */
fun ViewGroup.getChildrenFrom(from: Int): List<View>? =
    getChildrenInRange(from, childCount - 1)

fun ViewGroup.getChildrenInRange(fromIndex: Int, toIndex: Int): List<View>? {
    // Both bounds are inclusive. The result is null when from is greater than to, from is past the
    // last child, or to is negative. Other out-of-range indexes are skipped, because getChildAt
    // returns null for them. Example: with 3 children, (1, 5) gives children 1 and 2, and (-2, 1)
    // gives children 0 and 1.
    if (!(fromIndex <= toIndex && fromIndex <= childCount - 1 && toIndex >= 0)) return null

    return arrayListOf<View>().apply {
        for (index in fromIndex..toIndex) {
            this@getChildrenInRange.getChildAt(index)?.let { add(it) }
        }
    }
}

fun ViewGroup.getChildren(): List<View> {
    // Never returns null; a group with no children gives an empty list.
    return ArrayList<View>(childCount).apply {
        for (index in 0 until this@getChildren.childCount) {
            add(this@getChildren.getChildAt(index))
        }
    }
}

/*********************************************************************************
 * TextView 扩展
 ********************************************************************************/
fun TextView.setTextOrHide(text: String?) {
    // Null or empty text hides the view with GONE and leaves its old text in place. Any other text
    // shows the view and replaces its text.
    if (text.isNullOrEmpty()) {
        visibility = View.GONE
    } else {
        visibility = View.VISIBLE
        setText(text)
    }
}

/*********************************************************************************
 * View 显隐扩展
 ********************************************************************************/
fun View.visible() {
    visibility = View.VISIBLE
}

fun View.invisible() {
    visibility = View.INVISIBLE
}

fun View.gone() {
    visibility = View.GONE
}

fun TextView.applyTextColor(@ColorInt color: Int) {
    setTextColor(color)
}

fun View.setColorRes(@ColorRes colorRes: Int) {
    // Looks up the color resource through the view's own context and sets the result as the
    // background color.
    setBackgroundColor(ContextCompat.getColor(context, colorRes))
}

/**
 * Returns the dimension in pixels, already scaled for the current display metrics.
 */
fun Context.getDimension(@DimenRes dimenRes: Int): Float = resources.getDimension(dimenRes)
