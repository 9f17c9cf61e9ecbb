/*
 * Renders one picture tile in the picture-management edit grid. getColumnCount and setData both
 * pass a six-column rule and a three-column rule to ChannelSwitch.biLogic, so the grid's column
 * count and each tile's width come from the same pair of rules. ItemManageHolder caches its views
 * in initView, which must run before setData. setData then sets the selection radio from
 * sortIndex, sizes and loads the image from type, and shows the review badge and overlay from
 * status.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.binder

import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.image.FitType
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView
import com.garmetro.didi.global.merchant.business.operation.entity.PicItemEntity
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget.PicReviewStateTextView
import com.didi.global.merchant.foundation.utility.utils.ScreenUtils

class PicManageEditItemBinder : BaseBinder<PicItemEntity>() {
    companion object {
        const val wideColumnCount = 6
        const val narrowColumnCount = 3
        /**
         * These ignore their argument and only return the constants, so the counts can be passed
         * to biLogic as function references.
         */
        fun wideColumnsFor(o: Any?) = wideColumnCount
        fun narrowColumnsFor(o: Any?) = narrowColumnCount
    }

    override fun bindDataType() = PicItemEntity::class.java

    override fun createItemHolder() = ItemManageHolder()

    override fun getColumnCount(): Int {
        // Null is passed as the input because neither column function reads it, and biLogic's
        // result is returned as the column count.
        return ChannelSwitch.biLogic(null, ::wideColumnsFor, ::narrowColumnsFor)
    }

    class ItemManageHolder : BaseHolder<PicItemEntity>() {
        /**
         * All views are lateinit, so calling setData before initView throws
         * UninitializedPropertyAccessException.
         */
        private lateinit var imageView: ImageView
        private lateinit var rtvPicName: RFTextView
        private lateinit var radioView: MerchantRadioView
        private lateinit var radioBg: View
        private lateinit var tvReviewState: PicReviewStateTextView
        private lateinit var pureView: View
        private lateinit var rlView: View

        override fun getLayoutId() = R.layout.merchant_item_operation_pic_manage_edit_kt

        override fun initView(itemView: View?) {
            imageView = findViewById(R.id.merchant_iv_manage_image)
            rtvPicName = findViewById(R.id.merchant_tv_manage_name)
            radioView = findViewById(R.id.merchant_custom_pic_item_select_state)
            radioBg = findViewById(R.id.merchant_view_bg_white)
            tvReviewState = findViewById(R.id.merchant_custom_tv_review_state)
            pureView = findViewById(R.id.merchant_view_pure)
            rlView = findViewById(R.id.merchant_rl_layout)
        }

        override fun setData(item: PicItemEntity?) {
            item?.let {
                // A sortIndex of 1 shows the radio unchecked and 2 shows it checked, both over the
                // white backing view. Any other value hides the radio and its backing.
                when (it.sortIndex) {
                    1 -> {
                        ViewUtils.visible(radioBg)
                        ViewUtils.visible(radioView)
                        radioView.setState(false)
                    }
                    2 -> {
                        ViewUtils.visible(radioBg)
                        ViewUtils.visible(radioView)
                        radioView.setState(true)
                    }
                    else -> {
                        ViewUtils.gone(radioBg)
                        ViewUtils.gone(radioView)
                    }
                }
                // Despite its name, this is one cell's width: the screen width divided by 6 or by
                // 3. For example, 1080 px under the three-column rule gives 360.
                val screenWidth = ChannelSwitch.biLogic(ScreenUtils.getScreenWidth(imageView.context),
                        { width -> width / wideColumnCount }, { width -> width / narrowColumnCount })
                val height: Int
                val type: FitType
                val ratio: String
                // Height follows the type. Types 1 and 3 are square; 4 is 16:9, where 360 gives
                // 360*9/16 = 202 after integer division; any other type is 4:3, where 360 gives
                // 270.
                when (it.type) {
                    1, 3 -> {
                        type = FitType.FIT_1_1
                        height = screenWidth!!
                        ratio = "1:1"
                    }
                    4 -> {
                        type = FitType.FIT_4_3
                        height = (screenWidth!! * 9) / 16
                        ratio = "16:9"
                    }
                    else -> {
                        type = FitType.FIT_4_3
                        height = (screenWidth!! * 3) / 4
                        ratio = "4:3"
                    }
                }
                (imageView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
                (pureView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
                (rlView.layoutParams as ConstraintLayout.LayoutParams).dimensionRatio = ratio
                // The same ratio string was just applied to the image, overlay and layout views so
                // they share one shape. The load requests the cell width and computed height, with
                // the default background as both placeholder and error image.
                ImageLoadReporter.with(imageView.context)
                        .load(type, it.downloadUrl)
                        .override(screenWidth!!, height)
                        .placeholderResId(R.drawable.merchant_bg_img_default)
                        .errorResId(R.drawable.merchant_bg_img_default)
                        .into(imageView)
                // Status 0 shows the badge with the overlay invisible, 2 shows both badge and
                // overlay, and any other value hides the badge. The overlay is only ever visible
                // or invisible, never gone.
                when (it.status) {
                    // 审核中
                    0 -> {
                        ViewUtils.visible(tvReviewState)
                        ViewUtils.invisible(pureView)
                        tvReviewState.showUnderReviewState()
                    }
                    // 审核失败
                    2 -> {
                        ViewUtils.visible(tvReviewState)
                        ViewUtils.visible(pureView)
                        tvReviewState.showFailedState()
                    }
                    else -> {
                        ViewUtils.gone(tvReviewState)
                        ViewUtils.invisible(pureView)
                    }
                }
                // itemId is converted to a string and inserted into the merchant_id_format
                // resource.
                rtvPicName.text = rtvPicName.context.getString(R.string.merchant_id_format, it.itemId.toString())
            }
        }
    }
}
