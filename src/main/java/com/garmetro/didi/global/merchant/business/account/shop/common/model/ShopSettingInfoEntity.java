/*
 * Holds shop settings read from JSON, with each public field bound to its key by @JsonField, plus
 * helpers that derive values from those fields. Some fields start with non-zero or non-null
 * initial values: deliverType -1, orderRemarkSwitch 1, and new meal info, produce-time config and
 * period list. The flag helpers turn int switches into booleans by comparing with 1.
 * getProduceTimeText builds display text from avgProduceTime in seconds. getTaxPayerInfo copies
 * the tax id and pictures from shopInfo into taxPayerInfo on each call.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import android.annotation.SuppressLint;
import android.content.Context;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.TextPairEntity;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import java.util.ArrayList;
import java.util.List;

@JsonNullPolicy
@SuppressLint("MemberName")
public class ShopSettingInfoEntity {
    @JsonField("contactInfo")
    public ShopContactEntity2 contactInfo;

    @JsonField("pickup")
    public ShopPickupConfig pickup;

    /**
     * 配送类型
     */
    @JsonField("deliverType")
    public int deliverType = -1;

    /**
     * business day and work time info
     */
    @JsonField("bizDayTimeInfo")
    public OperationTimeEntity bizDayTimeInfo;

    /**
     * delivery info
     * could have multiple delivery infos
     */
    @JsonField("deliveryInfo")
    public List<DeliveryConfigEntity> deliveryInfo;

    @JsonField("selfDeliveryLink")
    public String selfDeliveryLink;

    @JsonField("taxPayerInfo")
    public TaxInfoEntity taxPayerInfo;

    /**
     * 订单备注开关状态
     */
    @JsonField("orderRemarkSwitch")
    public int orderRemarkSwitch = 1;


    /**
     * Starts non-null, so callers can read it without a null check unless something assigns null
     * later.
     */
    @JsonField("bizPromisedMealInfo")
    public MealInfoEntity bizPromisedMealInfo = new MealInfoEntity();

    @JsonField("suggestProduceTimeText")
    public String suggestProduceTimeText;
    @JsonField("bdPhone")
    public String bdPhone;

    /**
     * 食物准备时间(秒)
     */
    @JsonField("avgProduceTime")
    public int avgProduceTime;

    /**
     * Starts with the ProduceTimeEntity initial values 3, 30 and 15.
     */
    @JsonField("produceTimeConf")
    public ProduceTimeEntity produceTimeConf = new ProduceTimeEntity();

    @JsonField("foodPreparationTimeText")
    public String foodPreparationTimeText;

    public String getProduceTimeText(Context context) {
        // In a test environment the result is only the whole minutes, with no unit text, e.g. 900
        // seconds gives "15".
        if (AppUtils.isTestEnvironment()) {
            return String.valueOf(avgProduceTime / 60);
        }

        String text;
        // Integer division truncates: 900 seconds gives "15" plus the localised minute unit, 119
        // gives "1", and 30 gives "0".
        if (avgProduceTime > 0) {
            text = avgProduceTime / 60 + context.getString(R.string.merchant_common_minute);
        } else {
            // Zero or negative seconds fall back to the server-supplied suggestion text.
            text = suggestProduceTimeText;
        }

        // A missing suggestion becomes "" so the result is never null.
        return text == null ? "" : text;
    }

    /**
     * 店铺联系人
     */
    @JsonField("contractor")
    public ContactPersonEntity contractor;

    // 定义类目数据类型
    @JsonField("mainCategory")
    public CategoryItemEntity mainCategory;

    @JsonField("secondCategory")
    public CategoryItemEntity secondCategory;

    @JsonField("thirdCategory")
    public CategoryItemEntity thirdCategory;

    @JsonField("areaGroup")
    public List<DeliverySettingEntity> areaGroup;

    @JsonField("shopInfo")
    public ShopDetailEntity shopInfo;

    @JsonField("supDiverType")
    public TextPairEntity supDiverType;

    @JsonField("shopDoc")
    public List<ShopPicGroup> shopDoc;

    @JsonField("priceRule")
    public PriceAdjustEntity priceRule;

    @JsonField("bdContactInfo")
    public List<ShopContactEntity> bdContactInfo;

    /**
     * Starts as an empty list rather than null.
     */
    @JsonField("multiPeriodsProduceTime")
    public List<MultiPeriodsProduceTimeEntity> multiPeriodsProduceTime = new ArrayList<>();

    @JsonField("isShowMultiPeriodsProduceTime")
    public boolean showMultiPeriodsProduceTime;

    @JsonField("platformActivitySwitch")
    public int platformActivitySwitch;

    @JsonField("autoSwitch")
    public int autoSwitch;

    @JsonField("mixedDeliveryAvailable")
    public int mixedDeliveryAvailable;

    @JsonField("enableMixedDelivery")
    public int enableMixedDelivery;

    /**
     * beta入口按钮显示控制
     * 1: 是
     */
    @JsonField("isShowBETAButton")
    public int showBetaButton;

    /**
     * 是否beta模式
     * 1: 是
     */
    @JsonField("isBETAMode")
    public int betaMode;

    /**
     * 命中有单开关
     */
    @JsonField("isHitOrderOngoingSplitGray")
    public boolean hitOrderOngoingSplitGray;

    /**
     * Only exactly 1 counts as beta mode; 0, 2 or -1 give false.
     */
    public boolean isBetaMode() {
        return betaMode == 1;
    }

    /**
     * A null shopContract counts as not signed; otherwise the result is whatever isShow returns.
     */
    public boolean isShopContractSigned() {
        return shopContract != null && shopContract.isShow();
    }

    /**
     * isShowPickup returns a boxed value, and the null check comes first so comparing with 1 never
     * unboxes null; only 1 enables pickup.
     */
    public boolean isPickupEnabled() {
        return pickup.isShowPickup() != null && pickup.isShowPickup() == 1;
    }

    @JsonField("shopContract")
    public ShopContractRecordInfo shopContract;

    /**
     * Creates taxPayerInfo on first use and, whenever shopInfo is set, passes shopInfo.taxId and
     * taxPics to its setters on every call, so shopInfo's values replace any tax number and
     * pictures read into taxPayerInfo; reading the field directly skips this step.
     */
    public TaxInfoEntity getTaxPayerInfo() {
        if (taxPayerInfo == null) {
            taxPayerInfo = new TaxInfoEntity();
        }
        if (shopInfo != null) {
            taxPayerInfo.setTaxNumber(shopInfo.taxId);
            taxPayerInfo.setTaxNumberPics(shopInfo.taxPics);
        }
        return taxPayerInfo;
    }

    /**
     * Only exactly 1 shows the beta button.
     */
    public boolean isShowBetaButton() {
        return showBetaButton == 1;
    }

    @JsonNullPolicy
    public static class ProduceTimeEntity {
        @JsonField(value = "min", defaultInt = 3)
        public int minTime = 3;

        @JsonField(value = "max", defaultInt = 30)
        public int maxTime = 30;

        @JsonField(value = "default", defaultInt = 15)
        public int defaultTime = 15;
    }
}
