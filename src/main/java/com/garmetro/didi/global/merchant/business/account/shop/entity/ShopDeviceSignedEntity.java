package com.garmetro.didi.global.merchant.business.account.shop.entity;

import java.io.Serializable;

/**
 * 设备签署检查结果：code 为签署状态，msg 为提示文案，url 为签署页地址
 */
public class ShopDeviceSignedEntity implements Serializable {
    public int code;
    public String msg;
    public String url;
}
