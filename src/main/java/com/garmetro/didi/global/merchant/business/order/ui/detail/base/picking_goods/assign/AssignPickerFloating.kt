/*
 * Hosts the picker assignment list as a floating panel. On creation it first records a show event
 * tagged with the reassign flag. It then builds an AssignPickerListPage and hands it this panel's
 * own args, so the page reads the order id, reassign flag and picker list under the keys defined
 * in the companion object.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign

import android.view.View
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

/**
 * 指派捡货员
 */
class AssignPickerFloating : MerchantGOFloating() {

    companion object {
        const val ARG_ORDER_ID = "arg_order_id" //订单id
        const val ARG_IS_REASSIGN = "arg_is_reassign" //指派 or 重新指派
        const val ARG_PICKER_LIST = "arg_picker_list" //捡货员列表
    }

    //重新指派 or 指派
    private val isReassign by lazy { args?.getBoolean(ARG_IS_REASSIGN) ?: false }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // 埋点
        val map: MutableMap<String,Any> = HashMap()
        map["isReassign"] = isReassign
        MerchantTrackHelper.trackBizMonitor("assign_picker_floating_show", 0, "", map)

        // 捡货员列表页面
        val page = AssignPickerListPage().apply {
            // The page reads these args lazily, so it receives exactly the bundle this panel was
            // opened with.
            setArgs(this@AssignPickerFloating.args)
        }
        setContentPage(page)

        val isTest = AppUtils.isTestEnvironment()
        setType(if (isTest) 1 else 0)

        val title = getString(if (isReassign) R.string.FoodB_task_mHQk_NMfx else R.string.FoodB_task_TPaY_dDIP)
        // In the test environment no title is set here, because AssignPickerListPage.updateHeader
        // then shows the title with its own close icon.
        if (!isTest) setTitle(title)
    }
}
