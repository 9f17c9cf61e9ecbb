/*
 * SPI-discoverable contract for starting or stopping an action on an order. Both methods take a
 * scope, an Android context, a dialog controller, the callback that receives the result, and a
 * non-null order.
 */
package com.garmetro.didi.global.merchant.business.order.action;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

import spi.ServiceApi;

@ServiceApi
public interface OrderActionProvider {
    void startAction(ScopeContext scopeContext, Context context, DialogController dialog, ActionCallback actionCallback, @NonNull OrderModel2 orderModel2);

    void stopAction(ScopeContext scopeContext, Context context, DialogController dialog, ActionCallback actionCallback, @NonNull OrderModel2 orderModel2);
}
