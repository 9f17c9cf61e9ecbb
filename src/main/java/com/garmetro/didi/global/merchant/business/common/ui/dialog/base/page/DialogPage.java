/*
 * A generic dialog page driven by an ItemModel. init must store that model before the layout is
 * inflated, because inflateLayout reads it throughout. The page inflates a card, sizes its width
 * from the model, and adds a hidden loading view. The model's payload builds the content, using a
 * DialogPageAbilities handle for loading, empty and error states and for the scope context. The
 * close button is wired only when the model's checked flag is set. Back is swallowed while the
 * model is disabled, and retry is passed on to the payload.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page;

import android.content.Context;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;

import androidx.annotation.NonNull;
import androidx.cardview.widget.CardView;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.skeleton.dialog.BaseBiClientDialogPage;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView;
import com.garmetro.didi.global.merchant.R;

import com.didi.app.nova.support.util.ViewUtils;

import widget.ItemModel;

public class DialogPage extends BaseBiClientDialogPage {

    @Override
    @NonNull
    public View inflateLayout(@NonNull LayoutInflater layoutInflater, @NonNull ViewGroup container) {
        //选择宽度属性
        Context context = container.getContext();
        CardView view = (CardView) layoutInflater.inflate(R.layout.merchant_dialog_base, container, false);
        // ChannelSwitch picks between the model's default width and its item width, and the height
        // wraps the content.
        ViewGroup.LayoutParams vl = new ViewGroup.LayoutParams((Integer) ChannelSwitch.selectByAppFlag(null, o -> mModel.getDefaultWidth(), o -> mModel.getItemWidth()),
                ViewGroup.LayoutParams.WRAP_CONTENT);
        view.setLayoutParams(vl);

        mContainer = view.findViewById(R.id.merchant_ll_content);
        // The loading view uses the same id that getLoadingViewId returns, has a transparent
        // background and starts hidden. It is added to the card after the payload builds its
        // content, so it sits on top of that content.
        mMerchantPageLoadingView = new MerchantPageLoadingView(context, null, com.didi.global.merchant.R.style.merchant_page_loading);
        mMerchantPageLoadingView.setId(R.id.merchant_custom_common_dialog_big_loading);
        mMerchantPageLoadingView.setBackgroundColor(ViewUtils.getColor(context, com.didi.global.merchant.R.color.merchant_color_transparent));
        mMerchantPageLoadingView.hideLayout();

        // Each ability forwards to this page's loading view or scope context, so the payload can
        // drive page states without holding the page.
        DialogPageAbilities pageAbilities = new DialogPageAbilities() {

            @Override
            public void showPageLoading() {
                getLoadingView(DialogPage.this).showLoadingView();
            }

            @Override
            public void hidePageLoading() {
                getLoadingView(DialogPage.this).hideLayout();
            }

            @Override
            public void showPageEmpty() {
                getLoadingView(DialogPage.this).showEmptyView();
            }

            @Override
            public void showPageError(int errCode, String errMsg) {
                getLoadingView(DialogPage.this).showError(errCode, errMsg);
            }

            @Override
            public ScopeContext getScopeContext() {
                return DialogPage.this.getScopeContext();
            }

        };

        // The payload builds its views into mContainer, so mContainer must be looked up before
        // this call.
        mModel.getPayload().create(pageAbilities, mContainer, mModel);
        view.addView(mMerchantPageLoadingView);

        //选择是否显示关闭按键
        if (mModel.isChecked()) {
            // When the model has no listener, a close-through-controller listener is stored back
            // into the model, and that listener is then put on the close view.
            if (mModel.getClickListener() == null) {
                mModel.setClickListener(v -> getDialogController().close());
            }
            mContainer.findViewById(R.id.merchant_custom_close).setOnClickListener(mModel.getClickListener());
        }

        //拦截穿透事件
        mContainer.setOnClickListener(view1 -> {
        });
        return view;
    }

    /**
     * Static accessor that the ability callbacks use to reach the page's private loading view.
     */
    public static MerchantPageLoadingView getLoadingView(DialogPage oldPage) {

        return oldPage.mMerchantPageLoadingView;
    }

    private MerchantPageLoadingView mMerchantPageLoadingView;

    protected LinearLayout mContainer;

    protected ItemModel mModel;

    @Override
    public int getLoadingViewId() {
        return R.id.merchant_custom_common_dialog_big_loading;
    }

    @Override
    public boolean onHandleBack() {
        // While the model is disabled, back is consumed and the dialog stays open.
        if (!mModel.isEnabled()) {
            return true;
        }
        return super.onHandleBack();
    }

    @Override
    public void onPageRetry() {
        super.onPageRetry();
        // The parent handles the retry first, and then the payload is told so it can reload.
        mModel.getPayload().onPageRetry();
    }

    /**
     * Must run before inflateLayout. The model reference is stored as given.
     */
    public void init(@NonNull ItemModel model) {
        mModel = model;
    }

    public interface DialogPageAbilities {
        void showPageLoading();

        void hidePageLoading();

        void showPageEmpty();

        void showPageError(int errCode, String errMsg);

        ScopeContext getScopeContext();
    }

}
