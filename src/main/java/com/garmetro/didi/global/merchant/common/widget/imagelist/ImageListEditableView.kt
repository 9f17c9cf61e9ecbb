package com.garmetro.didi.global.merchant.common.widget.imagelist

import android.content.Context
import android.util.AttributeSet
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.HorizontalScrollView
import android.widget.LinearLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import merchant.ui.widget.ImageAdditionView

class ImageListEditableView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : HorizontalScrollView(context, attrs, defStyleAttr) {

    private val container = LinearLayout(context).apply {
        orientation = LinearLayout.HORIZONTAL
        layoutParams = FrameLayout.LayoutParams(
            ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT
        )
    }
    private var images: List<String> = emptyList()
    private var maxSize = Int.MAX_VALUE
    private var onPickImage: (() -> Unit)? = null
    private var onDeleteImage: ((String) -> Unit)? = null
    private var scopeContext: ScopeContext? = null

    init {
        addView(container)
        render()
    }

    fun setMaxSize(maxSize: Int) {
        this.maxSize = maxSize
        render()
    }

    fun setImages(images: List<String>?) {
        this.images = images ?: emptyList()
        render()
    }

    fun setOnPickImage(onPickImage: () -> Unit) {
        this.onPickImage = onPickImage
    }

    fun setOnDeleteImage(onDeleteImage: (String) -> Unit) {
        this.onDeleteImage = onDeleteImage
    }

    fun setScopeContext(scopeContext: ScopeContext?) {
        this.scopeContext = scopeContext
    }

    private fun render() {
        for (i in 0 until container.childCount) {
            (container.getChildAt(i) as? ImageDeletableView)?.recycle()
        }
        container.removeAllViews()
        images.forEachIndexed { index, url ->
            val cell = ImageDeletableView.obtain(context)
            cell.setImage(url)
            cell.onDeleteClick = { onDeleteImage?.invoke(url) }
            cell.onImageClick = { preview(url) }
            container.addView(cell, cellParams(index == 0))
        }
        if (images.size < maxSize) {
            val addition = ImageAdditionView(context)
            addition.setText(context.getString(R.string.FoodB_optimization_Upload_pictures_uTWK))
            addition.setOnClickListener { onPickImage?.invoke() }
            container.addView(addition, cellParams(images.isEmpty()))
        }
    }

    private fun cellParams(isFirst: Boolean): LinearLayout.LayoutParams {
        val size = ViewUtils.getDimension(
            context, com.didi.global.merchant.R.dimen.merchant_pad_64_app_120_px
        ).toInt()
        return LinearLayout.LayoutParams(size, size).apply {
            if (!isFirst) {
                leftMargin = ViewUtils.getDimension(
                    context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px
                ).toInt()
            }
        }
    }

    private fun preview(url: String) {
        scopeContext?.let {
            val model = ImagePreviewModel()
            model.url = url
            ImagePreviewPage.start(it, model)
        }
    }
}
