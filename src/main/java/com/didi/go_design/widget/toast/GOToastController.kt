/*
 * Shows one toast at a time as a window overlay on an activity and dismisses it through a handler
 * message on the main looper. show first drops any toast on screen, then builds a new ToastView
 * and adds it with centered, non-focusable, non-touchable params. It then plays a scale-in and
 * posts MSG_DISMISS after the given duration. handleMessage turns that message into an animated
 * removal, and removeToastView clears the shared weak references and the isShowing flag. Because
 * the toast and activity are held weakly, a collected activity or view makes later dismiss calls
 * do nothing.
 */
package com.didi.go_design.widget.toast

import android.animation.Animator
import android.animation.ObjectAnimator
import android.app.Activity
import android.content.Context
import android.graphics.PixelFormat
import android.graphics.drawable.Drawable
import android.os.Handler
import android.os.Looper
import android.os.Message
import android.view.Gravity
import android.view.WindowManager
import app.config3.GlobalOneState
import java.lang.ref.WeakReference

/**
 * As a Handler on the main looper, dismiss messages are handled on the main thread; the fields
 * below are plain vars with no locking.
 */
object GOToastController : Handler(Looper.getMainLooper()) {
    const val MSG_DISMISS = 1

    // Toast 动画执行时长
    const val ANIMATION_DURATION = 200L

    /**
     * Weak references keep the controller from holding the toast view or its activity alive.
     */
    private var currentToast: WeakReference<ToastView>? = null
    private var currentActivity: WeakReference<Activity>? = null

    /**
     * This becomes true only after addView succeeds, and only removeToastView resets it.
     */
    private var isShowing = false

    fun show(currentActivity: Activity, text: String, icon: String?, drawable: Drawable?, duration: Long, windowManagerType: Int?) {
        // Immediate removal also cancels the pending dismiss message of the old toast, so it
        // cannot close the new one.
        if (isShowing) {
            removeCurrentToast(immediately = true)
        }
        this.currentActivity = WeakReference(currentActivity)
        // Every call builds a fresh view with its own content; any view still held is dropped.
        val toast = ToastView(currentActivity.baseContext)
        toast.setText(text)
        toast.setIcon(icon)
        toast.setImg(drawable)
        currentToast = WeakReference(toast)
        // FLAG_NOT_TOUCHABLE lets touches pass through to the activity. The window type is changed
        // only when a value is given.
        val params = WindowManager.LayoutParams().apply {
            width = WindowManager.LayoutParams.WRAP_CONTENT
            height = WindowManager.LayoutParams.WRAP_CONTENT
            gravity = Gravity.CENTER
            flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                    or WindowManager.LayoutParams.FLAG_KEEP_SCREEN_ON
                    or WindowManager.LayoutParams.FLAG_NOT_TOUCHABLE)
            format = PixelFormat.TRANSLUCENT
            if (windowManagerType != null) {
                this.type = windowManagerType
            }
        }
        val windowManager = currentActivity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        currentToast?.get()?.let {
            try {
                windowManager.addView(it, params)
                isShowing = true
            } catch (e: IllegalStateException) {
                // the toast is skipped when its view cannot be added
            }
        }
        playShowAnimation()
        // The delay counts from show, so a 3000 ms duration starts the 200 ms hide at 3000 ms, not
        // after the scale-in.
        sendMessageDelayed(obtainMessage(MSG_DISMISS), duration)
    }

    fun removeCurrentToast(immediately: Boolean) {
        // Any pending dismiss is cancelled, so a manual removal is not followed by a second one
        // from the timer.
        removeMessages(MSG_DISMISS)
        currentToast?.get()?.let { toastView ->
            val activity: Activity? = currentActivity?.get()
            // A missing activity returns without removing the view or resetting state. A finishing
            // one removes the view at once.
            if (activity == null) return
            val windowManager = activity.getSystemService(Context.WINDOW_SERVICE) as WindowManager
            if (immediately || activity.isFinishing) {
                removeToastView(windowManager, toastView)
            } else {
                // The identity check stops a late callback from removing a newer toast that show
                // added during this 200 ms animation.
                playHideAnimation(onAnimationEnd = {
                    if (currentToast?.get() === toastView) removeToastView(windowManager, toastView)
                })
            }
        }
    }

    // 播放 Toast 显示动画：缩放动画
    fun playShowAnimation() {
        // Both axes scale from 0 to 1 over the same duration and start together.
        currentToast?.get()?.let { toastView ->
            ObjectAnimator.ofFloat(toastView, "scaleX", 0f, 1f).apply {
                duration = ANIMATION_DURATION
            }.start()
            ObjectAnimator.ofFloat(toastView, "scaleY", 0f, 1f).apply {
                duration = ANIMATION_DURATION
            }.start()
        }
    }

    // 播放 Toast 隐藏动画：缩放动画
    fun playHideAnimation(onAnimationEnd: () -> Unit) {
        currentToast?.get()?.let { toastView ->
            val animatorX = ObjectAnimator.ofFloat(toastView, "scaleX", 1f, 0f).apply {
                duration = ANIMATION_DURATION
            }
            val animatorY = ObjectAnimator.ofFloat(toastView, "scaleY", 1f, 0f).apply {
                duration = ANIMATION_DURATION
            }
            // The end callback is attached to the X animator only, which has the same duration as
            // the Y animator.
            animatorX.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {

                }

                override fun onAnimationEnd(animation: Animator) {
                    onAnimationEnd.invoke()
                }

                override fun onAnimationCancel(animation: Animator) {

                }

                override fun onAnimationRepeat(animation: Animator) {

                }

            })
            animatorX.start()
            animatorY.start()
        }
    }

    /**
     * removeViewImmediate detaches the view synchronously. Whether or not that succeeds, the
     * finally block resets both references and isShowing.
     */
    private fun removeToastView(windowManager: WindowManager, toastView: ToastView) {
        try {
            windowManager.removeViewImmediate(toastView)
        } catch (e: IllegalArgumentException) {
            GlobalOneState.logger?.info("GOToastController", e.toString())
        } finally {
            currentToast?.clear()
            currentActivity?.clear()
            isShowing = false
        }
    }

    /**
     * Message codes other than MSG_DISMISS go to the default Handler handling.
     */
    override fun handleMessage(msg: Message) {
        if (msg.what == MSG_DISMISS) {
            removeCurrentToast(immediately = false)
        } else {
            super.handleMessage(msg)
        }
    }
}
