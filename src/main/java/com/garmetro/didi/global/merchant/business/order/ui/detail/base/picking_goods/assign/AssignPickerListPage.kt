/*
 * Floating page that holds the picker list. It reads the order id, reassign flag and picker list
 * lazily from the args set by AssignPickerFloating. It inflates its layout and adds an
 * AssignPickerListComponent into the fl_assign_picker container, passing itself as the page to
 * hide. The header shows a title and close icon only in the test environment. The footer is left
 * alone, because the confirm and cancel buttons are wired by AssignPickerListView on a footer
 * inside its own layout.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.floating.GOFloatingHeader
import com.didi.go_design.widget.floating.GOFloatingPage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity
import app.ui.attr.IconAttr2

class AssignPickerListPage : GOFloatingPage() {

    // 订单ID
    private val orderId by lazy { args?.getString(AssignPickerFloating.ARG_ORDER_ID) }

    // 重新指派 or 指派
    private val isReassign by lazy { args?.getBoolean(AssignPickerFloating.ARG_IS_REASSIGN) ?: false }

    // 捡货员列表
    val pickerList by lazy { args?.getParcelable<PickerListEntity?>(AssignPickerFloating.ARG_PICKER_LIST) }

    override fun onCreate(view: View) {
        super.onCreate(view)
    }

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_page_assign_picker_list, container, false)
    }

    override fun setupComponents(container: View?) {
        super.setupComponents(container)
        val viewGroup = view.findViewById<ViewGroup>(R.id.fl_assign_picker)
        // The lazy fields are first read here, so args must already be set when components are set
        // up.
        addComponent(AssignPickerListComponent(viewGroup, this, orderId, isReassign, pickerList))
    }

    override fun updateHeader(header: GOFloatingHeader?) {
        // The reassign flag picks between the two titles, the same choice AssignPickerFloating
        // makes.
        val title = getString(if (isReassign) R.string.FoodB_task_mHQk_NMfx else R.string.FoodB_task_TPaY_dDIP)
        val isTest = AppUtils.isTestEnvironment()
        // In the test environment the close icon hides the page; otherwise the header is removed
        // with View.GONE.
        if (isTest) header?.updateTitleHeader(
            title,
            IconAttr2(
                resId = com.didi.go_design.R.string.go_icon_close1_outlined,
                onClick = {
                    hide(scopeContext)
                }
            ),
            null
        ) else header?.visibility = View.GONE
    }

    /**
     * Intentionally empty, so the footer is not changed.
     */
    override fun updateFooter(footer: GOFloatingFooter?) {

    }
}
