/*
 * Empty marker type, accepted and then ignored by MerchantNtfManager's constructor.
 */
package com.garmetro.didi.global.merchant.common.notification;

public final class PrivateConstructorMarker {
}
