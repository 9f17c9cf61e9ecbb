/*
 * Builds the business qualification list. It inflates the page layout, sets the title text and
 * hides the included title block through the first biLogic branch. It then adds one clickable
 * QualificationItemView per shop tag from ShopOperationDomain, and each item opens its group's
 * detail via the presenter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.qualification

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import merchant.view.qualification.QualificationItemView

class ShowView : MerchantPage<ShowPresenter>() {
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_qualification_page, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        view.findViewById<TextView>(R.id.merchant_tv_page_title).text = getString(R.string.merchant_store_manage_business_qualification)
        // Only the first lambda acts, setting the view GONE; both lambdas return null, and the
        // result is unused.
        ChannelSwitch.biLogic(view.findViewById<View>(R.id.merchant_include_title),
                { padView -> padView.setVisibility(View.GONE); null }
        ) { null }

        val container = view.findViewById<LinearLayout>(R.id.merchant_ll_item_container)
        val dataList = ShopOperationDomain.getShopTags()
        // A null or empty tag list shows the empty state and returns before hidePageLoading is
        // called.
        if (dataList.isNullOrEmpty()) {
            showPageEmpty()
            return
        }
        hidePageLoading()
        // Each shop tag becomes an item.
        dataList.forEach { data ->

            val itemView = QualificationItemView(context, container).apply {
                setTitle(data.name)
                // Every item gets the same pass-review hint.
                setHint(getString(R.string.merchant_store_manage_pass_review))
                setItemClickListener(View.OnClickListener {
                    // data is captured per item, so each click opens its own group.
                    presenter.openDetail(data)
                })
            }

            container.addView(itemView.getView())
        }
    }
}
