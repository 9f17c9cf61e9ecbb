/*
 * Wraps a Lottie animation view with show and hide calls that keep playback and visibility in
 * step, and reports composition load failures. Failures pass through reportParseError, which logs
 * them, sends a tracking event and then forwards the error to an optional listener.
 */
package com.didi.go_design.widget.loading

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.airbnb.lottie.LottieAnimationView
import app.config3.GlobalOneState

class GOLottieLoadingView : LottieAnimationView {
    private val logTag: String = "GOLottieLoadingView"
    private var loadingFailureListener : OnLoadingFailureListener?

    init {
        loadingFailureListener = null
        // The init block runs after the superclass constructor for each of the three constructors,
        // so every instance gets this failure listener.
        setFailureListener { reportParseError(this, it) }
    }

    constructor(context: Context?) : super(context)

    constructor(context: Context?, attrs: AttributeSet?) : super(context, attrs)

    constructor(context: Context?, attrs: AttributeSet?, defStyleAttr: Int) : super(context, attrs, defStyleAttr)

    //region common
    private fun isRunning() : Boolean {
        // A view that is visible but paused counts as not running, so show restarts it and hide
        // leaves it alone.
        return visibility == View.VISIBLE && isAnimating
    }

    fun show(): Boolean {
        // Returns false without playing when no composition is loaded yet.
        if (!isRunning() && this.composition != null) {
            playAnimation()
            setVisibility(View.VISIBLE)
            return true
        }
        return false
    }

    fun hide() {
        if (isRunning()) {
            cancelAnimation()
            setVisibility(View.GONE)
        }
    }
    //end region

    //region extension
    fun setLoadingFailureListener(listener: OnLoadingFailureListener?) {
        loadingFailureListener = listener
    }
    //end region

    //region internal
    private fun reportParseError(view: GOLottieLoadingView, e: Throwable?) {
        GlobalOneState.logger?.run {
            var tag = view.logTag
            info(tag, "lottie animation parse error: " + e?.message + ", cause: " + e?.cause?.message + ", stacktrace: " + e?.stackTrace?.contentToString())
        }
        GlobalOneState.tracker?.run {
            track(
                    "go_lottie_json_parse_error", mapOf(
                    "message" to e?.message.toString(),
                    "cause" to e?.cause?.message.toString(),
                    "stacktrace" to e?.stackTrace?.contentToString()
            ))
        }
        loadingFailureListener?.onLoadFailure(e!!)
    }
    //end region

    interface OnLoadingFailureListener {
        fun onLoadFailure(exception: Throwable)
    }

}
