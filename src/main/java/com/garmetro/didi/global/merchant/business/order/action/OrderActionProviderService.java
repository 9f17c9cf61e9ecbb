/*
 * Forwards startAction and stopAction to an OrderActionProvider that ServiceLoader finds when the
 * instance is built. getInstance returns one shared instance, which the nested holder creates on
 * first use. The token constructor ignores its argument, and the no-arg constructor runs a fresh
 * lookup on every call.
 */
package com.garmetro.didi.global.merchant.business.order.action;

import android.content.Context;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didichuxing.foundation.spi.ServiceLoader;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;

/**
 * 通过 SPI 加载的 {@link OrderActionProvider} 的代理，未加载到实现时不做任何操作。
 */
public final class OrderActionProviderService implements OrderActionProvider {
    /**
     * Fixed at construction. When it is null, both action methods return without touching the
     * callback, so the caller gets no success, failure or cancel notice.
     */
    public final OrderActionProvider delegate;

    public OrderActionProviderService(ServiceConstructorToken token) {
        this();
    }

    public static final OrderActionProviderService getInstance() {
        return OrderActionProviderService.Singleton.INSTANCE;
    }

    public OrderActionProviderService() {
        this.delegate = (OrderActionProvider) ServiceLoader.load(OrderActionProvider.class).get();
    }

    @Override
    public final void startAction(ScopeContext scopeContext, Context context, DialogController dialogController, ActionCallback actionCallback, OrderModel2 orderModel) {
        OrderActionProvider provider = this.delegate;
        if (provider != null) {
            provider.startAction(scopeContext, context, dialogController, actionCallback, orderModel);
        }
    }

    @Override
    public final void stopAction(ScopeContext scopeContext, Context context, DialogController dialogController, ActionCallback actionCallback, OrderModel2 orderModel) {
        OrderActionProvider provider = this.delegate;
        if (provider != null) {
            provider.stopAction(scopeContext, context, dialogController, actionCallback, orderModel);
        }
    }

    public static final class Singleton {
        /**
         * Created when Singleton is first initialized, which happens on the first getInstance
         * call.
         */
        static final OrderActionProviderService INSTANCE = new OrderActionProviderService(null);

        private Singleton() { }
    }
}
