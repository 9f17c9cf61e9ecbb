/*
 * Renders the tax information list for TaxInfoDetailPage as the view side of
 * TaxInfoDetailContract. It holds no data itself: the presenter calls setData with prebuilt items,
 * and TaxDetailBinder, built with the scope context, draws each row. Refresh and paging are
 * no-ops.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.TaxInfoDetailModel
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder.TaxDetailBinder

class TaxInfoDetailView : TaxInfoDetailContract.View() {

    /**
     * Empty because the presenter pushes data from its own subscription instead of loading on
     * request.
     */
    override fun onRefresh() {
    }

    override fun onLoadMore(lastData: TaxInfoDetailModel?) {
    }

    /**
     * Replaces the whole list on each call.
     */
    override fun setData(datas: List<TaxInfoDetailModel>) {
        mListView.setAllData(datas)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_layout_tax_info, container, false)
        return view
    }

    override fun initBinders() {
        registerBinder(TaxDetailBinder(scopeContext))
    }

    override fun onCreate() {
        super.onCreate()
    }
}
