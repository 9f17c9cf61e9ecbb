/*
 * Shows the same ad cards as the sliding variant in a fixed layout with no animation. After
 * inflation, the five binders are registered and onCreate hides the root. showData reveals it only
 * for non-empty data and passes every item to mListView, and refreshData only asks the list to
 * redraw.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.card

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.AdImageItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.AdMarketItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.AdTextItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.MerchantAdImageItem
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.binder.NewStoreMarketingItem

import promotion.model.TextHolder

class AdCardListViewPad : AdCardListContract.View() {

    private lateinit var rootLayout: ConstraintLayout

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_component_ad_card_pad, container, true)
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
        rootLayout = view.findViewById(R.id.merchant_cl_root)
        // rootLayout is lateinit, so onCreate must run before showData; the root stays hidden
        // until non-empty data arrives.
        rootLayout.visibility = View.GONE
    }

    override fun refreshData() {
        mListView.notifyDataChanged()
    }

    override fun showData(datas: List<TextHolder>) {
        // Empty data hides the component, but the list view still gets it.
        rootLayout.visibility = if (com.didi.common.map.util.CollectionUtil.isEmpty(datas)) View.GONE else View.VISIBLE
        mListView.setAllData(datas)
    }

    override fun onRefresh() {
    }

    override fun onLoadMore(lastData: TextHolder?) {

    }
}
