package extensions

import android.content.Context
import android.view.View
import androidx.annotation.ColorInt
import androidx.annotation.ColorRes
import androidx.core.content.ContextCompat

@ColorInt
fun Context.getColorCompat(@ColorRes colorRes: Int): Int = ContextCompat.getColor(this, colorRes)

/**
 * True once the view has been measured to a non-zero size.
 */
val View.isNotEmpty: Boolean
    get() = measuredWidth > 0 && measuredHeight > 0
