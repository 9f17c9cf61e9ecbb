/*
 * Binds TipItem data to two-column tip cards in a recycler list, with spacing taken from
 * rf_dimen_24 and turned on through isItemDecorationEnabled. create inflates the card and wraps it
 * in a holder that looks up its icon and text views once. bind then picks an icon by the item's
 * type and sets the text from the item's string resource.
 */
package com.garmetro.didi.global.merchant.common.gallery.dialog

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import decoration.SpaceItemDecoration
import tip.TipItem

/**
 * desc : 拍照、相册引导信息卡片
 */
class ImagePickerChooseTipItemBinder : ItemBinder<TipItem, ImagePickerChooseTipItemBinder.ViewItemBinder>(
    SpaceItemDecoration(
        ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_24).toInt(),
        false
    )
) {

    override fun bind(holder: ViewItemBinder, item: TipItem) {
        // A type of 1 picks the success glyph, and any other value picks the close glyph; the icon
        // view draws the glyph string.
        holder.rivLabel.text = if (item.type == 1) {
            holder.view.context.getText(com.didi.rfusion.R.string.rf_icon_v3_filled_success)
        } else {
            holder.view.context.getText(com.didi.rfusion.R.string.rf_icon_filld_close)
        }
        // contentRes must be a valid string resource id, or getString throws
        // Resources.NotFoundException.
        holder.rtvContent.text = holder.view.context.resources.getString(item.contentRes)
    }

    override fun create(inflater: LayoutInflater, parent: ViewGroup): ViewItemBinder {
        val view = inflater.inflate(R.layout.merchant_item_image_picker_choose_tip, parent, false)
        return ViewItemBinder(view)
    }

    override fun bindDataType(): Class<TipItem> {
        return TipItem::class.java
    }

    override fun getColumnCount(): Int = 2

    override fun isItemDecorationEnabled() = true

    /**
     * Views are found once when the holder is created, so bind doesn't search the view tree for
     * each item.
     */
    class ViewItemBinder(var view: View) : ItemViewHolder<TipItem>(view) {
        var rivLabel: RFIconView = view.findViewById(R.id.merchant_riv_label)
        var rtvContent: RFTextView = view.findViewById(R.id.merchant_rtv_tip)
    }
}
