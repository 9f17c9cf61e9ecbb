/*
 * Mutable count and text pair shared and emitted by MerchantNtfManager.
 */
package com.garmetro.didi.global.merchant.common.notification;

public class NotificationState {

    public int count;
    public String text;
}
