/*
 * Shows at most one full-screen loading view as a separate window over an activity. show and
 * dismiss only check state and post work to the main looper. showWindowView and hideLoadingWindow
 * then add or remove the view through the activity's WindowManager. The view and the activity are
 * held weakly, and the flags showing and pendingShow track progress. resetState clears all of
 * this, together with the optional back-press callback.
 */
package com.didi.go_design.widget.loading

import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.os.Handler
import android.os.Looper
import android.view.Gravity
import android.view.WindowManager
import androidx.activity.ComponentActivity
import androidx.activity.OnBackPressedCallback
import com.didi.go_design.widget.loading.GOLoadingConstant.GOLoadingSize
import com.didi.go_design.widget.loading.GOLoadingConstant.GOLoadingType
import app.config3.GlobalOneState
import app.loading.LoadingView
import java.lang.ref.WeakReference

object GOLoadingController {
    /**
     * show and dismiss both post here, so their work runs on the main thread in the order of the
     * calls.
     */
    private val mainHandler = Handler(Looper.getMainLooper())
    private var loadingViewRef: WeakReference<LoadingView>? = null
    private var activityRef: WeakReference<Activity>? = null
    private var showing: Boolean = false
    /**
     * Set before the show is posted, so a dismiss called before that runnable runs is not skipped.
     */
    private var pendingShow: Boolean = false
    private var backPressedCallback: OnBackPressedCallback? = null

    fun show(
        activity: Activity,
        type: Int = GOLoadingType.WHITE,
        size: Int = GOLoadingSize.LARGE,
        showPartMask: Boolean = false,
        showFullMask: Boolean = false,
        interceptBackEvent: Boolean = true,
        windowManagerType: Int? = null
    ) {
        // Only showing is checked, so a second call made while a show is still pending posts
        // another show.
        if (showing || activity.isFinishing || activity.isDestroyed) {
            return
        }
        // The registered callback is enabled and does nothing, so back presses are consumed until
        // resetState removes it. Any earlier callback is removed first.
        if (interceptBackEvent && activity is ComponentActivity) {
            backPressedCallback?.remove()
            backPressedCallback = object : OnBackPressedCallback(true) {
                override fun handleOnBackPressed() {
                    // do nothing
                }
            }
            activity.onBackPressedDispatcher.addCallback(backPressedCallback!!)
        }
        pendingShow = true
        mainHandler.post(Runnable {
            showWindowView(
                activity,
                type,
                size,
                showPartMask,
                showFullMask,
                windowManagerType
            )
        })
    }

    fun dismiss() {
        if (!showing && !pendingShow) {
            return
        }
        mainHandler.post(Runnable { this.hideLoadingWindow() })
    }

    private fun removeLoadingView(windowManager: WindowManager, loadingView: LoadingView) {
        try {
            // Only an attached view is removed. Whether or not removal succeeds, finally clears
            // all state.
            if (loadingView.parent != null) {
                windowManager.removeViewImmediate(loadingView)
            }
        } catch (e: Exception) {
            GlobalOneState.logger?.info(
                "GOLoadingController",
                "hideWindowView fail " + e.message
            )
        } finally {
            resetState()
        }
    }

    private fun showWindowView(
        activity: Activity,
        type: Int,
        size: Int,
        showPartMask: Boolean,
        showFullMask: Boolean,
        windowManagerType: Int?
    ) {
        pendingShow = false
        activityRef = WeakReference<Activity>(activity)

        var loadingView = loadingViewRef?.get()

        // An existing view is reused with its earlier type, size and masks, and the new arguments
        // apply only when a view is created. The part mask shows only when the full mask is off.
        if (loadingView == null) {
            loadingView = LoadingView(activity).apply {
                setLoadingType(type)
                setLoadingSize(size)
                setShowPartMask(showPartMask && !showFullMask)
                setShowFullMask(showFullMask)
            }

            loadingViewRef = WeakReference(loadingView)
        }

        val params: WindowManager.LayoutParams = WindowManager.LayoutParams()
        params.width = WindowManager.LayoutParams.MATCH_PARENT
        params.height = WindowManager.LayoutParams.MATCH_PARENT
        params.gravity = Gravity.CENTER
        params.flags =
            WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
        params.format = PixelFormat.TRANSLUCENT
        // Without windowManagerType, the default type of LayoutParams is kept.
        if (windowManagerType != null) {
            params.type = windowManagerType
        }
        val windowManager =
            activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        try {
            // A view still attached from an earlier show is detached before it is added again.
            if (loadingView.parent != null) {
                windowManager.removeViewImmediate(loadingView)
            }
            windowManager.addView(loadingView, params)
            showing = true
        } catch (e: Exception) {
            showing = false
            resetState()
        }
    }

    private fun hideLoadingWindow() {
        val loadingView = loadingViewRef?.get()

        val activity = activityRef?.get()
        // If the activity is gone or the view was collected, only the state is cleared. A
        // finishing activity still has its window, so the view is removed from it.
        if (activity == null || activity.isDestroyed || loadingView == null) {
            resetState()
            return
        }
        try {
            val windowManager =
                activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            removeLoadingView(windowManager, loadingView)
        } catch (e: Exception) {
            resetState()
        }
    }

    /**
     * pendingShow is not touched here; it is cleared only when showWindowView runs.
     */
    private fun resetState() {
        loadingViewRef?.clear()
        activityRef?.clear()
        backPressedCallback?.remove()

        loadingViewRef = null
        activityRef = null
        showing = false
        backPressedCallback = null
    }
}
