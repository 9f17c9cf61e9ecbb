/*
 * Declares an empty final class with no fields or methods.
 */
package com.garmetro.didi.global.merchant.business.order.util;

public final class OrderTtsPlayerArgsMarker {

}
