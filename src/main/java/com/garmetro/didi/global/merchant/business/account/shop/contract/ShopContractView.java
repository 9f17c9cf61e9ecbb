/*
 * Renders the contract page as a list page. It shows the flattened contract markers, an
 * instructions block, a terms checkbox beside the clickable terms text, and two submit buttons of
 * which one is visible. initMerchantTitleBar picks the layout: when AppUtils.isTestEnvironment()
 * is true, the shared merchant title bar with the pad button; otherwise the in-layout app title
 * bar with the app button. In sign mode both buttons follow the checkbox. Confirm mode hides the
 * checkbox row and enables both buttons up front. Either submit button calls
 * presenter.submitContract, and the back icon calls the page-supplied callback.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.LinearLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.constraintlayout.widget.ConstraintLayout;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage;
import com.didi.global.merchant.foundation.utility.support.ItemPredicate;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarItem;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.RFTextView;
import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.rfusion.widget.selector.RFCheckBox;
import com.didi.rfusion.widget.selector.RFSelectorButton;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.contract.binder.ShopContractDetailsBinder;
import com.garmetro.didi.global.merchant.business.account.shop.contract.binder.ShopContractTitleBinder;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import com.didi.app.nova.support.util.ViewUtils;

import java.util.List;

class ShopContractView extends BaseListPage<ShopAccountMarker, ShopContractPresenter> {

    @BindView(R.id.merchant_tv_page_title)
    TextView mTitleApp;

    @BindView(R.id.merchant_custom_rfiv_shop_contract_title_bar_back)
    RFIconView mAppTitleBarBack;

    @BindView(R.id.merchant_include_title_app)
    ConstraintLayout mAppTitleContainer;

    @BindView(R.id.merchant_custom_shop_contract_app_title_bar)
    ConstraintLayout mAppTitleBar;

    @BindView(R.id.merchant_custom_shop_contract_submit_app)
    RFMainButton mAppSubmitBtn;

    @BindView(R.id.merchant_custom_shop_contract_submit_pad)
    RFMainButton mPadSubmitBtn;

    @BindView(R.id.merchant_custom_shop_contract_instructions)
    RFTextView mInstructions;

    @BindView(R.id.merchant_custom_shop_contract_term_radio)
    RFCheckBox mShopContractTermsRadio;

    @BindView(R.id.merchant_custom_shop_contract_term_url)
    RFTextView mShopContractTermsUrl;

    @BindView(R.id.merchant_ll_shop_terms)
    LinearLayout mCheckContainer;

    @BindView(R.id.merchant_view_line1)
    View mLine;

    /**
     * Supplied by ShopContractPage; onClick ignores the value it returns.
     */
    public ItemPredicate<Boolean> backCallback;

    public ShopContractView(ItemPredicate<Boolean> callback) {
        this.backCallback = callback;
    }

    /**
     * ShopContractPresenter.showContractTerms writes the clickable terms text into this view.
     */
    public TextView getTermsUrlView() {
        return mShopContractTermsUrl;
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_page_shop_contract, container, false);
    }

    @Override
    public void initBinders() {
        // The two binders render the mixed title and item markers that showContractDetails builds.
        registerBinder(new ShopContractTitleBinder());
        registerBinder(new ShopContractDetailsBinder());
    }

    @Override
    public void initMerchantTitleBar() {
        // The pad back arrow calls the presenter's back dialog directly. The app back icon reaches
        // the same dialog through backCallback and ShopContractPage.onHandleBack.
        if (AppUtils.isTestEnvironment()) {
            ViewUtils.hide(mAppTitleBar);
            ViewUtils.hide(mAppTitleContainer);
            ViewUtils.hide(mAppSubmitBtn);
            ViewUtils.show(mPadSubmitBtn);
            getMerchantTitleBar()
                    .setTitle(getString(R.string.FoodOpB_Show_Information_confirmation_vkbx))
                    .setLeftItem(new MerchantTitleBarItem(true, R.string.merchant_iconfont_arrow_l,
                            v -> {
                                getPresenter().showBackConfirmDialog();
                                return null;
                            })
                    )
                    .show();
        } else {
            ViewUtils.show(mAppTitleBar);
            ViewUtils.show(mAppTitleContainer);
            ViewUtils.show(mAppSubmitBtn);
            ViewUtils.hide(mPadSubmitBtn);
            mTitleApp.setText(R.string.FoodOpB_Show_Information_confirmation_vkbx);
        }
    }

    @OnClick({R.id.merchant_custom_rfiv_shop_contract_title_bar_back,
            R.id.merchant_custom_shop_contract_submit_app,
            R.id.merchant_custom_shop_contract_submit_pad})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_custom_rfiv_shop_contract_title_bar_back:
                if (backCallback != null) {
                    // The page's lambda ignores the true passed here and opens the back confirm
                    // dialog.
                    backCallback.test(true);
                }
                break;
            case R.id.merchant_custom_shop_contract_submit_app:
            // Both buttons share one handler, and initMerchantTitleBar shows only one of them.
            case R.id.merchant_custom_shop_contract_submit_pad:
                getPresenter().submitContract();
                break;
            default:
                break;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        getMerchantTitleBar().reset();
        // Registered before the mode check, so in sign mode each toggle sets both buttons' enabled
        // state.
        mShopContractTermsRadio.setOnCheckedChangeListener((button, isChecked) -> onTermsChecked(button, isChecked));
        // Reads the mode directly from the bundle, with the same TYPE_SIGN default the presenter
        // uses, so both agree on the mode.
        int arg = getScopeContext().getBundle().getInt(ShopContractPage.ARG_TYPE_KEY, ShopContractPage.TYPE_SIGN);
        if (arg == ShopContractPage.TYPE_CONFIRM) {
            // Confirm mode has no terms to accept, so the checkbox row is hidden and submitting is
            // allowed at once.
            mCheckContainer.setVisibility(View.GONE);
            mPadSubmitBtn.setEnabled(true);
            mAppSubmitBtn.setEnabled(true);
        }
    }

    /**
     * Paging does nothing; the list is filled once through setData.
     */
    @Override
    public void onLoadMore(ShopAccountMarker item) {

    }

    @Override
    public void onRefresh() {

    }

    public final void onTermsChecked(RFSelectorButton button, boolean isChecked) {
        // Every toggle is tracked with its checked state and the current mode.
        MerchantTrackHelper.trackSigningTcClick(isChecked, getPresenter().argType);
        mPadSubmitBtn.setEnabled(isChecked);
        mAppSubmitBtn.setEnabled(isChecked);
    }

    public void setInstructions(String instructions) {
        // The instructions text and the divider line below it are shown or hidden together.
        if (!TextUtils.isEmpty(instructions)) {
            mInstructions.setText(instructions);
            ViewUtils.show(mInstructions);
            ViewUtils.show(mLine);
        } else {
            ViewUtils.hide(mInstructions);
            ViewUtils.hide(mLine);
        }
    }

    public void setData(List<ShopAccountMarker> data) {
        // An empty list hides the list view instead of showing it empty.
        if (data.size() > 0) {
            ViewUtils.show(mListView);
            mListView.setAllData(data);
        } else {
            ViewUtils.hide(mListView);
        }
    }
}
