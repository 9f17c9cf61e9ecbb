/*
 * Builds a StateListDrawable from up to three drawables. A missing pressed or disabled drawable
 * falls back to the default one, so every state always has an image.
 */
package app.utils

import android.graphics.drawable.Drawable
import android.graphics.drawable.StateListDrawable

/**
 * Builds a StateListDrawable for the pressed, disabled and default states
 *
 */
object StateDrawableFactory {

    fun createStateListDrawable(
        defaultDrawable: Drawable,
        pressedDrawable: Drawable? = null,
        disableDrawable: Drawable? = null
    ): StateListDrawable {
        // StateListDrawable uses the first state set that matches. Pressed-and-enabled must
        // therefore come before plain enabled, or a pressed view would match the enabled entry and
        // show the default.
        val states = arrayOf(
            intArrayOf(android.R.attr.state_pressed, android.R.attr.state_enabled),
            intArrayOf(-android.R.attr.state_enabled),
            intArrayOf(android.R.attr.state_enabled)
        )

        val result = StateListDrawable()
        result.addState(states[0], pressedDrawable ?: defaultDrawable)
        result.addState(states[1], disableDrawable ?: defaultDrawable)
        // The enabled-only entry catches every enabled, non-pressed state.
        result.addState(states[2], defaultDrawable)

        return result

    }

}
