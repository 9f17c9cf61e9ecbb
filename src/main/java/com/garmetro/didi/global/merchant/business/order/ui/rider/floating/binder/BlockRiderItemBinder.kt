/*
 * Shows one rider per list row, with an avatar, a name, a tag and either a block button or a
 * blocked label. The list calls create to inflate a row and bind to fill it. bind hands the entity
 * to ViewHolder.setData, which sets every view from that entity. Tapping the block button passes
 * the row's entity to the onBlockRider callback given to the constructor.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.binder

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.bumptech.glide.Glide
import com.didi.app.nova.support.util.ViewUtils
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.widget.MerchantRoundedImageView
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.RiderItemEntity
import app.image.BitmapLoadListener

/**
 * onBlockRider gets the entity of the tapped row. This binder never changes the entity or the list
 * itself, so any change after a block must come from the callback's owner.
 */
class BlockRiderItemBinder(private val onBlockRider: (RiderItemEntity) -> Unit) :
    ItemBinder<RiderItemEntity, BlockRiderItemBinder.ViewHolder>() {

    override fun bind(holder: ViewHolder, item: RiderItemEntity) {
        holder.setData(item)
    }

    override fun bindDataType(): Class<RiderItemEntity> {
        return RiderItemEntity::class.java
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewHolder {
        // attachToRoot is false, so parent only supplies layout params and the list adds the row
        // view itself.
        val view = inflater.inflate(R.layout.merchant_item_block_rider, parent, false)
        return ViewHolder(view)
    }

    /**
     * Declared inner so the click listener in setData can reach the enclosing binder's
     * onBlockRider.
     */
    inner class ViewHolder(itemView: View) : ItemViewHolder<RiderItemEntity>(itemView) {

        private val context = itemView.context

        private val mrivHead: MerchantRoundedImageView =
            itemView.findViewById(R.id.merchant_custom_mriv_rider_head)

        private val rftvName: RFTextView =
            itemView.findViewById(R.id.merchant_custom_rftv_rider_name)

        private val rftvTag: RFTextView =
            itemView.findViewById(R.id.merchant_custom_rftv_rider_tag)

        private val rfmbBlock: RFMainButton =
            itemView.findViewById(R.id.merchant_custom_rfmb_block)

        private val rftvBlocked: RFTextView =
            itemView.findViewById(R.id.merchant_custom_rftv_blocked)

        fun setData(data: RiderItemEntity) {
            // The avatar is requested only when the image is not blank. Otherwise any earlier
            // request is cleared and the avatar is emptied for this bind.
            if (data.image.isNullOrBlank()) {
                Glide.with(context).clear(mrivHead)
                mrivHead.setImageDrawable(null)
            }
            data.image.whenNotBlank {
                Glide.with(context).asBitmap()
                    .load(it)
                    .listener(BitmapLoadListener(it, mrivHead))
                    .into(mrivHead)
            }
            rftvName.text = data.name

            // Both branches set the background, typeface, text color and text. A reused row
            // therefore never keeps the style of the rider it showed before. A selected rider
            // shows data.tag, and any other rider shows data.reassistionTime.
            if (data.selected) {
                rftvTag.background =
                    ResourceUtils.getDrawable(context, R.drawable.merchant_bg_rider_assigned_tag)
                rftvTag.setTypeface(1)
                ViewUtils.setTextColorRes(rftvTag, com.didi.rfusion.R.color.rf_color_v2_brand2_1_a100)
                rftvTag.text = data.tag
            } else {
                rftvTag.background =
                    ResourceUtils.getDrawable(context, R.drawable.merchant_bg_rider_unassigned_tag)
                rftvTag.setTypeface(3)
                ViewUtils.setTextColorRes(rftvTag, com.didi.rfusion.R.color.rf_color_v2_grey2_3_a100)
                rftvTag.text = data.reassistionTime
            }

            if (data.isBlock) {
                // INVISIBLE keeps the button's space in the layout while the blocked label shows,
                // so the row's width does not change between states.
                rfmbBlock.visibility = View.INVISIBLE
                rftvBlocked.visibility = View.VISIBLE
            } else {
                rfmbBlock.visibility = View.VISIBLE
                rftvBlocked.visibility = View.GONE
                // The listener captures this bind's data, so a recycled row reports the rider it
                // shows now rather than an earlier one.
                rfmbBlock.setOnClickListener {
                    onBlockRider.invoke(data)
                }
            }
        }

    }

}
