/*
 * Binds the dispatch courier screen into a container view group. The presenter is built from the
 * order id, the courier list and the reassign and search flags, and the view from the floating
 * page that hosts it.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier

import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent
import com.didi.go_design.widget.floating.GOFloatingPage
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity

class DispatchCourierComponent(
    viewGroup: ViewGroup,
    private val page: GOFloatingPage?,
    private val orderId: String?,
    private val courierListEntity: CourierListEntity?,
    private val isReassign: Boolean = false,
    private val searchMode: Boolean = false
) : BaseMvpComponent<DispatchCourierView, DispatchCourierPresenter>(viewGroup) {
    override fun createP(): DispatchCourierPresenter {
        return DispatchCourierPresenter(orderId, courierListEntity, isReassign, searchMode)
    }

    /**
     * The page may be null and is passed on unchanged.
     */
    override fun createV(): DispatchCourierView {
        return DispatchCourierView(page)
    }
}
