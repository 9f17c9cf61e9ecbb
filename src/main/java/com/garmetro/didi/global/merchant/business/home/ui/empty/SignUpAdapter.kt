/*
 * Shows sign-up cards for shop marketing activities in a RecyclerView. updateMarket replaces the
 * item list and redraws. Each item's isDefaultDataType picks one of two card layouts, each with
 * its own view holder. Each holder finds its views once when created, then fills them on every
 * bind: text, visibility and click routing. Taps open router paths, and binds and clicks report
 * through MerchantTrackHelper.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty

import android.annotation.SuppressLint
import android.app.Activity
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.recyclerview.widget.RecyclerView
import com.bumptech.glide.Glide
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketItemEntity
import com.garmetro.didi.global.merchant.business.promotion.widget.MarketingCardTagContainer
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2
import app.image.BitmapLoadListener

class SignUpAdapter(val scopeContext: ScopeContext) :
    RecyclerView.Adapter<RecyclerView.ViewHolder>() {

    /**
     * Keeps the last non-null entity passed to updateMarket; rendering reads only the copied items
     * list.
     */
    private var shopMarket: ShopMarketEntity? = null

    private var items: MutableList<ShopMarketItemEntity> = mutableListOf()

    /**
     * View-type keys returned by getItemViewType and matched in onCreateViewHolder.
     */
    companion object {
        const val marketingViewType = 1

        const val selfPromotionViewType = 2
    }

    private val logger = Logger2.getInstance()

    /**
     * 更新数据
     */
    fun updateMarket(data: ShopMarketEntity?) {
        if (data != null) {
            shopMarket = data
            items.clear()
            data.list?.let {
                items.addAll(it)
            }
            notifyDataSetChanged()
        }
    }

    override fun getItemCount(): Int {
        return items.size
    }

    override fun getItemViewType(position: Int): Int {
        // Default-data items get the marketing card and all others get the self-promotion card;
        // this must agree with the branch in onCreateViewHolder.
        return if (items[position].isDefaultDataType()) marketingViewType else selfPromotionViewType
    }

    override fun onBindViewHolder(holder: RecyclerView.ViewHolder, position: Int) {
        // Binding is dispatched on the holder's class, not on the view type, so each item goes to
        // the holder that onCreateViewHolder built for it.
        if (holder is MarketingViewHolder) {
            holder.onBinder(position, items[position])
        } else if (holder is SelfPromotionViewHolder) {
            holder.onBinder(position, items[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): RecyclerView.ViewHolder {
        // Any view type other than marketingViewType falls through to the self-promotion layout.
        return if (viewType == marketingViewType) {
            logger.log("onCreateViewHolder: viewType: marketing")
            MarketingViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.merchant_item_sign_up_marketing, parent, false
                )
            )
        } else {
            logger.log("onCreateViewHolder: viewType: promotion")
            SelfPromotionViewHolder(
                LayoutInflater.from(parent.context).inflate(
                    R.layout.merchant_item_sign_up_self_promotion, parent, false
                )
            )
        }
    }

    inner class MarketingViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private lateinit var container: LinearLayout

        private lateinit var tvActivityTitle: RFTextView

        private lateinit var tvActivitySubTitle: RFTextView

        private lateinit var mCustomRtvRegisterCount: RFTextView

        private lateinit var btnRegister: ActionButton

        /**
         * Taken from the item view and used for string formatting and for the destroyed-activity
         * check.
         */
        private val context: Context

        private lateinit var mctTags: MarketingCardTagContainer

        private lateinit var llHotMark: LinearLayout

        private lateinit var llCardActivityDetail: LinearLayout

        /**
         * initView runs before context is assigned, so initView must not read context.
         */
        init {
            initView()
            context = itemView.context
        }

        fun initView() {
            container =
                itemView.findViewById(R.id.merchant_ll_sign_up_marketing_container)
            tvActivityTitle =
                itemView.findViewById(R.id.merchant_custom_rtv_title)
            tvActivitySubTitle =
                itemView.findViewById(R.id.merchant_custom_rtv_subtitle)
            mCustomRtvRegisterCount =
                itemView.findViewById(R.id.merchant_custom_rtv_register_count)
            btnRegister = itemView.findViewById(
                R.id.merchant_custom_rmb_register
            )

            mctTags = itemView.findViewById(R.id.merchant_custom_mct_tags)

            llHotMark = itemView.findViewById(R.id.merchant_ll_hot_mark)

            llCardActivityDetail =
                itemView.findViewById(R.id.merchant_ll_activity_card_detail)

        }

        @SuppressLint("StringFormatInvalid")
        fun onBinder(position: Int, data: ShopMarketItemEntity) {
            logger.log("MarketingViewHolder onBinder: position: $position")
            // If the hosting Activity is already destroyed, binding stops and a tracking event is
            // sent, and the holder keeps whatever it showed before.
            if (context is Activity && context.isDestroyed) {
                logger.log("activity is already destroyed")
                MerchantTrackHelper.trackActivityDestroyed()
                return
            }

            // Brand builds use the market background only for actType 12 and the dot background
            // otherwise; non-brand builds always use the br variant.
            val drawableId =
                if (AppUtils.isDidiBrand()) {
                    if (data.actType == 12) {
                        R.drawable.merchant_bg_home_market
                    } else R.drawable.merchant_bg_home_dot
                } else {
                    R.drawable.merchant_bg_home_dot_br
                }

            container.setBackgroundResource(drawableId)
            tvActivityTitle.text = data.actTypeName
            tvActivitySubTitle.text = data.actName

            // An empty join count clears the text rather than formatting the string with an empty
            // value.
            mCustomRtvRegisterCount.text =
                if (StringUtils.isEmpty(data.joinDisplayNum)) ""
                else context.getString(
                    R.string.FoodB_optimization_x_merchants_CaqI, data.joinDisplayNum
                )

            // 打标设置
            mctTags.setData(data.tagsRule)
            // A null buttonText falls back to the localized default label.
            btnRegister.setText(data.buttonText ?: context.getString(R.string.FoodB_b_Learn_more_dXLH))
            // The click target is the card detail area, not the register button. A new listener
            // replaces the old one on each bind, so it always holds the current item and position.
            llCardActivityDetail.setOnClickListener {
                logger.log("MarketingViewHolder register position: $position click ${data.routeUrl}")
                if (!StringUtils.isEmpty(data.routeUrl)) {
                    // Navigation happens only for a non-empty routeUrl, and it opens the link
                    // built by getLinkUrl("104"), not routeUrl itself.
                    Router2.getInstance().path(data.getLinkUrl("104")).open()
                }
                // The tracked index is 1-based, so position 0 is reported as card 1, with card
                // kind 1.
                MerchantTrackHelper.trackSignUpCard(position + 1, 1)
                // actType 为 12 时额外点击上报
                if (data.actType == 12)
                    // A null planId is reported as an empty string.
                    MerchantTrackHelper.trackPlanClick(data.planId ?: "", 1)
            }
            llHotMark.visibility = if (data.isHotMark) {
                View.VISIBLE
            } else {
                View.GONE
            }
        }


    }

    inner class SelfPromotionViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
        /**
         * The fields below are lateinit with no initializer, so the values initView assigns here
         * are not reset when their declarations come after this block.
         */
        init {
            initView()
        }

        private lateinit var tvActivityTitle: RFTextView

        private lateinit var btnRegister: RFMainButton

        private lateinit var ivPromotion: ImageView

        private lateinit var llProfit: LinearLayout

        private lateinit var rtvProfit: RFTextView
        private lateinit var rtvActType: RFTextView

        /**
         * The pad placeholder is used when AppUtils.isTestEnvironment() is true and the phone
         * placeholder otherwise; the same drawable serves as both placeholder and error image.
         */
        private fun getPlaceHolderPicId() : Int {
            return if (AppUtils.isTestEnvironment()) {
                R.drawable.merchant_ic_promotion_placeholder_pad
            } else {
                R.drawable.merchant_ic_promotion_placeholder_phone
            }
        }

        fun initView() {
            tvActivityTitle = itemView.findViewById(R.id.merchant_custom_rtv_title)
            btnRegister = itemView.findViewById(R.id.merchant_custom_rmb_register)
            ivPromotion = itemView.findViewById(R.id.merchant_iv_promotion)
            llProfit = itemView.findViewById(R.id.merchant_ll_profit)
            rtvProfit = itemView.findViewById(R.id.merchant_custom_rftv_profit)
            rtvActType = itemView.findViewById(R.id.merchant_custom_rtv_type)

        }

        fun onBinder(position: Int, data: ShopMarketItemEntity) {
            logger.log("SelfPromotionViewHolder onBinder: position: $position")
            tvActivityTitle.text = data.title ?: ""
            logger.log("SelfPromotionViewHolder register position: $position click: ${data.routeUrl}")
            btnRegister.setText(data.buttonText ?: "")
            // Opens routeUrl exactly as given, with no getLinkUrl rewrite, and does nothing when
            // it is null.
            btnRegister.setOnClickListener {
                data.routeUrl?.let {
                    Router2.getInstance().path(it).open()
                }
            }
            // Fires on every bind, not on a click, so rebinding the same card (for example after
            // updateMarket) reports it again, with card kind 2 and a 1-based index.
            MerchantTrackHelper.trackSignUpCard(position + 1, 2)
            val actTypeName = data.actTypeName
            // The type badge is hidden when actTypeName is null or empty, so a recycled view never
            // shows a stale label.
            if (!actTypeName.isNullOrEmpty()) {
                rtvActType.text = actTypeName
                rtvActType.visibility = View.VISIBLE
            } else rtvActType.visibility = View.GONE

            val tagList = data.tags
            // Only the first tag is shown; for ["a","b"], the profit row shows "a".
            if (!tagList.isNullOrEmpty()) {
                rtvProfit.text = tagList[0]
                llProfit.visibility = View.VISIBLE
            } else {
                llProfit.visibility = View.GONE
            }

            // Visibility is set on every bind so a recycled holder drops the image of an earlier
            // item when this item has none.
            ivPromotion.visibility = if (data.image.isNullOrEmpty()) View.GONE else View.VISIBLE
            // Glide loads the bitmap only for a non-blank URL, and the listener receives both the
            // URL and the target view.
            data.image.whenNotBlank { imageUrl ->
                Glide.with(ivPromotion.context)
                    .asBitmap()
                    .load(imageUrl)
                    .placeholder(getPlaceHolderPicId())
                    .error(getPlaceHolderPicId())
                    .listener(
                        BitmapLoadListener(
                            imageUrl, ivPromotion
                        )
                    )
                    .into(ivPromotion)
            }
        }
    }
}
