/*
 * Empty marker type used to select a MerchantNetwork constructor overload.
 */
package com.garmetro.didi.global.merchant.common.net.upload;

public final class ConstructorMarker {
}
