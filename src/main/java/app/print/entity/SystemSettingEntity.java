/*
 * Merchant settings read from JSON, where each switch is stored as an int. The boolean getters
 * turn a switch into true only when it equals 1, except isMultiOperationSwitchOff, which tests for
 * 0. getAutoConfirmFlag maps autoConfirmMode to a 0 or 1 flag, and booleanToInt converts a boolean
 * into the 1 or 0 form the fields use.
 */
package app.print.entity;

import android.annotation.SuppressLint;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
@SuppressLint("MemberName")
public class SystemSettingEntity {

    /**
     * 是否接收IM短信提醒.
     * 1 表示开启
     * 0 表示关闭
     */
    @JsonField("isOpenIm")
    public int isOpenIm;

    /**
     * 订单确认方式
     */
    @JsonField("orderConfirmMethod")
    public int orderConfirmMethod;

    /**
     * Read through isReceiveSMS(), which treats only 1 as on.
     */
    @JsonField("isReceiveSMS")
    public int isReceiveSMS;

    /**
     * Read through isMultiShopOperationAvailable(); only 1 counts as available.
     */
    @JsonField("multiShopOperationAvailable")
    public int multiShopOperationAvailable;

    /**
     * Read through isSubscribedEmail(); only 1 counts as subscribed.
     */
    @JsonField("isSubscribedEmail")
    public int isSubscribedEmail;

    /**
     * 页面上 "邮件订阅" 按钮是否展示
     */
    @JsonField("isShowEmailButton")
    public int isShowEmailButton;

    /**
     * Read through isSubscribedPush(); only 1 counts as subscribed.
     */
    @JsonField("isSubscribedPush")
    public int isSubscribedPush;

    /**
     * 页面上 "订阅接单" 按钮是否展示
     */
    @JsonField("isShowSubscribeButton")
    public int isShowSubscribeButton;

    /**
     * 是否自动接单
     */
    @JsonField("autoConfirmMode")
    public int autoConfirmMode;

    /**
     * 是否开启备份，1:开启
     */
    @JsonField("bAppBackup")
    public int bAppBackup;

    /**
     * 是否多开 1表示是 0表示否
     */
    @JsonField("multiOperationSwitch")
    public int multiOperationSwitch;

    /**
     * 是否展示新接单方式首次引导弹窗 0 不展示 1 展示
     */
    @JsonField("isShowOrderManagerGuide")
    public int isShowOrderManagerGuide;

    /**
     * Read through isShowCustomerIMReminder(); only 1 shows the reminder.
     */
    @JsonField("isShowCustomerIMReminder")
    public int isShowCustomerIMReminder;


    /**
     * 是否开启备份
     */
    public boolean isAppBackup() {
        // Any value other than 1 counts as off.
        return 1 == bAppBackup;
    }


    /**
     * Reverse of the getters' test against 1: true becomes 1 and false becomes 0.
     */
    public static int booleanToInt(boolean b){return b? 1:0;}

    /**
     * 获取自动接单参数
     */
    public int getAutoConfirmFlag() {
        // Only mode 2 yields 0, and every other mode yields 1. For example, autoConfirmMode 2
        // gives 0, while 0, 1 or 3 each give 1.
        return autoConfirmMode == 2 ? 0 : 1;
    }

    /**
     * 是否支持多店
     */
    public boolean isMultiShopOperationAvailable() {
        return multiShopOperationAvailable == 1;
    }

    /**
     * 是否多开
     */
    public boolean isMultiOperationSwitchOn() {
        //1是多开
        return multiOperationSwitch == 1;
    }

    /**
     * 是否关闭多开
     */
    public boolean isMultiOperationSwitchOff() {
        // Not the exact opposite of isMultiOperationSwitchOn: a value such as 2 makes both return
        // false, because this tests only for 0.
        return multiOperationSwitch == 0;
    }

    /**
     * 是否接收IM短信提醒
     */
    public boolean isOpenIm() {
        return isOpenIm == 1;
    }

    /**
     * 是否已订阅邮件
     */
    public boolean isSubscribedEmail() {
        return isSubscribedEmail == 1;
    }

    /**
     * 是否已订阅推送
     */
    public boolean isSubscribedPush() {
        return isSubscribedPush == 1;
    }

    /**
     * 是否已订阅短信
     */
    public boolean isReceiveSMS() {
        return isReceiveSMS == 1;
    }


    /**
     * 是否展示顾客IM提醒
     */
    public boolean isShowCustomerIMReminder() {
        return 1 == isShowCustomerIMReminder;
    }

    /**
     * 页面上 "邮件订阅" 按钮是否展示
     */
    public boolean isShowEmailButton() {
        return isShowEmailButton == 1;
    }

    /**
     * 页面上 "订阅接单" 按钮是否展示
     */
    public boolean isShowSubscribeButton() {
        return isShowSubscribeButton == 1;
    }

    /**
     * 是否展示新接单方式首次引导弹窗
     */
    public boolean isShowOrderManagerGuide() {
        return isShowOrderManagerGuide == 1;
    }

    @Override
    public String toString() {
        // Lists every field except isShowCustomerIMReminder.
        return "SystemSettingEntity{" +
                "isOpenIm=" + isOpenIm +
                ", orderConfirmMethod=" + orderConfirmMethod +
                ", isReceiveSMS=" + isReceiveSMS +
                ", multiShopOperationAvailable=" + multiShopOperationAvailable +
                ", isSubscribedEmail=" + isSubscribedEmail +
                ", isShowEmailButton=" + isShowEmailButton +
                ", isSubscribedPush=" + isSubscribedPush +
                ", isShowSubscribeButton=" + isShowSubscribeButton +
                ", autoConfirmMode=" + autoConfirmMode +
                ", bAppBackup=" + bAppBackup +
                ", multiOperationSwitch=" + multiOperationSwitch +
                ", isShowOrderManagerGuide=" + isShowOrderManagerGuide +
                '}';
    }
}
