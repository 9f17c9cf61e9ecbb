/*
 * Shows the presenter's rows in a list with a footer holding confirm and cancel buttons. onCreate
 * runs in a fixed order: it turns off pull-to-refresh and load-more, wires the footer, then asks
 * the presenter for its rows, which come back through showPickers. Rows are bound by
 * PickerInfoItemBinder, which is given the presenter. The confirm button starts disabled and is
 * enabled when the presenter's selectPicker runs.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.floating.GOFloatingPage
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign.binder.PickerInfoItemBinder
import model.OrderActionModel
import app.ui.attr.TextAttr2

class AssignPickerListView(val page: GOFloatingPage?) : BaseListPage<OrderActionModel, AssignPickerListPresenter>() {

    private var footerView: GOFloatingFooter? = null

    fun closePage() {
        page?.hide(scopeContext)
    }

    fun initFooter() {
        // The footer is wired only when AppUtils.isSupported() is true; otherwise footerView stays
        // null and setConfirmEnabled does nothing.
        if (AppUtils.isSupported()) {
            footerView =  view.findViewById(R.id.merchant_custom_gf_footer)
            // Disabled until a picker is chosen; presenter.selectPicker turns it back on.
            setConfirmEnabled(false)
            footerView?.setMainButton(TextAttr2(
                text = getString(R.string.FoodB_task_buWc_CFiy),
                onClick = {
                    presenter.submitPicker()
                }
            ))
            footerView?.setSubButton(TextAttr2(
                text = getString(R.string.FoodB_task_HTLM_ueDT),
                onClick = {
                    closePage()
                }
            ))
        }
    }

    override fun getListViewId(): Int {
        return R.id.merchant_list_view
    }

    /**
     * Left empty because the whole list is set at once and load-more is turned off in initView.
     */
    override fun onLoadMore(lastData: OrderActionModel?) {}

    override fun onRefresh() {}

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View? {
        // attachToRoot is true, so the layout is added straight into the container.
        return inflater.inflate(R.layout.merchant_view_assign_picker_list, container, true)
    }

    override fun initBinders() {
        registerBinder(PickerInfoItemBinder(presenter))
    }

    override fun onCreate() {
        super.onCreate()
        initView()
        initFooter()
        // The list is configured before the first rows arrive here.
        presenter.initData()
    }

    private fun initView() {
        mListView.setPullToRefreshEnabled(false)
        mListView.setLoadMoreEnabled(false)
    }

    fun setConfirmEnabled(enable: Boolean) {
        footerView?.setMainButtonEnabled(enable)
    }

    fun showPickers(list: ArrayList<OrderActionModel>) {
        mListView.setAllData(list)
    }

    fun showToast(isSuccess: Boolean, msg: String?) {
        // A null or empty message shows no toast; otherwise isSuccess chooses between the success
        // and fail styles.
        if (msg == null) {
            return
        }
        if (!TextUtils.isEmpty(msg)) {
            if (isSuccess) {
                ToastHelper.showSuccess(msg)
            } else {
                ToastHelper.showFail(msg)
            }
        }
    }
}
