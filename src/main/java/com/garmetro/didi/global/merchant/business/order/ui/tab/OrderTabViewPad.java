/*
 * Renders the pad layout's order tab strip: three selectable order tabs with count badges, plus a
 * history entry. A click on a tab is tracked and then forwarded to the presenter as a numeric tab
 * code. A click on the history entry opens a separate route and does not switch tabs. The
 * selection, count and visibility overrides let the other side of the contract choose the
 * highlighted tab, each tab's badge, and whether the new-order and delivering tabs appear. The
 * annotated fields are filled by the generated binding class, so they are usable only between
 * binding and unbind.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.common.ui.widget.pad.widget.OrderTabView;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import java.util.List;

public class OrderTabViewPad extends OrderTabContract.View {

    //Views
    @BindView(R.id.merchant_cl_incomplete_tab)
    View mTabContainer;

    @BindView(R.id.merchant_custom_tab_new_order)
    OrderTabView mTabNewOrder;

    @BindView(R.id.merchant_custom_tab_underway)
    OrderTabView mTabOnGoings;

    @BindView(R.id.merchant_custom_tab_delivering)
    OrderTabView mTabDelivering;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup viewGroup) {
        // Passing true attaches the inflated layout to viewGroup, so the returned view is
        // viewGroup itself, not the layout's root.
        return inflater.inflate(R.layout.merchant_component_order_tab_pad, viewGroup, true);
    }

    @Override
    public void expandSearchBar() {

    }


    @Override
    public void exitSearchMode() {

    }

    @OnClick({R.id.merchant_custom_tab_new_order,
            R.id.merchant_custom_tab_underway,
            R.id.merchant_custom_tab_delivering,
            R.id.merchant_custom_bg_history})
    public void onClick(View v) {

        // Tab codes sent to tracking and to changeTab are 1 for new, 2 for ongoing and 4 for
        // delivering; 3 is used only to track the history click, which never calls changeTab.
        final int resId = v.getId();

        if (resId == R.id.merchant_custom_tab_new_order) {
            MerchantTrackHelper.trackOrderTablistClick(1);
            getPresenter().changeTab(1);
        } else if (resId == R.id.merchant_custom_tab_underway) {
            MerchantTrackHelper.trackOrderTablistClick(2);
            getPresenter().changeTab(2);
        } else if (resId == R.id.merchant_custom_tab_delivering) {
            MerchantTrackHelper.trackOrderTablistClick(4);
            getPresenter().changeTab(4);
        } else if (resId == R.id.merchant_custom_bg_history) {
            MerchantTrackHelper.trackOrderTablistClick(3);
        	Router2.request().path("/orderHistory").open();
        }
    }


    @Override
    public void showAutoUI() {
        // Auto mode hides the new-order tab with GONE so it takes no space; showManualUI makes it
        // visible again.
        mTabNewOrder.setVisibility(View.GONE);
    }

    @Override
    public void showManualUI() {
        mTabNewOrder.setVisibility(View.VISIBLE);
    }

    @Override
    public void selectedNewTab() {
        // Each selected* method marks exactly one of the three tabs as selected and clears the
        // other two.
        mTabNewOrder.setSelected(true);
        mTabOnGoings.setSelected(false);
        mTabDelivering.setSelected(false);
    }

    @Override
    public void selectedOngoingTab() {
        mTabNewOrder.setSelected(false);
        mTabOnGoings.setSelected(true);
        mTabDelivering.setSelected(false);
    }

    @Override
    public void selectedDeliveringTab() {
        mTabNewOrder.setSelected(false);
        mTabOnGoings.setSelected(false);
        mTabDelivering.setSelected(true);
    }

    @Override
    public void updateNewCount(int count) {
        // Only a positive count shows a badge: 3 is passed to setNumber, while 0 or -1 calls
        // clearNumber instead.
        if (count > 0) {
            mTabNewOrder.setNumber(count);
        } else {
            mTabNewOrder.clearNumber();
        }
    }

    @Override
    public void updateOngoingCount(int count) {
        if (count > 0) {
            mTabOnGoings.setNumber(count);
        } else {
            mTabOnGoings.clearNumber();
        }
    }

    @Override
    public void updateDeliveringCount(int count) {
        if (count > 0) {
            mTabDelivering.setNumber(count);
        } else {
            mTabDelivering.clearNumber();
        }
    }

    @Override
    public void setDeliveringTabVisible(boolean visible) {
        mTabDelivering.setVisibility(visible ? View.VISIBLE : View.GONE);
    }

    @Override
    public void showSearchResult(List<OrderItemModel> models) {
        // Showing search results deselects all three tabs, so no tab looks active during the
        // search.
        mTabNewOrder.setSelected(false);
        mTabOnGoings.setSelected(false);
        mTabDelivering.setSelected(false);

        // Only the first result's order id is removed from OrderDomain's cache; a null or empty
        // list removes nothing.
        if (models != null && !models.isEmpty()) {
            OrderDomain.removeOrderFromCache(models.get(0).orderId);
        }
    }

}
