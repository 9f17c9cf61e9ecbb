/*
 * Holds one set of settings in public fields: order type, prompt levels, volume, printing options
 * and a locale. Fields marked with @JsonField carry the JSON key and default that
 * SettingConfig_TypeAdapter uses when reading. writeToParcel and the Parcel constructor move the
 * values through a Parcel in one fixed positional order. Four prompt fields take their starting
 * value from defaultTtsTime, so what a new instance holds depends on the country utility at the
 * moment it is built.
 */
package com.garmetro.didi.global.merchant.business.setting.storage;

import android.annotation.SuppressLint;
import android.os.Parcel;
import android.os.Parcelable;

import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;

import java.util.Locale;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@SuppressLint({"MemberName", "DeclarationOrder"})
@JsonNullPolicy
public class SettingConfig implements Parcelable {

    // Sentinel used as the JSON default for most prompt fields; the adapter assigns it before
    // parsing, so a prompt key missing from the input ends up as -100 rather than the field
    // initializer's value.
    public static final int DEFAULT_PROMPT_OFF = -100;
    // Shares the value -100 with DEFAULT_PROMPT_OFF, and serves both as the initial volume and as
    // the JSON default.
    public static final int DEFAULT_VOLUME = -100;
    public static final int DEFAULT_ORDER_TYPE = 1;
    // The adapter writes and reads no key for locale, so only the Parcel path carries it; an
    // instance read from JSON keeps this value.
    public static final Locale DEFAULT_LOCALE = Locale.ENGLISH;

    // Used by the JSON adapter; field initializers still run here, including the four
    // defaultTtsTime calls.
    public SettingConfig() {

    }

    //订单类型
    @JsonField(value = "receiverOrderType", defaultInt = DEFAULT_ORDER_TYPE)
    public int receiverOrderType = DEFAULT_ORDER_TYPE;

    //接单提示音
    @JsonField(value = "voicePrompt", defaultBoolean = true)
    public boolean voicePrompt = true;

    //打印方式
    @JsonField(value = "printMethod", defaultInt = 1)
    public int printMethod = 1;

    //打印机
    @JsonField("printerEnable")
    public boolean printerEnable;

    //内置打印机
    @JsonField(value = "innerPrinterEnable", defaultBoolean = true)
    public boolean innerPrinterEnable = true;

