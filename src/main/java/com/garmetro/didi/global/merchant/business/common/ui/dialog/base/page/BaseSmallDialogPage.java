/*
 * Base for small dialog pages that have only a frame and a content container. inflateLayout
 * inflates the frame and passes the container to inflateContent for subclasses to fill.
 * setupComponents then gives the bound container to setComponent. Back is handled by closing
 * through the dialog controller.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;

import androidx.annotation.NonNull;

import butterknife.BindView;

import com.didi.global.merchant.foundation.skeleton.dialog.BaseBiClientDialogPage;
import com.garmetro.didi.global.merchant.R;

/**
 * 小型业务弹窗基类（仅拥有边框和内容容器）
 */
public class BaseSmallDialogPage extends BaseBiClientDialogPage {

    public void setComponent(ViewGroup containerView) {

    }

    @Override
    @NonNull
    public final View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        // 加载背景框
        View dialogContainer = layoutInflater.inflate(R.layout.merchant_dialog_common_small_pad, container, false);

        // 加载正文
        ViewGroup contentContainer = dialogContainer.findViewById(R.id.merchant_fl_dialog_content_container);
        // The subclass inflates its body into the container. The return value is ignored, so the
        // body must be attached to the container.
        inflateContent(layoutInflater, contentContainer);

        return dialogContainer;
    }

    @Override
    public final void setupComponents(View dialogContainer) {
        // Passes the bound content container to setComponent, the hook that subclasses override.
        setComponent(mContentContainer);
    }

    public View inflateContent(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        return null;
    }

    @Override
    public boolean onHandleBack() {
        super.onHandleBack();

        // 交由弹窗控制器关闭弹窗
        getDialogController().close();
        // Reports back as handled once the controller has closed the dialog.
        return true;
    }

    @BindView(R.id.merchant_fl_dialog_content_container)
    FrameLayout mContentContainer;

}
