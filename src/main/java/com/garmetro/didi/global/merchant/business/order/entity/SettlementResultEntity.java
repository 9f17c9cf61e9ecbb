/*
 * Holds a settlement query result as nested lists of fee prices plus an error message, and offers
 * a validity check and a first-row text lookup over them.
 */
package com.garmetro.didi.global.merchant.business.order.entity;

import android.text.TextUtils;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;

import com.garmetro.didi.global.merchant.business.order.model.OrderFeeSettlePrice;

import java.util.List;

/**
 * 结算查询返回
 */
@JsonNullPolicy
public class SettlementResultEntity {

    @JsonField(value = "settlementList", nullable = true)
    public List<List<OrderFeeSettlePrice>> settlementList;

    @JsonField(value = "errMsg", nullable = true)
    public String errMsg;

    // 是否无效：有错误信息或结算列表为空
    public boolean isInvalid() {
        // A non-empty errMsg marks the result invalid even when rows exist. An empty outer list is
        // invalid, but one holding only empty inner lists is not.
        boolean invalid = !TextUtils.isEmpty(errMsg)
                || settlementList == null
                || settlementList.isEmpty();
        return invalid;
    }

    // 取第一条数据的结算计划展示文字
    public String getFirstSettlementText() {
        if (settlementList != null && !settlementList.isEmpty()) {
            List<OrderFeeSettlePrice> list = settlementList.get(0);
            // An empty first inner list yields null, so callers must handle null even when
            // isInvalid returned false.
            if (!list.isEmpty()) {
                return list.get(0).displayText;
            }
        }
        return null;
    }
}
