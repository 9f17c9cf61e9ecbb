/*
 * Builds the tablet order history screen: it inflates the layout, sets up filter spinners and a
 * date range picker, and shows the list and a state view that the presenter fills. Each filter
 * turns the chosen label into an integer code through a label-to-code map and passes it to a
 * matching presenter switch method. The presenter calls back through setAllData, appendAllData,
 * setStateType and showDate to fill the list and set the state view's offset. The chosen range is
 * kept in startTimestamp/endTimestamp, in seconds, between openings of the picker. onCreate needs
 * inflateLayout to have run first, because the lateinit pickers are only assigned there.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker.DatePickerRangeDialog
import com.garmetro.didi.global.merchant.business.common.ui.widget.pad.spinner.SpinnerSelectListener
import com.garmetro.didi.global.merchant.business.common.ui.widget.pad.spinner.SpinnerWidget
import com.garmetro.didi.global.merchant.business.order.model.BaseModel
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryListBinder
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryListBinder2
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryListHeaderBinder
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.binder.OrderHistoryStatisticBinder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.OrderHistoryStateView
import com.didi.app.nova.support.util.ViewUtils
import java.util.Calendar

/**
 * List view half of the order history contract; it forwards user actions to presenter and renders
 * whatever the presenter pushes back.
 */
@SuppressLint("ParameterName", "TypeName")
class OrderHistoryListView : OrderHistoryListContract.View() {

    /**
     * Set in inflateLayout; they stay null if the id is not in the layout, so every use goes
     * through a safe call.
     */
    var dateContainer: ConstraintLayout? = null
    var typePicker: SpinnerWidget? = null
    var statusPicker: SpinnerWidget? = null
    var stateView: OrderHistoryStateView? = null

    /**
     * Lateinit and used without null checks, so touching them before inflateLayout throws.
     */
    private lateinit var mDeliveryTypePicker: SpinnerWidget
    private lateinit var mOrderChannelPicker: SpinnerWidget
    private var startDateView: TextView? = null
    private var endDateView: TextView? = null
    private var dateLineView: TextView? = null

    /**
     * Keys are localized labels, so a spinner selection only resolves if its text equals one of
     * these strings exactly.
     */
    private var typeCodeMap: Map<String, Int>? = null
    /**
     * Same labels in the same order as typeCodeMap, so index 0 is the "all" entry used as the
     * spinner default.
     */
    private var statusNames: List<String>? = null

    private var afterSaleTypeMap: Map<String, Int>? = null

    private lateinit var mllOrderChannelFilter: LinearLayout
    /**
     * Seconds since epoch; null until a range is applied, which makes showDatePicker fall back to
     * today as the preselected date.
     */
    private var startTimestamp: Long? = null
    private var endTimestamp: Long? = null

    companion object {
        /**
         * Handed to the picker dialog through setDateRange.
         */
        const val DATE_RANGE_DAYS = 59
    }

    /**
     * Converts the second-based timestamps to the milliseconds Calendar uses and back.
     */
    private val millisPerSecond = 1000

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View? {
        // With attachToRoot set to true, inflate returns the container itself, so the lookups
        // below search the whole container.
        val view = inflater.inflate(R.layout.merchant_component_pad_order_history_list, container, true)
        dateContainer = view.findViewById(R.id.merchant_custom_order_history_date_contain)
        typePicker = view.findViewById(R.id.merchant_custom_order_history_type_picker)
        statusPicker = view.findViewById(R.id.merchant_custom_order_history_status_picker)
        mDeliveryTypePicker = view.findViewById(R.id.merchant_custom_order_delivery_type)
        mOrderChannelPicker = view.findViewById(R.id.merchant_custom_order_channel)
        startDateView = view.findViewById(R.id.merchant_tv_date_start)
        endDateView = view.findViewById(R.id.merchant_tv_date_end)
        dateLineView = view.findViewById(R.id.merchant_tv_date_line)
        stateView = view.findViewById(R.id.merchant_custom_ohsv_state)
        mllOrderChannelFilter = view.findViewById(R.id.merchant_ll_order_channel_filter)
        return view
    }

