/*
 * Picks the activity and icon drawable for a toast, then passes them to GOToastController.
 * showSuccess and showFail fix the type to 1 or 2, and show forwards everything with no fallback
 * activity. showInternal tries the top activity from GOActivityManager first, then curActivity. It
 * returns without showing anything when both are null or finishing. The drawable is resolved from
 * the activity's base context.
 */
package com.didi.go_design.widget.toast

import android.app.Activity
import androidx.annotation.DrawableRes
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.utils.GOActivityManager

object ToastHelper {

    fun showFail(text: String){
        show(2, text)
    }

    fun showSuccess(text: String){
        show(1, text)
    }

    fun show(
        type: Int = 0,
        toastText: String,
        toastIcon: String? = null,
        @DrawableRes
        drawableResId: Int? = null,
        duration:Long = 3000L,
        windowManagerType: Int? = null){
        // Passing null for curActivity means toasts shown through here appear only when
        // GOActivityManager has a live top activity.
        showInternal(type, toastText, toastIcon, drawableResId, duration, windowManagerType, null)
    }

    fun showInternal(type: Int = 0,
                     toastText: String,
                     toastIcon: String? = null,
                     @DrawableRes
                     drawableResId: Int? = null,
                     duration:Long = 3000L,
                     windowManagerType: Int? = null,
                     curActivity: Activity? = null){
        var activity = GOActivityManager.getTopActivity()
        if (activity == null || activity.isFinishing) {
            activity = curActivity
        }
        if (activity == null || activity.isFinishing) return
        val context = activity.baseContext
        // The caller's drawableResId is used only for types other than 1 and 2; those two types
        // replace it with a fixed image.
        var iconId: Int? = drawableResId

        // type 1 shows the success image, type 2 the failure image, any other type the given drawable
        when (type) {
            1 -> iconId = R.drawable.go_toast_success_img
            2 -> iconId = R.drawable.go_toast_fail_img
        }
        // A null iconId yields a null icon, so a type 0 call without drawableResId shows only
        // toastIcon, if given, and the text.
        val icon = iconId?.let { ResourceHelper.getDrawableSafe(context, it) }
        GOToastController.show(activity, toastText, toastIcon, icon, duration, windowManagerType)
    }
}
