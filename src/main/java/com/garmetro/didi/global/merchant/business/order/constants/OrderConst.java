/*
 * Collects the order module's shared constants as static fields, grouped into nested holder
 * classes with one group per kind of code. The groups cover users, delivery, payment, history,
 * handshake codes, guide popups, evidence, riders, fulfillment, after-sale, calls and cancel
 * actions. Most groups hold int codes, while UserTagType, OrderGuideConst and ConfirmRiderRate
 * hold string keys. The only logic is OrderFulfillmentMode.getModelByDeliveryType, which converts
 * an OrderDeliveryType code into an OrderFulfillmentMode code.
 */
package com.garmetro.didi.global.merchant.business.order.constants;

import android.annotation.SuppressLint;

import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * The lint suppression is needed because the class keeps Java's implicit public constructor even
 * though only its static members are used.
 */
@SuppressLint("HideUtilityClassConstructor")
public class OrderConst {

    /**
     * Paging is one-based, so the first request uses page 1.
     */
    public static final int PAGE_START = 1;
    /**
     * Number of items requested per page.
     */
    public static final int PAGE_SIZE = 20;

    public static class OrderUserType{
        /**
         * Source-retention annotations like this one are dropped at compile time and carry no
         * values of their own.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_C = 1;
        public static final int TYPE_D = 2;
    }

    public static class OrderDeliveryType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_ALL = 0;
        public static final int TYPE_DIDI = 1;
        public static final int TYPE_STORE = 2;
        /**
         * Pickup is not one of the small sequential codes above it; getModelByDeliveryType maps it
         * to MODE_PICKUP.
         */
        public static final int TYPE_PICKUP = 9000;
    }

    public static class OrderPayType {
        public static final int CASH = 2;
        public static final int POS = 3;
    }

    public static class OrderHistoryType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_ALL = 0;
        public static final int TYPE_COMPLETE = 1;
        public static final int TYPE_CANCEL = 2;
    }

    public static class HandShakeCodeType {
        public static final int TYPE_NONE_SHAKE_CODE = 0;
        public static final int TYPE_STORE_SHAKE_CODE = 1;
        public static final int TYPE_LIGHT_SHAKE_CODE = 2;
    }

    public static class UserTagType {
        public static final String TYPE_USER_TAG_SHAKE_CODE = "handshakeCodeLight";
    }

    public static class PriceLevelType {
        public static final int LEVEL0 = 0;
        public static final int LEVEL1 = 1;
        public static final int LEVEL2 = 2;
        public static final int LEVEL3 = 3;
    }

    public static class MenuLevelType {
        public static final int LEVEL0 = 0;
        public static final int LEVEL1 = 1;
        public static final int LEVEL2 = 2;
    }

    public static class OrderGuideConst {
        /**
         * A single instance created when the holder class loads and shared by every reader.
         */
        public static final OrderGuidePopupEntity EMPTY_ORDER_GUIDE_POPUP = new OrderGuidePopupEntity();
        public static final String TYPE_CHECK_LIST_FIRST = "checkList1";
        public static final String TYPE_CHECK_LIST_LAST = "checkList2";
        public static final String TYPE_CHECK_LIST = "checkList";
        public static final String TYPE_EARLY_READY = "early_ready";
        public static final String TYPE_PICK_UP = "pickup";
        public static final String TYPE_PICK_UP_REPORT_RATE = "pickupReportRate";
        public static final String TYPE_PICK_UP_REAL_REPORT = "realReportRate";
        public static final String TYPE_ORDER_SELF_DELIVERY_SELECT = "dapp_delivery";
        public static final String TYPE_ORDER_TICKET_ID = "ticket_guide";
        public static final String TYPE_ORDER_EVIDENCE = "prepare_evidence";
        public static final String TYPE_ORDER_EVIDENCE_PACKAGE = "package_evidence";
        public static final String TYPE_ORDER_DISH_REMARK = "item_remark";
    }

    /**
     * Because this is an interface, its String fields are implicitly public static final.
     */
    public interface ConfirmRiderRate {
        @Retention(RetentionPolicy.SOURCE)
        @interface Type {}

        String BAD = "bad";
        String GOOD = "good";
    }

    public static class OrderEvidenceSourceType {
        public static final int SOURCE_ORDER_MANAGER = 1;
        public static final int SOURCE_ORDER_EVIDENCE_MODULE = 2;
        public static final int SOURCE_ORDER_AFTER_SALE = 3;
        public static final int SOURCE_ORDER_READY = 4;
    }

    public static class OrderEvidenceDishWeight {
        public static final int COMMON_WEIGHT = 1;
        public static final int COMBO_WEIGHT = 3;
    }

    public static class RiderType {
        public static final int TYPE_PLATFORM_RIDER = 1;
        public static final int TYPE_SELF_RIDER = 2;
    }

    public static class OrderFulfillmentMode {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        /**
         * Here -1 is the "all" value, unlike OrderDeliveryType, where "all" is 0;
         * getModelByDeliveryType translates between the two.
         */
        public static final int MODE_ALL = -1;
        public static final int MODE_NORMAL = 0;
        public static final int MODE_PICKUP = 1;

        /**
         * Maps a delivery type to a fulfillment mode: 0 gives -1, 1 or 2 gives 0, and 9000 gives
         * 1. Any other value falls back to -1, so an unknown code is treated the same as TYPE_ALL.
         */
        public static int getModelByDeliveryType(int deliveryType) {
            switch (deliveryType) {
                case OrderDeliveryType.TYPE_ALL:
                    return MODE_ALL;
                case OrderDeliveryType.TYPE_DIDI:
                case OrderDeliveryType.TYPE_STORE:
                    return MODE_NORMAL;
                case OrderDeliveryType.TYPE_PICKUP:
                    return MODE_PICKUP;
                default:
                    return MODE_ALL;
            }
        }
    }

    public static class OrderAfterSaleType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_ALL = 0;
        public static final int TYPE_AFTER_SALE = 1;
        public static final int TYPE_APPEAL = 2;
    }

    public static class OrderOnCallType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_DIRECT_CALL = 0;
        public static final int TYPE_PRIVACY_PROTECTION_CS_DIALOG = 1;
        public static final int TYPE_NUM_PROTECTION_DIALOG = 2;
        public static final int TYPE_NUM_PROTECTION_CS_DIALOG = 3;
        public static final int TYPE_CALL_VIRTUAL_LOCATOR = 4;
        public static final int TYPE_REQUEST_VIRTUAL_LOCATOR = 5;
    }

    public static class OrderCancelActionType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        /**
         * The values are not declared in numeric order: suspend is 1, close is 2 and cancel is 3.
         */
        public static final int TYPE_SHOW_CLOSE_DIALOG = 2;
        public static final int TYPE_SHOW_SUSPEND_DIALOG = 1;
        public static final int TYPE_SHOW_SHOW_CANCEL_DIALOG = 3;
    }

    public static class OrderVerifyHandShakeCodeType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}

        public static final int TYPE_VERIFY_HAND_SHAKE_CODE_VERIFY = 0;
        public static final int TYPE_VERIFY_HAND_SHAKE_CODE_SKIP = 1;
    }

    public static class OrderConfirmFailActionType {
        @Retention(RetentionPolicy.SOURCE)
        public @interface ConfirmFailActionType {}

        public static final int TYPE_TOAST = 0;
        public static final int TYPE_DIALOG = 1;
        public static final int TYPE_LOGOUT = 2;
    }

}
