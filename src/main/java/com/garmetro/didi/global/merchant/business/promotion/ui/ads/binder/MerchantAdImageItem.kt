/*
 * Binds an ad picture item into a list. The holder, typed to the PictureJump class that
 * bindDataType reports, inflates a single-image layout, loads the item's picUrl as a bitmap with
 * Glide and sends a tap to the item's jumpUrl through Router2.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder

import android.content.Context
import android.view.View
import android.widget.ImageView
import app.image.BitmapLoadListener
import app.pointdata.PictureJump
import com.bumptech.glide.Glide
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import promotion.model.TextHolder

class MerchantAdImageItem(val context: Context) : BaseBinder<TextHolder>() {

    override fun createItemHolder(): Holder {
        return Holder()
    }

    override fun bindDataType(): Class<PictureJump> {
        return PictureJump::class.java
    }

    inner class Holder : BaseHolder<PictureJump>() {

        private lateinit var ivImage: ImageView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_ad_merchant_image
        }

        override fun initView(itemView: View?) {
            ivImage = findViewById(R.id.merchant_iv_image) as ImageView
        }

        override fun setData(item: PictureJump?) {

            // Glide uses the binder's context and a BitmapLoadListener given the same URL and
            // view. Nothing here clears ivImage, so an item with no usable picUrl leaves the
            // view's current drawable in place.
            item?.picUrl.whenNotBlank { url ->
                val request = Glide.with(this@MerchantAdImageItem.context).asBitmap().load(item!!.picUrl!!).listener(BitmapLoadListener(url, ivImage))
                request.into(ivImage)
            }

            // The listener is replaced on every bind, and jumpUrl is checked only at tap time.
            ivImage.setOnClickListener {
                item?.jumpUrl.whenNotBlank {
                    Router2.request().path(item?.jumpUrl).open()
                }
            }

        }
    }

}
