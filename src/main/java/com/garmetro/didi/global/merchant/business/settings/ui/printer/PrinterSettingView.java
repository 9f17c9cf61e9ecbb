/*
 * Drives the printer settings screen as an abstract page whose presenter holds the settings and
 * whose subclass supplies the printer model sub-page. onCreate decides which rows are shown from
 * four checks: the app flag, whether more than one Bluetooth printer is allowed, the Japan country
 * check and the SunMi device check. It then wires the switches so each change is forwarded to the
 * presenter. Row and button clicks either call the presenter directly or push a dialog that the
 * presenter builds. The presenter reports state back through the public update methods, and the
 * three connection state methods also refresh the Japan-only printer model row and its warning
 * tip.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;
import androidx.fragment.app.FragmentActivity;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.ability.printer.model.PrinterModelEntity;
import com.didi.global.merchant.foundation.ability.tooth.util.BluetoothUtils;
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.go_design.widget.text.GOTextView;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.button.RFGhostButton;
import com.didi.rfusion.widget.rswitch.RFSwitch;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single.DialogLoopSingle;
import com.garmetro.didi.global.merchant.business.settings.ui.printer.common.widget.PrinterSizeButton;
import com.garmetro.didi.global.merchant.common.permission.PermissionManager;
import com.garmetro.didi.global.merchant.common.permission.PermissionType;
import com.garmetro.didi.global.merchant.common.sunmi.TMSHelper;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.printer.util.PrinterErrorMessages;

/**
 * Base page bound to the printer settings layout; a subclass must implement
 * openPrinterModelSubPage, which the model row click calls.
 */
abstract class PrinterSettingView extends MerchantPage<PrinterSettingPresenter> {
    @BindView(R.id.merchant_include_title)
    ConstraintLayout mTitle;

    @BindView(R.id.merchant_tv_page_title)
    TextView mTitleText;

    @BindView(R.id.merchant_ll_settings_printer_container)
    LinearLayout mPrinterContainer;

    @BindView(R.id.merchant_custom_settings_printer_switch)
    RFSwitch mPrinterSwitch;

    /**
     * Switch for the device's built-in printer; its row is shown only when TMSHelper reports a
     * SunMi device.
     */
    @BindView(R.id.merchant_custom_settings_inner_printer_switch)
    RFSwitch mInnerPrinterSwitch;

    /**
     * Container around mPrinterSwitch that receives the taps instead of the switch; see
     * permissionCheck.
     */
    @BindView(R.id.merchant_fl_settings_printer_switch_container)
    FrameLayout mflPrintSwitch;

    @BindView(R.id.merchant_custom_settings_printer_auto_switch)
    RFSwitch mPrinterAutoSwitch;

    @BindView(R.id.merchant_cl_settings_printer_bt_container)
    ConstraintLayout mPrinterBtContainer;

    @BindView(R.id.merchant_cl_settings_inner_printer)
    ConstraintLayout mInnerPrinterBtContainer;

    @BindView(R.id.merchant_inner_printer_divider)
    View mInnerPrinterDivider;

    /**
     * The plain and V2 name labels come in app and pad pairs. onCreate shows one label of each
     * pair, chosen by the app flag and BluetoothUtils.isMultiAllowed, and the state update methods
     * write to that same label.
     */
    @BindView(R.id.merchant_tv_settings_printer_bt_device_name_app)
    TextView mPrinterDeviceNameApp;

    @BindView(R.id.merchant_tv_settings_printer_bt_device_name_app_v2)
    TextView mPrinterDeviceNameAppV2;

    @BindView(R.id.merchant_tv_settings_printer_bt_device_name_pad)
    TextView mPrinterDeviceNamePad;

    @BindView(R.id.merchant_tv_settings_printer_bt_device_name_pad_v2)
    TextView mPrinterDeviceNamePadV2;

    @BindView(R.id.merchant_custom_rfiv_settings_printer_bt_arrow)
    TextView mPrinterDeviceSettingArrow;

    @BindView(R.id.merchant_custom_rfiv_settings_printer_bt_arrow_v2)
    TextView mPrinterDeviceSettingArrowV2;

    @BindView(R.id.merchant_cl_settings_printer_bt_subtitle_container)
    View mPrinterDeviceSettingSubtitle;

    /**
     * Used only in multi-printer mode, where it holds either the connected count text or the
     * default summary text.
     */
    @BindView(R.id.merchant_tv_settings_printer_subtitle)
    TextView mPrinterDeviceSettingSubtitleV2;

    @BindView(R.id.merchant_tv_settings_printer_subtitle_container)
    ViewGroup mPrinterDeviceSettingSubtitleV2Container;

