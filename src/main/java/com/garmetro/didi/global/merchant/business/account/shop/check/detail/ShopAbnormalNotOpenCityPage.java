/*
 * Shows an info text whose highlighted tail closes the page, plus a contact button that appears
 * only when the current contractor detail has a non-empty bdPhone. onCreate chooses whether the
 * title-bar pad is visible through ChannelSwitch.selectByAppFlag, builds the clickable text and
 * stores the phone in contactInfo. The bound click handler then either finishes the page or uses
 * that number, dialing it when the device has phone service and otherwise showing it in a dialog.
 */
package com.garmetro.didi.global.merchant.business.account.shop.check.detail;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.Button;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.page.BasePage;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.go_design.widget.dialog.GODialog;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;

import app.ui.attr.TextAttr2;

public class ShopAbnormalNotOpenCityPage extends BasePage {

    @BindView(R.id.merchant_cl_reminder)
    View mView;
    /**
     * The title-bar pad that onCreate shows or hides according to the app flag.
     */
    @BindView(R.id.merchant_cl_title_bar_pad)
    View mViewClose;
    @BindView(R.id.merchant_tv_info)
    TextView mTvInfo;
    @BindView(R.id.merchant_btn_contract)
    Button mBtnContract;

    /**
     * Stays null until onCreate finds a non-empty bdPhone; showContactDialog does nothing while it
     * is empty.
     */
    public String contactInfo;

    /**
     * Pushes a new instance with no arguments; the page reads the contractor detail itself in
     * onCreate.
     */
    public static void openPage(@NonNull ScopeContext scopeContext) {
        ShopAbnormalNotOpenCityPage shopAbnormalNotOpenCityPage = new ShopAbnormalNotOpenCityPage();
        scopeContext.getNavigator().push(shopAbnormalNotOpenCityPage);
    }

    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        return inflater.inflate(R.layout.merchant_page_shop_abnormal_not_open_city, container, false);
    }

    @Override
    public void onCreate(@NonNull View view) {
        super.onCreate(view);

        // The second callback shows the pad and the third hides it; ChannelSwitch decides which
        // one runs.
        ChannelSwitch.selectByAppFlag(
                null, this::showCloseButton
                , this::hideCloseButton
        );

        String text = getString(R.string.merchant_shop_abnormal_not_open_city_info);
        String highLightText = getString(R.string.merchant_shop_familiar_with_merchant);
        // The highlighted phrase is appended at the end so setClickableText can find it in the
        // full text; tapping it calls closePage.
        String fullText = text + highLightText;
        com.didi.global.merchant.foundation.utility.utils.TextUtils.setClickableText(mTvInfo, fullText, highLightText, 2131101524, false, this::closePage);

        final ShopDetail shopDetail = RepoFactory.getRepo(MerchantRepo.class).getCurrentContractorDetail();
        // The button is hidden when there is no detail or no phone, so the contact path only runs
        // with a number.
        if (null == shopDetail || StringUtils.isEmpty(shopDetail.bdPhone)) {
            mBtnContract.setVisibility(View.GONE);
        } else {
            contactInfo = shopDetail.bdPhone;
            mBtnContract.setVisibility(View.VISIBLE);
        }
    }

    @OnClick({R.id.merchant_custom_close, R.id.merchant_btn_contract})
    public void onClick(View view) {
        switch (view.getId()) {
            case R.id.merchant_custom_close:
                finish();
                break;
            case R.id.merchant_btn_contract:
                showContactDialog();
                break;
            default:
                break;
        }
    }

    /**
     * Takes a View only to fit the click callback of setClickableText.
     */
    private void closePage(View view) {
        finish();
    }

    public final void showContactDialog() {
        if (TextUtils.isEmpty(contactInfo)) {
            return;
        }

        // Without phone service the number is shown in a dialog with a confirm button, so the user
        // can still read it.
        if (AppUtils.hasPhoneService()) {
            IntentUtils.dialPhone(getBaseContext(), contactInfo);
        } else {
            new GODialog.Builder(getBaseContext())
                    .setTitle(getResources().getString(R.string.merchant_shop_open_check_contact_business_manager))
                    .setContent(contactInfo)
                    .setMainButton(new TextAttr2(null, R.string.merchant_common_confirm, null))
                    .build()
                    .show();
        }
    }

    /**
     * Returns null because selectByAppFlag takes callbacks that return an Object.
     */
    private Object showCloseButton(Object o) {
        ViewUtils.show(mViewClose);
        return null;
    }

    private Object hideCloseButton(Object o) {
        ViewUtils.hide(mViewClose);
        return null;
    }
}
