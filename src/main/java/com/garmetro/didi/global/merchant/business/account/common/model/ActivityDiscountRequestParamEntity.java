package com.garmetro.didi.global.merchant.business.account.common.model;

import java.io.Serializable;

/**
 * 折扣活动设置的请求参数，整体序列化为 JSON 后提交
 */
public class ActivityDiscountRequestParamEntity implements Serializable {
    public String name;
    public String description;
    public long startTime;
    public int type;
    public int value;
    public int maxTime;
    public String userLimit;
    public long userOrderStart;
    public long userOrderEnd;

    public ActivityDiscountRequestParamEntity(String name, String description, long startTime, int type, int value,
                                              int maxTime, String userLimit, long userOrderStart, long userOrderEnd) {
        this.name = name;
        this.description = description;
        this.startTime = startTime;
        this.type = type;
        this.value = value;
        this.maxTime = maxTime;
        this.userLimit = userLimit;
        this.userOrderStart = userOrderStart;
        this.userOrderEnd = userOrderEnd;
    }
}
