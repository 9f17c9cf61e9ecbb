/*
 * Thin wrappers that resolve color, dimension, drawable, font and string resources through a
 * Context. Methods whose names end in Safe catch lookup failures and return 0f or null. The other
 * methods let Resources exceptions reach the caller.
 */
package app.utils

import android.content.Context
import android.content.res.ColorStateList
import android.content.res.Resources
import android.graphics.Typeface
import android.graphics.drawable.Drawable
import androidx.annotation.ColorRes
import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes
import androidx.annotation.FontRes
import androidx.annotation.StringRes
import androidx.core.content.ContextCompat
import androidx.core.content.res.ResourcesCompat

object ResourceHelper {

    /**
     * Goes through ContextCompat, so the color is resolved against the context's theme where the
     * platform supports it.
     */
    fun getColor(context: Context, @ColorRes colorId: Int): Int {
        return ContextCompat.getColor(context, colorId)
    }

    fun getColorStateList(context: Context, @ColorRes colorId: Int): ColorStateList? {
        return ContextCompat.getColorStateList(context, colorId)
    }

    fun getDimensionSafe(context: Context, @DimenRes dimenResId: Int): Float {
        return try {
            context.resources.getDimension(dimenResId)
        } catch (e: Resources.NotFoundException) {
            // A missing dimension gives 0f, which callers cannot tell apart from a real zero-sized
            // dimension.
            0f
        }
    }

    fun getDimensionPixelSize(context: Context, @DimenRes dimenResId: Int): Int {
        // Unlike getDimensionSafe, this throws on a missing id, and it returns whole pixels rather
        // than a float.
        return context.resources.getDimensionPixelSize(dimenResId)
    }

    fun getDrawableSafe(context: Context, @DrawableRes drawableResId: Int): Drawable? {
        return try {
            ContextCompat.getDrawable(context, drawableResId)
        } catch (e: Exception) {
            null
        }
    }

    fun getFontSafe(context: Context, @FontRes fontResId: Int): Typeface? {
        return try {
            ResourcesCompat.getFont(context, fontResId)
        } catch (e: Resources.NotFoundException) {
            null
        }
    }

    fun getStringRes(context: Context,@StringRes resid: Int): String {
        return context.getString(resid)
    }

}
