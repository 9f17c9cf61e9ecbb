/*
 * Binds each ReplaceItemModel row: the original item's image, name, price and count, an action
 * button, and a replacement block with a quantity stepper. Whether the row already has a
 * replaceEntity decides the action label, whether the replacement block is visible, and whether a
 * tap asks the presenter to reset or to open the selection page. The holder caches its views once
 * in initView and rewrites them in every setData call, because holders are reused across rows.
 * Every user action is handed to the shared ReplaceItemListPresenter together with the row's
 * model.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.binder

import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import com.didi.global.merchant.foundation.utility.utils.ImageLoadUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.widget.stepper.RFStepper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListPresenter

/**
 * class       : com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.binder.ReplaceItemBinder
 * description : 列表项 binder
 */
class ReplaceItemBinder(val presenter: ReplaceItemListPresenter) : BaseBinder<ReplaceItemModel>() {


    /**
     * The list routes rows whose data is a ReplaceItemModel to this binder.
     */
    override fun bindDataType(): Class<out ReplaceItemModel> = ReplaceItemModel::class.java

    /**
     * Every holder gets the same presenter that the binder was built with.
     */
    override fun createItemHolder(): BaseHolder<*> = ReplaceItemHolder(presenter)

    class ReplaceItemHolder(val presenter: ReplaceItemListPresenter) :
        BaseHolder<ReplaceItemModel>() {

        private lateinit var ivImage: ImageView
        private lateinit var tvName: GOTextView
        private lateinit var tvPrice: GOTextView
        private lateinit var tvQuantity: GOTextView
        private lateinit var llAction: LinearLayout
        private lateinit var ivAction: ImageView
        private lateinit var tvAction: GOTextView
        private lateinit var llReplace: LinearLayout
        private lateinit var ivImageReplace: ImageView
        private lateinit var tvNameReplace: GOTextView
        private lateinit var tvPriceReplace: GOTextView
        private lateinit var rfStepper: RFStepper

        override fun getLayoutId(): Int = R.layout.merchant_item_replace_item

        override fun initView(itemView: View) {
            ivImage = itemView.findViewById(R.id.merchant_iv_image)
            tvName = itemView.findViewById(R.id.merchant_tv_name)
            tvPrice = itemView.findViewById(R.id.merchant_tv_price)
            tvQuantity = itemView.findViewById(R.id.merchant_tv_quantity)
            llAction = itemView.findViewById(R.id.merchant_ll_action)
            ivAction = itemView.findViewById(R.id.merchant_iv_action)
            tvAction = itemView.findViewById(R.id.merchant_tv_action)
            llReplace = itemView.findViewById(R.id.merchant_ll_replace)
            ivImageReplace = itemView.findViewById(R.id.merchant_iv_image_replace)
            tvNameReplace = itemView.findViewById(R.id.merchant_tv_name_replace)
            tvPriceReplace = itemView.findViewById(R.id.merchant_tv_price_replace)
            rfStepper = itemView.findViewById(R.id.merchant_rf_stepper)
        }

        // With a null model the text fields receive null, the quantity reads as the label followed
        // by ": " and nothing else, and a tap opens the selection page with null.
        override fun setData(model: ReplaceItemModel?) {
            //原商品信息
            ImageLoadUtils.loadImage(ivImage, model?.originalItem?.headImg)
            tvName.text = model?.originalItem?.name
            tvPrice.text = model?.originalItem?.skuPriceDisplay
            // For a count of 3 this reads "<label>: 3"; a null count leaves the part after the
            // colon empty.
            tvQuantity.text = "${
                mItemView.context.getString(R.string.FoodB_items_jALm_nnAm)
            }: ${model?.originalItem?.count ?: ""}"

            //替换按钮逻辑
            val replaceItem = model?.replaceEntity
            // Captured at bind time, so the click handler keeps this choice until the row is bound
            // again.
            val hasReplace = replaceItem != null
            llAction.setOnClickListener {
                if (hasReplace) {
                    presenter.showResetDialog(model)
                } else {
                    presenter.openSelectPage(model)
                }
            }
            tvAction.text =
                if (hasReplace) mItemView.context.getString(R.string.FoodB_items_dKwJ_MLEA) else mItemView.context.getString(
                    R.string.FoodB_items_aPJl_pEjd
                )
            ivAction.visibility = if (hasReplace) View.VISIBLE else View.GONE
            // The stepper sits inside the replacement block, which is hidden when there is no
            // replacement, yet the stepper is still configured below.
            llReplace.visibility = if (hasReplace) View.VISIBLE else View.GONE

            //替换商品信息
            model?.originalItem?.apply {
                // The maximum becomes the original count; if originalItem is null, the stepper
                // keeps whatever maximum a previous bind left on this reused holder.
                rfStepper.setMaxValue(count)
            }
            // The old listener is removed first so that the setCurValue call below is not reported
            // to the presenter as a change, possibly for the previous row's model.
            rfStepper.setOnStepperChangedListener(null)
            // Falls back to 1 when replaceCount is null.
            rfStepper.setCurValue(model?.replaceCount ?: 1)
            rfStepper.setOnStepperChangedListener(object : RFStepper.OnStepperChangedListener {
                override fun onStepperChanged(sourceType: Int, oldValue: Int, curValue: Int) {
                    presenter.updateReplaceCount(model, curValue)
                }

            })
            // With no replacement these views keep old content, but they are hidden by llReplace
            // above.
            replaceItem?.apply {
                ImageLoadUtils.loadImage(ivImageReplace, headUrl)
                tvNameReplace.text = name
                tvPriceReplace.text = priceDisplay
            }
        }

    }
}
