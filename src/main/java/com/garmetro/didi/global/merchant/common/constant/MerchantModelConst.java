/*
 * Groups integer and string codes for orders, shops, dishes, images and related settings into
 * nested holder classes. Most of these classes pair their values with a source-retained marker
 * annotation. Two classes add small predicate helpers over their codes. One field reads the
 * environment's base URL when its class is initialized.
 */
package com.garmetro.didi.global.merchant.common.constant;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

/**
 * Only a namespace: every member is a static nested holder, and nothing here creates instances.
 */
public class MerchantModelConst {

    //订单日志操作码
    public static class MerchantOrderActionType {
        /**
         * 默认占位值
         */
        public static final int DEFAULT = -1;
        /**
         * 我知道了
         */
        public static final int KNOWN_IT = 1;
        /**
         * 我已准备好
         */
        public static final int READY = 2;
        /**
         * 去处理
         */
        public static final int TO_PROCESS = 3;
        /***
         * 去处理 -- 用户申请取消
         */
        public static final int TO_PROCESS_CUSTOMER_CANCEL = 4;
        /***
         * 去处理 -- 用户发起售后订单 去处理
         */
        public static final int TO_PROCESS_ORDER_AFTER_SALE = 5;
        /**
         * 取消订单
         */
        public static final int CANCEL = 101;
        /***
         * 同意退款
         */
        public static final int AGREE_REFUND = 103;
        /***
         * 不同意退款
         */
        public static final int DISAGREE_REFUND = 104;
        /**
         * 确认下单
         */
        public static final int CONFIRM_ORDER = 200;
        /**
         * 开始打包
         */
        public static final int START_PACKING = 231;
        /**
         * 延时出餐
         */
        public static final int DELAY_MEAL = 205;
        /**
         * 请WaiMai入握手码
         */
        public static final int VERIFY_HAND_SHAKE_CODE = 212;
        /**
         * 请WaiMai入取餐码
         */
        public static final int CONFIRM_HANDOVER_CODE = 801;
        // 开始配送
        public static final int SELF_DELIVERY_START = 310;
        /**
         * 平台大厅配送人员-->开始取餐 ，平台人力配送
         */
        public static final int START_PICKING = 230;
        /**
         * 三方运力-->开始取餐，三方人力配送
         */
        public static final int START_PICKING_240 = 240;
        /**
         * 三方分配了配送人员
         */
        public static final int ASSIGN_PICKING = 243;
        /**
         * 继续取餐(替代装箱--->已经装箱)
         */
        public static final int IN_PICKING = 242;

        /***
         * 继续取餐
         */
        public static final int CONTINUE_PICKING = 241;

        /**
         * Unlike its neighbours this code has no description; it sits in the 240 to 245 run with
         * START_PICKING_240, CONTINUE_PICKING, IN_PICKING, ASSIGN_PICKING and REASSIGN_PICKING.
         */
        public static final int PENDING_PICKING = 244;


        /**
         * 已经重新分配配送人员(替代已经被打包)
         */
        public static final int REASSIGN_PICKING = 245;
        /**
         * 三方人力配送---待接单（快送道）
         */
        public static final int VERIFY_DC_CODE = 301;
        /**
         * 确定送达
         */
        public static final int CONFIRM_ARRIVE = 300;
        /**
         * 确认订单成功
         */
        public static final int CONFIRM_MONEY = 206;
        /**
         * 骑手未接单
         */
        public static final int RIDER_NOT_RECEIVE = 10001;
        /**
         * 骑手已接单
         */
        public static final int RIDER_RECEIVED = 10002;
        /**
         * 验证码验证成功
         */
        public static final int VERIFY_CODE_SUCCESS = 10003;
        /**
         * 订单状态说明
         */
        public static final int ORDER_STATUS_DESC = 10010;

        /**
         * 确认准则费
         */
        public static final int CONFIRM_RIDER_RATE = 700;

        /**
         * 帮助中心，用户钱款争议
         */
        public static final int HELPER = 500;

        /**
         * 部分退款申请
         */
        public static final int PARTIAL_REFUND = 600;

        /**
         * 重新发起部分退款申请
         */
        public static final int RE_PARTIAL_REFUND = 602;
        /**
         * 替换商品
         */
        public static final int REPLACE_ITEM = 220;

