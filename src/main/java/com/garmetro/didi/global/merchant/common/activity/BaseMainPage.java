/*
 * Base MVP view for main pages that, on inflation, adds a new-order notification view and a
 * shop-closed notice view to the subclass layout's content root, both hidden at first. Callers
 * then show or hide them, either by a type string or directly. Failures in the notification calls
 * are reported to monitoring instead of being thrown. Subclasses supply the layout and the page
 * container, and dialogs and toasts go through the hosting context.
 */
package com.garmetro.didi.global.merchant.common.activity;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.ButterKnife;

import com.didi.app.nova.skeleton.conductor.ChangeHandlerFrameLayout;
import com.didi.app.nova.skeleton.mvp.MvpView;
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.widget.ntf.NewOrderNtf;

import app.ui.shopclosed.ShopClosedNoticeView;

public abstract class BaseMainPage<P extends BaseMainPresenter> extends MvpView<P> {

    public NewOrderNtf newOrderNtf;
    public ShopClosedNoticeView orderDialog;

    @NonNull
    @Override
    public View inflateView(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup) {
        final View v = inflateLayout(layoutInflater, viewGroup);

        newOrderNtf = new NewOrderNtf(getContext());
        orderDialog = new ShopClosedNoticeView(getContext());

        View rootView = v.findViewById(R.id.merchant_fl_content_root);
        // The two overlay views are attached only when the layout has a ViewGroup with the
        // content-root id; otherwise they are created but never added to the view hierarchy.
        if (rootView instanceof ViewGroup) {
            ViewGroup ntfContainer = (ViewGroup) rootView;
            ntfContainer.addView(newOrderNtf);
            newOrderNtf.setVisibility(View.GONE);
            ntfContainer.addView(orderDialog);
            orderDialog.dismiss();
        }
        // Binding runs on the whole inflated tree after the overlays have been added to it.
        ButterKnife.bind(this, v);
        return v;
    }

    public abstract View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup viewGroup);

    public abstract ChangeHandlerFrameLayout getContainer();

    /**
     * Only the type "new_order" shows anything; any other type, including null, does nothing. An
     * exception from the notification view is printed and reported with its message, not rethrown.
     */
    public void showNotification(String type, boolean isFull) {
        try {
            if ("new_order".equals(type)) {
                newOrderNtf.showNotification(isFull);
            }
        } catch (Exception e) {
            e.printStackTrace();
            MerchantTrackHelper.trackMonitorBasic("order_new_order_notification_show_error", 0, e.getMessage());
        }
    }

    public void dismissNotification(String type) {
        try {
            // Both "new_order" and "close_notification" hide the same notification view.
            if ("new_order".equals(type) || "close_notification".equals(type)) {
                newOrderNtf.dismiss();
            }
        } catch (Exception e) {
            e.printStackTrace();
            MerchantTrackHelper.trackMonitorBasic("order_new_order_notification_dismiss_error", 0, e.getMessage());
        }
    }

    public void showDialog() {
        orderDialog.show();
    }

    public void dismissDialog() {
        orderDialog.dismiss();
    }

    /**
     * The page's context must be the hosting activity and must implement DialogController;
     * otherwise this throws IllegalStateException.
     */
    public DialogController getDialogController() {
        if (getContext() instanceof DialogController) {
            return (DialogController) getContext();
        } else {
            throw new IllegalStateException("The page should attach to the activity that implements IDialogController.");
        }
    }

    public void showToast(String msg) {
        // Nothing is shown while the page's scope is not active, or when msg is null or empty.
        if (getScopeContext().getLifecycleState().isActive() && !TextUtils.isEmpty(msg)) {
            ToastHelper.show(getContext(), msg);
        }
    }
}
