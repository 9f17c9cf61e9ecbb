/*
 * One page class serves both the courier list and its search. Flags read from args decide the
 * header, and the same values go to the DispatchCourierComponent built in setupComponents. Tapping
 * search pushes another instance with search mode set to true; back pops that instance, while
 * close hides the whole floating.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import app.ui.attr.IconAttr2
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.floating.GOFloatingHeader
import com.didi.go_design.widget.floating.GOFloatingPage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class DispatchCourierFloatingPage : GOFloatingPage() {
    /**
     * Each value is read from args on first access and then kept, even if the bundle is changed
     * later.
     */
    private val orderId: String? by lazy { readOrderId() }
    private val courierListEntity: CourierListEntity? by lazy { readCourierListEntity() }
    private val isReassign: Boolean by lazy { readIsReassign() }
    private val searchMode: Boolean by lazy { readSearchMode() }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_dispatch_courier, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        getHeader(scopeContext)?.isHidden = true
    }

    override fun updateHeader(header: GOFloatingHeader?) {
        // Search mode shows a back arrow and no right icon. List mode shows close and search
        // icons, with a title chosen by the reassign flag.
        if (searchMode) {
            header?.updateTitleHeader(
                title = getString(R.string.FoodB_0716_ZgVl_nvqc),
                leftIconAttr = IconAttr2(resId = R.string.go_icon_left2_outlined, onClick = ::onBackClick),
                rightIconAttr = null
            )
        } else {
            header?.updateTitleHeader(
                title = if(isReassign) baseContext.getString(R.string.FoodB_MerchantTransaction_fshy_RzPE) else baseContext.getString(R.string.FoodB_MerchantTransaction_enUc_SzhW),
                leftIconAttr = IconAttr2(resId = R.string.x_icon_close_outlined, onClick = ::onCloseClick),
                rightIconAttr = IconAttr2(resId = R.string.go_icon_search1_outlined, onClick = ::onSearchClick)
            )
        }
    }

    override fun updateFooter(footer: GOFloatingFooter?) {
    }

    override fun setupComponents(container: View?) {
        super.setupComponents(container)
        val layout = view.findViewById<ViewGroup>(R.id.fl_dispatch_courier)
        addComponent(DispatchCourierComponent(layout, this, orderId, courierListEntity, isReassign, searchMode))
    }

    private fun onCloseClick(v: View?) {
        hide(scopeContext)
    }

    private fun onBackClick(v: View?) {
        finish()
        (baseContext as? Activity)?.let { KeyboardUtils.hideKeyboard(it) }
    }
    
    private fun onSearchClick(v: View?) {
        MerchantTrackHelper.trackDispatchCourierSearchClick(isReassign)
        pushPage(scopeContext, DispatchCourierFloatingPage().apply {
            // The new page takes this page's args with search mode switched to true, which gives
            // it the search header and a search-mode component.
            this.args = this@DispatchCourierFloatingPage.args
            this.args?.putBoolean(DispatchCourierFloating.ARG_SEARCH_MODE, true)
        })
    }

    private fun readOrderId() = args?.getString(DispatchCourierFloating.ARG_ORDER_ID)
    private fun readCourierListEntity() = args?.getParcelable<CourierListEntity>(DispatchCourierFloating.ARG_COURIER_DATA)
    /**
     * A missing key or null args yields false, so list mode and the non-reassign title are the
     * defaults.
     */
    private fun readIsReassign() = args?.getBoolean(DispatchCourierFloating.ARG_IS_REASSIGN) ?: false
    private fun readSearchMode() = args?.getBoolean(DispatchCourierFloating.ARG_SEARCH_MODE) ?: false
}
