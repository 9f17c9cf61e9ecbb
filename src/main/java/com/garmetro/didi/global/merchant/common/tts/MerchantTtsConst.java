/*
 * Defines the string keys that name each voice prompt. MerchantTtsHelper.playCodedTts switches on
 * these values to choose the audio clips, the priority and the setting that controls playback. It
 * also sends the same string to tracking. The @StringDef groups the keys so lint can flag an
 * arbitrary string passed where a prompt key is expected.
 */
package com.garmetro.didi.global.merchant.common.tts;

import androidx.annotation.StringDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Holds only static constants and the Type annotation, so callers use the fields without an
 * instance. The switch and tracking compare the string values, not the field names; for example
 * ORDER_REMIND_DELAY carries the value ORDER_REMIND_ORDER_DELAY.
 */
public class MerchantTtsConst {

    // 店铺被平台下线
    public static final String SHOP_OFFLINE_BY_PLATFORM = "MERCHANT_SHOP_OFFLINE_BY_PLAFORM";
    // 外送订单预计送达时间播报
    public static final String DELIVER_ETA = "MERCHANT_DELIVER_ETA";
    // 外卖订单的取货码播报
    public static final String DELIVER_ETA_DELIVERY_CODE = "MERCHANT_DELIVER_ETA_DELIVERY_CODE";
    // 订单超时提醒
    public static final String ORDER_TIME_OUT_SOON = "ORDER_TIME_OUT_SOON";
    /**
     * Plays at high priority with DEFAULT_FLAG, whereas ORDER_TIME_OUT_SOON uses middle priority.
     * Grocery shops hear a separate clip.
     */
    public static final String ORDER_TIME_OUT = "ORDER_TIME_OUT";
    /**
     * The most urgent timeout level. Like ORDER_TIME_OUT, it plays at high priority with its own
     * normal and grocery clips.
     */
    public static final String ORDER_TIME_OUT_SERIOUS = "ORDER_TIME_OUT_SERIOUS";
    // 营业中上线提醒
    public static final String ONLINE_REMINDER = "MERCHANT_ONLINE_REMINDER";
    // 骑手反馈店铺下线
    public static final String RIDER_REPORT_SHOP_OFFLINE = "MERCHANT_RIDER_REPORT_SHOP_OFFLINE";
    /**
     * Its playback type comes from the order-cancel prompt setting, the same setting the three
     * cancel keys read.
     */
    public static final String FIRST_ORDER_TIMEOUT = "MERCHANT_FIRST_ORDER_TIMEOUT";
    // 聊天消息
    public static final String IM_MESSAGE_ARRIVAL = "MERCHANT_IM_MESSAGE_ARRIVAL";
    // 待处理售后
    public static final String AFTERSALE_ACCUMULATION = "ORDER_AFTERSALE_ACCUMULATION";
    // 新单提醒
    public static final String NEW_ORDER_ARRIVAL = "NEW_ORDER_ARRIVAL";
    /**
     * Unlike NEW_ORDER_ARRIVAL, its playback type is fixed at DEFAULT_STREAM_TYPE and no setting
     * is read for it.
     */
    public static final String NEW_ORDER_NEED_CONFIRM = "NEW_ORDER_NEED_CONFIRM";
    // 开店提醒
    public static final String BUSINESS_HOUR_OPEN = "BUSINESS_HOUR_OPEN";
    //手动休息
    public static final String BUSINESS_HOUR_CLOSE_MANUAL = "BUSINESS_HOUR_CLOSE_MANUAL";
    //自动休息
    public static final String BUSINESS_HOUR_CLOSE_AUTO = "BUSINESS_HOUR_CLOSE_AUTO";
    //自动休息-处理中
    public static final String BUSINESS_HOUR_CLOSE_AUTO_PROGRESSING = "BUSINESS_HOUR_CLOSE_AUTO_PROGRESSING";
    // 延迟订单提醒
    public static final String ORDER_REMIND_DELAY = "ORDER_REMIND_ORDER_DELAY";
    // 系统取消订单提醒
    public static final String ORDER_CANCEL_SYSTEM = "ORDER_CANCEL_SYSTEM_CANCEL";
    // 用户取消订单提醒
    public static final String ORDER_CANCEL_CUSTOMER = "ORDER_CANCEL_CUSTOMER_CANCEL";
    // 消费者取消订单请求提醒
    public static final String ORDER_CUSTOMER_CANCEL_REQUEST = "ORDER_CUSTOMER_CANCEL_REQUEST";
    // 催单消息
    public static final String ORDER_CUSTOMER_URGE_REQUEST = "ORDER_CUSTOMER_URGE_REQUEST";

