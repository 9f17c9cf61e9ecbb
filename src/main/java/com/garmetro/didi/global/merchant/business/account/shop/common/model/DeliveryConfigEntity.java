/*
 * Holds a shop's delivery settings as public fields bound to JSON keys by @JsonField: the chosen
 * delivery type, the supported types, area groups, price rule and several int switches. It has no
 * logic of its own, and deliveryType is the only field whose annotation declares a default, -1.
 */
package com.garmetro.didi.global.merchant.business.account.shop.common.model;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.HelpInfoEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.PriceAdjustEntity;

import java.util.List;

/**
 * 配送方式设置
 */
@JsonNullPolicy
public class DeliveryConfigEntity {
    /**
     * 店铺当前设置的配送方式
     */
    @JsonField(defaultInt = -1, value = "deliveryType")
    public int deliveryType;

    /**
     * 配送方式支持列表
     */
    @JsonField(value = "supportDeliveryTypeList")
    public List<ShopNamedTypeInfo> supportDeliveryTypeList;

    /**
     * Channel details read from the key of the same name; unlike deliveryType, no default is
     * declared.
     */
    @JsonField(value = "businessChannelInfo")
    public ShopChannelInfo businessChannelInfo;

    /**
     * 商家配送说明
     */
    @JsonField(value = "deliveryRemark")
    public HelpInfoEntity deliveryRemark;

    /**
     * 配送范围设置
     */
    @JsonField(value = "areaGroup")
    public List<DeliverySettingEntity> areaGroup;

    /**
     * The pricing rule type comes from the operation entity package, as do the types of the area
     * groups and the delivery remark.
     */
    @JsonField(value = "priceRule")
    public PriceAdjustEntity priceRule;

    /**
     * 是否支持混合配送
     */
    @JsonField(value = "mixedDeliveryAvailable")
    public int mixedDeliveryAvailable;

    /**
     * 是否开启了混合配送
     */
    @JsonField(value = "enableMixedDelivery")
    public int enableMixedDelivery;
    @JsonField(value = "selfDeliveryLink")
    public String selfDeliveryLink;
    /**
     * 是否支持复制配送范围
     */
    @JsonField(value = "enableCopy")
    public int enableCopy;
    /**
     * 是否支持配送方式切换
     */
    @JsonField(value = "enableSwitchSelf")
    public int enableSwitchSelf;
}
