/*
 * Binds PicManageItem rows for the store picture list. The binder declares the item class it
 * handles and creates holders. Each holder finds its text views once in initView and fills them in
 * setData. The picture count is shown as a plural string, and picCount supplies both the plural
 * form and the number.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.binder

import android.view.View

import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageItem

class PicManageItemBinder : BaseBinder<PicManageItem>() {
    override fun createItemHolder(): ItemManageHolder {
        return ItemManageHolder()
    }

    override fun bindDataType(): Class<PicManageItem> {
        return PicManageItem::class.java
    }

    class ItemManageHolder : BaseHolder<PicManageItem>() {
        private lateinit var rtvManageName: RFTextView
        private lateinit var rtvGuidance: RFTextView
        private lateinit var rtvPicNum: RFTextView
        private lateinit var viewItem: View

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_operation_pic_manage
        }

        override fun initView(itemView: View?) {
            itemView?.let {
                rtvManageName = itemView.findViewById(R.id.merchant_tv_category_name)
                rtvGuidance = itemView.findViewById(R.id.merchant_tv_pic_guidance)
                rtvPicNum = itemView.findViewById(R.id.merchant_tv_pic_num)
                viewItem = itemView.findViewById(R.id.merchant_cl_category_pic)
            }
        }

        override fun setData(t: PicManageItem?) {
            // A null item returns before any text is set, so the views keep whatever they showed
            // before.
            t?: return
            rtvManageName.text = t.name
            rtvGuidance.text = t.guidance
            // picCount is both the plural selector and the format argument. In English, for
            // example, a count of 1 picks the singular form and a count of 3 picks the plural
            // form, with the number placed into the text.
            val pic = rtvPicNum.context.resources.getQuantityString(R.plurals.merchant_store_manage_pics, t.picCount, t.picCount)
            rtvPicNum.text = pic

        }

    }
}
