/*
 * Answers, for each order module, whether the remote toggle shows it and whether its function loop
 * is also on. Every query fetches and parses the config again. A disallowed toggle, an empty
 * string or a null parse makes every query answer false.
 */
package app.ixtebex

import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didichuxing.apollo.sdk.ApolloToggles
import app.json2.JsonParser2

object IxteBexSwitch {

    /**
     * Returns null when the toggle disallows or the order_dc string is empty; otherwise it returns
     * whatever the parser yields.
     */
    fun getConfig(): IxteBexConfig? {
        val switch = ApolloToggles.get("B_Android_flutter_order_dc", false)
        if (!switch.allow()) return null
        val json = switch.getExperiment().getString("order_dc", "")
        if (StringUtils.isEmpty(json)) return null
        return JsonParser2.fromJson(json, IxteBexConfig::class.java)
    }

    /**
     * There is no orderDetail case here, so it answers false. For example, moduleToggle 1 with
     * openLoop 0 is visible but not enabled.
     */
    fun isModuleEnabled(moduleName: String): Boolean {
        val cfg = getConfig() ?: return false
        return when (moduleName) {
            "newOrderList" -> cfg.newOrderList.isEnabled()
            "ongoingOrderList" -> cfg.ongoingOrderList.isEnabled()
            "polling" -> cfg.polling.isEnabled()
            else -> false
        }
    }

    fun isModuleVisible(moduleName: String): Boolean {
        val cfg = getConfig() ?: return false
        return when (moduleName) {
            "newOrderList" -> cfg.newOrderList.isModuleToggleOn()
            "ongoingOrderList" -> cfg.ongoingOrderList.isModuleToggleOn()
            "polling" -> cfg.polling.isModuleToggleOn()
            "orderDetail" -> cfg.orderDetail.isModuleToggleOn()
            else -> false
        }
    }

    fun isNewOrderListVisible(): Boolean = isModuleVisible("newOrderList")

    fun isNewOrderListEnabled(): Boolean = isModuleEnabled("newOrderList")

    fun isOngoingOrderListVisible(): Boolean = isModuleVisible("ongoingOrderList")

    fun isOngoingOrderListEnabled(): Boolean = isModuleEnabled("ongoingOrderList")

    fun isOrderDetailVisible(): Boolean = isModuleVisible("orderDetail")

    fun isPollingVisible(): Boolean = isModuleVisible("polling")

    fun isPollingEnabled(): Boolean = isModuleEnabled("polling")
}
