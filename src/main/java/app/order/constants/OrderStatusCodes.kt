/*
 * Holds two integer status codes as compile-time constants.
 */
package app.order.constants

object OrderStatusCodes {
    const val STATUS_CODE_A = 11
    const val STATUS_CODE_B = 10
}
