/*
 * Routes order-channel polling callbacks to IxteBexBridge, and two flag callbacks to the error
 * repo and OrderDataManager. Each payload callback hands its string through whenNotBlank before
 * forwarding it. Each error callback ignores errno and errmsg and calls a reset or refresh
 * instead. Only updateOrderDetailError passes the error details on. No state is kept here, so
 * callbacks may arrive in any order.
 */
package bridge

import app.order.channel.IxteBexHandler
import app.ixtebex.IxteBexBridge
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.repo.ErrorRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager

class CallbackBridge : IxteBexHandler {

    override fun updateNewOrderList(data: String?) {
        data.whenNotBlank { IxteBexBridge.updateNewOrderList(it) }
    }

    /**
     * A polling failure refreshes the order page instead of reporting the error.
     */
    override fun updatePollingFail(errno: Long, errmsg: String?) {
        IxteBexBridge.onOrderPageRefresh()
    }

    override fun updateOrderDetail(data: String?) {
        data.whenNotBlank { IxteBexBridge.updateOrderDetail(it) }
    }

    override fun pollingNetworkError(isEnable: Boolean) {
        RepoFactory.getRepo(ErrorRepo::class.java).setEnabled(isEnable)
    }

    /**
     * A loading signal for a detail invalidates that cached order rather than updating it.
     */
    override fun updateOrderDetailLoading(data: String?) {
        data.whenNotBlank { IxteBexBridge.invalidateOrderCache(it) }
    }

    /**
     * Delivering-list errors reset through resetOngoingOrderList, a different method from the one
     * that ongoing-list errors use.
     */
    override fun updateDeliveringOrderListError(errno: Long, errmsg: String?) {
        IxteBexBridge.resetOngoingOrderList()
    }

    override fun updateOngoingOrderList(data: String?) {
        data.whenNotBlank { IxteBexBridge.updateOngoingOrders(it) }
    }

    override fun updateOngoingOrderListError(errno: Long, errmsg: String?) {
        IxteBexBridge.resetOngoingOrders()
    }

    override fun updateNewOrderListError(errno: Long, errmsg: String?) {
        IxteBexBridge.resetNewOrderList()
    }

    override fun updatePollingResult(data: String?) {
        data.whenNotBlank { IxteBexBridge.parseMerchantData(it) }
    }

    override fun updateIsSplitOngoingOrders(isSplit: Boolean) {
        OrderDataManager.getInstance().isOnlineToggle = isSplit
    }

    override fun updateOrderDetailError(orderId: String?, errno: Long, errmsg: String?) {
        orderId.whenNotBlank {
            // toInt keeps only the low 32 bits of errno, so 4294967297L arrives as 1.
            IxteBexBridge.onOrderError(it, errno.toInt(), errmsg)
        }
    }

    /**
     * The delivering list feeds updateOngoingOrderList, whereas updateOngoingOrderList here feeds
     * updateOngoingOrders.
     */
    override fun updateDeliveringOrderList(data: String?) {
        data.whenNotBlank { IxteBexBridge.updateOngoingOrderList(it) }
    }

}
