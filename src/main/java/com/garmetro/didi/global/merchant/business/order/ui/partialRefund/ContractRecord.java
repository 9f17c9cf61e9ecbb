/*
 * Holds one order record for JSON that names which order lists to remove the order from, with a
 * type that defaults to 1 both through the annotation and the no-argument constructor.
 */
package com.garmetro.didi.global.merchant.business.order.ui.partialRefund;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

@JsonNullPolicy
public class ContractRecord {
    public static final int VALUE_ONE = 1;
    public static final int VALUE_TWO = 2;
    /**
     * 订单ID
     */
    @JsonField("orderId")
    public String orderId;

    /**
     * 类型，默认 1
     */
    @JsonField(value = "type", defaultInt = VALUE_ONE)
    public int type;

    /**
     * 是否从新订单中清除
     */
    @JsonField("clearFromNew")
    public boolean clearFromNew;

    /**
     * 是否从进行中订单中清除
     */
    @JsonField("clearFromOnGoing")
    public boolean clearFromOnGoing;
    /**
     * 是否从配送中订单中清除
     */
    @JsonField("clearFromDelivering")
    public boolean clearFromDelivering;

    /**
     * Leaves clearFromDelivering at false, so a caller that needs it set must assign the field
     * afterwards.
     */
    public ContractRecord(String orderId, int type, boolean clearFromNew, boolean clearFromOnGoing) {
        this.orderId = orderId;
        this.type = type;
        this.clearFromNew = clearFromNew;
        this.clearFromOnGoing = clearFromOnGoing;
    }

    public ContractRecord() {
        // Matches the annotation default, so a record built in code without parsing still gets
        // type 1.
        type = VALUE_ONE;
    }
}
