/*
 * Abstract base for large dialog pages: a fixed frame with a title, a close icon and a content
 * area that subclasses fill. inflateLayout inflates the frame and passes the content area to
 * inflateContent. setupComponents later hands the bound content container to setComponent. On
 * create the loading view is hidden, the title comes from getTitleStr, and the close icon gets a
 * description. Both back and the close click end with the dialog controller closing the dialog.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.skeleton.dialog.BaseBiClientDialogPage;
import com.didi.rfusion.widget.RFIconView;
import com.garmetro.didi.global.merchant.R;

/**
 * 大型业务弹窗基类
 */
public abstract class BaseLargeDialogPage extends BaseBiClientDialogPage {

    /**
     * Hook for subclasses to set up the content area. It is empty by default.
     */
    public void setComponent(ViewGroup containerView) {

    }

    @Override
    @NonNull
    public final View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        // 加载背景框
        View dialogContainer = layoutInflater.inflate(R.layout.merchant_dialog_common_large_pad, container, false);

        // 加载正文
        ViewGroup contentContainer = dialogContainer.findViewById(2131364113);
        // Subclasses inflate their body into the content area here. The returned view is ignored,
        // so they must attach it to the container themselves.
        inflateContent(layoutInflater, contentContainer);

        return dialogContainer;
    }

    @Override
    public final void setupComponents(View dialogContainer) {
        setComponent(mContentContainer);
    }

    public View inflateContent(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        return null;
    }

    @Override
    public int getLoadingViewId() {
        return R.id.merchant_custom_loading;
    }

    /**
     * 获取关闭按钮的描述
     */
    public String getCloseDescription() {
        // Dialogs the controller treats as system dialogs get the auto-close description; all
        // others get the user-close one.
        boolean isSystem = getDialogController().isSystemDialog(this);
        if (isSystem) {
            return getResources().getString(R.string.merchant_close_bt_descript_auto);
        } else {
            return getResources().getString(R.string.merchant_close_bt_descript_user);
        }
    }

    @Override
    public int getPadTopMargin() {
        return 0;
    }

    @Override
    public int getPadBottomMargin() {
        return 0;
    }

    @Override
    public boolean onHandleBack() {
        super.onHandleBack();

        // 交由弹窗控制器关闭弹窗
        getDialogController().close();
        // After the controller closes the dialog, this reports the back press as handled, whatever
        // the parent returned.
        return true;
    }

    @BindView(R.id.merchant_custom_rfiv_close)
    RFIconView mCloseArea;
    @BindView(R.id.merchant_tv_title)
    TextView mTxtTitle;

    @Override
    public void onCreate(@NonNull View containerView) {
        super.onCreate(containerView);

        initView();
    }

    @BindView(2131364113)
    FrameLayout mContentContainer;

    private void initView() {
        hidePageLoading();
        // The title comes from the subclass, so getTitleStr must not depend on anything set up
        // later than onCreate.
        mTxtTitle.setText(getTitleStr());
        mCloseArea.setText(getCloseDescription());
    }

    public abstract String getTitleStr();

    /**
     * The close click goes through onHandleBack, so it behaves exactly like a back press.
     */
    @OnClick(2131365182)
    public void onCloseClicked() {
        onHandleBack();
    }

}
