/*
 * Shows a tax info item as a list row with a title and either text or a set of images. The binder
 * creates ViewHolder instances, and each holder inflates the tax info layout and finds its three
 * views once in initView. setData then fills those views for each item, so initView must run first
 * because the fields are lateinit. Image taps go through the binder's scopeContext to open a
 * preview page.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder

import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoDetailModel
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.widget.TaxImagesView
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import util.CollectionUtils

/**
 * scopeContext is kept so the holders can start the preview page.
 */
class TaxDetailBinder(val scopeContext: ScopeContext) : BaseBinder<TaxInfoDetailModel>() {

    override fun createItemHolder(): ViewHolder {
        return ViewHolder()
    }

    /**
     * Declared inner so image clicks can reach the outer scopeContext.
     */
    inner class ViewHolder : BaseHolder<TaxInfoDetailModel>() {
        private lateinit var rtvTitle: RFTextView
        private lateinit var rtvContent: RFTextView
        private lateinit var tivImages: TaxImagesView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_tax_info
        }

        override fun initView(itemView: View?) {
            itemView?.let {
                rtvTitle = it.findViewById(R.id.merchant_custom_rftv_title)
                rtvContent = it.findViewById(R.id.merchant_custom_rftv_content)
                tivImages = it.findViewById(R.id.merchant_custom_tiv_img)
                // Tapping an image opens it in the preview page
                tivImages.onImageClick = { _, url ->
                    ImagePreviewPage.start(scopeContext, ImagePreviewModel().apply {
                        this.url = url
                    })
                }
                // Sets the image view's width to its suggestWidth and assigns the params back so
                // the new width is applied.
                val layoutParams = tivImages.layoutParams
                layoutParams.width = tivImages.suggestWidth
                tivImages.layoutParams = layoutParams
            }
        }

        /**
         * A null item leaves the views as they were.
         */
        override fun setData(item: TaxInfoDetailModel?) {
            item?.let {
                rtvTitle.text = it.title
                // Without images the text content is shown instead
                if (CollectionUtils.isEmpty(it.pics)) {
                    // Both visibilities are set on every bind because holders are reused, and a
                    // row would otherwise keep the layout of a previous item.
                    rtvContent.visibility = View.VISIBLE
                    tivImages.visibility = View.GONE
                    // Empty content falls back to a placeholder string resource.
                    rtvContent.text = if (StringUtils.isEmpty(it.content)) {
                        mItemView.context.getString(R.string.FoodB_side_Not_yet_wnPA)
                    } else {
                        it.content
                    }
                } else {
                    rtvContent.visibility = View.GONE
                    tivImages.visibility = View.VISIBLE
                    tivImages.setImages(it.pics)
                }

            }
        }

    }

    /**
     * Reports the model class this binder handles.
     */
    override fun bindDataType(): Class<TaxInfoDetailModel> {
        return TaxInfoDetailModel::class.java
    }
}
