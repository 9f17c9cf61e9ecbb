/*
 * Holds the JSON body of an IM message, mapped field by field through JsonField names, plus the
 * constants that classify its buttons and soda message types. MerchantIMPush parses message
 * content into this class, reads batchid as a tracking fallback and uses sodaMsgType to pick a
 * tracking label.
 */
package com.garmetro.didi.global.merchant.common.im.model;

import androidx.annotation.IntDef;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

import app.imchat.PopupConfig;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * IM 内容实体类
 */
@JsonNullPolicy
@SuppressWarnings("PMD.RedundantFieldInitializer")
public class IMContent {

    /**
     * la = 1000
     * 跳转到link对应的地址
     * que = 1001
     * 跳转到Popup
     * oth = 1002
     * 跳转到首页
     * oth1 = 1003
     * 跳转到我的页面
     */
    public static final int ACTION_TYPE_1000 = 1000;
    public static final int ACTION_TYPE_1001 = 1001;
    public static final int ACTION_TYPE_1002 = 1002;
    public static final int ACTION_TYPE_1003 = 1003;

    /**
     * topEats：顶部气泡提示
     * notShowMsgDialog：不显示消息弹窗提示
     */
    public static final String TOP_EATS = "topEats";
    /**
     * isNotShowMsgDialog uses this as a prefix of batchid.
     */
    public static final String NOT_SHOW_MSG_DIALOG = "notShowMsgDialog";

    /**
     * 1: eta
     * 2: 证照过期
     * 3:节假日
     * 4:橙色图片消息
     * 5:补货
     */
    public static final int SODA_TYPE_ETA = 1;
    public static final int SODA_TYPE_QUALIFICATION = 2;
    public static final int SODA_TYPE_HOLIDAY = 3;
    public static final int SODA_TYPE_4 = 4;
    public static final int SODA_TYPE_5 = 5;

    /**
     * MerchantIMPush.trackSodaMessage maps only values 1 to 3 to tracking labels.
     */
    @JsonField("sodaMsgType")
    public int sodaMsgType;
    /**
     * 按钮数据：最多2个
     */
    @JsonField("sodaButtons")
    public SodaButton sodaButtons;
    /**
     * 消息设置的标题
     */
    @JsonField("title")
    public String title;
    @JsonField("content")
    public String content;
    @JsonField("bizType")
    public String bizType;
    @JsonField("timestamp")
    public long timestamp;
    /**
     * 过期时间
     */
    @JsonField("overTime")
    public long overTime;
    /**
     * 如果是GIF 使用此字段
     */
    @JsonField("imgUrl")
    public String imgUrl;
    @JsonField("uiType")
    public int uiType;
    @JsonField("shopId")
    public String shopId;
    @JsonField("bgImgUrl")
    public String bgImgUrl;

    @JsonField("action")
    public String action;
    /**
     * 定义PushModel是否需要滚动 到新增的 设定位置 使用
     */
    @JsonField("isContentTop")
    public boolean contentTop;
    @JsonField("luncherMode")
    public int luncherMode;
    @JsonField("template")
    public int template;
    /**
     * 消息类型 一种有别与 sodaMsgType
     */
    @JsonField("type")
    public long type;
    /**
     * 存放一些其访问服务器的数据 有任意的key-value
     */
    @JsonField("payload")
    public String payload;
    /**
     * 消息的标识类型，和相关数据比如订单号、id等
     */
    @JsonField("batchid")
    public String batchid;

    /**
     * This is the only field here whose JsonField is marked nullable.
     */
    @JsonField(value = "evaluationPopup", nullable = true)
    public PopupConfig evaluationPopup;

    /**
     * The empty check comes first, so startsWith runs only on a non-empty batchid. For example,
     * "notShowMsgDialog_42" gives true, while "topEats_42" or an empty batchid gives false.
     */
    public boolean isNotShowMsgDialog(){
        return  !StringUtils.isEmpty(batchid) && batchid.startsWith(NOT_SHOW_MSG_DIALOG);
    }


    /**
     * Holds at most two buttons, negative and positive, each a full IMButton object.
     */
    @JsonNullPolicy
    public static class SodaButton {

        /**
         * 取消排空
         */
        @JsonField("negativeBtn")
        public IMButton mNegativeBtn;

        /**
         * 开始排空
         */
        @JsonField("positiveBtn")
        public IMButton mPositiveBtn;
    }


    /**
     * mType holds one of the ACTION_TYPE constants. The read adapter leaves it at -1 when the type
     * is absent or unreadable.
     */
    @JsonNullPolicy
    public static class IMButton {

        /**
         * 名称
         */
        @JsonField("title")
        public String mTtitle;

        /**
         * 对应的url
         */
        @JsonField("url")
        public String mUrl;

        /**
         * 按钮类型，详见
         *
         * @see IMContent#ACTION_TYPE_1000
         * @see IMContent#ACTION_TYPE_1001
         * @see IMContent#ACTION_TYPE_1002
         * @see IMContent#ACTION_TYPE_1003
         */
        @JsonField("type")
        public int mType;
    }


    /**
     * Source-only lint annotation that limits ints to the four ACTION_TYPE constants. flag = true
     * also lets lint accept them combined with bitwise OR.
     */
    @Retention(value = RetentionPolicy.SOURCE)
    @IntDef(flag = true, value = {ACTION_TYPE_1000, ACTION_TYPE_1001, ACTION_TYPE_1002, ACTION_TYPE_1003})
    public @interface ButtonActionType {
    }
}
