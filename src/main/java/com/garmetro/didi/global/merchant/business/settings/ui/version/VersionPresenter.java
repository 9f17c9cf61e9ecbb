/*
 * Drives the about-version page. On create it formats the version label, and checkVersion asks the
 * config repository whether an upgrade exists. The reply goes to handleUpgradeResult, which clears
 * the loading state and then shows a network-error toast, a latest-version toast, the upgrade
 * dialog, or a notice dialog for restricted devices.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.version;

import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.upgrade.UpgradeEntity;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;

import dialog.DialogViews;

import app.repo.RepoProvider;

import app.dialog.page2.DialogPageModel;

public class VersionPresenter extends VersionContract.Presenter {
    public static final String TAG = "VersionPresenter";

    @Override
    public void onCreate() {
        super.onCreate();
        // Fills merchant_setting_version_format with the localized label and the fixed version
        // string, then hands the text to the view.
        String version = getLogicView().getString(
                com.garmetro.didi.global.merchant.R.string.merchant_setting_version_format,
                getLogicView().getString(com.garmetro.didi.global.merchant.R.string.merchant_verson_code),
                "1.4.52"
        );
        getLogicView().showVersion(version);
    }

    @Override
    public void checkVersion() {
        // Loading starts before the asynchronous request, and handleUpgradeResult is the only
        // place that stops it.
        getLogicView().showLoading();
        RepoProvider.getConfigRepo().checkUpgrade(getScopeContext(), getContext(),
                (upgradeEntity, throwable) -> handleUpgradeResult(upgradeEntity, throwable));
    }

    public final void handleUpgradeResult(UpgradeEntity upgradeEntity, Throwable throwable) throws Exception {
        // A reply that arrives after the page is destroyed is dropped before the view is touched.
        if (isDestroyed()) {
            return;
        }

        // Loading is hidden before any branch, so every outcome below, error or success, leaves
        // the button usable again.
        getLogicView().hideLoading();
        if (throwable != null) {
            // Request error, toast
            ToastHelper.show(R.string.merchant_common_network_error);
            return;
        }

        //Version update and url is not empty
        if (upgradeEntity.mNeedUpdate && !StringUtils.isEmpty(upgradeEntity.mApkUrl)) {
            // This point is reached only when mNeedUpdate is true and mApkUrl is non-empty;
            // otherwise the latest-version toast is shown.
            if (AppUtils.isTestEnvironment()) {
                // On a restricted device, a notice replaces the upgrade dialog, and its only
                // button closes it through dismissDialog.
                if (!AppUtils.isRestrictedDevice(getContext())) {
                    // Pop up an upgrade prompt
                    MerchantUpgradeHelper.showUpgradeDialog(getContext(), getScopeContext(), upgradeEntity);
                } else {
                    DialogPageModel mainPageModel = new DialogPageModel();
                    mainPageModel.setTitle(getContext().getString(
                            com.garmetro.didi.global.merchant.R.string.merchant_mdm_version_dialog_title));
                    mainPageModel.setMessage(getContext().getString(
                            com.garmetro.didi.global.merchant.R.string.merchant_mdm_version_dialog_content));
                    mainPageModel.addButton(getContext().getString(
                            com.garmetro.didi.global.merchant.R.string.merchant_common_confirm),
                            DialogViews.buttonTextStyle(), this::dismissDialog);
                    DialogPage dialogPage = new DialogPage();
                    dialogPage.init(mainPageModel);
                    // Managed device: tell the user the update comes through device management
                    getDialogController().pushPage(dialogPage);
                }
            }
        } else {
            // Latest version, toast
            ToastHelper.show(com.garmetro.didi.global.merchant.R.string.merchant_setting_update_version_latest);
        }
    }


    /**
     * Closes the page shown by the dialog controller; the clicked view is not used.
     */
    public final void dismissDialog(android.view.View v) {
        getDialogController().close();
    }
}