        /**
         * 联系用户
         */
        public static final int CONTRACT_CUSTOMER = 601;

        /**
         * 退款
         */
        public static final int REFUND = 102;

        /**
         * 上传订单凭证
         */
        public static final int UPLOAD_ORDER_EVIDENCE = 603;

        /**
         * Action codes are neither contiguous nor ordered, for example 231 is declared before 205
         * and the 10001 group follows 206, so match them one by one, not by range. This marker
         * lists no values and, kept only in source, has no runtime effect.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /*
     * 订单 渠道类型
     */
    public static class MerchantOrderChannelType {
        /**
         * 主页来的
         */
        public static final int HOME = 1;
        /**
         * 历史列表
         */
        public static final int HISTORY = 2;

        /**
         * 搜索列表
         */
        public static final int SEARCH = 3;

    }

    /**
     * 订单数据类型
     */
    public static class MerchantOrderType {
        // 默认占位值
        public static final int DEFAULT = -1;
        // 订单完结
        public static final int COMPLETE = 0;
        // 订单异常
        public static final int ABNORMAL = 1;
        // 订单正常
        public static final int NORMAL = 2;

        /**
         * DEFAULT is -1 so it cannot collide with COMPLETE, which already takes 0.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 餐盒费标记
     */
    public static class MerchantFeeStyle {
        /**
         * Styles are plain ints from 0 to 3, with RETAIN taking 0; nothing here rejects a value
         * outside that range.
         */
        public static final int RETAIN = 0;
        public static final int NORMAL = 1;
        public static final int RED = 2;
        public static final int ORANGE = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Style {}
    }

    public static class OrderRemarkType {
        /**
         * There is no zero value, so 0 matches neither OPEN nor CLOSE.
         */
        public static final int OPEN = 1;
        public static final int CLOSE = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 接单类型
     */
    public static class MerchantReceiverType {
        /**
         * Receiver types start at 1; a 0 names neither AUTO nor OPEN_API.
         */
        public static final int AUTO = 1;
        public static final int OPEN_API = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 配送类型标记
     */
    public static class MerchantDeliveryType {
        /**
         * DEFAULT -1 stands apart from the real delivery types 1 and 2.
         */
        public static final int DEFAULT = -1;
        public static final int DIDI = 1;
        public static final int SELF = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 是否标记处理
     */
    public static class MerchantOrderOperationFlag {
        /**
         * Uses the same numbers as MerchantOrderType (0 finish or complete, 1 exception or
         * abnormal, 2 normal), listed in reverse and without a marker annotation.
         */
        public static final int NORMAL = 2;
        public static final int EXCEPTION = 1;
        public static final int FINISH = 0;
    }


    /**
     * 订单页标签Type
     */
    public static class MerchantOrderTabType {
        /**
         * Tabs are 1 to 4; DELIVERING takes 4, the number after HISTORY, not one next to UNDERWAY.
         */
        public static final int NEW_ORDER = 1;
        public static final int UNDERWAY = 2;
        public static final int HISTORY = 3;
        // 未结束+配送中
        public static final int DELIVERING = 4;

        @Retention(RetentionPolicy.SOURCE)
        public @interface OrderTabType {}
    }

    public static class MerchantMustType {
        /**
         * MUST is 1 and NOT_MUST 2, so the value is not a 0/1 boolean-style flag.
         */
        public static final int MUST = 1;
        public static final int NOT_MUST = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    //门店的操作
    public static class MerchantOperationType {
        /**
         * Shop operation codes start at 1; 0 names no operation.
         */
        public static final int NEW = 1;

        public static final int UPDATE = 2;

        public static final int DELETE = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 选餐模式
     */
    public static class PickingModeType {
        /**
         * Any type above FOOD counts as picking mode: 2 gives true, while 1 (FOOD), 0 or a
         * negative gives false. FOOD is declared below, which Java allows for a constant read
         * inside a method body.
         */
        public static boolean isPickingMode(int type) {
            return type > FOOD;
        }

        /**
         * 餐牌选餐
         */
        public static final int FOOD = 1;

    }

