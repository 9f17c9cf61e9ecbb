/*
 * Shows one image with a delete control and forwards taps on each to the optional onImageClick and
 * onDeleteClick lambdas. Views are reused through a pool shared by the class. recycle clears a
 * view and keeps it under a weak reference, and obtain returns a surviving pooled view before
 * building a new one.
 */
package com.garmetro.didi.global.merchant.common.widget.imagelist

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import java.lang.ref.WeakReference
import annotations.ExposedApi
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.global.merchant.foundation.widget.MerchantRoundedImageView
import com.garmetro.didi.global.merchant.R

class ImageDeletableView @ExposedApi @JvmOverloads constructor(
  context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

  init {
    initView()
  }

  var onDeleteClick: (() -> Unit)? = null
  var onImageClick: (() -> Unit)? = null

  /**
   * The clicked View is taken only so the method fits as an OnClickListener reference. The lambda
   * is read at click time, so one assigned after initView still fires.
   */
  private fun dispatchDeleteClick(ignored: View) {
    onDeleteClick?.invoke()
  }

  private fun dispatchImageClick(ignored: View) {
    onImageClick?.invoke()
  }

  private lateinit var ivImage: MerchantRoundedImageView
  private lateinit var viewDelete: View

  private fun initView() {
    LayoutInflater.from(context).inflate(R.layout.merchant_widget_image_deletable, this, true)
    ivImage = findViewById(R.id.merchant_iv_pic)
    viewDelete = findViewById(R.id.merchant_view_delete)
    viewDelete.setOnClickListener(::dispatchDeleteClick)
    ivImage.setOnClickListener(::dispatchImageClick)
  }

  /**
   * Dead references are pruned first so the size check counts only live views. The pool holds at
   * most 5, so with 5 live entries this view is not kept.
   */
  fun recycle() {
    ivImage.setImageDrawable(null)
    onDeleteClick = null
    onImageClick = null
    sRecycledPool.removeAll { it.get() == null }
    if (sRecycledPool.size < 5) {
      sRecycledPool.add(WeakReference(this))
    }
  }

  fun setImage(url: String) {
    ImageLoadReporter.with(context).load(url)
      .centerCrop()
      .into(ivImage)
  }

  companion object {
    private val sRecycledPool: MutableList<WeakReference<ImageDeletableView>> = mutableListOf()
    /**
     * Takes entries from the front and drops any whose view was collected. The context argument is
     * used only when a new view has to be created.
     */
    fun obtain(context: Context): ImageDeletableView {
      while (sRecycledPool.isNotEmpty()) {
        sRecycledPool.removeAt(0).get()?.let { return it }
      }
      return ImageDeletableView(
        context
      )
    }
  }
}
