/*
 * Drives the contract page in one of two modes read from the page bundle: sign, the default, or
 * confirm. onCreate loads the contract entity and the current contractor id, then fills the
 * instructions, the flattened detail list and the clickable terms line. In sign mode it also shows
 * a notice floating layer. submitContract in sign mode fetches audit info and either shows its
 * popup or opens the main page. In confirm mode it submits the record id and finishes the page.
 * Back goes through a confirm dialog whose buttons also act differently per mode.
 */
package com.garmetro.didi.global.merchant.business.account.shop.contract;

import android.os.BaseBundle;
import android.text.Spannable;
import android.text.SpannableStringBuilder;
import android.view.View;
import android.widget.TextView;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter;
import com.didi.global.merchant.foundation.utility.utils.TextUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.go_design.widget.dialog.GODialog;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Contractor;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.contract.floating.ContractNoticeFloating;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ShopContractEntity;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.PopupEntity;
import com.garmetro.didi.global.merchant.business.account.shop.contract.model.ContractAuditEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopAccountMarker;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import logging.Logger2;

import app.ui.attr.TextAttr2;

import java.util.ArrayList;
import java.util.List;

public class ShopContractPresenter extends HostPagePresenter<ShopContractView> {

    public static final String DIALOG_TAG = "shop_contract_dialog_tag";
    public Logger2 logger = Logger2.getInstance();
    /**
     * Set once in onCreate and read later by submitContract and the dialog handlers.
     */
    public ShopContractEntity contractEntity;
    public ShopContractEntity.ShopContractInfoEntity contractInfo;
    public String contractorId;
    public int argType = ShopContractPage.TYPE_SIGN;

    @Override
    public void onCreate() {
        super.onCreate();
        BaseBundle bundle = getScopeContext().getBundle();
        // The entity is the Parcelable put there by ShopContractHelper. contractInfo is set only
        // when the bundle holds one.
        contractEntity = (ShopContractEntity) bundle.get(ShopContractPage.CONTRACT_INFO_KEY);
        if (contractEntity != null) {
            contractInfo = contractEntity.info;
        }
        argType = bundle.getInt(ShopContractPage.ARG_TYPE_KEY, ShopContractPage.TYPE_SIGN);

        MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
        Contractor contractor = repo.getCurrentContractor();
        // With no current contractor the id becomes an empty string, which the sign-mode fetch
        // then sends as is.
        contractorId = contractor != null ? contractor.contractorId : "";

        getLogicView().setInstructions(contractInfo.instructions);
        showContractDetails();
        showContractTerms(getLogicView().getTermsUrlView());

        if (argType == ShopContractPage.TYPE_SIGN) {
            showNoticeFloating();
        }
        // Tracked in both modes, with the mode value passed along.
        MerchantTrackHelper.trackSigningSwitch(argType);
    }

    public void showContractDetails() {
        List<ShopAccountMarker> data = new ArrayList<>();
        // Each detail entry is followed by its own items, giving one flat list. For example,
        // details A(a1, a2) and B(b1) give A, a1, a2, B, b1. With no details, setData is never
        // called and the list keeps its layout state.
        if (contractInfo != null && contractInfo.details.size() > 0) {
            for (ShopContractEntity.ShopContractDetailsEntity entity : contractInfo.details) {
                data.add(entity);
                data.addAll(entity.items);
            }
            getLogicView().setData(data);
        }
    }

    public void showContractTerms(TextView textView) {
        // Builds a black leading read-text span with no click action, then one clickable span per
        // URL entry. For example, titles Terms and Privacy give the read text + "Terms " +
        // "Privacy ".
        final String continueTxt = getContext().getString(R.string.FoodB_Show_Read_and_WZPa);
        final List<ShopContractEntity.ShopContractItemEntity> urls = contractInfo.urls;

        SpannableStringBuilder readTxt = TextUtils.appendClickableSpan(textView, new SpannableStringBuilder(continueTxt),
                continueTxt, R.color.go_color_black_level_1, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, null, false);

        List<SpannableStringBuilder> urlSpanList = new ArrayList<>();
        for (final ShopContractEntity.ShopContractItemEntity entity : urls) {
            String title = entity.title;
            // Entries with empty titles are skipped, so no blank clickable runs appear.
            if (!android.text.TextUtils.isEmpty(title)) {
                urlSpanList.add(TextUtils.appendClickableSpan(textView, new SpannableStringBuilder(title + " "), title,
                        R.color.go_color_text_desc_not_choosed, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE, v -> openContractItem(entity, v), false));
            }
        }

        SpannableStringBuilder finalBuilder = new SpannableStringBuilder(readTxt);
        for (SpannableStringBuilder spannableTxt : urlSpanList) {
            finalBuilder.append(spannableTxt);
        }

        textView.setText(finalBuilder);
    }

