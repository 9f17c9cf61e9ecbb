/*
 * Binds each candidate ReplaceItemEntity on the selection page to a row with an image, name, price
 * and select button. The holder looks up its views once in initView and refills them in setData
 * for whichever entity the reused row now shows. Tapping select passes that entity to
 * SelectReplaceItemListPresenter.selectItem, which handles the choice.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.binder

import android.view.View
import android.widget.ImageView
import com.didi.global.merchant.foundation.utility.utils.ImageLoadUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.ReplaceItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.select.SelectReplaceItemListPresenter

/**
 * class       : com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.binder.SelectReplaceItemBinder
 * description : select page list binder
 */
class SelectReplaceItemBinder(val presenter: SelectReplaceItemListPresenter) :
    BaseBinder<ReplaceItemEntity>() {


    /**
     * The list routes rows whose data is a ReplaceItemEntity to this binder.
     */
    override fun bindDataType(): Class<out ReplaceItemEntity> = ReplaceItemEntity::class.java

    /**
     * The holder shares its name with the one in ReplaceItemBinder but is nested in this class, so
     * the two do not clash.
     */
    override fun createItemHolder(): BaseHolder<*> = ReplaceItemHolder(presenter)

    class ReplaceItemHolder(val presenter: SelectReplaceItemListPresenter) :
        BaseHolder<ReplaceItemEntity>() {

        private lateinit var ivImage: ImageView
        private lateinit var tvName: GOTextView
        private lateinit var tvPrice: GOTextView
        private lateinit var btnSelect: GOButton

        override fun getLayoutId(): Int = R.layout.merchant_item_select_replace_item

        override fun initView(itemView: View) {
            ivImage = itemView.findViewById(R.id.merchant_iv_image)
            tvName = itemView.findViewById(R.id.merchant_tv_name)
            tvPrice = itemView.findViewById(R.id.merchant_tv_price)
            btnSelect = itemView.findViewById(R.id.merchant_btn_select)
        }

        // A null entity sets the name and price to null and passes null on to the image loader.
        override fun setData(entity: ReplaceItemEntity?) {
            //商品信息
            ImageLoadUtils.loadImage(ivImage, entity?.headUrl)
            tvName.text = entity?.name
            tvPrice.text = entity?.priceDisplay

            //选择按钮
            btnSelect.setOnClickListener {
                // The listener is replaced on every bind, so a reused holder always reports its
                // current entity, even a null one.
                presenter.selectItem(entity)
            }
        }

    }
}