    override fun initBinders() {
        registerBinder(OrderHistoryStatisticBinder())
        registerBinder(OrderHistoryListHeaderBinder())
        registerBinder(OrderHistoryListBinder())
        registerBinder(OrderHistoryListBinder2())
    }

    override fun onCreate() {
        super.onCreate()
        // mapOf keeps only the last value for a repeated key, so if two labels translated to the
        // same text the earlier code would be lost.
        typeCodeMap = mapOf(
            getString(R.string.merchant_common_all) to 0,
            getString(R.string.merchant_common_completed) to 1,
            getString(R.string.merchant_common_canceled) to 2
        )
        statusNames = mutableListOf<String>().apply {
            add(getString(R.string.merchant_common_all))
            add(getString(R.string.merchant_common_completed))
            add(getString(R.string.merchant_common_canceled))
        }
        afterSaleTypeMap = mapOf(
            getString(R.string.Groceries_side_nWMb_CXTC) to 0,
            getString(R.string.merchant_order_history_order_type_after_sale) to 1,
            getString(R.string.FoodB_Appeal_zkWS_sNGw) to 2
        )
        // Mirrors afterSaleTypeMap's keys in the same order so the list's first entry is the
        // default shown.
        val dataTypeList = mutableListOf(
            getString(R.string.Groceries_side_nWMb_CXTC),
            getString(R.string.merchant_order_history_order_type_after_sale),
            getString(R.string.FoodB_Appeal_zkWS_sNGw)
        )
        dateContainer?.setOnClickListener {
            showDatePicker()
        }
        statusPicker?.setSpinnerOnItemSelectListener(object : SpinnerSelectListener {
            override fun onSpinnerItemCancelSelected(text: String) {
                statusPicker?.dismissDropdown()
            }

            override fun onSpinnerItemSelected(text: String) {
                statusPicker?.dismissDropdown()
                // An unmatched label falls back to 0, the code for "all".
                val type = typeCodeMap?.get(text) ?: 0
                presenter?.switchType(type)
            }
        })
        statusPicker?.dataType = 1
        // The spinners start on the first entry without calling the presenter, so the presenter's
        // own default filter has to match that entry.
        statusPicker?.setSpinnerText(statusNames?.get(0))
        statusPicker?.setItemsData(statusNames)
        statusPicker?.setInitSelectedData(statusNames?.get(0))

        typePicker?.setSpinnerOnItemSelectListener(object : SpinnerSelectListener {
            override fun onSpinnerItemCancelSelected(text: String) {
                typePicker?.dismissDropdown()
            }

            override fun onSpinnerItemSelected(text: String) {
                typePicker?.dismissDropdown()
                val type = afterSaleTypeMap?.get(text) ?: 0
                presenter?.switchAfterSaleType(type)
            }
        })
        typePicker?.dataType = 1
        typePicker?.setSpinnerText(dataTypeList[0])
        typePicker?.setItemsData(dataTypeList)
        typePicker?.setInitSelectedData(dataTypeList[0])

        setupDeliveryTypePicker()
        setupOrderChannelPicker()
    }

