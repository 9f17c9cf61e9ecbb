/*
 * Fixed integer codes for merchant settings, with one nested holder per setting that pairs its
 * codes with an @IntDef annotation listing the allowed values. The annotations have SOURCE
 * retention. Lint can flag an int that is not one of the listed codes wherever such an annotation
 * is applied, but the annotation is dropped at compile time. Nothing checks the value at run time,
 * so any int still compiles and runs.
 */
package com.garmetro.didi.global.merchant.common.constant;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

@SuppressLint("HideUtilityClassConstructor")
public class MerchantSettingConst {

    /**
     * The codes start at 1, so 0 is not a valid channel under ReceiveType.
     */
    public static class MerchantReceiveType {
        public static final int RECEIVE_SMS = 1;
        public static final int RECEIVE_NOTIFICATION = 2;
        public static final int RECEIVE_EMAIL = 3;

        @IntDef({RECEIVE_SMS, RECEIVE_NOTIFICATION, RECEIVE_EMAIL})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReceiveType{

        }

    }

    public static class MerchantPrintSize {
        public static final int PRINT_SIZE_80 = 80;
        public static final int PRINT_SIZE_58 = 58;

        @IntDef({PRINT_SIZE_80, PRINT_SIZE_58})
        @Retention(RetentionPolicy.SOURCE)
        public @interface PrintSizeType{

        }
    }

    /**
     * Only two modes exist, and 0 is the closed state.
     */
    public static class MerchantOnlineMode {
        public static final int ONLINE_MODE_CLOSE = 0;
        public static final int ONLINE_MODE_AUTO_OFFLINE = 1;

        @IntDef({ONLINE_MODE_CLOSE, ONLINE_MODE_AUTO_OFFLINE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface OnlineModeType{

        }
    }

    /**
     * Two of these codes are negative, and those two are not repeat counts. Used directly as a
     * loop bound, -1 or -2 would run zero times, the same as REPEAT_NONE_TIME, so they need their
     * own branch before any value is treated as a count.
     */
    public static class MerchantTtsRepeatCount {
        public static final int REPEAT_NONE_TIME = 0;
        public static final int REPEAT_ONE_TIME = 1;
        public static final int REPEAT_THREE_TIME = 3;
        public static final int REPEAT_LOOP_TIME = -1;
        public static final int INTERVAL_THREE_MIN = -2;

        @IntDef({REPEAT_NONE_TIME, REPEAT_ONE_TIME, REPEAT_THREE_TIME,
                REPEAT_LOOP_TIME, INTERVAL_THREE_MIN})
        @Retention(RetentionPolicy.SOURCE)
        public @interface TtsRepeatCountType{

        }
    }

    /**
     * The numbering here differs from MerchantReceiveOrderType below. Here 2 is auto, while there
     * auto is 0 and 2 is API. Only manual, 1, means the same in both, so a value must be mapped
     * before it moves from one encoding to the other.
     */
    public static class MerchantServerReceiveOrderType {
        // 接单类型 0:店家自定义 1:手动接单 2:自动接单
        public static final int RECEIVE_TYPE_DEFAULT = 0;
        public static final int RECEIVE_TYPE_MANUAL = 1;
        public static final int RECEIVE_TYPE_AUTO = 2;
        @IntDef({RECEIVE_TYPE_DEFAULT, RECEIVE_TYPE_MANUAL, RECEIVE_TYPE_AUTO})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ServerReceiveOrderType{

        }
    }

    public static class MerchantReceiveOrderType {
        //接单模式类型
        //-1：默认
        //0：自动接单
        //1：手动接单
        //2：API接单
        public static final int RECEIVE_TYPE_DEFAULT = -1;
        public static final int RECEIVE_TYPE_AUTO = 0;
        public static final int RECEIVE_TYPE_MANUAL = 1;
        public static final int RECEIVE_TYPE_API = 2;


        @IntDef({RECEIVE_TYPE_AUTO, RECEIVE_TYPE_MANUAL, RECEIVE_TYPE_API, RECEIVE_TYPE_DEFAULT})
        @Retention(RetentionPolicy.SOURCE)
        public @interface ReceiveOrderType{

        }

    }

    public static class MerchantMultiShopOperationSwitchType {
        public static final int SWITCH_DEFAULT = 0; // 默认使用 0
        public static final int SWITCH_OPEN = 1; // 开启 1
        public static final int SWITCH_CLOSE = 2; // 关闭 2

        @IntDef({SWITCH_DEFAULT, SWITCH_OPEN, SWITCH_CLOSE})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MultiShopOperationSwitchType{

        }
    }

    public static class MerchantMultiShopOperationIsSet {
        public static final int IS_NOT_SET = 0; // 未设置 0
        public static final int IS_SET = 1; // 已设置 1

        /**
         * The annotation's name differs from its holder's name, and it admits only 0 and 1.
         */
        @IntDef({IS_NOT_SET, IS_SET,})
        @Retention(RetentionPolicy.SOURCE)
        public @interface MultiShopOperationIsInit{

        }
    }
}