    //新订单
    @JsonField(value = "newOrderPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int newOrderPrompt = 3;

    //在线提醒
    @JsonField(value = "onlineReminderPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int onlineReminderPrompt = -2;

    //营业提示
    @JsonField(value = "businessHoursPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int businessHoursPrompt = defaultTtsTime();

    //催单提醒
    @JsonField(value = "reminderPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int reminderPrompt = defaultTtsTime();

    //订单取消提醒
    @JsonField(value = "orderCancelPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int orderCancelPrompt = defaultTtsTime();

    //设备故障提醒
    @JsonField(value = "deviceFailPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int deviceFailPrompt = defaultTtsTime();

    //IM消息提醒
    @JsonField(value = "imMsgPrompt", defaultInt = 1)
    public int imMsgPrompt = 1;

    //售后工单积压
    @JsonField(value = "afterSaleAccumulationPrompt", defaultInt = 1)
    public int afterSaleAccumulationPrompt = 1;

    //拣货任务提醒
    @JsonField(value = "pickingTasksReminderPrompt", defaultInt = DEFAULT_PROMPT_OFF)
    public int pickingTasksReminderPrompt = 3;

    //音量
    @JsonField(value = "volume", defaultInt = DEFAULT_VOLUME)
    public int volume = DEFAULT_VOLUME;

    //自动打印小票
    @JsonField("autoPrintReceipt")
    public boolean autoPrintReceipt;

    //打印小票份数
    @JsonField(value = "printAmount", defaultInt = 1)
    public int printAmount = 1;

    //配送提醒
    @JsonField(value = "deliverEtaPrompt", defaultInt = 3)
    public int deliverEtaPrompt = 3;

    //打印尺寸
    @JsonField(value = "printSize", defaultInt = 80)
    public int printSize = 80;

    //骑手到店提醒
    @JsonField(value = "riderArrivalPrompt", defaultInt = 3)
    public int riderArrivalPrompt = 3;

    /**
     * 提醒默认时间
     */
    public static int defaultTtsTime() {
        // Evaluated once per field per construction, which includes the Parcel constructor before
        // it overwrites those fields.
        return LocalizationUtils.CountryUtils.getDefaultTtsTime();
    }

    //配置语种
    public Locale locale = DEFAULT_LOCALE;

    // True only when printMethod is 1, the value used both by the initializer and by the JSON
    // default.
    public boolean isDefaultPrintMethod() {
        return 1 == this.printMethod;
    }

    @Override
    public int describeContents() {
        // Zero means the flattened form holds no file descriptors.
        return 0;
    }

    @Override
    public void writeToParcel(Parcel dest, int flags) {
        // Parcel data has no keys, so this write order must match the read order in
        // SettingConfig(Parcel) exactly; swapping two writes silently swaps the values on the
        // other side. Booleans go out as one byte, 1 or 0.
        dest.writeInt(this.receiverOrderType);
        dest.writeByte(this.voicePrompt ? (byte) 1 : (byte) 0);
        dest.writeByte(this.printerEnable ? (byte) 1 : (byte) 0);
        dest.writeInt(this.newOrderPrompt);
        dest.writeInt(this.businessHoursPrompt);
        dest.writeInt(this.reminderPrompt);
        dest.writeInt(this.orderCancelPrompt);
        dest.writeInt(this.deviceFailPrompt);
        dest.writeInt(this.volume);
        // Written as a Serializable and cast back to Locale on read, so this slot has a different
        // size from its int neighbours.
        dest.writeSerializable(this.locale);
        dest.writeByte(this.autoPrintReceipt ? (byte) 1 : (byte) 0);
        dest.writeInt(this.printAmount);
        dest.writeInt(this.printSize);
        dest.writeInt(this.deliverEtaPrompt);
        dest.writeInt(this.printMethod);
        dest.writeInt(this.imMsgPrompt);
        dest.writeInt(this.pickingTasksReminderPrompt);
        dest.writeInt(this.riderArrivalPrompt);
        dest.writeInt(this.afterSaleAccumulationPrompt);
    }

    // Android looks up this field by name to rebuild instances from a Parcel.
    public static final Parcelable.Creator<SettingConfig> CREATOR = new Parcelable.Creator<SettingConfig>() {
        @Override
        public SettingConfig createFromParcel(Parcel source) {
            return new SettingConfig(source);
        }

        @Override
        public SettingConfig[] newArray(int size) {
            return new SettingConfig[size];
        }
    };

    // Reads values back in the order writeToParcel wrote them. Field initializers have already
    // run, so any field not read here keeps its initializer value.
    public SettingConfig(Parcel in) {
        this.receiverOrderType = in.readInt();
        // Any nonzero byte reads as true, matching the 1/0 encoding on write.
        this.voicePrompt = in.readByte() != 0;
        this.printerEnable = in.readByte() != 0;
        this.newOrderPrompt = in.readInt();
        this.businessHoursPrompt = in.readInt();
        this.reminderPrompt = in.readInt();
        this.orderCancelPrompt = in.readInt();
        this.deviceFailPrompt = in.readInt();
        this.volume = in.readInt();
        this.locale = (Locale) in.readSerializable();
        this.autoPrintReceipt = in.readByte() != 0;
        this.printAmount = in.readInt();
        this.printSize = in.readInt();
        this.deliverEtaPrompt = in.readInt();
        this.printMethod = in.readInt();
        this.imMsgPrompt = in.readInt();
        this.pickingTasksReminderPrompt = in.readInt();
        this.riderArrivalPrompt = in.readInt();
        this.afterSaleAccumulationPrompt = in.readInt();
    }
}