    fun showDatePicker() {
        // Upper bound of the picker: the current time from LocalizationUtils, in seconds, turned
        // into a Calendar.
        val end = LocalizationUtils.DateUtils.getCurrentTimestampSeconds()
        val endDate = Calendar.getInstance()
        endDate.timeInMillis = end * millisPerSecond

        // Lower bound comes from the device clock: one year back plus one day, e.g. on the 10th of
        // a month it is the 11th of that month a year earlier.
        val startDate = Calendar.getInstance()
        startDate.add(Calendar.YEAR, -1)
        startDate.add(Calendar.DAY_OF_MONTH, 1)

        val defaultDate = Calendar.getInstance()
        // Reopening the picker preselects the start of the last applied range instead of today.
        if (startTimestamp != null) {
            defaultDate.timeInMillis = startTimestamp!! * millisPerSecond
        } else {
            defaultDate.timeInMillis = end * millisPerSecond
        }
        DatePickerRangeDialog.Builder()
            .setStartDate(startDate)
            .setEndDate(endDate)
            .setSelectedDate(defaultDate)
            .setDateRange(DATE_RANGE_DAYS)
            .setOnCompleteListener { dialog, startDate, endDate ->
                applyDateRange(dialog, startDate, endDate)
            }
            .setOnCloseListener { dialog: DatePickerRangeDialog ->
                dialog.dismiss()
            }
            .build(context, dialogController)
            .show()
    }

    /**
     * Dividing by 1000 truncates milliseconds, e.g. 1_700_000_000_999 ms becomes 1_700_000_000 s.
     * The fields are set before the labels and presenter use them, so the !! reads cannot see null
     * here.
     */
    private fun applyDateRange(dialog: DatePickerRangeDialog, startDate: Calendar, endDate: Calendar) {
        startTimestamp = startDate.timeInMillis / millisPerSecond
        endTimestamp = endDate.timeInMillis / millisPerSecond
        startDateView?.text = LocalizationUtils.DateUtils.getFullLocalDate(startTimestamp!!)
        endDateView?.text = LocalizationUtils.DateUtils.getFullLocalDate(endTimestamp!!)
        presenter?.switchDate(startTimestamp!!, endTimestamp!!)
        dialog.dismiss()
    }

    override fun onRefresh() {
        // Pull to refresh passes null as the last item, where onLoadMore passes the last loaded
        // item.
        presenter?.loadOrders(null)
    }

    fun setupDeliveryTypePicker() {
        // linkedMapOf keeps insertion order, so keys.toMutableList() lists labels in this order
        // and its first label is the default; the last entry maps to code 9000, not 3.
        val deliveryTypeMap = linkedMapOf(
            getString(R.string.FoodB_2_yrxB_Zhcs) to 0,
            getString(R.string.merchant_brand_name) to 1,
            getString(R.string.FoodB_3_zarl_FYWJ) to 2,
            getString(R.string.FoodB_OrderMgt_VBJC_zhtG) to 9000
        )

        // 设置监听器
        mDeliveryTypePicker.setSpinnerOnItemSelectListener(object : SpinnerSelectListener {
            override fun onSpinnerItemCancelSelected(text: String) {
                mDeliveryTypePicker.dismissDropdown()
            }

            override fun onSpinnerItemSelected(text: String) {
                mDeliveryTypePicker.dismissDropdown()
                // Labels not in the map send 0, the first entry's code.
                val type = deliveryTypeMap[text] ?: 0
                presenter?.switchDeliveryType(type)
            }
        })

        // 设置数据
        val deliveryTypeList = deliveryTypeMap.keys.toMutableList()
        mDeliveryTypePicker.dataType = 1
        mDeliveryTypePicker.setSpinnerText(deliveryTypeList[0])
        mDeliveryTypePicker.setItemsData(deliveryTypeList)
        mDeliveryTypePicker.setInitSelectedData(deliveryTypeList[0])
    }

