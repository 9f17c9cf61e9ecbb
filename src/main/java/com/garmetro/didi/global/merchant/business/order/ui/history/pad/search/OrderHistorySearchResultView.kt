/*
 * Shows order search results in the pad layout, with a back button and two alternative list
 * headers. The presenter drives the view. switchLayoutVersion picks which header is visible, and
 * showColumns hides the columns the server lists, using a map from column key to header view that
 * is built lazily from the second header. Two binders are registered for the list. Tapping an
 * order row hides the keyboard, tracks the click and opens the order detail route with the order
 * id.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.search

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryListBinder
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryListBinder2
import com.garmetro.didi.global.merchant.common.component.search.result.AbstractSearchResultView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import java.util.ArrayList
import java.util.HashMap

@SuppressLint("ParameterName")
class OrderHistorySearchResultView(var backListener: OrderHistorySearchComponent.OnBackListener?) :
    AbstractSearchResultView<BaseModel, OrderHistorySearchPresenter>(), View.OnClickListener {
    private var backButton: RFIconView? = null
    private var headerLayout: ConstraintLayout? = null
    private var headerLayout2: ConstraintLayout? = null

    // Column keys mapped to their header views in the second header layout
    val viewMap: HashMap<String, View> by lazy { createViewMap() }

    /**
     * Each lookup is optional, so an id missing from headerLayout2 just leaves that key out.
     * Because viewMap caches this result on first access, it must first be read after
     * inflateLayout has set headerLayout2. Otherwise the map stays empty and showColumns does
     * nothing.
     */
    private fun createViewMap(): HashMap<String, View> {
        val map = HashMap<String, View>()

        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_no)
            ?.also { map["displayNum"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_time)
            ?.also { map["createTimeOffsetInfo"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_sale)
            ?.also { map["subtotalDisplay"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_income)
            ?.also { map["orderIncomeDisplay"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_status)
            ?.also { map["displayInfo"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_abnormal)
            ?.also { map["initiator"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_response)
            ?.also { map["responsible"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_appeal_status)
            ?.also { map["appealStatus"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_order_history_order_income_loss)
            ?.also { map["incomeReduceDisplay"] = it }
        headerLayout2?.findViewById<View?>(R.id.merchant_tv_delivery_method_name)
            ?.also { map["deliveryTypeText"] = it }

        return map
    }

    fun showColumns(columns: List<String?>?) {
        // A null list is treated as empty, which shows every mapped column.
        val hiddenColumns = if (columns == null) {
            ArrayList()
        } else {
            columns
        }
        viewMap.keys.forEach { columnName ->
            viewMap[columnName]?.apply {
                // Keys are matched exactly. For example, a list containing "initiator" hides only
                // the abnormal-status header and shows all the others.
                if (hiddenColumns.contains(columnName)) {
                    ViewUtils.hide(this)
                } else {
                    ViewUtils.show(this)
                }
            }
        }
    }

    fun switchLayoutVersion(isNewVersion: Boolean) {
        // The new version shows headerLayout2, the header whose columns showColumns toggles. The
        // old version shows headerLayout instead.
        if (isNewVersion) {
            headerLayout?.visibility = View.GONE
            headerLayout2?.visibility = View.VISIBLE
        } else {
            headerLayout?.visibility = View.VISIBLE
            headerLayout2?.visibility = View.GONE
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot set to true, the layout is added to container and inflate returns
        // container itself. The lookups below therefore search the whole container.
        val view = inflater.inflate(
            R.layout.merchant_component_pad_order_history_search_result,
            container,
            true
        )
        backButton = view.findViewById(R.id.merchant_custom_rfiv_order_history_search_back)
        headerLayout = view.findViewById(R.id.merchant_include_history_feed_header)
        headerLayout2 = view.findViewById(R.id.merchant_include_history_feed_header2)
        // The view handles its own back click in onClick.
        backButton?.setOnClickListener(this)
        return view
    }

    override fun initBinders() {
        // Both binders get this view, so row clicks from either one come back to onItemClick.
        registerBinder(OrderHistoryListBinder(this))
        registerBinder(OrderHistoryListBinder2(this))
    }

    override fun onItemClick(order: BaseModel, view: View?) {
        // List rows are typed as BaseModel. Only OrderListItemEntity rows open details, and any
        // other row is ignored.
        if (order !is OrderListItemEntity) {
            return
        }
        KeyboardUtils.hideKeyboard(view)
        MerchantTrackHelper.trackOrderItemClick(order)
        Router2.getInstance().path("/orderDetail").putString("orderId", order.orderId).open()
    }

    override fun onClick(v: View) {
        // Only the back button is wired to this listener. Its click is forwarded to the listener
        // that the component was given.
        if (v.id == R.id.merchant_custom_rfiv_order_history_search_back) {
            backListener?.onBack()
        }
    }
}
