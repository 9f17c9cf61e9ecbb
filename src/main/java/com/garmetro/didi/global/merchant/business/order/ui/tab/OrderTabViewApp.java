/*
 * Phone layout for the order tab bar, with four tabs (new, ongoing, delivering, history) bound by
 * ButterKnife; each of the first three has an underline view. Clicks are tracked and forwarded to
 * the presenter as tab types 1, 2 and 4, while history opens its own page by route instead of
 * changing tab. Each selection method marks one of the three tabs as selected and shows only its
 * underline. Auto and manual modes hide or show the new tab and resize the other underlines.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.support.util.ViewUtils;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.app.tab.MerchantTabView;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

public class OrderTabViewApp extends OrderTabContract.View {
    @BindView(R.id.merchant_custom_tab_new)
    MerchantTabView mTabNew;
    @BindView(R.id.merchant_view_line_new)
    View            mLineNew;
    @BindView(R.id.merchant_custom_tab_ongoing)
    MerchantTabView mTabOngoing;
    @BindView(R.id.merchant_view_line_ongoing)
    View            mLineOngoing;
    @BindView(R.id.merchant_custom_tab_delivering)
    MerchantTabView mTabDelivering;
    @BindView(R.id.merchant_view_line_delivering)
    View            mLineDelivering;
    @BindView(R.id.merchant_custom_tab_history)
    MerchantTabView mTabHistory;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup contentView) {
        // Inflates straight into contentView with attachToRoot set to true, so the returned view
        // is contentView itself and not the layout root.
        return inflater.inflate(R.layout.merchant_component_order_tab_app, contentView, true);
    }

    @OnClick(value = {R.id.merchant_custom_tab_new, R.id.merchant_custom_tab_ongoing, R.id.merchant_custom_tab_delivering, R.id.merchant_custom_tab_history})
    public void onClick(View v) {
        int id = v.getId();
        if (id == R.id.merchant_custom_tab_new) {
            // Tracking uses 3 for history, a value that is never passed to changeTab.
            MerchantTrackHelper.trackOrderTablistClick(1);
            getPresenter().changeTab(1);
        } else if (id == R.id.merchant_custom_tab_ongoing) {
            MerchantTrackHelper.trackOrderTablistClick(2);
            getPresenter().changeTab(2);
        } else if (id == R.id.merchant_custom_tab_delivering) {
            MerchantTrackHelper.trackOrderTablistClick(4);
            getPresenter().changeTab(4);
        } else if (id == R.id.merchant_custom_tab_history) {
            MerchantTrackHelper.trackOrderTablistClick(3);
            // History changes neither the selected tab nor the order source; it only opens the
            // /orderHistory route.
            Router2.newRequestBuilder().path("/orderHistory").open();
        }
    }

    @Override
    public void selectedDeliveringTab() {
        // Each selection method sets all three tabs and all three underlines, so the previous
        // selection is cleared whichever tab it was.
        mTabNew.setSelected(false);
        mTabOngoing.setSelected(false);
        mTabDelivering.setSelected(true);
        // INVISIBLE rather than GONE keeps the hidden underlines' space, so the bar does not shift
        // when the selection moves.
        mLineNew.setVisibility(View.INVISIBLE);
        mLineOngoing.setVisibility(View.INVISIBLE);
        mLineDelivering.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectedNewTab() {
        mTabNew.setSelected(true);
        mTabOngoing.setSelected(false);
        mTabDelivering.setSelected(false);
        mLineNew.setVisibility(View.VISIBLE);
        mLineOngoing.setVisibility(View.INVISIBLE);
        mLineDelivering.setVisibility(View.INVISIBLE);
    }

    @Override
    public void selectedOngoingTab() {
        mTabNew.setSelected(false);
        mTabOngoing.setSelected(true);
        mTabDelivering.setSelected(false);
        mLineNew.setVisibility(View.INVISIBLE);
        mLineOngoing.setVisibility(View.VISIBLE);
        mLineDelivering.setVisibility(View.INVISIBLE);
    }

    @Override
    public void setDeliveringTabVisible(boolean visible) {
        // GONE removes the delivering tab from the layout; its underline is not touched here.
        mTabDelivering.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showAutoUI() {
        // In auto mode the new tab and its underline are removed from the layout.
        mTabNew.setVisibility(View.GONE);
        mLineNew.setVisibility(View.GONE);

        ViewGroup.LayoutParams params = mLineOngoing.getLayoutParams();
        if (params != null) {
            // Both remaining underlines get width 0 in auto mode, and showManualUI restores them
            // to the merchant_122px dimension.
            params.width = 0;
        }
        mLineOngoing.setLayoutParams(params);
        ViewGroup.LayoutParams deliveringParams = mLineDelivering.getLayoutParams();
        if (deliveringParams != null) {
            deliveringParams.width = 0;
        }
        mLineDelivering.setLayoutParams(deliveringParams);
    }

    @Override
    public void showManualUI() {
        mTabNew.setVisibility(View.VISIBLE);
        mLineNew.setVisibility(View.VISIBLE);

        ViewGroup.LayoutParams params = mLineOngoing.getLayoutParams();
        if (params != null) {
            // The float dimension is cast to int, which drops any fraction.
            params.width = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_122px);
        }
        mLineOngoing.setLayoutParams(params);
        ViewGroup.LayoutParams deliveringParams = mLineDelivering.getLayoutParams();
        if (deliveringParams != null) {
            deliveringParams.width = (int) ViewUtils.getDimension(getContext(), com.didi.global.merchant.R.dimen.merchant_122px);
        }
        mLineDelivering.setLayoutParams(deliveringParams);
    }

    @Override
    public void updateDeliveringCount(int count) {
        // Counts go straight to the tab widget, and this view applies no formatting or cap.
        mTabDelivering.setNumber(count);
    }

    @Override
    public void updateNewCount(int count) {
        mTabNew.setNumber(count);
    }

    @Override
    public void updateOngoingCount(int count) {
        mTabOngoing.setNumber(count);
    }
}
