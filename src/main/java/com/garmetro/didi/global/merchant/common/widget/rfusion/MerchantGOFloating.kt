/*
 * Hides the title bar of a GOFloating and keeps its view's top margin in step with status-bar
 * insets from WindowInsetsRepository. A flag set through statusBarVisibility lets the margin be 0
 * instead. The subscription is made in onCreate and disposed in onDestroy.
 */
package com.garmetro.didi.global.merchant.common.widget.rfusion

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import com.didi.go_design.widget.floating.GOFloating
import window.insets.WindowInsetsRepository
import io.reactivex.disposables.Disposable

open class MerchantGOFloating : GOFloating() {

    var insetsDisposable: Disposable? = null

    /**
     * Dismissing is never debounced here; the flag is kept for floatings that turn it off.
     */
    var isDismissLegacyDebounce = false

    /**
     * This is read only when an inset update arrives. Changing it does not move the view until the
     * next update.
     */
    private var statusBarVisible = true

    /**
     * GONE drops the status-bar top margin; VISIBLE (the default) keeps it.
     */
    fun statusBarVisibility(visibility: Int) {
        // Only VISIBLE keeps the margin. INVISIBLE counts the same as GONE here.
        statusBarVisible = visibility == View.VISIBLE
    }

    override fun onDestroy() {
        insetsDisposable?.dispose()
        super.onDestroy()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        observeInsets()

        titleBar.isHidden = true
    }

    private fun observeInsets() {
        insetsDisposable = WindowInsetsRepository.subscribeStatusBarInsets {
            applyTopInset(this, it)
        }
    }

    companion object {

        /**
         * Throws ClassCastException if the view's layout params are not MarginLayoutParams. For
         * example, with an inset top of 72 the margin is 72, or 0 once statusBarVisibility(GONE)
         * has been called.
         */
        fun applyTopInset(floating: MerchantGOFloating, insets: Insets) {
            val layoutParams = floating.view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = if (floating.statusBarVisible) insets.top else 0
            floating.view.layoutParams = layoutParams
        }
    }
}
