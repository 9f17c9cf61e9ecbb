/*
 * Pairs picker display text with an optional source object of any type.
 */
package picker

import android.annotation.SuppressLint

@SuppressLint("MemberName")
data class CommonPickerModel<T>(val content: String, val originData: T? = null) {
    val text: String
        get() = content

    val data:T?
        get() = originData
}
