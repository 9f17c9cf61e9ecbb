/*
 * Shows the order history list below two drop-down filter tabs, one for order type and one for
 * order status. initData builds the tabs and their menus and preselects each menu's all item;
 * picking an item stores it and refreshes the list. Refresh and load-more ask the presenter for
 * orders with the count of each stored selection, and results come back through the setter and
 * error methods into mListView.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.list

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderListItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.history.app.binder.OrderHistoryListBinder
import com.garmetro.didi.global.merchant.business.order.ui.history.app.binder.OrderHistoryListBinder2
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem

import app.order.filter.OrderStatusFilterViewModel
import app.order.filter.OrderTypeFilterViewModel

@SuppressLint("ParameterName")
internal class OrderHistoryListView : OrderHistoryListContract.View() {

    var dropDownMenu: DropDownMenu? = null
    private var firstTabMenu: OrderTypeFilterViewModel? = null
    private var secondTabMenu: OrderStatusFilterViewModel? = null
    /**
     * Current choices of the two tabs; their count values become the filter arguments of every
     * load.
     */
    private var firstSelectedItem: ListFilterItem? = null
    private var secondSelectedItem: ListFilterItem? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_page_order_history, container, true)
        dropDownMenu = view.findViewById(R.id.merchant_custom_ddm)
        return view
    }

    override fun initBinders() {
        registerBinder(OrderHistoryListBinder())
        registerBinder(OrderHistoryListBinder2())
    }

    override fun initData() {
        super.initData()
        dropDownMenu?.setTabs(arrayOf(getString(R.string.Groceries_side_nWMb_CXTC), getString(R.string.FoodB_202202_All_Status_NkFA)))
        // Returns the content view for the clicked tab: position 0 opens the type menu and 1 the
        // status menu, each set up with its current selection and reloaded on every click; any
        // other position gets null.
        dropDownMenu?.setOnTabClickListener { position ->
            when (position) {
                0 -> {
                    firstTabMenu?.setup(position, firstSelectedItem)
                    firstTabMenu?.loadFilterItems()
                    return@setOnTabClickListener firstTabMenu?.getContentView()
                }
                1 -> {
                    secondTabMenu?.setup(position, secondSelectedItem)
                    secondTabMenu?.loadFilterItems()
                    return@setOnTabClickListener secondTabMenu?.getContentView()
                }
            }
            return@setOnTabClickListener null
        }
        firstTabMenu = OrderTypeFilterViewModel(dropDownMenu?.context, dropDownMenu)
        firstTabMenu?.setOnFilterItemClickListener { filterItem ->
            firstSelectedItem = filterItem
            mListView.refresh()
        }
        // Starting with the all item means the first refresh already has a selection to read its
        // count from.
        firstSelectedItem = firstTabMenu?.createAllTypeItem()

        secondTabMenu = OrderStatusFilterViewModel(dropDownMenu?.context, dropDownMenu)
        secondTabMenu?.setOnFilterItemClickListener { filterItem ->
            secondSelectedItem = filterItem
            mListView.refresh()
        }
        secondSelectedItem = secondTabMenu?.createAllStatusItem()
    }

    override fun onRefresh() {
        // A null anchor makes the presenter start again at page one; an unset selection falls back
        // to 0. The first tab's count goes in as afterSaleType and the second's as type.
        presenter?.loadOrders(null, firstSelectedItem?.count ?: 0, secondSelectedItem?.count ?: 0)
    }

    override fun onItemClick(order: OrderListItemEntity?, view: View) {
        order ?: return
        MerchantTrackHelper.trackHistoryOrderClick(order)
        // Opens the order detail route with the order and shop ids of the clicked item, after
        // recording the click.
        Router2.getInstance().path("/orderDetail").putString("orderType", "3").putString("orderId", order.orderId).putString("shopId", order.shopId).open()

    }

    override fun onLoadMore(lastData: OrderListItemEntity?) {
        // Passing the last shown item keeps the presenter's page counter, so the next page is
        // requested with the same filters.
        presenter?.loadOrders(lastData, firstSelectedItem?.count ?: 0, secondSelectedItem?.count ?: 0)
    }

    override fun refresh() {
        mListView.refresh()
    }

    override fun setAllData(list: List<OrderListItemEntity>?) {
        mListView.setAllData(list)
    }

    override fun appendAllData(list: List<OrderListItemEntity>?) {
        // Used for every page after the first, adding to what setAllData placed.
        mListView.appendData(list)
    }

    override fun showRefreshError(code: Int, message: String?) {
        mListView.showRefreshError(code, message)
    }

    override fun showLoadMoreError(code: Int, message: String?) {
        mListView.showLoadMoreError(code, message)
    }

}