    // 硬件异常播报，网络连接异常
    public static final String DEVICE_ERROR_NETWORK_DISCONNECTED = "DEVICE_ERROR_NETWORK_DISCONNECTED";
    // 硬件异常播报，打印机连接异常
    public static final String DEVICE_ERROR_PRINTER_DISCONNECTED = "DEVICE_ERROR_PRINTER_DISCONNECTED";
    // 硬件异常播报，打印失败
    public static final String DEVICE_ERROR_PRINT_FAILED = "DEVICE_ERROR_PRINT_FAILED";

    // 开始接单
    public static final String START_TAKE_ORDER = "MERCHANT_START_TAKE_ORDER";
    // 停止接单
    public static final String STOP_TAKE_ORDER = "MERCHANT_STOP_TAKE_ORDER";
    //店铺已暂停
    public static final String SHOP_SUSPENDED = "MERCHANT_SHOP_SUSPENDED";
    //店铺已重新开店播报
    public static final String SHOP_RESTART = "MERCHANT_SHOP_RESTART";
    // 停止接单-处理中
    public static final String STOP_TAKE_ORDER_PROGRESSING = "MERCHANT_STOP_TAKE_ORDER_PROGRESSING";
    // 骑手到店提示
    public static final String RIDER_ARRIVAL = "MERCHANT_RIDER_ARRIVAL";
    // 骑手到店提示，用于外卖在线支付单（货付款）
    public static final String RIDER_ARRIVAL_ONLINE_PAYMENT = "MERCHANT_RIDER_ARRIVAL_ONLINE_PAYMENT";
    // 骑手到店提示，用于外卖在线支付单上有取货码
    public static final String RIDER_ARRIVAL_ONLINE_PAYMENT_DELIVER_CODE = "MERCHANT_RIDER_ARRIVAL_ONLINE_PAYMENT_DELIVER_CODE";
    // 骑手接单提示
    public static final String RIDER_COMING = "MERCHANT_RIDER_COMING";
    // 沽清提醒
    public static final String SOLD_OUT_RISK = "MERCHANT_SOLD_OUT_RISK";
    //用户超时未接单，接单按钮长时间未操作，系统强制下线
    public static final String ORDER_TIME_OUT_MISSED_AUTO_OFFLINE = "ORDER_TIME_OUT_MISSED_AUTO_OFFLINE";
    //退款提示
    public static final String ORDER_REMIND_REFUND = "ORDER_REMIND_ORDER_REFUND";

    /**
     * Source retention only, so nothing is checked at run time; an unlisted string still reaches
     * the helper's switch and lands in its default branch. Each value must stay unique, because
     * two equal strings used as case labels in that switch would not compile. A new key needs an
     * entry both here and as a case in playCodedTts, and changing a value changes what tracking
     * reports.
     */
    @StringDef(value = {
        SHOP_OFFLINE_BY_PLATFORM,
        DELIVER_ETA,
        DELIVER_ETA_DELIVERY_CODE,
        ORDER_TIME_OUT_SOON,
        ORDER_TIME_OUT,
        ORDER_TIME_OUT_SERIOUS,
        ONLINE_REMINDER,
        RIDER_REPORT_SHOP_OFFLINE,
        FIRST_ORDER_TIMEOUT,
        IM_MESSAGE_ARRIVAL,
        AFTERSALE_ACCUMULATION,
        NEW_ORDER_ARRIVAL,
        NEW_ORDER_NEED_CONFIRM,
        BUSINESS_HOUR_OPEN,
        BUSINESS_HOUR_CLOSE_MANUAL,
        BUSINESS_HOUR_CLOSE_AUTO,
        BUSINESS_HOUR_CLOSE_AUTO_PROGRESSING,
        ORDER_REMIND_DELAY,
        ORDER_CANCEL_SYSTEM,
        ORDER_CANCEL_CUSTOMER,
        ORDER_CUSTOMER_CANCEL_REQUEST,
        ORDER_CUSTOMER_URGE_REQUEST,
        DEVICE_ERROR_NETWORK_DISCONNECTED,
        DEVICE_ERROR_PRINTER_DISCONNECTED,
        DEVICE_ERROR_PRINT_FAILED,
        START_TAKE_ORDER,
        STOP_TAKE_ORDER,
        SHOP_SUSPENDED,
        SHOP_RESTART,
        STOP_TAKE_ORDER_PROGRESSING,
        RIDER_ARRIVAL,
        RIDER_ARRIVAL_ONLINE_PAYMENT,
        RIDER_ARRIVAL_ONLINE_PAYMENT_DELIVER_CODE,
        RIDER_COMING,
        SOLD_OUT_RISK,
        ORDER_TIME_OUT_MISSED_AUTO_OFFLINE,
        ORDER_REMIND_REFUND,
    })
    @Retention(RetentionPolicy.SOURCE)
    public @interface Type {
    }

}
