/*
 * Small dialog page with a title, a message, and confirm and cancel buttons, shown by pushing
 * itself onto a DialogController. Callers set the texts, the cancel button's visibility and the
 * ConfirmCallback through the constructors or chained setters before showing it. inflateContent
 * binds the views, and onCreate then copies the stored fields into them once, so setter calls
 * after the page is created do not change what it shows. Either button closes the page and then
 * reports the choice to the callback.
 */
package com.garmetro.didi.global.merchant.business.common.ui.widget.pad.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.ButterKnife;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.skeleton.dialog.DialogController;
import com.didi.sdk.util.StringUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.BaseSmallDialogPage;

import dialog2.ConfirmCallback;

public class CommonChangeConfirmDialog extends BaseSmallDialogPage {


    @BindView(R.id.merchant_tv_dialog_title)
    TextView mTvTitle;
    @BindView(R.id.merchant_tv_dialog_content)
    TextView mTvContent;
    @BindView(R.id.merchant_tv_dialog_cancel)
    TextView mTvCancel;
    @BindView(R.id.merchant_tv_dialog_confirm)
    TextView mTvConfirm;
    /**
     * Read only in initView; false hides the cancel button with GONE, so it takes no layout space.
     */
    public boolean cancelVisible = true;

    public String titleText;
    public String contentText;
    public String confirmText;
    public String cancelText;
    public int resultCode;
    public ConfirmCallback listener;

    public CommonChangeConfirmDialog(String title, String content, ConfirmCallback listener) {
        titleText = title;
        this.contentText = content;
        this.listener = listener;
    }

    /**
     * Takes string resource ids and resolves both to text at construction time through
     * getResources.
     */
    public CommonChangeConfirmDialog(int title, int content, ConfirmCallback listener) {
        titleText = getResources().getString(title);
        this.contentText = getResources().getString(content);
        this.listener = listener;
    }

    public CommonChangeConfirmDialog() {
    }

    /**
     * A null or empty field keeps whatever text the layout defines for that view, so only values
     * the caller set override it.
     */
    private void initView() {
        if (!StringUtils.isEmpty(titleText)) {
            mTvTitle.setText(titleText);
        }
        if (!StringUtils.isEmpty(contentText)) {
            mTvContent.setText(contentText);
        }
        if (!StringUtils.isEmpty(confirmText)) {
            mTvConfirm.setText(confirmText);
        }
        if (!StringUtils.isEmpty(cancelText)) {
            mTvCancel.setText(cancelText);
        }
        mTvCancel.setVisibility(cancelVisible ? View.VISIBLE : View.GONE);
    }

    public int getResultCode() {
        return resultCode;
    }

    public CommonChangeConfirmDialog setListener(@NonNull ConfirmCallback listener) {
        this.listener = listener;
        return this;
    }

    public CommonChangeConfirmDialog setCancelText(String cancelText) {
        this.cancelText = cancelText;
        return this;
    }

    public CommonChangeConfirmDialog setCancelVisible(boolean cancelVisible) {
        this.cancelVisible = cancelVisible;
        return this;
    }

    public CommonChangeConfirmDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonChangeConfirmDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    public CommonChangeConfirmDialog setTitleText(String titleText) {
        this.titleText = titleText;
        return this;
    }

    public void setResultCode(int resultCode) {
        this.resultCode = resultCode;
    }

    /**
     * Returns true even when dialogController is null and nothing is pushed.
     */
    public boolean showIn(DialogController dialogController) {
        if (null != dialogController) {
            dialogController.pushPage(this);
        }
        return true;
    }

    @Override
    public View inflateContent(@NonNull LayoutInflater inflater,@NonNull ViewGroup parent) {
        // The view is inflated straight into parent and then bound, because initView dereferences
        // mTvTitle and the other bound views when onCreate runs.
        View root = inflater.inflate(R.layout.merchant_dialog_common_change_confirm_base_pad, parent, true);
        ButterKnife.bind(this, root);
        return root;
    }

    @OnClick(R.id.merchant_tv_dialog_cancel)
    public void onCancelClicked() {
        // The page is closed before the callback runs, so onCanceled and onConfirmed are called
        // with the dialog already dismissed.
        getDialogController().close();
        if (null != listener) {
            listener.onCanceled();
        }
    }

    @OnClick(R.id.merchant_tv_dialog_confirm)
    public void onConfirmClicked() {
        getDialogController().close();
        if (null != listener) {
            listener.onConfirmed();
        }
    }

    @Override
    public void onCreate(@NonNull View rootView) {
        super.onCreate(rootView);
        initView();
    }
}
