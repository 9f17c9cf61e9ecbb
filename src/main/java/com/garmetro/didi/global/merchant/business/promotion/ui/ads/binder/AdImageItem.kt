/*
 * Shows an ImageAdPointModel as one horizontal row of image cards, one card for each activity that
 * has a url. The binder owns a pool of AdImageCardView that all of its holders share. When setData
 * empties the row, the container's hierarchy listener clears each removed card and puts it back in
 * that pool. setData then takes a card from the pool for each activity, loads its image with
 * Glide, sets its click to route and track, and records a switch event. One more position event is
 * recorded once the whole row is built.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder

import android.content.Context
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.bumptech.glide.Glide
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdActivityModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.widget.AdImageCardView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import app.image.BitmapLoadListener
import promotion.model.TextHolder

class AdImageItem(val context: Context) : BaseBinder<TextHolder>() {
    /**
     * There is one pool per binder instance, and every Holder from this binder uses it, so a card
     * removed from one row can come back in another; create builds new cards with the binder's
     * context.
     */
    private val viewPool = object : MerchantRecyclerPool<AdImageCardView>() {
        override fun create(): AdImageCardView {
            return AdImageCardView(context)
        }
    }


    override fun createItemHolder(): Holder {
        return Holder()
    }

    override fun bindDataType(): Class<ImageAdPointModel> {
        return ImageAdPointModel::class.java
    }

    inner class Holder : BaseHolder<ImageAdPointModel>() {

        private lateinit var llContainer: LinearLayout
        /**
         * Set in setData before any card is built, so createImageView reads the number of
         * activities in the current model.
         */
        private var picCount: Int = 0

        private fun createImageView(index: Int, model: ImageAdActivityModel, pointId: String?) {
            val url = model.jumpUrl
            val subTitle = model.subtitle
            // A null url skips the entry, so it gets no card and no switch event. The index still
            // counts it, so the tracked positions can have gaps.
            url?.whenNotBlank { value ->
                val imageView = viewPool.get().apply {
                    // A zero width with weight 1 splits the row evenly: three cards each get a
                    // third of the width left after margins.
                    layoutParams = LinearLayout.LayoutParams(0, LinearLayout.LayoutParams.WRAP_CONTENT).apply {
                        weight = 1f
                        // Only cards after the first get the gap, because childCount counts the
                        // cards already added to this row.
                        leftMargin = if (llContainer.childCount > 0) ViewUtils.getDimension(context, R.dimen.merchant_16px).toInt() else 0
                    }
                    setOnClickListener {
                        Router2.build().path(subTitle).open()
                        MerchantTrackHelper.trackOrderReceiverResourcePositionActivityClick(model.title, model.imageUrl, pointId, index + 1)
                    }
                }
                llContainer.addView(imageView)

                Glide.with(imageView.context).asBitmap()
                    .load(url)
                    .apply {
                        // The default error drawable is set only when the model has more than one
                        // activity, so a single-card row gets no error image.
                        if (picCount > 1) {
                            error(com.garmetro.didi.global.merchant.R.drawable.merchant_bg_ad_card_default)
                        }
                    }
                    .listener(BitmapLoadListener(value, imageView.getImageView()))
                    .into(imageView.getImageView())
                // Position is reported 1-based, so index 0 is tracked as 1.
                MerchantTrackHelper.trackOrderReceiverResourcePositionActivitySwitch(model.title, model.imageUrl, pointId, index + 1)
            }
        }

        override fun getLayoutId(): Int {
            return com.garmetro.didi.global.merchant.R.layout.merchant_item_ad_image
        }

        override fun initView(itemView: View?) {
            val llContainer = itemView!!.findViewById<LinearLayout>(com.garmetro.didi.global.merchant.R.id.merchant_ll_container)
            this.llContainer = llContainer

            // Removed card views go back to the pool for reuse.
            llContainer.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
                override fun onChildViewAdded(parent: View?, child: View) {
                }

                override fun onChildViewRemoved(parent: View?, child: View) {
                    if (child is AdImageCardView) {
                        child.clearImage()
                        viewPool.add(child)
                    }
                }
            })
        }


        override fun setData(item: ImageAdPointModel?) {
            // This has to come before building: removing the children fires onChildViewRemoved,
            // which returns the old cards to the pool before new ones are taken. It also leaves
            // childCount at 0, so the first new card gets no left margin.
            llContainer.removeAllViews()
            this.picCount = item?.activities?.size ?: 0
            item?.activities?.forEachIndexed { index, activity ->
                createImageView(index, activity, item.text)
            }
            // Runs once per bind even when item is null, and then passes a null text.
            MerchantTrackHelper.trackOrderReceiverResourcePositionSwitch(item?.text)
        }

    }
}