    @BindView(R.id.merchant_tv_settings_printer_number_value)
    TextView mPrinterNumberValue;

    @BindView(R.id.merchant_custom_settings_printer_size_58)
    PrinterSizeButton mPrinterSize58;

    /**
     * Bound to the 80 size button; updatePrinterSize selects it only for size 80.
     */
    @BindView(R.id.merchant_custom_settings_printer_size_80)
    PrinterSizeButton mPrinterSize88;

    @BindView(R.id.merchant_btn_settings_printer_test_app)
    RFGhostButton mPrinterTicketApp;

    @BindView(R.id.merchant_btn_settings_printer_test_pad)
    RFGhostButton mPrinterTicketPad;

    @BindView(R.id.merchant_cl_settings_printer_test_pad)
    ConstraintLayout mPrinterTicketPadContainer;

    @BindView(R.id.merchant_gtv_printing_mode)
    GOTextView mGtvPrintingMode;

    @BindView(R.id.merchant_cl_printing_mode_setting)
    ConstraintLayout mClPrintingMode;

    @BindView(R.id.merchant_cl_settings_printer_model)
    ConstraintLayout mClPrinterModel;

    @BindView(R.id.merchant_tv_settings_printer_model_value)
    TextView mTvModel;

    @BindView(R.id.merchant_tv_settings_printer_model)
    TextView mTvModelName;

    /**
     * Warning tip under the model row, used only in Japan; it is shown when a connected printer
     * has no model chosen, and tapping it hides it.
     */
    @BindView(R.id.merchant_include_printer_error_info)
    LinearLayout mLlPrinterModelTip;

    @BindView(R.id.merchant_tv_setting_text)
    TextView mTvClose;

    @BindView(R.id.merchant_tv_content)
    TextView mTvPrinterModel;

    @BindView(R.id.merchant_custom_rfiv_settings_printer_model_arrow)
    RFIconView mModelArrow;

    @BindView(R.id.merchant_gtv_printing_mode_setting_subtitle)
    TextView mTvPrinterModelSubtitle;

    @BindView(R.id.merchant_tv_settings_printer_size_subtitle)
    TextView mTvPrinterSizeSubtitle;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Passing false returns the inflated view without adding it to container.
        return inflater.inflate(R.layout.merchant_layout_settings_printer, container, false);
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The title bar is hidden on the pad branch and shown on the app branch.
        mTitle.setVisibility(
                ChannelSwitch.selectByAppFlag(null, padContext -> View.GONE, appContext -> View.VISIBLE)
        );
        mTitleText.setText(R.string.merchant_print_setting);
        // Each branch shows one device name label and one test button, toggling the V2 labels in
        // multi mode and the plain ones otherwise; the pair not touched keeps the visibility it
        // has in the layout.
        ChannelSwitch.selectByAppFlag(null, (padContext) -> {
            if (BluetoothUtils.isMultiAllowed()) {
                mPrinterDeviceNameAppV2.setVisibility(View.GONE);
                mPrinterDeviceNamePadV2.setVisibility(View.VISIBLE);
            } else {
                mPrinterDeviceNameApp.setVisibility(View.GONE);
                mPrinterDeviceNamePad.setVisibility(View.VISIBLE);
            }

            mPrinterTicketApp.setVisibility(View.GONE);
            mPrinterTicketPadContainer.setVisibility(View.VISIBLE);
            // The lambdas are used only for their side effects, so they return null.
            return null;
        }, (appContext) -> {
            if (BluetoothUtils.isMultiAllowed()) {
                mPrinterDeviceNameAppV2.setVisibility(View.VISIBLE);
                mPrinterDeviceNamePadV2.setVisibility(View.GONE);
            } else {
                mPrinterDeviceNameApp.setVisibility(View.VISIBLE);
                mPrinterDeviceNamePad.setVisibility(View.GONE);
            }
            mPrinterTicketApp.setVisibility(View.VISIBLE);
            mPrinterTicketPadContainer.setVisibility(View.GONE);
            return null;
        });
        // Toggling the main switch shows or hides the settings container at once, saves the value
        // through the presenter and sends a tracking event.
        mPrinterSwitch.setOnCheckedChangeListener((view, isChecked) -> {
            changePrinterDisplay(isChecked);
            getPresenter().setPrinterEnable(isChecked);
            MerchantTrackHelper.trackPrinterSwitch(
              isChecked
            );
        });
        // Auto print only forwards its value to the presenter and changes no visibility.
        mPrinterAutoSwitch.setOnCheckedChangeListener(((view, isChecked) -> {
            getPresenter().setAutoPrintEnable(isChecked);
        }));
        // The model row and its tip start visible only in Japan; showPrinterModelTip later decides
        // whether the tip stays shown.
        mClPrinterModel.setVisibility(isJapan() ? View.VISIBLE : View.GONE);
        mLlPrinterModelTip.setVisibility(isJapan() ? View.VISIBLE: View.GONE);
        mClPrintingMode.setVisibility(View.VISIBLE);
        showPrinterDeviceSettingContainer();
        // After this call the main switch can only be changed through its container's tap handler.
        permissionCheck();

