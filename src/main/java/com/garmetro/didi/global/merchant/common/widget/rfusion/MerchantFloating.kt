/*
 * Hides the floating's title bar on creation and keeps its view's top margin equal to the
 * status-bar inset top, using the subscription from WindowInsetsRepository. onCreate subscribes
 * and onDestroy disposes the subscription before calling super.
 */
package com.garmetro.didi.global.merchant.common.widget.rfusion

import android.view.View
import android.view.ViewGroup
import androidx.core.graphics.Insets
import com.didi.rfusion.widget.floating.RFFloating
import window.insets.WindowInsetsRepository
import io.reactivex.disposables.Disposable

open class MerchantFloating : RFFloating() {

    var insetsDisposable: Disposable? = null

    override fun onDestroy() {
        // Disposed first so that no inset update reaches the view while the floating is being torn
        // down.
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
         * Throws ClassCastException if the view's layout params are not MarginLayoutParams.
         * Setting them back on the view makes it lay out again with the new margin.
         */
        fun applyTopInset(floating: MerchantFloating, insets: Insets) {
            val layoutParams = floating.view.layoutParams as ViewGroup.MarginLayoutParams
            layoutParams.topMargin = insets.top
            floating.view.layoutParams = layoutParams
        }
    }
}
