package com.didiglobal.font

import android.content.Context
import android.graphics.Typeface
import android.widget.TextView

/**
 * Loads the DiDi fonts from assets, once each, and puts them on text views in place of the system
 * font: a bold typeface becomes DiDi bold, any other the DiDi regular.
 */
class DIDIFontUtils {

    companion object {

        private const val REGULAR_PATH = "font/DiDiSans-Regular.otf"
        private const val MEDIUM_PATH = "font/DiDiSans-Medium.otf"
        private const val BOLD_PATH = "font/DiDiSans-Bold.otf"
        private const val EXTRA_BOLD_PATH = "font/DiDiSans-ExtraBold.otf"

        private val cache = HashMap<String, Typeface>()

        private fun load(context: Context, path: String): Typeface {
            synchronized(cache) {
                return cache.getOrPut(path) { Typeface.createFromAsset(context.applicationContext.assets, path) }
            }
        }

        fun getDidiTypeface(context: Context, typeface: Typeface): Typeface {
            return load(context, if (typeface.isBold) BOLD_PATH else REGULAR_PATH)
        }

        fun setTypeface(context: Context, textView: TextView) {
            textView.typeface = getDidiTypeface(context, textView.typeface ?: Typeface.DEFAULT)
        }

        fun setTypeface(context: Context, textView: TextView, type: Int) {
            val path = when (type) {
                DiDiTypeface.FONT_MEDIUM -> MEDIUM_PATH
                DiDiTypeface.FONT_BOLD -> BOLD_PATH
                DiDiTypeface.FONT_EXTEA_BOLD -> EXTRA_BOLD_PATH
                else -> REGULAR_PATH
            }
            textView.typeface = load(context, path)
        }
    }
}
