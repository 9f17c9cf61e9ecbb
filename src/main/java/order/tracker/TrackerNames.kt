/*
 * Constant tracker names for polling, the new-order list, the ongoing-order list and order detail,
 * each paired with a matching error tracker name.
 */
package order.tracker

object TrackerNames {
    // 轮询 相关
    const val POLLING_TRACKER = "polling_tracker"

    const val POLLING_ERROR_TRACKER = "polling_error_tracker"

    // 待处理 相关
    const val ORDER_NEW_LIST_TRACKER = "order_new_list_tracker"

    const val ORDER_NEW_LIST_ERROR_TRACKER = "order_new_list_error_tracker"

    // 进行中订单 相关
    const val ORDER_ONGOING_LIST_TRACKER = "order_ongoing_list_tracker"

    const val ORDER_ONGOING_LIST_ERROR_TRACKER = "order_ongoing_list_error_tracker"

    // 订单详情 相关
    const val ORDER_DETAIL_TRACKER = "order_detail_tracker"

    const val ORDER_DETAIL_ERROR_TRACKER = "order_detail_error_tracker"

}
