/*
 * Kotlin extension helpers that look up views by id and set their text or visibility, walk a
 * ViewGroup's children in index order, and iterate or map an org.json JSONArray by index; the last
 * two give fallbacks for null or empty strings and lists.
 */
package com.didi.sdk.util

import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import org.json.JSONArray

fun View.findAndSetTextView(id: Int, txt: String?): TextView{
    val view = findViewById<TextView>(id)
    // A null txt leaves the view's current text unchanged, and the view is still returned.
    txt?.let {
        view.text = txt
    }
    return view
}

fun View.findAndSetVisibility(id: Int, visibility: Int): View {
    val view = findViewById<View>(id)
    view.visibility = visibility
    return view
}

fun ViewGroup.forEachChildView(block: (View) -> Unit) {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        block.invoke(child)
    }
}

fun ViewGroup.forEachChildIndexed(block: (Int, View) -> Unit) {
    for (index in 0 until childCount) {
        val child = getChildAt(index)
        block.invoke(index, child)
    }
}

fun <T> JSONArray.forEachJsonValue(consumer: (T) -> Unit) {
    for (i in 0 until length()) {
        val n = get(i) as T
        consumer.invoke(n)
    }
}

fun <T> JSONArray.forEachJsonIndexed(consumer: (Int, T) -> Unit) {
    for (i in 0 until length()) {
        val n = get(i) as T
        consumer.invoke(i, n)
    }
}

/**
 * map JSONArray to list
 */
fun <R> JSONArray.mapJsonArray(transform: JSONArray.(Int) -> R): List<R> {
    val list = mutableListOf<R>()
    for (i in 0 until length()) {
        // transform runs with the array as receiver, so it can call getString(i) or similar
        // directly; results keep array order.
        val n = transform(i)
        list.add(n)
    }
    return list
}

/**
 * map JSONArray to String list
 */
fun JSONArray.toStringList(): List<String> = mapJsonArray { getString(it) }

/**
 * return String not null
 * @param defaultValue returned when the string is null or empty
 */
fun String?.stringOrDefault(defaultValue: String) =
        if (this.isNullOrEmpty()) defaultValue else this!!

inline fun <T> List<T>?.ifNotEmpty(block: List<T>.() -> Unit) {
    this?.let {
        // Null and empty lists both skip block.
        if (it.size > 0) block.invoke(it)
    }
}
