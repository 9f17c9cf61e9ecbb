/*
 * Builds a large dialog frame from a shared layout with a title, a close control and a content
 * slot. Subclasses provide the title string and inflate their content into the slot. setComponent
 * receives the same container so subclasses can mount components there.
 */
package com.didi.global.merchant.foundation.skeleton.dialog;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;

import com.didi.global.merchant.R;
import com.didi.rfusion.widget.RFIconView;

/**
 * 可用于大弹窗样式-只需要提供title，content等属性即可
 */
public abstract class BaseBiClientLargeDialogPage extends BaseDialogPage implements View.OnClickListener {
    FrameLayout mContentContainer;
    TextView mTvTitle;

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);
        initView();
    }

    public abstract String getTitleStr();

    public abstract View inflateContent(@NonNull LayoutInflater inflater, @NonNull ViewGroup container);

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        View rootView = inflater.inflate(R.layout.merchant_dialog_common_large, container, false);
        mContentContainer = rootView.findViewById(R.id.merchant_fl_content_container);
        // The return value is discarded, so content appears only if the subclass attaches it to
        // the container itself.
        inflateContent(inflater, mContentContainer);
        return rootView;
    }

    public int getBackIconRes() {
        return com.didi.rfusion.R.string.rf_icon_outline_close;
    }

    private void initView() {
        // Hides the page loading view once the frame is shown; getLoadingViewId points it at
        // merchant_custom_loading.
        hidePageLoading();
        mTvTitle = (TextView) findViewById(R.id.merchant_tv_title);
        // The click target is merchant_view_back, not the close icon view, and onClick checks that
        // same id.
        findViewById(R.id.merchant_view_back).setOnClickListener(this);
        RFIconView backBtn = (RFIconView) findViewById(R.id.merchant_custom_rfiv_close);
        mTvTitle.setText(getTitleStr());
        // The close icon's glyph comes from getBackIconRes, so subclasses can swap the icon
        // without touching the layout.
        backBtn.setText(getBackIconRes());
    }

    @Override
    public void onClick(View v) {
        if (v.getId() == R.id.merchant_view_back) {
            getDialogController().close();
        }
    }

    @Override
    public void setupComponents(View root) {
        setComponent(mContentContainer);
    }

    @Override
    public int getLoadingViewId() {
        return R.id.merchant_custom_loading;
    }

    /**
     * Empty hook; override it to place components into the content container.
     */
    public void setComponent(ViewGroup container) {

    }
}
