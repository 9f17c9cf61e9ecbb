/*
 * Binds image filter options into a single-choice selector list. Each row shows the filter title
 * and a preview drawable with rounded corners, plus a marker that is visible only when the row is
 * checked. The super constructor receives the adapter, the value 1 and a spacing decoration sized
 * from rf_dimen_12. Clicking a row calls setChecked(true), which leaves selection tracking to
 * SelectorItemBinder.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import com.bumptech.glide.Glide
import com.didi.app.nova.skeleton.image.RoundedCornersTransformation
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.selector.SelectorItemBinder
import com.didi.rfusion.dimension.R as DimenR

class ImageFilterItemBinder(adapter: NovaRecyclerAdapter) :
    SelectorItemBinder<ImageFilterItemModel>(
        adapter,
        1,
        SpaceItemDecoration(ResourceUtils.getDimension3(DimenR.dimen.rf_dimen_12).toInt())
    ) {

    /**
     * Returning true turns on the SpaceItemDecoration that was passed to the super constructor.
     */
    override fun isItemDecorationEnabled(): Boolean = true

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ItemHolder {
        // attachToRoot is false because the RecyclerView attaches the row view itself.
        val view = inflater.inflate(R.layout.merchant_item_image_filter, parent, false)
        return ItemHolder(view)
    }

    class ItemHolder(itemView: View) : SelectorItemBinder.ViewHolder<ImageFilterItemModel>(itemView) {
        private val rtvName: RFTextView = itemView.findViewById(R.id.merchant_rtv_name)
        private val ivPreview: ImageView = itemView.findViewById(R.id.merchant_iv_preview)
        private val viewSelected: View = itemView.findViewById(R.id.merchant_view_selected)
        override fun onBind(model: ImageFilterItemModel, isChecked: Boolean) {
            rtvName.text = model.title
            // Glide loads straight from the drawable resource id, and the request is tied to the
            // row's context.
            Glide.with(itemView.context)
                .load(model.drawableResId)
                .transform(
                    RoundedCornersTransformation(
                        itemView.context,
                        ResourceUtils.getDimension3(DimenR.dimen.rf_dimen_24).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.ALL,
                        false
                    )
                )
                .into(ivPreview)
            // INVISIBLE rather than GONE keeps the marker's space, so the row layout does not
            // shift when it is checked or unchecked.
            viewSelected.visibility = if (isChecked) View.VISIBLE else View.INVISIBLE
            // The listener is set again on every bind, so a recycled holder acts for the item it
            // is bound to now. A click can only check a row and never uncheck it.
            itemView.setOnClickListener { setChecked(true) }
        }
    }
}
