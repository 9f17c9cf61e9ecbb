/*
 * Binds a ShopMarketEntity into a paged banner with a "current/total" counter, left and right
 * arrow buttons and a "more" link. Each Holder builds one SignUpAdapter in initView and reuses it
 * for every bind. setData cuts the list to five entries, passes the entity to the adapter, resets
 * to page 0 and records tracking for each shown entry. The arrows and the registered page callback
 * keep the counter and arrow visibility in step with the pager. The callback is removed when the
 * scope's lifecycle is destroyed.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder

import android.content.Context
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.viewpager2.widget.ViewPager2
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFShadowLayout
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity
import com.garmetro.didi.global.merchant.business.home.ui.empty.SignUpAdapter
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.autobanner.MerchantBanner
import promotion.model.TextHolder
import logging.Logger

class AdMarketItem(val scopeContext: ScopeContext) : BaseBinder<TextHolder>() {

    override fun createItemHolder(): Holder {
        return Holder(scopeContext)
    }

    override fun bindDataType(): Class<ShopMarketEntity> {
        return ShopMarketEntity::class.java
    }

    /**
     * A nested class rather than inner, so it takes the scopeContext itself instead of reading the
     * binder's.
     */
    class Holder(val scopeContext: ScopeContext) : BaseHolder<ShopMarketEntity>() {
        private val logger: Logger = Logger.getLogger("AdMarketItem.Holder")

        private lateinit var slContainer: RFShadowLayout
        private lateinit var vpSignUp: MerchantBanner
        private lateinit var rtvCurPage: RFTextView
        private lateinit var rtvTotalPage: RFTextView
        private lateinit var rivLeft: RFIconView
        private lateinit var rivRight: RFIconView

        private lateinit var clMore: ConstraintLayout
        private lateinit var rtvMore: RFTextView

        private lateinit var context: Context
        private var signUpAdapter: SignUpAdapter? = null

        /**
         * Runs for every page change, whether it comes from the arrows or from setCurrentItem in
         * setData, and turns the 0-based position into the 1-based counter.
         */
        private val pageCallback = object : ViewPager2.OnPageChangeCallback() {
            override fun onPageSelected(position: Int) {
                logger.debug("onPageSelected , position = $position")
                rtvCurPage.text = (position + 1).toString()
                updateArrow(position)
            }
        }

        /**
         * This is registered when the holder is constructed, but vpSignUp is only assigned later,
         * in initView.
         */
        init {
            // Detach the page callback when the scope goes away.
            scopeContext.getLifecycle().addDestroyCallback {
                vpSignUp.unregisterOnPageChangeCallback(pageCallback)
            }
        }

        private fun switchPage(pageIndex: Int) {
            logger.debug("switchPage , pageIndex = $pageIndex, itemCount = ${signUpAdapter?.itemCount}")
            // Indices out of range are ignored. With three pages and page 0 showing, the left
            // arrow asks for -1 and nothing happens. With no adapter the upper bound is 0, so
            // every index is rejected.
            if (pageIndex >= 0 && pageIndex < (signUpAdapter?.itemCount ?: 0)) {
                vpSignUp.setCurrentItem(pageIndex)
            }
        }

        /**
         * With itemCount 3: position 0 shows only the right arrow, position 2 shows only the left,
         * and position 1 shows both; with one page or none, both arrows are hidden.
         */
        private fun updateArrow(position: Int) {
            val itemCount = signUpAdapter?.itemCount ?: 0
            if (itemCount <= 1) {
                rivLeft.visibility = View.GONE
                rivRight.visibility = View.GONE
            } else {
                if (position == 0) {
                    rivLeft.visibility = View.GONE
                    rivRight.visibility = View.VISIBLE
                } else if (position == itemCount - 1) {
                    rivLeft.visibility = View.VISIBLE
                    rivRight.visibility = View.GONE
                } else {
                    rivLeft.visibility = View.VISIBLE
                    rivRight.visibility = View.VISIBLE
                }
            }
        }

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_ad_market
        }

        override fun initView(itemView: View?) {
            slContainer = itemView!!.findViewById(R.id.merchant_custom_rsl_sign_up)
            vpSignUp = itemView.findViewById(R.id.merchant_custom_vp_sign_up)
            rtvCurPage = itemView.findViewById(R.id.merchant_custom_rftv_cur_page)
            rtvTotalPage = itemView.findViewById(R.id.merchant_custom_rftv_total_page)
            rivLeft = itemView.findViewById(R.id.merchant_custom_rfiv_page_left)
            rivRight = itemView.findViewById(R.id.merchant_custom_rfiv_page_right)

            clMore = itemView.findViewById(R.id.merchant_cl_more)
            rtvMore = itemView.findViewById(R.id.merchant_custom_rtv_more)

            context = itemView.context

            vpSignUp.registerOnPageChangeCallback(pageCallback)

            // With manual scrolling off, the arrow buttons and setData are the only places in this
            // holder that change pages.
            vpSignUp.setManualScrollable(false)

            rivLeft.setOnClickListener {
                switchPage(vpSignUp.currentItem - 1)
                MerchantTrackHelper.trackMarketPageArrowClick()
            }

            rivRight.setOnClickListener {
                switchPage(vpSignUp.currentItem + 1)
                MerchantTrackHelper.trackMarketPageArrowClick()
            }

            // Built once per holder; each later bind only calls updateMarket on it.
            signUpAdapter = SignUpAdapter(scopeContext)
            vpSignUp.setAdapter(signUpAdapter!!)
        }


        override fun setData(data: ShopMarketEntity?) {
            if (data?.hasList == true) {

                // At most five entries are shown.
                var displayList = data.list!!
                // The cut list is written back to data.list, so the adapter and the total counter
                // both see at most five. Seven entries show "/5".
                if (displayList.size > 5) {
                    displayList = displayList.subList(0, 5)
                    data.list = displayList
                }

                rtvTotalPage.text = "/${data.list!!.size}"

                signUpAdapter!!.updateMarket(data)
                rtvCurPage.text = (vpSignUp.currentItem + 1).toString()
                // Jumps to the first page without animation.
                vpSignUp.setCurrentItem(0, false)

                // Called directly with 0 so the arrows match the jump above.
                updateArrow(0)

                rtvMore.text = data.buttonText

                clMore.setOnClickListener {
                    Router2.build().path(data.getLinkUrl("102")).open()
                    MerchantTrackHelper.trackOrderReceiverBannerMarketingMoreClick()
                }

                // The same condition under which updateArrow shows an arrow, so this event fires
                // only when an arrow can appear.
                if ((signUpAdapter?.itemCount ?: 0) > 1) {
                    MerchantTrackHelper.trackMarketPageArrowShow()
                }

                // One event per shown entry, at a 1-based position. Null fields fall back to
                // dataType 1, -1 for the type fields, and an empty planId.
                displayList.forEachIndexed { index, item ->
                    val dataType = item.dataType ?: 1
                    val actType = item.actType ?: -1
                    val actFlowType = item.actFlowType ?: -1
                    val planId = item.planId ?: ""
                    val actSceneType = item.actSceneType ?: -1
                    MerchantTrackHelper.trackHomePagePushSwitch(index + 1,
                        dataType,
                        actType,
                        actFlowType,
                        planId,
                        actSceneType
                    )
                    // Entries with actType 12 also report a plan-show event with their planId.
                    if (actType == 12) {
                        MerchantTrackHelper.trackMarketPlanShow(planId)
                    }
                }

            } else {
                // Puts an empty listener in place of the earlier one, so a reused holder bound to
                // data without a list does not open the previous entity's link. The texts and
                // pages from the earlier bind stay as they were.
                clMore.setOnClickListener {}
            }
        }
    }
}