        // On a SunMi device the built-in printer row and its divider are shown, and the model and
        // size subtitles use a different pair of strings.
        boolean isSunMi = TMSHelper.INSTANCE.isSunMi();
        mInnerPrinterBtContainer.setVisibility(isSunMi ? View.VISIBLE : View.GONE);
        mInnerPrinterDivider.setVisibility(isSunMi ? View.VISIBLE : View.GONE);
        mTvPrinterModelSubtitle.setText(isSunMi ? R.string.FoodB_print_dBnk_iBij : R.string.FoodB_0425_DKNP_dssz);
        mTvPrinterSizeSubtitle.setText(isSunMi ? R.string.FoodB_print_UTgQ_vRkB : R.string.merchant_setting_print_size_subtitle);

        // The built-in printer switch only forwards its value to the presenter.
        mInnerPrinterSwitch.setOnCheckedChangeListener((button, isChecked) -> {
            getPresenter().setInnerPrinterEnable(isChecked);
        });
    }

    /**
     * Multi mode shows the V2 arrow and the container holding mPrinterDeviceSettingSubtitleV2;
     * otherwise the plain arrow and subtitle are shown. Neither branch hides the other mode's
     * arrow.
     */
    private void showPrinterDeviceSettingContainer() {
        if (BluetoothUtils.isMultiAllowed()) {
            mPrinterDeviceSettingSubtitle.setVisibility(View.GONE);
            mPrinterDeviceSettingArrowV2.setVisibility(View.VISIBLE);
            mPrinterDeviceSettingSubtitleV2Container.setVisibility(View.VISIBLE);
        } else {
            mPrinterDeviceSettingSubtitleV2Container.setVisibility(View.GONE);
            mPrinterDeviceSettingArrow.setVisibility(View.VISIBLE);
            mPrinterDeviceSettingSubtitle.setVisibility(View.VISIBLE);
        }
    }

    /**
     * Because the switch itself takes no taps, the container's listener decides the change:
     * turning on first requests the Bluetooth permission and checks the switch only when the
     * callback reports a grant, so a denial leaves the printer off; turning off needs no
     * permission.
     */
    private void permissionCheck() {
        mPrinterSwitch.setClickable(false);
        mflPrintSwitch.setOnClickListener(view -> {
            if (!mPrinterSwitch.isChecked()) {
                // getContext is cast to FragmentActivity, so this page must be hosted in one.
                PermissionManager.INSTANCE.checkAndRequestPermission((FragmentActivity) getContext(), PermissionType.BLUETOOTH, (isGranted) -> {
                    if (isGranted) {
                        mPrinterSwitch.setChecked(true);
                    }
                    return null;
                });
            } else {
                mPrinterSwitch.setChecked(false);
            }
        });
    }

    private void changePrinterDisplay(boolean isEnable) {
        mPrinterContainer.setVisibility(isEnable ? View.VISIBLE : View.GONE);
    }

    @OnClick({R.id.merchant_btn_settings_printer_test_app, R.id.merchant_btn_settings_printer_test_pad,
            R.id.merchant_cl_settings_printer_bt_container, R.id.merchant_cl_settings_printer_model,
            R.id.merchant_include_printer_error_info,
            R.id.merchant_cl_settings_printer_number_container, R.id.merchant_custom_settings_printer_size_58,
            R.id.merchant_custom_settings_printer_size_80, R.id.merchant_cl_printing_mode_setting})
    public void onClick(View view) {
        // Both test buttons share one action; whichever of the pad or app variant is visible is
        // the one the user can reach.
        switch (view.getId()) {
            case R.id.merchant_btn_settings_printer_test_app:
            case R.id.merchant_btn_settings_printer_test_pad:
                getPresenter().printTestPage();
                break;
            case R.id.merchant_cl_printing_mode_setting:
                // The presenter builds the mode and copies dialogs; this view only pushes them.
                showDialog(getPresenter().createModeDialog());
                break;
            case R.id.merchant_cl_settings_printer_model:
                openPrinterModelSubPage();
                break;
            case R.id.merchant_cl_settings_printer_number_container:
                showDialog(getPresenter().createCopiesDialog());
                break;
            case R.id.merchant_cl_settings_printer_bt_container:
                getPresenter().scanPrinters();
                break;
            // The presenter stores the size and the buttons are reselected right away, without
            // waiting for a presenter callback.
            case R.id.merchant_custom_settings_printer_size_58:
                getPresenter().setPrinterSize(58);
                updatePrinterSize(58);
                break;
            case R.id.merchant_custom_settings_printer_size_80:
                getPresenter().setPrinterSize(80);
                updatePrinterSize(80);
                break;
            // Tapping the tip dismisses it.
            case R.id.merchant_include_printer_error_info:
                showPrinterModelTip(false);
                break;
        }
    }

    public abstract void openPrinterModelSubPage();

    /**
     * Wraps the presenter-built dialog in a new DialogPage and pushes it onto this page's dialog
     * controller.
     */
    private void showDialog(DialogLoopSingle dialog) {
        DialogPage dialogPage = new DialogPage();
        dialogPage.init(dialog);
        getDialogController().pushPage(dialogPage);
    }

    /**
     * Container visibility is set here as well as in the switch listener, so it follows the value
     * pushed by the presenter.
     */
    public void updatePrinterEnable(boolean isPrinterEnable) {
        mPrinterSwitch.setChecked(isPrinterEnable);
        changePrinterDisplay(isPrinterEnable);
    }

    public void updateInnerPrinterEnable(boolean isEnable) {
        mInnerPrinterSwitch.setChecked(isEnable);
    }

    public void updatePrinterAuto(boolean isAutoPrint) {
        mPrinterAutoSwitch.setChecked(isAutoPrint);
    }

    public void updatePrinterNumber(String copies) {
        mPrinterNumberValue.setText(copies);
    }

    public void updatePrinterMode(String extendField) {
        mGtvPrintingMode.setText(extendField);
    }

    /**
     * Any size other than 80 selects the 58 button. For example, 80 selects only mPrinterSize88,
     * while 58, 0 or 76 select only mPrinterSize58.
     */
    public void updatePrinterSize(int size) {
        boolean isSize80 = size == 80;
        mPrinterSize88.setButtonSelected(isSize80);
        mPrinterSize58.setButtonSelected(!isSize80);
    }

    /**
     * In multi mode the label shows the given name plus a count of the remaining printers: name
     * "P1" with count 3 gives "P1 + 2", while count 1 or 0 gives just "P1". The subtitle then uses
     * BluetoothUtils.getMultiCount rather than count. Both modes use one color resource, and the
     * other two state methods replace it with another.
     */
    public void updatePrinterStateConnected(String printerName, int count) {
        if (BluetoothUtils.isMultiAllowed()) {
            String finalPrinterName = count > 1 ? printerName + " + " + (count - 1) : printerName;
            updateStatusView(
              ChannelSwitch.selectByAppFlag(null, (pad) -> mPrinterDeviceNamePadV2, (app) -> mPrinterDeviceNameAppV2),
              finalPrinterName,
              com.didi.global.merchant.R.color.merchant_color_24C26D);
            mPrinterDeviceSettingSubtitleV2.setText(getString(R.string.FoodB_0722_EUki_nTGm, String.valueOf(BluetoothUtils.getMultiCount())));
        } else {
            updateStatusView(
                    ChannelSwitch.selectByAppFlag(null, (pad) -> mPrinterDeviceNamePad, (app) -> mPrinterDeviceNameApp),
                    printerName,
                    com.didi.global.merchant.R.color.merchant_color_24C26D);
        }

        // Enables the Japan model row and refreshes it from the presenter's stored model.
        updatePrinterModelStatus(true);
    }

    /**
     * Uses the same label selection as the connected state but shows the not-connected text; in
     * multi mode the subtitle returns to the default summary, and then the model row is disabled.
     */
    public void updatePrinterStateUnConnect() {
        if (BluetoothUtils.isMultiAllowed()) {
            updateStatusView(
              ChannelSwitch.selectByAppFlag(null, (pad) -> mPrinterDeviceNamePadV2, (app) -> mPrinterDeviceNameAppV2),
              getString(R.string.FoodB_0722_uwpy_VFtz),
              com.didi.global.merchant.R.color.merchant_color_F93F3F);
            mPrinterDeviceSettingSubtitleV2.setText(getString(R.string.merchant_setting_printer_summary));

        } else {
            updateStatusView(
                    ChannelSwitch.selectByAppFlag(null, (pad) -> mPrinterDeviceNamePad, (app) -> mPrinterDeviceNameApp),
                    getString(R.string.FoodB_0722_uwpy_VFtz),
                    com.didi.global.merchant.R.color.merchant_color_F93F3F);
        }

        updatePrinterModelStatus(false);
    }

    /**
     * Works like updatePrinterStateUnConnect, but shows the Bluetooth-not-enabled text.
     */
    public void updatePrinterStateBluetoothDisable() {
        if (BluetoothUtils.isMultiAllowed()) {
            updateStatusView(
              ChannelSwitch.selectByAppFlag(null, (pad) -> mPrinterDeviceNamePadV2, (app) -> mPrinterDeviceNameAppV2),
              getString(R.string.merchant_printer_not_enable),
              com.didi.global.merchant.R.color.merchant_color_F93F3F);
            mPrinterDeviceSettingSubtitleV2.setText(getString(R.string.merchant_setting_printer_summary));
        } else {
            updateStatusView(
              ChannelSwitch.selectByAppFlag(null, (pad) -> mPrinterDeviceNamePad, (app) -> mPrinterDeviceNameApp),
              getString(R.string.merchant_printer_not_enable),
              com.didi.global.merchant.R.color.merchant_color_F93F3F);
        }

        updatePrinterModelStatus(false);
    }

    /**
     * getColor turns the resource id into a color value before it is applied.
     */
    private void updateStatusView(TextView text, String content, int color) {
        text.setText(content);
        text.setTextColor(getColor(color));
    }

    /**
     * Does nothing outside Japan. When enabled, the row takes clicks and its texts use the normal
     * colors. Otherwise the row is disabled, the model value is cleared, both texts are greyed
     * with one color and the tip is hidden.
     */
    private void updatePrinterModelStatus(boolean isPrinterEnabled) {
        if (!isJapan()) {
            return;
        }
        if (isPrinterEnabled) {
            mClPrinterModel.setClickable(true);
            mClPrinterModel.setEnabled(true);
            // Passes true as connected, so a missing model shows the not-selected warning and the
            // tip.
            updatePrinterModel(getPresenter().getPrinterModel(),true);
            mTvModelName.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_333333));
            mModelArrow.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_999999));
        } else {
            mClPrinterModel.setClickable(false);
            mClPrinterModel.setEnabled(false);
            mTvModel.setText("");
            mTvModelName.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_C6C6C6));
            mModelArrow.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_C6C6C6));
            showPrinterModelTip(false);
        }
    }

    /**
     * Returns at once outside Japan. A null model or an empty model name shows the not-selected
     * text in the warning color plus the tip when connected, and hides the value when not
     * connected. A named model is shown by its name unless PrinterErrorMessages.getPrinterType
     * returns 0, in which case the generic other-model text is shown; in both named cases the tip
     * is hidden.
     */
    public void updatePrinterModel(PrinterModelEntity model, boolean isPrinterConnected) {
        if (!isJapan()) {
            return;
        }
        if (model == null || TextUtils.isEmpty(model.getModelNameValue())) {
            if (isPrinterConnected) {
                mTvModel.setVisibility(View.VISIBLE);
                mTvModel.setText(getString(R.string.merchant_setting_printer_model_not_select));
                mTvModel.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_F93F3F));
                showPrinterModelTip(true);
            } else {
                mTvModel.setVisibility(View.GONE);
                mTvModel.setText("");
                mTvModel.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_999999));
                showPrinterModelTip(false);
            }
        } else {
            mTvModel.setVisibility(View.VISIBLE);
            if (PrinterErrorMessages.INSTANCE.getPrinterType(model) == 0) {
                mTvModel.setText(getString(R.string.merchant_setting_printer_model_other));
            } else {
                mTvModel.setText(model.getModelNameValue());
            }
            mTvModel.setTextColor(getColor(com.didi.global.merchant.R.color.merchant_color_999999));
            showPrinterModelTip(false);

        }
    }

    /**
     * Sets the tip's visibility and also resets its background, message and close label on every
     * call, so they are in place whenever it is shown.
     */
    private void showPrinterModelTip(boolean isShow) {
        if (!isJapan()) {
            return;
        }
        mLlPrinterModelTip.setVisibility(isJapan() && isShow ? View.VISIBLE : View.GONE);
        mLlPrinterModelTip.setBackgroundResource(R.drawable.merchant_shape_pink_light_corner);
        mTvPrinterModel.setText(getString(R.string.FoodB_Optimize_In_order_urRI));
        mTvClose.setText(getString(com.didi.global.merchant.R.string.merchant_common_close));
    }

    /**
     * The single country check used by all the Japan-only model row logic.
     */
    private boolean isJapan() {
        return LocalizationUtils.CountryUtils.isJapan();
    }
}
