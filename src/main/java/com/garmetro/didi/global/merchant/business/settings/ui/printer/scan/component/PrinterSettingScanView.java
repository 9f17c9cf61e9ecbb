/*
 * Builds the scan page UI: it finds the no-device notice, loading view and device recycler, and
 * binds the presenter's adapter through a row binder that forwards connect and disconnect taps and
 * the connect-allowed check to the presenter. The page starts in the no-device state, and the
 * presenter moves it between searching, list and notice states through the show methods. It also
 * opens the model-match dialog, whose two buttons close the dialog and report confirm or cancel to
 * the presenter.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.component;

import android.bluetooth.BluetoothDevice;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.recyclerview.widget.SimpleItemAnimator;

import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView;
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager;
import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.CommonDialogs;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.scan.binder.PrinterScanItemBinder;

import app.dialog.page2.DialogPageModel;

public class PrinterSettingScanView extends MerchantPage<PrinterSettingScanPresenter> {

    public LinearLayout noDeviceContainer;
    public MerchantPageLoadingView loadingView;

    public final void setNoDeviceNoticeVisible(boolean visible) {
        // Calls that come after the scope is no longer active are ignored, so late search
        // callbacks do not touch a torn-down view.
        if (!getScopeContext().getLifecycle().isActive()) {
            return;
        }
        if (noDeviceContainer != null) {
            noDeviceContainer.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void setLoadingVisible(boolean visible) {
        if (!getScopeContext().getLifecycle().isActive()) {
            return;
        }
        if (loadingView != null) {
            loadingView.setVisibility(visible ? View.VISIBLE : View.GONE);
        }
    }

    public final void confirmMatchedPrinter(PrinterModelEntity model) {
        // The dialog closes before the presenter is told, and the presenter then stores the model
        // and clears its pending-match flag.
        getDialogController().close();
        getPresenter().confirmPrinter(model, true);
    }

    public final void cancelMatchedPrinter(PrinterModelEntity model) {
        // Cancel also reaches the presenter, so its pending-match flag clears even when no model
        // is set.
        getDialogController().close();
        getPresenter().confirmPrinter(model, false);
    }

    public void showSearching() {
        setNoDeviceNoticeVisible(false);
        setLoadingVisible(true);
    }

    public void showDeviceList() {
        setNoDeviceNoticeVisible(false);
        setLoadingVisible(false);
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        return inflater.inflate(R.layout.merchant_dialog_settings_printer_scan_component, parent, true);
    }

    public void showNoDeviceNotice() {
        setNoDeviceNoticeVisible(true);
        setLoadingVisible(false);
    }

    public void showMatchDialog(PrinterModelEntity model) {
        // The match content string is formatted with two arguments, a fixed reminder text and the
        // model's display name.
        DialogPageModel dpm = CommonDialogs.createConfirmDialog(getContext(),
                getString(R.string.FoodOpB_Suggestion_Equipment_Type_hHwT),
                String.format(getString(R.string.merchant_setting_print_match_content), getString(R.string.FoodOpB_Suggestion_Make_sure_sYLV), model.getModelNameValue()),
                () -> confirmMatchedPrinter(model),
                () -> cancelMatchedPrinter(model));
        DialogPage dialogPage = new DialogPage();
        dialogPage.init(dpm);
        getDialogController().pushPage(dialogPage);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        noDeviceContainer = getView().findViewById(R.id.merchant_ll_no_device_notice_container);

        NovaRecyclerView recyclerView = getView().findViewById(R.id.merchant_custom_bluetooth_device);
        loadingView = getView().findViewById(R.id.merchant_custom_device_finding);

        // Zero durations and no change animations stop the frequent full refreshes from status
        // updates from flashing rows.
        recyclerView.getItemAnimator().setAddDuration(0);
        recyclerView.getItemAnimator().setChangeDuration(0);
        recyclerView.getItemAnimator().setMoveDuration(0);
        recyclerView.getItemAnimator().setRemoveDuration(0);
        ((SimpleItemAnimator) recyclerView.getItemAnimator()).setSupportsChangeAnimations(false);

        // Each row action goes straight to the presenter, which owns the connection logic and the
        // list data.
        getPresenter().getAdapter().registerBinder(new PrinterScanItemBinder() {
            @Override
            public void onConnectDevice(BluetoothDevice device) {
                getPresenter().connectDevice(device);
            }

            @Override
            public void onDisconnectDevice(BluetoothDevice device) {
                getPresenter().disconnectDevice(device);
            }

            @Override
            public boolean enableConnect() {
                return getPresenter().isConnectionAllowed();
            }
        });

        recyclerView.setAdapter(getPresenter().getAdapter());
        recyclerView.setLayoutManager(new NovaLinearLayoutManager(getContext()));
        recyclerView.setItemDecorationEnable(true);
        // The view starts with the notice; the presenter switches to searching or list once search
        // callbacks arrive.
        showNoDeviceNotice();
    }
}
