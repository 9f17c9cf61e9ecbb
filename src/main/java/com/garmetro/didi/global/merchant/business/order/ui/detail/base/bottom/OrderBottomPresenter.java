/*
 * Holds the latest order model for the bottom bar, forwards it to the view, and routes button
 * actions to an OrderActionHandler created in onCreate. The handler's callback logs each outcome
 * and, on success, closes the dialog controller. For action 2 it may also show a toast and a
 * satisfaction prompt. Subclasses finish setup in initViewLogic, which runs after the handler
 * exists.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.bottom;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.go_design.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.feedback.helper.FeedbackHelper;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionHandler;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import java.util.HashMap;
import java.util.Map;

public abstract class OrderBottomPresenter extends OrderBottomContract.Presenter {

    public static final String TAG = "NewOrderBottomPresenterTAG";

    public Logger2 logger = Logger2.getLogger(TAG);
    public OrderActionHandler actionHandler;

    /**
     * Null until the first onModelUpdated call; handleAction and the success callback both read
     * it.
     */
    public OrderModel2 model;

    /**
     * The model is stored even when the view is not refreshed, so later actions use the newest
     * order; only a uiStatus of 0 pushes it to the view. orderModel must not be null.
     */
    public void onModelUpdated(OrderModel2 orderModel) {
        model = orderModel;
        if (model.uiStatus != 0) {
            return;
        }
        getLogicView().showData(orderModel);
    }

    @Override
    public void handleAction(int action) {
        // The click is tracked before dispatch, even when no handler exists yet.
        MerchantTrackHelper.trackOrderTabClick(model, action);

        Map<String, Object> pmap = new HashMap<>();
        pmap.put("action_type", action);

        // 点击逻辑由 OrderActionHandler 分发
        if (actionHandler != null) {
            actionHandler.handleAction(action, model);
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        actionHandler = new OrderActionHandler(
                new ActionCallback() {
                    @Override
                    public void onActionCanceled(int action) {
                        logger.info("onActionCanceled " + action);
                    }

                    @Override
                    public void onActionFailure(int action, MRpcException e) {
                        logger.info("onActionFailure " + action);
                    }

                    @Override
                    public void onActionSuccess(int action) {
                        logger.info("onActionSuccess " + action);
                        // Success closes the dialog the handler may have opened, before any
                        // follow-up UI appears.
                        getDialogController().close();
                        if (action == 2) {
                            // Each link is null-checked because the model may be unset or lack a
                            // rider; the toast stays for 2000 ms.
                            if (model!=null&&model.rider!=null&&model.rider.handshakeCodeScene == 2) {
                                ToastHelper.INSTANCE.show(0, getContext().getString(R.string.FoodB_Handover_Xunx_dMQy),
                                        null, null, 2000L, null);
                            }
                            // The satisfaction prompt is requested for action 2 whether or not the
                            // toast appeared.
                            FeedbackHelper.Companion.getInstance().showSatisfactionIfNeeded(getContext(), getScopeContext(), getLogicView().getFeedbackController(), "orderEmpty");
                        }
                    }
                },
                getScopeContext(),
                getContext(),
                getDialogController(),
                getFloatingController()
        );

        // Runs last, so subclass setup can rely on actionHandler already being set.
        initViewLogic();
    }

    public abstract void initViewLogic();

}
