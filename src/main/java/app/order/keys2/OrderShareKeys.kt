/*
 * Groups string key constants for order data; each value equals its property name without the Key
 * suffix.
 */
package app.order.keys2

object OrderShareKeys {
    const val orderNumKey = "orderNum"
    const val mduIdKey = "mduId"
    const val barCodeListKey = "barCodeList"
    const val nameKey = "name"
    const val headImgKey = "headImg"
    const val priceDescKey = "priceDesc"
    const val countDescKey = "countDesc"
}
