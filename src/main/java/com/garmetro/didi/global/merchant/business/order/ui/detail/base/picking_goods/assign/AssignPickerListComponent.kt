/*
 * Wires the picker list MVP pair: the presenter gets the order id, reassign flag and picker list,
 * and the view gets the floating page so it can hide it.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign

import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent
import com.didi.go_design.widget.floating.GOFloatingPage
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity

class AssignPickerListComponent(
    viewGroup: ViewGroup,
    val page: GOFloatingPage?,
    val orderId: String?,
    val isReassign: Boolean = false,
    val pickerList: PickerListEntity?
) : BaseMvpComponent<AssignPickerListView, AssignPickerListPresenter>(viewGroup) {

    override fun createP() = AssignPickerListPresenter(
        orderId = orderId,
        isReassign = isReassign,
        pickerList = pickerList
    )

    /**
     * A null page is accepted; closePage on the view then does nothing.
     */
    override fun createV(): AssignPickerListView = AssignPickerListView(page)
}
