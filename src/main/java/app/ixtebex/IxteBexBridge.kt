/*
 * Routes order refresh requests and carries order data from the plugin back into native caches.
 * Each refresh method except refreshOrders asks IxteBexSwitch whether its module is visible. If it
 * is, the method posts a plugin call to the main thread; if not, it starts the native fetch at
 * once on the caller's thread. The update methods parse JSON into order entities for
 * OrderDataManager, the reset methods ask it to notify its lists, and error or loading states go
 * to OrderCacheManager. The main-thread handler is the only state the object keeps.
 */
package app.ixtebex

import android.os.Handler
import android.os.Looper
import com.didi.flutter_merchant_order.merchant_uni_api.order_dc.plugin.IxteBexPlugin
import com.garmetro.didi.global.merchant.business.order.cache.OrderCacheManager
import com.garmetro.didi.global.merchant.business.order.entity.OrderDetailEntity2
import com.garmetro.didi.global.merchant.business.order.entity.OrderNewListEntity2
import com.garmetro.didi.global.merchant.business.order.entity.OrderOngoingListEntity2
import com.garmetro.didi.global.merchant.business.order.manager.OrderDataManager
import com.garmetro.didi.global.merchant.flutter.PluginRegistry
import app.json2.JsonParser2
import app.data.order.PushPollingEntity
import app.repo.RepoProvider

/**
 * Each refresh goes either to the plugin or to the native fetch path, chosen per module by
 * IxteBexSwitch visibility.
 */
object IxteBexBridge {
    /**
     * Bound to the main looper, so every plugin call runs on the main thread after the current
     * message, whichever thread asked for the refresh.
     */
    private val handler: Handler = Handler(Looper.getMainLooper())

    /**
     * The plugin is looked up on every call. When the registry yields none, nothing happens, and
     * the native fetch does not run in its place.
     */
    private fun notifyPluginOrderListLoaded() {
        val ixteBexPlugin: IxteBexPlugin? = PluginRegistry.getPlugin(IxteBexPlugin::class.java)
        ixteBexPlugin?.polling()
    }

    private fun notifyPluginOngoingUpdated() {
        val ixteBexPlugin: IxteBexPlugin? = PluginRegistry.getPlugin(IxteBexPlugin::class.java)
        ixteBexPlugin?.refreshDeliveringOrderList()
    }

    private fun notifyPluginNewOrderChanged() {
        val ixteBexPlugin: IxteBexPlugin? = PluginRegistry.getPlugin(IxteBexPlugin::class.java)
        ixteBexPlugin?.refreshNewOrderList()
    }

    private fun notifyPluginPollingTick() {
        val ixteBexPlugin: IxteBexPlugin? = PluginRegistry.getPlugin(IxteBexPlugin::class.java)
        ixteBexPlugin?.refreshOngoingOrderList()
    }

    /**
     * The shop id is looked up from the order id and passed to the plugin together with that id.
     */
    private fun notifyPluginOrderDetail(orderId: String) {
        OrderDataManager.getInstance().dispatchCachedDetail(orderId)
        val shopId = OrderDataManager.getInstance().getShopIdByOrderId(orderId)
        val ixteBexPlugin: IxteBexPlugin? = PluginRegistry.getPlugin(IxteBexPlugin::class.java)
        ixteBexPlugin?.refreshOrderDetail(orderId, shopId)
    }

    /**
     * Visibility is re-read through IxteBexSwitch on every call, so a toggle change takes effect
     * on the next refresh.
     */
    fun refreshPolling() {
        if (IxteBexSwitch.isPollingVisible()) {
            handler.post {
                notifyPluginOrderListLoaded()
            }
        } else {
            RepoProvider.getMerchantRepo().pollShopStatus()
        }
    }

    /**
     * This method checks no switch and has no native branch, so it posts to the plugin every time.
     */
    fun refreshOrders() {
        handler.post {
            notifyPluginOngoingUpdated()
        }
    }

