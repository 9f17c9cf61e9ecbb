/*
 * Answers each polling-loop flag query by reading the matching IxteBexSwitch check on every call,
 * with nothing cached here.
 */
package bridge

import app.order.channel.ToggleHandler
import app.ixtebex.IxteBexSwitch

class ToggleProvider: ToggleHandler {
    override fun isFlOngoingOrderListLoop(): Boolean {
        return IxteBexSwitch.isOngoingOrderListEnabled()
    }

    override fun isFlPollingLoop(): Boolean {
        return IxteBexSwitch.isPollingEnabled()
    }

    override fun isFlNewOrderListLoop(): Boolean {
        return IxteBexSwitch.isNewOrderListEnabled()
    }

    /**
     * The polling-request flag comes from the polling visibility check, not from the polling
     * enabled check.
     */
    override fun isFlPollingRequest(): Boolean {
        return IxteBexSwitch.isPollingVisible()
    }
}
