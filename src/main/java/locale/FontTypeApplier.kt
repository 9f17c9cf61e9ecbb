/*
 * Contract for applying a font type, given as an integer, to a TextView.
 */
package locale

import android.widget.TextView

interface FontTypeApplier {
    fun applyFontType(textView: TextView, fontType: Int)
}
