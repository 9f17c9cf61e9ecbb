/*
 * Page view of the new-store protection details, filled once in onCreate from the NewStoreModel
 * the presenter holds. It shows the content and advice texts and a protection period built from
 * two timestamps, and keeps the model's redirect path for the check-all button. It closes itself
 * when there is no model or its flag is 0. ChannelSwitch decides the button's visibility before
 * the content is filled.
 */
package com.garmetro.didi.global.merchant.business.account.shop.newstore;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.appcompat.widget.AppCompatButton;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.global.merchant.foundation.model.TimeOffsetInfoEntity;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreSubContentModel;

public class NewStoreView extends NewStoreContract.View {
    /**
     * Shared argument key: NewStoreProtectView stores the model under it and
     * NewStoreInfoDispatcher reads it back.
     */
    public static final String NEW_STORE_KEY_ARG = "new_store_key";
    @BindView(R.id.merchant_tv_new_store_title)
    TextView mTvStoreTitle;
    @BindView(R.id.merchant_tv_new_store_content)
    TextView mTvStoreContent;
    @BindView(R.id.merchant_tv_new_store_time_title)
    TextView mTvTimeTitle;
    @BindView(R.id.merchant_tv_new_store_advise_title)
    TextView mTvAdviceTitle;
    @BindView(R.id.merchant_tv_new_store_advise_content)
    TextView mTvAdviceContent;
    @BindView(R.id.merchant_btn_new_store_check_all_actives)
    AppCompatButton mBtnCheckActives;
    /**
     * Redirect from the model, set by fillContent; if it is empty or null, the button does
     * nothing.
     */
    public String jumpPath;

    @Override
    public void onCreate() {
        super.onCreate();
        // Only the visibility of the check-all button depends on ChannelSwitch; the content below
        // is filled in either case.
        ChannelSwitch.selectByAppFlag(null, f -> {
            ViewUtils.show(mBtnCheckActives);
            return null;
        }, f -> {
            ViewUtils.hide(mBtnCheckActives);
            return null;
        });

        fillContent();
    }

    @Override
    public void initMerchantTitleBar() {
        // Outside the test environment, no title is set here.
        if (AppUtils.isTestEnvironment()) {
            getMerchantTitleBar().setTitle(getString(R.string.merchant_shop_new_store)).show();
        }
    }

    public final void fillContent() {
        NewStoreModel entity = getPresenter().getEntity();
        if (entity == null) {
            finishPage();
            return;
        }
        NewShopContentModel newShop = entity.newShop;
        // A flag of 0 is treated like a missing model: the page closes before any view is touched.
        // Once the flag is non-zero, content, advice and both time offsets are read without null
        // checks.
        if (newShop == null || newShop.flag == 0) {
            finishPage();
            return;
        }
        NewStoreSubContentModel storeContent = newShop.content;
        mTvStoreTitle.setText(storeContent.title);
        mTvStoreContent.setText(storeContent.text);

        NewStoreSubContentModel adviceContent = newShop.advice;
        mTvAdviceTitle.setText(adviceContent.title);
        mTvAdviceContent.setText(adviceContent.text);

        TimeOffsetInfoEntity startTime = newShop.startTsOffsetInfo;
        TimeOffsetInfoEntity endTime = newShop.endTsOffsetInfo;
        // Both timestamps must be positive to show a range; if either is 0 or less, the label
        // reads the protect-time text followed by "-".
        String duration = "-";
        if (startTime.timestamp > 0 && endTime.timestamp > 0) {
            String start = LocalizationUtils.DateUtils.getFullDate(startTime.timestamp);
            String end = LocalizationUtils.DateUtils.getFullDate(endTime.timestamp);
            // The format string receives the start date first and the end date second.
            duration = String.format(this.getResources().getString(R.string.merchant_shop_time_format), start, end);
        }
        mTvTimeTitle.setText(this.getResources().getString(R.string.merchant_shop_protect_time) + duration);
        jumpPath = newShop.redirect;
    }

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup rootView) {
        return inflater.inflate(R.layout.merchant_layout_new_store_info, rootView, false);
    }

    @Override
    public void jumpToAllSalePage() {
        if (!TextUtils.isEmpty(jumpPath)) {
            Router2.request()
                .path(jumpPath)
                .open();
        }
    }

    @Override
    public void finishPage() {
        this.getScopeContext().getNavigator().finish();
    }

    @OnClick(R.id.merchant_btn_new_store_check_all_actives)
    public void onClick(View view) {
        // The id check keeps any other view routed here from triggering the jump.
        if (view.getId() == R.id.merchant_btn_new_store_check_all_actives) {
            jumpToAllSalePage();
        }
    }
}
