/*
 * Lists string keys for each kind of spoken shop notification. Each value equals a JSON key read
 * and written by ShopTtsConfEntity_TypeAdapter, but that adapter also has a volumeEnhancement key
 * with no constant here.
 */
package com.garmetro.didi.global.merchant.business.account.shop.tts;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public interface MerchantTtsType {

    /**
     * A marker annotation with no members. Its SOURCE retention leaves nothing of it in compiled
     * classes.
     */
    @Retention(RetentionPolicy.SOURCE)
    @interface ShopTtsType {

    }

    //新订单播报
    String newOrderType = "newOrder";

    String bizTimeType = "bizTime";

    //催单提醒
    String urgeOrderType = "urgeOrder";

    //订单取消提醒
    String orderCancelType = "orderCancel";

    //设备离线提醒
    String deviceErrorType = "deviceError";

    //其他提醒
    String otherType = "other";

    //骑手配送超时提醒
    String deliverEtaType = "deliverETA";

    //骑手到店提醒
    String riderArrivedType = "riderArrived";

    // 上线提醒
    String onlineReminderType = "onlineReminder";

    //用户IM提醒
    String customerImReminderType = "customerIMReminder";

    //待处理售后单提醒
    String afterSaleAccumulationType = "afterSaleAccumulation";

}