    /**
     * Deprecated. MerchantShopOnlineStatus reuses OPENING 1 and RESTING 2 but gives 3 to
     * IN_TIME_CLOSE rather than BANNED, so a 3 cannot be moved between the two classes unchanged.
     */
    @Deprecated
    public static class MerchantShopBizStatus {
        public static final int OPENING = 1;
        public static final int RESTING = 2;
        public static final int BANNED = 3;
        public static final int DEFAULT = -1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    public static class MerchantShopOnlineStatus {
        /**
         * This class uses 0 rather than -1 as its default, so 0 is not a live online status here.
         */
        public static final int DEFAULT = 0;
        /**
         * 开业
         */
        public static final int OPENING = 1;
        /**
         * 休息（非营业时间内取消营业也是休息状态）
         */
        public static final int RESTING = 2;
        /**
         * 在营业时间内临时闭店状态
         */
        public static final int IN_TIME_CLOSE = 3;
        /**
         * 轮询超时导致闭店
         */
        public static final int POLLING_FAIL = 4;
        /**
         * 不在营业时间内闭店（1、非营业时间内处于开业状态 2、打烊转闭店）
         */
        public static final int OUT_OF_BIZ_TIME = 5;

        /**
         * 强制闭店，商家不可开业，只能在工作台上报后，工单回复之后才能开业
         */
        public static final int FORCE_CLOSED = 6;

        /**
         * 平台闭店 ， 异常订单导致的闭店
         */
        public static final int PLATFORM_CONTROL = 7;

        // 开店失联
        public static final int OPEN_LOST_CONNECT = 8;
        // 关店失联
        public static final int CLOSE_LOST_CONNECT = 9;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    public static class MerchantShopSysStatus {
        /**
         * Only one system status, 3, is named; other values have no constant in this class.
         */
        public static final int LIMITED = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface ShopSysStatus {}
    }

    public static class MerchantShopRiskMaterialStatus {
        /**
         * 待补充
         */
        public static final int STATUS_PENDING = 1;
        /**
         * 审核中
         */
        public static final int STATUS_AUDITING = 2;
        /**
         * 审核未通过
         */
        public static final int STATUS_AUDIT_RISK = 3;
        /**
         * 审核通过
         */
        public static final int STATUS_AUDIT_NO_RISK = 4;

        /**
         * Review statuses run 1 to 4, with the two results last, so a value of 3 or more means
         * review has finished.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    public static class MerchantOrderStatus {
        // 订单未准备状态
        public static final int NEW = 1;
        // 订单准备中状态，已确认尚未打包
        public static final int PREPARING = 2;
        // 订单配送中状态
        public static final int DELIVERING = 3;
        // 订单已完成状态，订单已送到顾客手上
        public static final int COMPLETED = 4;
        // 订单取消状态
        public static final int CANCELLED = 5;
        // 默认值
        public static final int DEFAULT = -1;

        /**
         * DEFAULT is declared last but is -1, below every real status from NEW 1 to CANCELLED 5.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    /**
     * Declared as an interface, so each field and the nested Type are implicitly public and static
     * even where the modifiers are left out. Codes step unevenly (0, 10, 20, 40, 60, 80), leaving
     * gaps between them.
     */
    public interface MerchantOrderHighlightType {
        // 正常状态
        public static final int DEFAULT = 0;
        // 商品下架
        public static final int ITEM_SOLD_OUT = 10;
        // 骑手延迟
        public static final int RIDER_DELAY = 20;
        // 用户提醒催单
        public static final int USER_REMIND = 40;
        // 用户发起取消申请
        public static final int USER_CANCEL = 60;
        // 用户发起退单申请
        public static final int USER_REFUND = 80;

        @Retention(RetentionPolicy.SOURCE)
        @interface Type {}
    }

    // 店铺状态
    public static class MerchantBizStatus {
        // -- 营业状态  1：营业中   2：休息中   3：封店
        /**
         * 营业中
         */
        public static final int OPENING = 1;
        /**
         * 歇业中
         */
        public static final int CLOSED = 2;
        /**
         * 封店
         */
        public static final int SUSPEND = 3;

        /**
         * Holds the same 1 to 3 values as the deprecated MerchantShopBizStatus for OPENING, but 3
         * is SUSPEND here and BANNED there.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    /**
     * Same 1 to 3 values and names as MerchantBizStatus, kept as a separate class with its own
     * marker.
     */
    public static class TrackBizStatus {

        public static final int OPENING = 1;


        public static final int CLOSED = 2;


        public static final int SUSPEND = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    public static class DishesSoldStatus {
        /**
         * 在售
         */
        public static final int SOLDING = 1;
        /**
         * 售空
         */
        public static final int SOLD_OUT = 2;
        /**
         * 待售
         */
        public static final int SOLD_WAITING = 3;

        /**
         * Sale states start at 1; no constant is 0.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    // 订单取消码
    public static class MerchantOrderCancelType {
        /**
         * Cancel reasons are strings, so compare them with equals, not ==. Codes group by the
         * prefixes 410, 440, 425 and 419 and are not contiguous; for example 410007 has no
         * constant.
         */
        public static final String SOLD_OUT = "410001";
        public static final String OFFLINE = "410002";
        public static final String TOO_BUSY = "410003";
        public static final String ACCIDENT = "410004";
        public static final String CUSTOMER_REASON = "410005";
        public static final String DISH_NOT_ENOUGH = "410006";
        public static final String MENU_NEED_UPDATE = "410008";
        public static final String ORDER_ADDRESS_NO_SAFE = "410009";
        public static final String ORDER_OUT_SCOPE = "410010";
        public static final String ORDER_MAYBE_SCAM = "410011";
        public static final String ORDER_QUESTION_EXPENSE = "410012";
        public static final String GROCERY_SOLD_OUT = "440001";
        public static final String GROCERY_DISH_NOT_ENOUGH = "440002";
        public static final String GROCERY_PRICE_NOT_MATCH = "440003";
        public static final String GROCERY_SOLD_TIME_OUT = "440004";
        public static final String GROCERY_TOO_BUSY = "440005";
        public static final String GROCERY_SYSTEM_CRASH = "440006";
        public static final String GROCERY_CUSTOMER_REASON = "440007";
        public static final String GROCERY_OFFLINE = "440008";
        public static final String GROCERY_OTHERS = "440009";
        public static final String NO_RIDER = "425001";
        public static final String COURIER_NEVER_ARRIVE = "425002";
        public static final String OTHERS = "419999";

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class MerchantPageConst {
        /**
         * Built once, when MerchantPageConst is first initialized, from the environment repo's
         * base URL at that moment plus "/item/list". A later environment change does not update
         * it, and the repo must be ready before this class is first touched.
         */
        public static final String MENU_ITEM = RepoFactory.getRepo(EnvironmentRepo.class).getBaseUrl() + "/item/list";
    }

    public static class OrderCancelRequestType {
        /**
         * Agree is 1 and refuse 2; 0 names neither.
         */
        public static final int TYPE_AGREE = 1;
        public static final int TYPE_REFUSE = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class OrderAfterSaleRequestType {
        /**
         * AFTER_SALE is 1 here and in MerchantOrderKindType, but the default is 0 here and -1
         * there.
         */
        public static final int TYPE_DEFAULT = 0;
        public static final int TYPE_AFTER_SALE = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class StatisticsTaskType {
        /**
         * Statistics task types start at 1.
         */
        public static final int TYPE_BUSINESS = 1;
        public static final int TYPE_SHOP = 2;
        public static final int TYPE_ORDER_HISTORY = 3;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 订单标识
     *
     */
    public static class MerchantOrderKindType {
        // 默认占位值
        public static final int DEFAULT = -1;
        // 售后订单
        public static final int AFTER_SALE = 1;

        /**
         * DEFAULT -1 is the placeholder outside the single named kind, AFTER_SALE 1.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 订单申诉
     *
     */
    public static class MerchantOrderAppealType {
        // 正常
        public static final int NORMAL = 1;
        // 同意
        public static final int AGREE = 2;
        // 拒绝
        public static final int REJECT = 3;

        /**
         * Appeal states start at 1, so a 0 means none of them.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class OrderAdditionType {
        /**
         * TYPE_COMMON is 0, so an unset int reads as a common addition.
         */
        public static final int TYPE_COMMON = 0;
        public static final int TYPE_COMBO = 1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class BusinessChannelType {
        /**
         * TYPE_ALL is 0, with the two single-channel types as 1 and 2.
         */
        public static final int TYPE_ALL = 0;
        public static final int TYPE_MARKETPLACE = 1;
        public static final int TYPE_STOREFRONT = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 图片处理后缀
     */
    public static class ImageToolType {
        /**
         * 图片编辑
         */
        public static final int EDIT = 0;
    }

    /**
     * FIT_NONE is 0, so an unset int means no fit.
     */
    public static class ImgFitType {
        public static final int FIT_NONE = 0;
        public static final int FIT_1_1 = 1;
        public static final int FIT_4_3 = 2;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class ImageSourceType {
        /**
         * TYPE_CANCEL is -1 to stay clear of the real sources, camera 0 and album 1, when nothing
         * was chosen.
         */
        public static final int TYPE_CAMERA = 0;
        public static final int TYPE_ALBUM = 1;
        // 没有选择
        public static final int TYPE_CANCEL = -1;

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class SuggestTimeSettingSourceType {
        /**
         * These codes are the strings "0" and "1", not ints, so compare them with equals.
         */
        public static final String NORMAL = "0";//后台打点，表示从营业状态设置页面提交，一般所有传参字段传入
        public static final String POPUP = "1";//后台打点，表示从营业状态提醒弹窗提交，传参字段不需要传入tips_text，但是下发tips_text字段

        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    /**
     * 操作列表，1-延时，2-拒绝，3-确认
     */
    public static class SignContractActionType {
        /**
         * 延时
         */
        public static final int DELAY = 1;
        /**
         * 拒绝
         */
        public static final int REFUSE = 2;
        /**
         * 同意
         */
        public static final int CONFIRM = 3;

        /**
         * Action codes run 1 to 3 as listed in the class comment; 0 names none.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    public static class SMSNotificationStatus {
        /**
         * 开
         */
        public static final int OPENING = 0;
        /**
         * 关
         */
        public static final int CLOSED = 1;

        /**
         * Here 0 means on and 1 means off, the reverse of a usual boolean flag, so do not treat a
         * non-zero value as enabled.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    /**
     * 点击我知道了(1),待上线(2)
     */
    public static class OnlineRemindActionType {
        /**
         * 点击我知道了
         */
        public static final int READY = 1;
        /**
         * 待上线
         */
        public static final int UNREADY = 2;
    }

    public static class DishesAuditStatus {
        /**
         * Audit codes come in steps: 5 unaudited, 10 auditing, then 2x for legal and 3x for
         * illegal, with last digit 0 for automatic and 1 for manual; DEFAULT -1 is outside them.
         */
        public static final int DEFAULT = -1;
        public static final int UNAUDITED = 5;
        public static final int AUDITING = 10;
        public static final int AUTO_LEGAL = 20;
        public static final int MANU_LEGAL = 21;
        public static final int AUTO_ILLEGAL = 30;
        public static final int MANU_ILLEGAL = 31;

        /**
         * True only for 30 and 31; 20, 21, 10 or -1 give false.
         */
        public static boolean isAuditIllegal(int status) {
            return AUTO_ILLEGAL == status || MANU_ILLEGAL == status;
        }

        @Retention(RetentionPolicy.SOURCE)
        public @interface Status {}
    }

    /**
     * 待确认（1） 非待确认(2)
     */
    public static class MerchantOrderConfirmType {
        /**
         * 待确认
         */
        public static final int TYPE_AUTO = 1;
        /**
         * 非待确认
         */
        public static final int TYPE_MANUAL = 2;

        /**
         * Confirm types are 1 and 2, so 0 matches neither.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    //理由：1-售罄 2-部分退单
    public static class MerchantOrderSoldOutSource {
        /**
         * 售罄
         */
        public static final int SOURCE_CANCEL = 1;
        /**
         * 部分退单
         */
        public static final int SOURCE_PARTIAL_REFUND = 2;

        /**
         * Sold-out sources start at 1; 0 names no source.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }

    //订单售罄类型：0-今日售罄，1-永久售罄
    public static class MerchantOrderSoldOutType {
        /**
         * 今日售罄
         */
        public static final int SOLD_OUT_TODAY = 0;
        /**
         * 永久售罄
         */
        public static final int SOLD_OUT_FOREVER = 1;

        /**
         * 0 is today and 1 is forever, so an unset int reads as sold out today only.
         */
        @Retention(RetentionPolicy.SOURCE)
        public @interface Type {}
    }
}
