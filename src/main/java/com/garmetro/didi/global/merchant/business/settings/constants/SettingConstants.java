/*
 * Holds the integer and string constants for printer and ticket settings: connection modes, ticket
 * business types, print triggers, template kinds, paper widths, text prefixes and ticket
 * separators. Each nested class pairs its int values with an @IntDef Type annotation, so lint can
 * flag an int outside the listed set wherever that Type marks a parameter or field.
 */
package com.garmetro.didi.global.merchant.business.settings.constants;

import android.annotation.SuppressLint;

import androidx.annotation.IntDef;

@SuppressLint("HideUtilityClassConstructor")
public final class SettingConstants {

    /**
     * 打印机连接类型
     */
    public static class ConnectType {
        @IntDef(value = {
                CONNECT_AUTO,
                CONNECT_MANUAL
        })
        public @interface Type {}
        /**
         * 自动连接
         */
        public static final int CONNECT_AUTO = 0;
        /**
         * 手动连接
         */
        public static final int CONNECT_MANUAL = 1;
    }

    /**
     * 交易小票类型
     */
    public static class TicketBizType {
        @IntDef(value = {
            TICKET_BIZ_TAKEAWAY,
            TICKET_BIZ_GROCERY,
            TICKET_BIZ_STOREFRONT,
            TICKET_BIZ_FLASH,
            TICKET_BIZ_SIMULATION
        })
        public @interface Type {}

        /**
         * The values are not contiguous (0, 3, 5, 10, 99), so they cannot serve as array indexes
         * or loop bounds; compare against the named constants instead.
         */
        public static final int TICKET_BIZ_TAKEAWAY = 0;
        public static final int TICKET_BIZ_GROCERY = 3;
        public static final int TICKET_BIZ_STOREFRONT = 5;
        public static final int TICKET_BIZ_FLASH = 10;
        public static final int TICKET_BIZ_SIMULATION = 99;
    }

    /**
     * 小票打印类型
     */
    public static class PrintType {
        @IntDef(value = {
                PRINT_AUTO,
                PRINT_MANUAL,
                PRINT_TEST
        })
        public @interface Type {}
        /**
         * 自动
         */
        public static final int PRINT_AUTO = 0;
        /**
         * 手动
         */
        public static final int PRINT_MANUAL = 1;
        /**
         * 测试打印
         */
        public static final int PRINT_TEST = 2;
    }

    public static class Template {
        @IntDef(value = {
                TEMPLATE_NORMAL,
                TEMPLATE_CANCEL,
                TEMPLATE_TEST
        })
        public @interface Type {}

        public static final int TEMPLATE_NORMAL = 0;
        public static final int TEMPLATE_CANCEL = 1;
        public static final int TEMPLATE_TEST = 2;
    }

    /**
     * 每个小票的宽度
     */
    public static final int PAPER_WIDTH_UNSET = 0;
    /**
     * The widths do not grow with the millimetre figure in the name: PAPER_WIDTH_54MM (432) is
     * larger than PAPER_WIDTH_58MM (384). Choose a width by its constant rather than by sorting
     * names.
     */
    public static final int PAPER_WIDTH_26MM = 210;
    public static final int PAPER_WIDTH_54MM = 432;
    public static final int PAPER_WIDTH_58MM = 384;
    public static final int PAPER_WIDTH_80MM = 576;
    public static final int PAPER_WIDTH_64MM = 512;
    public static final int PAPER_WIDTH_104MM = 832;

    /**
     * Each prefix ends in a colon and none is the start of another, so a string that begins with
     * one of them matches exactly one prefix.
     */
    public static final String TCP_PREFIX = "TCP:";
    public static final String BT_PREFIX = "BT:";
    public static final String USB_PREFIX = "USB:";
    public static final String MANUAL_PREFIX = "Manual:";

    /**
     * 小票的分隔符
     */
    public static final String SEPARATOR_LONG = "--------------------------------------------------";
    public static final String SEPARATOR_SHORT = "--------------------------------";
}
