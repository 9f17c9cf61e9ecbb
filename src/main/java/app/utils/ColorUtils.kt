/*
 * Returns a packed color whose alpha is replaced by one scaled from a 0..1 fraction, keeping red,
 * green and blue.
 */
package app.utils

import android.graphics.Color
import androidx.annotation.ColorInt

@ColorInt
fun Int.withAlpha(alpha: Float): Int {
    // Truncates rather than rounds, so 0.5 gives 127, and the result is not clamped.
    val a = (alpha * 255).toInt()
    val r: Int = Color.red(this)
    val g: Int = Color.green(this)
    val b: Int = Color.blue(this)
    return Color.argb(a, r, g, b)
}