    fun setupOrderChannelPicker() {
        // The order channel filter is only shown when enabled for the merchant
        if (RepoProvider.getMerchantRepo().getShopConfig().isOrderChannelFilterEnabled()) {
            val channelMap = linkedMapOf(
                getString(R.string.FoodB_OrderFilter_NVpM_wxvs) to 0,
                getString(R.string.merchant_brand_name_food) to 1,
                getString(R.string.FoodB_202403_GUuf_Hxvh) to 2
            )

            mOrderChannelPicker.setSpinnerOnItemSelectListener(object : SpinnerSelectListener {
                override fun onSpinnerItemCancelSelected(data: String?) {
                    mOrderChannelPicker.dismissDropdown()
                }

                override fun onSpinnerItemSelected(data: String?) {
                    mOrderChannelPicker.dismissDropdown()
                    // The listener receives a nullable label; null or unknown text looks up
                    // nothing and falls back to code 0.
                    val type = channelMap[data] ?: 0
                    presenter?.switchOrderChannelType(type)
                }
            })

            val channelList = channelMap.keys.toList()
            mOrderChannelPicker.dataType = 1
            mOrderChannelPicker.setSpinnerText(channelList[0])
            mOrderChannelPicker.setItemsData(channelList)
            mOrderChannelPicker.setInitSelectedData(channelList[0])
            mllOrderChannelFilter.visibility = View.VISIBLE
        }
    }

    override fun refresh() {
        // Delegates to the shared list view owned by the base contract view.
        mListView.refresh()
    }

    /**
     * Only OrderListItemEntity rows react: the click is tracked first, then the detail page opens
     * with a fixed orderType of "3". Other models such as header or statistic rows are ignored.
     */
    override fun onItemClick(data: BaseModel?, view: View?) {
        when (data) {
            is OrderListItemEntity -> {
                MerchantTrackHelper.trackOrderItemClick(data)
                Router2.request()
                    .path("/orderDetail")
                    .putString("orderId", data.orderId)
                    .putString("orderType", "3")
                    .putString("shopId", data.shopId)
                    .open()
            }
        }
    }

    override fun setAllData(data: List<BaseModel>?) {
        // Replaces all list content, where appendAllData adds to the end for paging.
        mListView.setAllData(data)
    }

    override fun appendAllData(data: List<BaseModel>?) {
        mListView.appendData(data)
    }

    override fun setStateType(type: Int, containStatisticCard: Boolean) {
        // Load more is enabled only for state 3; every other state turns it off.
        mListView.setLoadMoreEnabled(type == 3)
        stateView?.setState(type)
        // Top margin of the state view: state 0 gets 124 or 0 dimen units, state 1 gets 188 or 64,
        // so the statistic card adds 124 in both cases; other states get 0.
        val space: Int = when (type) {
            0 -> {
                if (containStatisticCard) {
                    ViewUtils.getDimension(
                        context,
                        com.didi.global.merchant.R.dimen.merchant_124px
                    ).toInt()
                } else {
                    ViewUtils.getDimension(
                        context,
                        com.didi.global.merchant.R.dimen.merchant_0px
                    ).toInt()
                }
            }
            1 -> {
                if (containStatisticCard) {
                    ViewUtils.getDimension(
                        context,
                        com.didi.global.merchant.R.dimen.merchant_188px
                    ).toInt()
                } else {
                    ViewUtils.getDimension(
                        context,
                        com.didi.global.merchant.R.dimen.merchant_64px
                    ).toInt()
                }
            }
            else -> {
                0
            }
        }
        // The cast assumes the state view sits directly in a ConstraintLayout; reassigning
        // layoutParams afterwards is what makes the new margin take effect.
        val layoutParams = stateView?.layoutParams as ConstraintLayout.LayoutParams
        layoutParams.topMargin = space
        stateView?.layoutParams = layoutParams
    }

    /**
     * Labels come from the presenter as ready text, separate from the stored timestamps, and the
     * dash between them is set here.
     */
    override fun showDate(startText: String?, endText: String?) {
        startDateView?.text = startText
        endDateView?.text = endText
        dateLineView?.text = "-"
    }

    override fun showLoadMoreError(errNo: Int, msg: String?) {
        mListView.showLoadMoreError(errNo, msg)
    }

    override fun showRefreshError(errNo: Int, msg: String?) {
        mListView.showRefreshError(errNo, msg)
    }

    override fun onLoadMore(lastData: BaseModel?) {
        // Hands the last loaded item to the presenter to load the next page.
        presenter?.loadOrders(lastData)
    }

}
