/*
 * Sends loading-indicator requests to GOLoadingController and picks a live activity to host them.
 * The three preset methods set only the mask choices, so type and size come from the fallbacks in
 * showLoading.
 */
package app.loading

import android.app.Activity
import com.didi.go_design.utils.GOActivityManager
import com.didi.go_design.widget.loading.GOLoadingController

object LoadingManager {

    // Null arguments fall back to type 1, size 0, no masks and an intercepted back event.
    fun showLoading(
        type: Int?,
        size: Int?,
        showPartMask: Boolean?,
        showFullMask: Boolean?,
        interceptBackEvent: Boolean?,
        activity: Activity? = null,
        windowManagerType: Int? = null
    ) {
        // A supplied activity that is already finishing is ignored, and the top activity is used
        // instead.
        val currentActivity = activity?.takeIf { !it.isFinishing } ?: GOActivityManager.getTopActivity()
        // The top activity can also be null or finishing; in that case nothing is shown.
        if (currentActivity != null && !currentActivity.isFinishing) {
            GOLoadingController.show(
                currentActivity,
                type ?: 1,
                size ?: 0,
                showPartMask ?: false,
                showFullMask ?: false,
                interceptBackEvent ?: true,
                windowManagerType
            )
        }
    }

    fun showPartMask() {
        showLoading(null, null, true, false, true, null, null)
    }

    fun showFullMask() {
        showLoading(null, null, false, true, true, null, null)
    }

    fun showLight() {
        showLoading(null, null, false, false, true, null, null)
    }

    /**
     * Dismissal needs no activity and is handed to the controller as is.
     */
    fun dismiss() {
        GOLoadingController.dismiss()
    }
}
