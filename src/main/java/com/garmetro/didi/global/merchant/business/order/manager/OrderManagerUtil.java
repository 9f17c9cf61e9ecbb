/*
 * Declares a final class with no members, so it holds no state or behavior.
 */
package com.garmetro.didi.global.merchant.business.order.manager;

public final class OrderManagerUtil {
}
