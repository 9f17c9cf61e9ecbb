/*
 * Shows ad cards as a list that slides up over the card area and back down out of view. After the
 * layout is inflated and five binders are registered, onCreate finds the views, parks the list
 * below its own height and hides the root. showData reveals the root only for non-empty data and
 * hands every item to mListView. Tapping the cards slides the list up; tapping the pickup icon
 * slides it down and then hides it, both through one shared animator.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.card

import android.animation.Animator
import android.animation.ObjectAnimator
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw

import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.AdImageItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.AdMarketItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.AdTextItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.MerchantAdImageItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.NewStoreMarketingItem

import promotion.model.TextHolder

class AdCardListViewApp : AdCardListContract.View() {

    private lateinit var rootLayout: ConstraintLayout

    private lateinit var listContainer: ConstraintLayout

    private lateinit var adCardsContainer: ConstraintLayout

    private lateinit var pickupIcon: RFIconView

    /**
     * Created on first use in showList or hideList, after initView has assigned listContainer;
     * both directions reuse it, so each start cancels whatever run is in progress.
     */
    private val translationAnimator: ObjectAnimator by lazy {
        ObjectAnimator().apply {
            duration = 300
            target = listContainer
            propertyName = "translationY"
        }
    }

    private fun initView() {
        rootLayout = view.findViewById(R.id.merchant_cl_root)
        listContainer = view.findViewById(R.id.merchant_cl_list_container)
        adCardsContainer = view.findViewById(R.id.merchant_cl_show_ad_cards)
        pickupIcon = view.findViewById(R.id.merchant_custom_rfiv_pickup)

        // Start with the list pushed down by its own height, out of sight
        listContainer.doOnPreDraw {
            // Runs before the first draw, once measuredHeight is known; a 600 px list starts at
            // translationY 600.
            it.translationY = it.measuredHeight.toFloat()
        }

        adCardsContainer.setOnClickListener {
            showList()
        }

        pickupIcon.setOnClickListener {
            hideList()
        }

        // Stays hidden until showData gets a non-empty list.
        rootLayout.visibility = View.GONE
    }

    private fun showList() {
        translationAnimator.apply {
            cancel()
            // Cancelling a running hide fires its end callback and sets GONE, which the next line
            // undoes; removing listeners keeps that callback from hiding the list when this show
            // finishes.
            removeAllListeners()
        }
        listContainer.visibility = View.VISIBLE
        translationAnimator.apply {
            // Starting from the current offset reverses an interrupted hide smoothly: a list
            // stopped at 300 animates from 300 to 0.
            setFloatValues(listContainer.translationY, 0f)
            start()
        }
    }

    private fun hideList() {
        translationAnimator.apply {
            cancel()
            removeAllListeners()
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationRepeat(animation: Animator) {
                }

                override fun onAnimationEnd(animation: Animator) {
                    // Also runs when showList cancels a hide in progress.
                    listContainer.visibility = View.GONE
                }

                override fun onAnimationCancel(animation: Animator) {
                }

                override fun onAnimationStart(animation: Animator) {
                }
            })
        }
        translationAnimator.apply {
            // The full measured height puts the list back where initView first placed it.
            setFloatValues(listContainer.translationY, listContainer.measuredHeight.toFloat())
            start()
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_component_home_ad_cards, container, true)
    }

    override fun initBinders() {
        registerBinder(NewStoreMarketingItem(context))
        registerBinder(AdImageItem(context))
        registerBinder(AdTextItem(context))
        registerBinder(AdMarketItem(scopeContext))
        registerBinder(MerchantAdImageItem(context))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun refreshData() {
        mListView.notifyDataChanged()
    }

    override fun showData(datas: List<TextHolder>) {
        // An empty list hides the whole component, yet mListView still receives the data.
        rootLayout.visibility = if (com.didi.common.map.util.CollectionUtil.isEmpty(datas)) View.GONE else View.VISIBLE
        mListView.setAllData(datas)
    }

    override fun onRefresh() {
    }

    override fun onLoadMore(lastData: TextHolder?) {

    }
}
