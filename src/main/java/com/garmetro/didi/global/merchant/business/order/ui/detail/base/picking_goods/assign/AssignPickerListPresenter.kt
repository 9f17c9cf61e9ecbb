/*
 * Keeps the selected picker, turns the picker list into list rows and submits the choice. initData
 * rebuilds every row from pickerList and pushes the rows to the view. selectPicker stores the
 * chosen id, calls initData again so the selection mark moves, and enables the confirm button.
 * submitPicker shows a loading indicator, records a tracking event and calls
 * OrderDomain.cancelOrder with the order id and picker id. On success it shows a toast and closes
 * the page. On failure it hides the loading indicator and records an error event with the code,
 * message and trace id.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign

import android.text.TextUtils
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.PickerListEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import model.OrderActionModel

class AssignPickerListPresenter(
    val orderId: String?,
    private val isReassign: Boolean = false,
    val pickerList: PickerListEntity?
) : HostPagePresenter<AssignPickerListView>() {

    /**
     * Stays null until selectPicker runs; initData reads it to mark the selected row, and
     * submitPicker uses it as its default argument.
     */
    var selectedPickerId: String? = null
    var pickerItems = ArrayList<OrderActionModel>()

    // 提交选中的捡货员
    fun submitPicker(pickerId: String? = selectedPickerId) {
        // A null or empty id returns before any loading indicator, tracking or request, so
        // confirming with no selection does nothing.
        if (TextUtils.isEmpty(pickerId)) {
            return
        }
        MerchantLoading.showDefault()
        // 埋点
        val map: MutableMap<String,Any> = HashMap()
        map["isReassign"] = isReassign
        MerchantTrackHelper.trackBizMonitor("assign_picker", 0, "", map)
        // Every callback branch hides the loading indicator shown above.
        OrderDomain.cancelOrder(scopeContext, orderId, pickerId, object : BaseRpcCallback<NullData>() {
            override fun onRpcCancel(ex: MRpcException?) {
                super.onRpcCancel(ex)
                MerchantLoading.hide()
            }

            override fun onRpcFailure(ex: MRpcException?) {
                super.onRpcFailure(ex)
                MerchantLoading.hide()
                // 埋点
                val map: MutableMap<String,Any> = HashMap()
                map["isReassign"] = isReassign
                val traceId = ex?.traceId ?: ""
                map["traceId"] = traceId
                // When no exception is given, the code falls back to -1 and the message to an
                // empty string.
                MerchantTrackHelper.trackBizMonitor("assign_picker_error", ex?.code ?: -1, ex?.message ?: "", map)
            }

            override fun onRpcSuccess(data: NullData?) {
                MerchantLoading.hide()
                // Loading is hidden before the destroyed check, so it never stays on screen after
                // the presenter is gone.
                if(isDestroyed) return
                logicView?.showToast(true, context.getString(R.string.FoodB_task_uMcM_rDlS))
                logicView?.closePage()
            }
        })
    }

    fun selectPicker(pickerId: String?) {
        if (TextUtils.isEmpty(pickerId)) {
            return
        }
        selectedPickerId = pickerId
        // Rebuilding every row is how the isSelected flags follow the new selection.
        initData()
        logicView?.setConfirmEnabled(true)
    }

    fun initData() {
        // A fresh list on each call means repeated selectPicker calls never duplicate rows.
        pickerItems = ArrayList()
        var hasAssigned: Boolean? = false
        var hasSectionTitle: Boolean? = false
        val listInfo = pickerList
        val pickerCompositeList = listInfo?.pickers
        listInfo?.let { pickerListEntity ->
            pickerCompositeList?.forEach {
                val isAssigned = it.assigned ?: false
                // Only the first assigned picker becomes a title row, inserted at index 0 with
                // that picker as data. Later assigned pickers fall through to the ordinary branch.
                // Example: [A unassigned, B assigned, C assigned] gives [B as title, A with the
                // section title, C].
                if (isAssigned && hasAssigned == false) {
                    hasAssigned = true
                    pickerItems.add(
                        0, OrderActionModel(
                            title = context.getString(R.string.FoodB_task_EfUu_Hifs),
                            isTitle = true,
                            isSelected = false,
                            data = it
                        )
                    )
                } else {
                    var sectionTitle: String? = null
                    // The section title goes only on the first ordinary row.
                    if (hasSectionTitle == false) {
                        hasSectionTitle = true
                        sectionTitle = context.getString(R.string.FoodB_task_WEGL_wfGN)
                    }
                    // A row is selected only when a non-empty selected id equals the picker's uid.
                    val isSelected = selectedPickerId?.isNotEmpty() == true && it.uid == selectedPickerId
                    pickerItems.add(
                        OrderActionModel(
                            title = sectionTitle,
                            isTitle = false,
                            isSelected = isSelected,
                            data = it
                        )
                    )
                }
            }
        }
        // 没有已指派的捡货员时，去掉首项的分组标题
        if (hasAssigned == false) {
            // With no assigned picker, the first row's section title is cleared; for example, [A,
            // C] both unassigned leaves A untitled. On an empty list getOrNull returns null and
            // nothing changes.
            pickerItems.getOrNull(0)?.title = null
        }
        logicView?.showPickers(pickerItems)
    }
}