    fun refreshNewOrderList() {
        if (IxteBexSwitch.isNewOrderListVisible()) {
            handler.post {
                notifyPluginNewOrderChanged()
            }
        } else {
            OrderDataManager.getInstance().fetchNewOrders()
        }
    }

    fun refreshOngoingOrderList() {
        if (IxteBexSwitch.isOngoingOrderListVisible()) {
            handler.post {
                notifyPluginPollingTick()
            }
        } else {
            OrderDataManager.getInstance().fetchOngoingOrders()
        }
    }

    /**
     * The posted lambda captures orderId and uses it later on the main thread, while the native
     * fetch uses it immediately.
     */
    fun refreshOrderDetail(orderId: String) {
        if (IxteBexSwitch.isOrderDetailVisible()) {
            handler.post {
                notifyPluginOrderDetail(orderId)
            }
        } else {
            OrderDataManager.getInstance().fetchOrderDetail(orderId)
        }
    }

    /**
     * The list is cached only when parsing yields an entity; a null result changes nothing.
     */
    fun updateOngoingOrderList(dataJson: String) {
        val response: OrderOngoingListEntity2? = JsonParser2.fromJson(dataJson, OrderOngoingListEntity2::class.java)
        response?.let { OrderDataManager.getInstance().cacheOngoingEntity(it) }
    }

    fun resetOngoingOrderList() {
        OrderDataManager.getInstance().notifyDeliveringList()
    }

    /**
     * The same parsed entity goes to both cache calls, in this order; a null parse skips both.
     */
    fun updateNewOrderList(dataJson: String) {
        val response: OrderNewListEntity2? = JsonParser2.fromJson(dataJson, OrderNewListEntity2::class.java)
        response?.let {
            OrderDataManager.getInstance().cacheNewOrderEntity(it)
            OrderDataManager.getInstance().cacheNewEntity(it)
        }
    }

    fun resetNewOrderList() {
        OrderDataManager.getInstance().notifyNewList()
    }

    /**
     * Parses the same type as updateOngoingOrderList but feeds it to cacheOngoingDetail and then
     * cacheOngoingOrderEntity.
     */
    fun updateOngoingOrders(dataJson: String) {
        val response: OrderOngoingListEntity2? = JsonParser2.fromJson(dataJson, OrderOngoingListEntity2::class.java)
        response?.let {
            OrderDataManager.getInstance().cacheOngoingDetail(it)
            OrderDataManager.getInstance().cacheOngoingOrderEntity(it)
        }
    }

    fun resetOngoingOrders() {
        OrderDataManager.getInstance().notifyOngoingList()
    }

    /**
     * cacheOrderDetail runs before handleOrderDetail receives the same entity.
     */
    fun updateOrderDetail(dataJson: String) {
        val response: OrderDetailEntity2? = JsonParser2.fromJson(dataJson, OrderDetailEntity2::class.java)
        response?.let {
            OrderDataManager.getInstance().cacheOrderDetail(it)
            OrderDataManager.getInstance().handleOrderDetail(it)
        }
    }

    fun onOrderError(orderId: String, errno: Int, errmsg: String?) {
        OrderCacheManager.getInstance().updateOrderDetailError(orderId, errno, errmsg)
    }

    /**
     * Only orderId is used, to mark that order as loading. A null parse or a null orderId does
     * nothing.
     */
    fun invalidateOrderCache(dataJson: String) {
        val response: OrderDetailEntity2? = JsonParser2.fromJson(dataJson, OrderDetailEntity2::class.java)
        response?.let {
            it.orderId?.let { orderId ->
                OrderCacheManager.getInstance().updateOrderDetailLoading(orderId)
            }
        }
    }

    fun onOrderPageRefresh() {
        RepoProvider.getMerchantRepo().saveLastPollTime()
    }

    fun parseMerchantData(dataJson: String) {
        val response: PushPollingEntity? = JsonParser2.fromJson(dataJson, PushPollingEntity::class.java)
    }
}
