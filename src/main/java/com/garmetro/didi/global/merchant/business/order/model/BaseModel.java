package com.garmetro.didi.global.merchant.business.order.model;

/**
 * 订单页面 UI 数据实体的基类
 */
public abstract class BaseModel  {

    /**
     * Holds no state. Subclasses such as StatisticDetail and OrderStickyHeader add all of the
     * fields.
     */
    public BaseModel() {
    }
}
