/*
 * Small dialog page that shows a message and a single confirm button, pushed onto a
 * DialogController by showIn. The texts and the ConfirmCallback are set through chained setters
 * before the page is created, because onCreate applies them once after inflateContent has bound
 * the views. Confirming calls onConfirmed first and only then closes the page.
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

public class CommonNotifyDialog extends BaseSmallDialogPage {

    public CommonNotifyDialog() {}


    @BindView(R.id.merchant_tv_dialog_content)
    TextView mContentView;
    @BindView(R.id.merchant_tv_dialog_confirm)
    TextView mConfirmView;

    public String contentText;
    public String confirmText;

    public ConfirmCallback listener;


    /**
     * Null or empty texts leave the layout's own text in place.
     */
    private void initView() {
        if (!StringUtils.isEmpty(contentText)) {
            mContentView.setText(contentText);
        }
        if (!StringUtils.isEmpty(confirmText)) {
            mConfirmView.setText(confirmText);
        }
    }

    public CommonNotifyDialog setListener(@NonNull ConfirmCallback listener) {
        this.listener = listener;
        return this;
    }

    public CommonNotifyDialog setConfirmText(String confirmText) {
        this.confirmText = confirmText;
        return this;
    }

    public CommonNotifyDialog setContentText(String contentText) {
        this.contentText = contentText;
        return this;
    }

    /**
     * A null controller is ignored and nothing is shown.
     */
    public void showIn(DialogController dialogController) {
        if (null != dialogController) {
            dialogController.pushPage(this);
        }
    }

    @Override
    public View inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        View root = inflater.inflate(R.layout.merchant_dialog_common_navigation_biz_rest_pad, parent, true);
        ButterKnife.bind(this, root);
        return root;
    }

    @OnClick(R.id.merchant_tv_dialog_confirm)
    public void onConfirmClicked() {
        // The callback runs while the page is still open, and close follows even when no listener
        // is set.
        if (null != listener) {
            listener.onConfirmed();
        }
        getDialogController().close();
    }

    @Override
    public void onCreate(@NonNull View rootView) {
        super.onCreate(rootView);
        initView();
    }
}
