package app.order.channel;

/**
 * Receives what the order channels deliver; each method is called from the channel of the same
 * name in IxteBexChannels, with missing fields already defaulted.
 */
public interface IxteBexHandler {
    void updateNewOrderList(String data);
    void updateOngoingOrderList(String data);
    void updateDeliveringOrderList(String data);
    void updateOrderDetailLoading(String data);
    void updateOrderDetail(String data);
    void updateNewOrderListError(long errNo,String errmsg);
    void updateOngoingOrderListError(long errNo,String errmsg);
    void updateDeliveringOrderListError(long errNo,String errmsg);
    void updateOrderDetailError(String orderId,long errNo,String errmsg);
    void updatePollingResult(String data);
    void updatePollingFail(long errNo,String errmsg);
    void updateIsSplitOngoingOrders(boolean isSplit);
    void pollingNetworkError(boolean isEnable);
}
