/*
 * Deserialized set of order actions: up to three optional single actions plus a list of further
 * actions. getActionsWithCustomerService extends that list with one call action built locally on
 * the device.
 */
package com.garmetro.didi.global.merchant.business.order.model;

import android.app.Application;

import androidx.annotation.Nullable;

import app.json2.JsonField;
import app.json2.JsonNullPolicy;
import com.garmetro.didi.global.merchant.R;
import service.ServiceLocator;

import java.util.ArrayList;
import java.util.List;

@JsonNullPolicy
public class OrderActionConfig {
    @Nullable
    @JsonField(value = "current", nullable = true)
    public OrderActionEntity currentAction;

    @Nullable
    @JsonField(value = "delay", nullable = true)
    public OrderActionEntity delayAction;

    @Nullable
    @JsonField(value = "delayInfo", nullable = true)
    public OrderActionEntity delayInfoAction;

    /**
     * Starts as an empty list, so iterating it, as OrderActionGroup.fromOrderActions does, works
     * when nothing overwrites it.
     */
    @JsonField(value = "more")
    public List<OrderActionEntity> moreActions = new ArrayList<>();

    /**
     * 返回操作按钮列表，联系客服按钮会在最后一个
     */
    public List<OrderActionEntity> getActionsWithCustomerService() {
        // Copies into a new list so that appending the call action leaves moreActions unchanged.
        // The call action, type 500 with a localized label fetched from the Application service,
        // is always the last entry.
        List<OrderActionEntity> ret = new ArrayList<>(moreActions);
        OrderActionEntity callAction = new OrderActionEntity();
        callAction.type = 500;
        callAction.text = ServiceLocator.getService(Application.class).getString(R.string.
                merchant_home_navigation_call_customer_service);
        ret.add(callAction);
        return ret;
    }
}