    /**
     * entity.value is used as the route path; the clicked view is not used.
     */
    public static void openContractItem(ShopContractEntity.ShopContractItemEntity entity, View view) {
        Router2
                .getInstance()
                .path(entity.value)
                .open();
    }

    /**
     * Always dismisses the dialog. Only confirm mode also closes the page; in sign mode the user
     * stays to sign.
     */
    public final void onConfirmDialog(RFDialog dialog) {
        dialog.dismiss();
        if (argType == ShopContractPage.TYPE_CONFIRM) {
            getLogicView().getHostPage().finish();
        }
    }

    /**
     * In sign mode, cancelling leaves through handleStateCheckFailure to the shop's status page.
     * In confirm mode it only dismisses.
     */
    public final void onCancelDialog(RFDialog dialog) {
        dialog.dismiss();
        if (argType == ShopContractPage.TYPE_SIGN) {
            navigateAfterContract(true);
        }
    }

    public void submitContract() {
        // The click is tracked before the mode branch, so it is recorded even if the request later
        // fails.
        MerchantTrackHelper.trackSigningConfirmClick(argType);
        if (argType == ShopContractPage.TYPE_SIGN) {
            MerchantLoading.showDefault();
            RepoFactory.getRepo(MerchantRepo.class).fetchShopContractInfo(getScopeContext(), contractorId,
                    new BaseRpcCallback<ContractAuditEntity>() {
                        @Override
                        public void onRpcFailure(MRpcException e) {
                            // The loading indicator shown above is hidden on both failure and
                            // success, before anything else happens.
                            MerchantLoading.hide();
                            super.onRpcFailure(e);
                        }

                        @Override
                        public void onRpcSuccess(ContractAuditEntity result) {
                            MerchantLoading.hide();
                            // An audit popup keeps the user on this page behind a dialog with no
                            // navigation. Only a popup-free result continues to the main page.
                            if (result.hasPopup()) {
                                logger.info("submitShopContract: show popup dialog");
                                MerchantTrackHelper.trackPopupShow();
                                PopupEntity entity = result.popup;
                                new GODialog.Builder(getContext())
                                        .setTitle(entity.title)
                                        .setContent(entity.content)
                                        .setMainButton(new TextAttr2(entity.button, null, view -> {
                                            MerchantTrackHelper.trackPopupConfirmClick();
                                        }))
                                        .build()
                                        .show();

                            } else {
                                navigateAfterContract(false);
                            }
                        }
                    });
        } else if (argType == ShopContractPage.TYPE_CONFIRM) {
            MerchantLoading.showDefault();
            // Confirm mode needs contractEntity for its recordId. A successful submit finishes the
            // page, while a failure leaves it open.
            RepoFactory.getRepo(MerchantRepo.class).submitShopCode(getScopeContext(), contractEntity.recordId,
                    new BaseRpcCallback<Object>() {
                        @Override
                        public void onRpcFailure(MRpcException e) {
                            super.onRpcFailure(e);
                            MerchantLoading.hide();
                        }

                        @Override
                        public void onRpcSuccess(Object o) {
                            MerchantLoading.hide();
                            getLogicView().getHostPage().finish();
                        }
                    });
        }
    }

    /**
     * true is the cancel path, leading to the shop-status fallback; false follows a successful
     * sign and leads to the main page.
     */
    public final void navigateAfterContract(boolean isCancel) {
        if (isCancel) {
            ShopContractHelper.handleStateCheckFailure(RepoFactory.getRepo(MerchantRepo.class));
        } else {
            ShopContractHelper.openMainPage();
        }
    }

    public final void showNoticeFloating() {
        ContractNoticeFloating floating = new ContractNoticeFloating();
        floating.show(getScopeContext());
    }

    public void showBackConfirmDialog() {
        RFCommonDialog dialog = new RFCommonDialog.Builder()
                .setMainAction(getContext().getString(R.string.merchant_common_real_confirm), dialog1 -> onConfirmDialog(dialog1))
                .setSubAction1(getContext().getString(R.string.merchant_common_cancel), dialog1 -> onCancelDialog(dialog1))
                .create();
        // The reminder replaces the dialog message only when it is non-empty. DIALOG_TAG is the
        // tag passed to showIn.
        if (!android.text.TextUtils.isEmpty(contractInfo.confirmReminders)) {
            dialog.updateMessage(contractInfo.confirmReminders);
        }
        dialog.showIn(getScopeContext(), DIALOG_TAG);
    }
}
