/*
 * Page view that lists image URLs vertically inside a scroll view, loading each one into an
 * ImageView through ImageLoadReporter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.qualification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage

class DetailView : MerchantPage<DetailPresenter>() {
    /**
     * Set in inflateLayout, so showImages must not run before the layout is inflated.
     */
    private lateinit var mLinearLayout: LinearLayout

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val context = container.context
        val scrollView = ScrollView(context)
        mLinearLayout = LinearLayout(context).apply {
            orientation = LinearLayout.VERTICAL
        }
        scrollView.addView(mLinearLayout)
        return scrollView
    }

    fun showImages(images: List<String>?) {
        // A null or empty list returns before removeAllViews, so any images already shown stay in
        // place.
        if (images.isNullOrEmpty()) {
            return
        }
        // Clearing first makes a second call replace the images rather than append to them.
        mLinearLayout.removeAllViews()
        // Each URL is displayed in its own image view.
        for (url in images) {
            val imageView = ImageView(context)
            ImageLoadReporter.with(scopeContext)
                    .load(url)
                    .into(imageView)
            mLinearLayout.addView(imageView)
        }
    }
}
