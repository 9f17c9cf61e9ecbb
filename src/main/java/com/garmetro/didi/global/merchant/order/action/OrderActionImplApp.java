/*
 * Runs two merchant order actions against the order backend and reports each outcome to an
 * ActionCallback. The start action shows a cash-confirmation popup and, once the merchant
 * confirms, sends a pick-up request through confirmCash. The stop action fetches refund reasons,
 * shows them in a single-select full-size popup, and submits the chosen reason through
 * cancelOrderWithReason. Each network step shows the default loading indicator first and hides it
 * in both the success and failure branches. Confirm-cash outcomes are reported with code 206, and
 * cancellation outcomes, including a failure to load reasons, with code 102.
 */
package com.garmetro.didi.global.merchant.order.action;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.NullData;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.action.ActionCallback;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionProvider;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2;
import com.garmetro.didi.global.merchant.business.order.model.OrderRefundReasonEntity;
import com.garmetro.didi.global.merchant.common.dialog.list.full.FullPopupListModel;
import com.garmetro.didi.global.merchant.common.dialog.list.full.TipItem;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.order.dialog.OrderConfirmMoneyDialog;

import java.util.ArrayList;
import java.util.List;

import spi.ServiceProvider;
import ui.FullSizeView;

@SuppressLint("ParameterNumber")
@ServiceProvider({OrderActionProvider.class})
public class OrderActionImplApp implements OrderActionProvider {

    // Tag under which the reason popup is registered with the scope's dialog manager.
    public static final String TAG = "OrderActionImplTAG";

    @Override
    public void startAction(ScopeContext context, Context activity, DialogController controller, ActionCallback callback, @NonNull OrderModel2 model) {
        // Nothing is sent until the merchant taps confirm; the cancel button only dismisses the
        // dialog, so in that case the callback is never called.
        OrderConfirmMoneyDialog.showConfirmMoneyDialog(context, activity, model.cashInfo.confirmText, () -> confirmCash(context, model, callback));
    }

    @Override
    public void stopAction(ScopeContext context, Context activity, DialogController controller, ActionCallback callback, @NonNull OrderModel2 model) {
        // The indicator stays up while reasons load, and each branch below hides it before going
        // on.
        MerchantLoading.showDefault();
        OrderDomain.getRefundReasons(context, new BaseRpcCallback<OrderRefundReasonEntity>() {
            @Override
            public void onRpcSuccess(OrderRefundReasonEntity result) {
                MerchantLoading.hide();
                // result.list is shown as is, so an empty list gives a popup with nothing to
                // choose.
                showReasonPopup(context, activity, callback, model, result.list);
            }

            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.hide();
                // A failure to load reasons is reported under the cancel code 102, so the caller
                // sees it as a failed cancellation.
                callback.onActionFailure(102, exception);
            }
        });
    }

    // Sends the pick-up request for model.orderId and reports code 206 on either outcome. A
    // monitor event is logged before the call, and an error event carrying the exception's code
    // and message is logged on failure.
    public final void confirmCash(ScopeContext context, OrderModel2 model, ActionCallback callback) {
        MerchantLoading.showDefault();
        MerchantTrackHelper.trackMonitorBasic("order_confirm_cash", 0, "");
        OrderDomain.pickUpOrder(context, model.orderId, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantTrackHelper.trackMonitorBasic("order_confirm_cash_error", exception.getCode(), exception.getMessage());
                MerchantLoading.hide();
                callback.onActionFailure(206, exception);
            }

            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.hide();
                callback.onActionSuccess(206);
            }
        });

    }

    public final void onReasonSelected(FullSizeView dialog, ScopeContext context, ActionCallback callback, OrderModel2 model, List<TipItem<OrderRefundReasonEntity.OrderRefundReasonItemEntity>> tips) {
        dialog.dismiss();

        // Only the first selected item is read; the popup is single-select, and tips.get(0) needs
        // at least one selection.
        OrderRefundReasonEntity.OrderRefundReasonItemEntity orderRefundReasonItemEntity = tips.get(0).getValue();

        this.cancelOrderWithReason(context, callback, model, orderRefundReasonItemEntity);
    }

    // Submits the chosen reason's msg text as the order comment for model.orderId, and reports
    // code 102 on success or failure.
    public final void cancelOrderWithReason(ScopeContext context, ActionCallback callback, OrderModel2 model, OrderRefundReasonEntity.OrderRefundReasonItemEntity item) {
        MerchantLoading.showDefault();
        OrderDomain.submitOrderComment(context, model.orderId, item.msg, new BaseRpcCallback<NullData>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                MerchantLoading.hide();
                callback.onActionFailure(102, exception);
            }

            @Override
            public void onRpcSuccess(NullData result) {
                MerchantLoading.hide();
                callback.onActionSuccess(102);
            }
        });

    }

    // Each reason is shown by its msg text and carries the whole reason entity as its value, so
    // the selection hands the entity itself back to onReasonSelected.
    public final void showReasonPopup(ScopeContext context, Context activity, ActionCallback callback, OrderModel2 model, List<OrderRefundReasonEntity.OrderRefundReasonItemEntity> reasons) {
        FullSizeView popup = new FullSizeView(activity);
        FullPopupListModel<TipItem<OrderRefundReasonEntity.OrderRefundReasonItemEntity>> listModel = new FullPopupListModel<TipItem<OrderRefundReasonEntity.OrderRefundReasonItemEntity>>();
        listModel.title = activity.getString(R.string.merchant_order_cancel_reason);
        listModel.confirmText = activity.getString(com.didi.global.merchant.R.string.merchant_common_submit);
        listModel.multiSelect = false;
        List<TipItem<OrderRefundReasonEntity.OrderRefundReasonItemEntity>> items = new ArrayList<>();
        for (OrderRefundReasonEntity.OrderRefundReasonItemEntity reason : reasons) {
            TipItem<OrderRefundReasonEntity.OrderRefundReasonItemEntity> item = new TipItem<>(reason.msg, reason);
            items.add(item);
        }
        listModel.items = items;
        // The raw List cast passes the listener's items where the typed TipItem list is expected;
        // the captured popup is the one dismissed on selection.
        listModel.listener = (tips) -> {
            onReasonSelected(popup, context, callback, model, (List) tips);
        };
        // Closing without a choice only dismisses the popup, and no callback method is called.
        listModel.closeListener = popup::dismiss;
        popup.bindModel(listModel);
        // Shown through the scope's dialog manager under TAG, not directly on the view.
        context.getDialogManager().showDialog(popup, TAG);
    }
}
