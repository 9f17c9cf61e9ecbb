/*
 * Shows a full-screen series of guide images the user can swipe or tap through, and ends with a
 * confirmation dialog. onCreate links the pager to an inner adapter and fills it at once with the
 * default pages. It then observes the merchant repo's shop list and rebuilds the pages with an
 * extra perk image if a matching shop arrives while the user is still on the first page. The
 * adapter builds each page's tap, back and confirm handlers from that page's position. The confirm
 * handler reads the start time recorded in fetchShops to report how long the guide took.
 */
package com.garmetro.didi.global.merchant.business.home.ui.guide

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView

import androidx.viewpager.widget.PagerAdapter
import androidx.viewpager.widget.ViewPager

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.app.nova.skeleton.conductor.changehandler.FadeChangeHandler
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopEntranceListEntity
import com.garmetro.didi.global.merchant.business.home.helper.HomeGuideHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class HomeGuidePage : BasePage() {

    private lateinit var vpGuide: ViewPager
    private lateinit var guideAdapter: GuideAdapter
    /**
     * Set in fetchShops and passed, together with the current time, to trackHomeGuideFinish when
     * the guide is confirmed.
     */
    private var startTime = 0L

    override fun getPushHandler(): ControllerChangeHandler? {
        return FadeChangeHandler(false)
    }

    override fun getPopHandler(): ControllerChangeHandler? {
        return FadeChangeHandler()
    }

    override fun onHandleBack(): Boolean {
        return true
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_home_guide, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // initView must run first, because fetchShops calls loadGuideItems, which uses the
        // lateinit guideAdapter that initView assigns.
        initView()
        fetchShops()
        MerchantTrackHelper.trackHomeGuideShow()
    }

    private fun initView() {
        vpGuide = findViewById(R.id.merchant_vp_guide)
        guideAdapter = GuideAdapter()
        vpGuide.adapter = guideAdapter
    }

    private fun fetchShops() {
        val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)
        // Gives the pager its six default pages right away, so it has content before the repo
        // delivers any shops.
        loadGuideItems(false)
        merchantRepo.observeSettings(scopeContext) { onShopsFetched(this, it) }
        startTime = System.currentTimeMillis()
    }

    // Adds the perk page when any shop has type 2, as long as the first page is still showing
    private fun onShopsFetched(page: HomeGuidePage, response: ShopEntranceListEntity) {
        // Once the user has moved past page 0, the page set is left unchanged, so pages do not
        // shift under the current position.
        if (page.vpGuide.currentItem == 0) {
            for (item in response.list) {
                if (item.type == 2) {
                    // The break stops at the first match, so one delivered list causes at most one
                    // rebuild even when several shops match.
                    loadGuideItems(true)
                    break
                }
            }
        }
    }

    /**
     * With hasNewShop false there are six pages, at indexes 0 to 5. With it true, the perk image
     * is inserted at index 4, moving store management to 5 and settings to 6, for seven pages in
     * all.
     */
    fun loadGuideItems(hasNewShop: Boolean) {
        val items = ArrayList<Int>()
        items.add(R.drawable.merchant_guide_online)
        items.add(R.drawable.merchant_guide_shop)
        items.add(R.drawable.merchant_guide_menu)
        items.add(R.drawable.merchant_guide_promotion)
        if (hasNewShop) {
            items.add(R.drawable.merchant_guide_perk)
        }
        items.add(R.drawable.merchant_guide_store_manage)
        items.add(R.drawable.merchant_guide_setting)
        guideAdapter.setData(items)
    }

    inner class GuideAdapter : PagerAdapter() {

        private val dataList = mutableListOf<Int>()

        override fun getCount(): Int {
            return dataList.size
        }

        fun setData(data: List<Int>) {
            dataList.clear()
            dataList.addAll(data)
            // Tells the ViewPager that the count changed so it rebuilds its pages.
            notifyDataSetChanged()
        }

        private fun getItem(position: Int) = dataList[position]

        override fun isViewFromObject(view: View, obj: Any): Boolean {
            // instantiateItem returns the inflated view itself as the page key, so the two match
            // by equality with that view.
            return view == obj
        }

        override fun instantiateItem(container: ViewGroup, position: Int): Any {
            val inflater = LayoutInflater.from(container.context)
            val view: View = inflater.inflate(R.layout.merchant_item_home_guide, container, false)
            val ivBg: ImageView = view.findViewById(R.id.merchant_iv_bg)
            val tvBack: RFTextView = view.findViewById(R.id.merchant_tv_back)
            val rgbConfirm: RFGhostButton = view.findViewById(R.id.merchant_rgb_confirm)
            val parentRef = this@HomeGuidePage
            val adapterRef = this
            view.setOnClickListener {
                // The count is read at click time, so a tap on the last page (for example position
                // 5 of 6) does nothing.
                if (position < adapterRef.count - 1) {
                    parentRef.vpGuide.setCurrentItem(position + 1, false)
                }
            }
            ivBg.setImageResource(getItem(position))
            // The back text is hidden on page 0, so its listener below is not reached there and
            // never asks for page -1.
            tvBack.visibility = if (position == 0) View.GONE else View.VISIBLE
            tvBack.setOnClickListener { parentRef.vpGuide.setCurrentItem(position - 1, false) }
            // The confirm button shows only on the page that is last when this page is built.
            rgbConfirm.visibility = if (position == getCount() - 1) View.VISIBLE else View.GONE
            rgbConfirm.setOnClickListener {
                // Clears the stack back to the root first. The dialog then opens with cancel and
                // close turned off, and its main action marks the guide as shown and notifies
                // listeners.
                parentRef.popToRoot()
                RFCommonDialog.Builder()
                    .setBanner(R.drawable.merchant_ic_guide_dialog)
                    .setTitle(parentRef.resources.getString(R.string.FoodB_NewStorev2_Now_that_dwMJ))
                    .setCancelable(false).setCloseable(false)
                    .setMainAction(parentRef.resources.getString(R.string.FoodB_NewStorev2_Go_into_iuUo)) { HomeGuideHelper.setHomeGuideShown(true); HomeGuideHelper.notifyGuideState(true) }
                    .create().showIn(parentRef.scopeContext, "javaClass")
                MerchantTrackHelper.trackHomeGuideFinish(parentRef.startTime, System.currentTimeMillis())
            }
            container.addView(view)
            return view
        }

        override fun destroyItem(container: ViewGroup, position: Int, obj: Any) {
            // Detaches the view that instantiateItem added for this position.
            container.removeView(obj as View)
        }
    }
}
