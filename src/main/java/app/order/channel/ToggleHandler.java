/*
 * Four boolean queries answered through the toggle service channels.
 */
package app.order.channel;

public interface ToggleHandler {
    boolean isFlNewOrderListLoop();
    boolean isFlOngoingOrderListLoop();
    boolean isFlPollingLoop();
    boolean isFlPollingRequest();
}
