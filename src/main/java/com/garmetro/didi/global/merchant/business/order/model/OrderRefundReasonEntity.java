/*
 * Holds a list of refund reason items, each with an integer id and a message text, filled from the
 * JSON keys list, id and msg.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import java.util.List;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

/**
 * 订单取消原因Model
 */
@JsonNullPolicy
public class OrderRefundReasonEntity {

    /**
     * 退单原因列表
     */
    @JsonField("list")
    public List<OrderRefundReasonItemEntity> list;

    @JsonNullPolicy
    public static class OrderRefundReasonItemEntity {

        /**
         * 取消原因id
         */
        @JsonField("id")
        public int id;
        /**
         * msg 取消原因描述
         */
        @JsonField("msg")
        public String msg;
    }
}
