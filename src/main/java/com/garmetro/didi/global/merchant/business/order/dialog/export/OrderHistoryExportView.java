/*
 * Drives the order-history export dialog: the user picks a date range, builds a list of recipient
 * e-mail rows, and sends the report through the presenter. onCreate wires the date and add-email
 * clicks and asks the presenter to load data, which comes back through showData to fill the rows
 * and the auto-send box. The date picker and the e-mail input dialog share two flags,
 * datePickerShowing and dialogShowing, and each checks both before opening, so only one can be up
 * at a time; each dialog's destroy callback clears its own flag. Confirm is enabled only with at
 * least one row and both range ends set, and pressing it validates every row before sendReport.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.export;

import android.app.Activity;
import android.graphics.drawable.ColorDrawable;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.CheckBox;
import android.widget.LinearLayout;
import android.widget.ScrollView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler;
import com.didi.app.nova.skeleton.conductor.changehandler.FadeChangeHandler;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.utility.utils.TimeUtil;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker.DatePickerRangeDialog;

import java.util.ArrayList;
import java.util.Calendar;
import java.util.List;

import dialog.DialogViews;

import ui.input.TextInputPage;

class OrderHistoryExportView extends OrderHistoryExportContract.View {

    /**
     * 日期选择的最大范围
     */
    public static final int DATE_RANGE_LIMIT = 6;

    /**
     * 最多邮箱数
     */
    public static final int MAX_EMAIL_COUNT = 10;

    /**
     * 最多可查询的天数
     */
    public static final int MAX_QUERY_DAYS = 89;

    @BindView(R.id.merchant_tv_choose_date)
    TextView mTvChooseDate;

    @BindView(R.id.merchant_cb_auto_send)
    CheckBox mCbAutoSend;

    @BindView(R.id.merchant_sv_container)
    ScrollView mSvContainer;

    @BindView(R.id.merchant_ll_email_container)
    LinearLayout mLlEmailContainer;

    @BindView(R.id.merchant_tv_add_email)
    TextView mTvAddEmail;

    @BindView(R.id.merchant_tv_confirm)
    TextView mTvConfirm;

    /**
     * Rows in the same order they were attached to mLlEmailContainer; the list size drives the
     * add-button limit, delete visibility and confirm state.
     */
    private List<ExportEmailItem> emailItems = new ArrayList<>();

    /**
     * Range ends in Unix seconds; both stay null until the picker completes, which keeps confirm
     * disabled and blocks sendReport.
     */
    private Long startTimeSeconds;
    private Long endTimeSeconds;

    /**
     * Boxed flags start false; they stop a second dialog being pushed onto the dialog controller
     * while one is open.
     */
    private Boolean datePickerShowing = false;
    private Boolean dialogShowing = false;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only these two clicks are wired here; the confirm button's click comes from the
        // generated binding.
        mTvChooseDate.setOnClickListener(v -> onChooseDateClick(v));
        mTvAddEmail.setOnClickListener(v -> onAddEmailClick(v));

        // The result arrives through showData, or through onPageRetry's reload.
        getPresenter().loadData();
    }

    private void onAddEmailClick(View view) {
        // Picks one of two handlers by app flag: one adds an empty, focused row to type into; the
        // other opens the input dialog and adds a row only after a valid address is confirmed.
        ChannelSwitch.selectByAppFlag(null, arg -> {
            addEmailItem("", true);
            return null;
        }, arg -> {
            showEmailDialog("", this::addEmail);
            return null;
        });
    }

    private void onChooseDateClick(View v) {
        if (dialogShowing || datePickerShowing) {
            return;
        }
        // The end sits TimeUtil.daysToSeconds(1) before now, and the start another MAX_QUERY_DAYS
        // (89) days' worth earlier, so the selectable window is 90 days counted inclusively.
        long endSeconds = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() - TimeUtil.daysToSeconds(1);
        long startSeconds = endSeconds - TimeUtil.daysToSeconds(MAX_QUERY_DAYS);
        Calendar begin = Calendar.getInstance();
        // Calendar works in milliseconds, so the second values are multiplied by 1000.
        begin.setTimeInMillis(startSeconds * 1000);
        Calendar end = Calendar.getInstance();
        end.setTimeInMillis(endSeconds * 1000);

        // The picker opens on the end date and caps the span with DATE_RANGE_LIMIT; closing only
        // dismisses, so a range picked earlier stays in place.
        DatePickerRangeDialog rangeDialog = new DatePickerRangeDialog.Builder().setStartDate(begin).setEndDate(end)
                .setSelectedDate(end).setDateRange(DATE_RANGE_LIMIT)
                .setOnCompleteListener(this::onDateRangeSelected).setOnCloseListener(DatePickerRangeDialog::dismiss)
                .setOnDialogDestroyListener(this::onDatePickerDestroyed).build(getContext(), getDialogController());
        rangeDialog.show();
        // Cleared again in onDatePickerDestroyed, whichever way the picker goes away.
        datePickerShowing = true;
    }

    private void onDateRangeSelected(DatePickerRangeDialog dialog, Calendar startDate, Calendar endDate) {
        // Integer division drops the sub-second part of each chosen date.
        startTimeSeconds = startDate.getTimeInMillis() / 1000;
        endTimeSeconds = endDate.getTimeInMillis() / 1000;
        // Builds "<start> <to> <end>" from two localized dates and the localized joining word.
        String dateText = String.format( "%1$s %2$s %3$s",
                LocalizationUtils.DateUtils.getFullLocalDate(startTimeSeconds),
                getContext().getString(R.string.merchant_store_manager_time_to),
                LocalizationUtils.DateUtils.getFullLocalDate(endTimeSeconds));
        mTvChooseDate.setText(dateText);
        mTvChooseDate.setTextColor(ViewUtils.getColor(getContext(),
                com.didi.global.merchant.R.color.merchant_color_333333));
        // A range is now set, so confirm may become enabled if a row exists.
        updateConfirmButton();
        dialog.dismiss();
    }

    private void onDatePickerDestroyed(DialogPage dialogPage) {
        datePickerShowing = false;
    }

    /**
     * Creates a row, attaches it to the container and hooks its events: modify reopens the input
     * dialog prefilled and writes the result back into the same row, and delete removes the row.
     * Text changes revalidate only while an error is shown, so the error can clear as the user
     * types without flagging partial input.
     */
    private void addEmailItem(String email, boolean isNew) {
        ExportEmailItem emailItem = new ExportEmailItem();
        emailItem.attachTo(getContext(), mLlEmailContainer);
        emailItem.setEmail(email);
        emailItem.setListener(new ExportEmailItem.OnItemListener() {
            @Override
            public void onModifyClick() {
                showEmailDialog(emailItem.getEmail(), emailItem::setEmail);
            }

            @Override
            public void onDeleteClick() {
                removeEmail(emailItem);
            }

            @Override
            public void onTextChanged(String text) {
                if (emailItem.isErrorShowing()) {
                    emailItem.isEmailValid();
                }
            }
        });
        // Only rows typed in place get focus; rows from loaded data or the dialog do not.
        if (isNew) {
            emailItem.focusEmail();
        }

        // Appending after attaching keeps the list in the same order as the container's children.
        emailItems.add(emailItem);
        updateAddEmailButton();
        updateConfirmButton();
    }

    /**
     * Removes the view and the list entry together, then rechecks the buttons; removing the last
     * row disables confirm.
     */
    private void removeEmail(ExportEmailItem emailItem) {
        emailItem.removeFromParent();
        emailItems.remove(emailItem);
        updateAddEmailButton();
        updateConfirmButton();
    }

    private void addEmail(String email) {
        addEmailItem(email, false);
    }

    /**
     * Adding is blocked at 10 rows. With two or more rows every row shows delete; with exactly one
     * its delete is hidden, so that row can't be removed from the row itself; with none nothing
     * changes.
     */
    private void updateAddEmailButton() {
        mTvAddEmail.setEnabled(emailItems.size() < MAX_EMAIL_COUNT);
        if (emailItems.size() > 1) {
            for(ExportEmailItem item : emailItems) {
                item.setDeleteVisible(true);
            }
        } else if (emailItems.size() == 1) {
            emailItems.get(0).setDeleteVisible(false);
        }
    }

    /**
     * The current enabled state is checked first, so the background is swapped only when the state
     * actually changes.
     */
    private void updateConfirmButton() {
        if (emailItems.size() > 0 && startTimeSeconds != null && endTimeSeconds != null) {
            if (!mTvConfirm.isEnabled()) {
                mTvConfirm.setEnabled(true);
                mTvConfirm.setBackground(getDrawable(ChannelSwitch.selectByAppFlag(null,
                            OrderHistoryExportView::getOrangeButtonDrawable,
                            OrderHistoryExportView::getYellowButtonDrawable)));
            }
        } else {
            if (mTvConfirm.isEnabled()) {
                mTvConfirm.setEnabled(false);
                mTvConfirm.setBackground(new ColorDrawable(getColor(2131101891)));
            }
        }
    }

    /**
     * These take an unused Void so they can be passed as method references to selectByAppFlag.
     */
    private static Integer getOrangeButtonDrawable(Void void_) {
        return com.didi.global.merchant.R.drawable.merchant_selector_common_btn_gradient_orange_small;
    }

    private static Integer getYellowButtonDrawable(Void void_) {
        return com.didi.global.merchant.R.drawable.merchant_selector_common_btn_gradient_yellow_small;
    }

    /**
     * If any dialog is already up this returns without showing, and the callback never runs.
     */
    private void showEmailDialog(String defaultEmail, OnEmailAddressCallback callback) {
        if (dialogShowing || datePickerShowing) {
            return;
        }

        TextInputPage emailPage = new TextInputPage();
        emailPage.setTitle(getString(R.string.merchant_order_history_export_email_title));
        emailPage.setHint(getString(R.string.merchant_order_history_export_email_tip));
        emailPage.setKeyboardType(32);
        // A null or empty default leaves the input blank.
        if (!TextUtils.isEmpty(defaultEmail)) {
            emailPage.setDefaultText(defaultEmail);
        }
        emailPage.addItem(getContext().getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY",
                this::onEmailDialogCancel);
        emailPage.addItem(getContext().getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle(),
                v -> onEmailDialogConfirm(emailPage, callback, v));
        // A page that fades in and clears dialogShowing when destroyed, so every way of closing it
        // resets the flag.
        DialogPage dialogPage = new DialogPage() {
            @Override
            public ControllerChangeHandler getPushHandler() {
                return new FadeChangeHandler(false);
            }

            @Override
            public void onDestroy() {
                super.onDestroy();
                dialogShowing = false;
            }
        };
        dialogPage.init(emailPage);
        getDialogController().pushPage(dialogPage);
        dialogShowing = true;
    }

    private void onEmailDialogCancel(View v) {
        KeyboardUtils.hideKeyboard((Activity) getContext());
        // close takes the e-mail dialog alone off; popPage would take the export dialog under it too
        getDialogController().close();
    }

    private void onEmailDialogConfirm(TextInputPage emailPage, OnEmailAddressCallback callback, View v) {
        // An invalid address keeps the dialog open with a warning; a valid one goes to the
        // callback, which adds or overwrites a row, and then the dialog closes. The keyboard is
        // hidden either way.
        String email = emailPage.getContent().toString();
        if (StringUtils.isValidEmail(email)) {
            if (callback != null) {
                callback.onCallback(email);
            }
            getDialogController().close();
        } else {
            ToastHelper.showWarning(getContext(), getString(R.string.merchant_order_history_export_email_tip));
        }

        KeyboardUtils.hideKeyboard((Activity) getContext());
    }

    public interface OnEmailAddressCallback {
        void onCallback(String email);
    }

    /**
     * isEmailValid runs on every row, not just until the first failure; the view scrolls to the
     * first invalid row, otherwise addresses are sent in row order with the auto-send choice.
     */
    @OnClick(R.id.merchant_tv_confirm)
    public void onClick(View v) {
        if (v.getId() == R.id.merchant_tv_confirm) {
            ExportEmailItem invalidItem = null;
            for (ExportEmailItem item : emailItems) {
                if (!item.isEmailValid() && invalidItem == null) {
                    invalidItem = item;
                }
            }
            if (invalidItem != null) {
                mSvContainer.scrollTo(0, invalidItem.getTop());
            } else {
                List<String> emails = new ArrayList<>(emailItems.size());
                for (ExportEmailItem item : emailItems) {
                    emails.add(item.getEmail());
                }
                if (startTimeSeconds != null && endTimeSeconds != null) {
                    getPresenter().sendReport(emails, startTimeSeconds, endTimeSeconds, mCbAutoSend.isChecked());
                }
            }
        }
    }

    @Override
    public void showData(List<String> emails, boolean autoSend) {
        for (String email : emails) {
            addEmailItem(email, false);
        }
        mCbAutoSend.setChecked(autoSend);
        updateConfirmButton();
    }

    @Override
    public void sendReportSuccess() {
        // Success pops the export page and then shows the toast.
        getDialogController().popPage();
        ToastHelper.showSuccess(getContext(), getContext().getString(R.string.merchant_order_history_export_send_success));
    }

    @Override
    public void sendReportFailed() {
        ToastHelper.showError(getContext(), getContext().getString(R.string.merchant_order_history_export_send_failed));
    }

    @Override
    public void showLoading() {
        MerchantLoading.showDefault();
    }

    @Override
    public void hideLoading() {
        MerchantLoading.dismiss();
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return container;
    }

    @Override
    public void onPageRetry() {
        // Retry asks the presenter to load the data again.
        super.onPageRetry();
        getPresenter().loadData();
    }
}
