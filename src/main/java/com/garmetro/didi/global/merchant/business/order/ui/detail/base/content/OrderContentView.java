/*
 * Builds the order detail screen as a single list: inflateLayout supplies the list layout,
 * initBinders registers one binder per row type and sets how rows are compared, and showData or
 * refreshListData push OrderKey rows into mListView. Row callbacks for top actions, cancel tips
 * and evidence add or delete are routed back to the presenter, so item views never call it
 * directly. Scroll and item decoration requests pass straight through to the list view.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content;

import android.annotation.SuppressLint;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.widget.listview.listener.OnDiffListener;
import com.didi.global.merchant.foundation.widget.listview.listener.OnScrollCompleteListener;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderCancelItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderCancelTipItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderCheckAllItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderChecklistSwitchItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderDeliveryItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderDividerItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderEvidenceItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderExpandItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderFeeItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderFeeItem3;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderFlowV2Item;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderHistoryEvidenceItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderIdItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderMenuItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderPickingBinder;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderRefundInfoItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderRemarkItem2;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderSfDcCodeItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderShopItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderTipInfoItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderTopItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderTrackItem;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item.OrderUserItem;

import java.util.List;

import kotlin.Unit;

import app.order.keys.OrderKey;

public class OrderContentView extends OrderContentContract.View {

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup container) {
        // Because a non-null container is passed, inflate attaches the layout to that container
        // and returns the container itself, not the inflated layout root.
        return inflater.inflate(R.layout.merchant_layout_list_view, container);
    }

    @Override
    public void initBinders() {
        // Each binder declares the OrderKey subclass it renders through bindDataType; for example,
        // OrderTopItem takes OrderDetailKey and OrderCancelTipItem takes OrderTagKey. Items that
        // need navigation or overlays get the scope context and floating controller, while the
        // action and evidence items get method references from this view so their clicks reach the
        // presenter.
        registerBinder(new OrderTopItem(getScopeContext(), this::onTopAction));
        registerBinder(new OrderSfDcCodeItem());
        registerBinder(new OrderShopItem());
        registerBinder(new OrderCancelTipItem(this::onCancelTipAction, getScopeContext()));
        registerBinder(new OrderFlowV2Item());
        registerBinder(new OrderUserItem(getFloatingController(), getScopeContext(), 1));
        registerBinder(new OrderTrackItem());
        registerBinder(new OrderExpandItem2());
        registerBinder(new OrderRemarkItem2());
        registerBinder(new OrderMenuItem2());
        registerBinder(new OrderFeeItem2());
        registerBinder(new OrderFeeItem3());
        registerBinder(new OrderDividerItem2());
        registerBinder(new OrderDeliveryItem2(getScopeContext(), getFloatingController()));
        registerBinder(new OrderTipInfoItem());
        registerBinder(new OrderRefundInfoItem(getScopeContext()));
        registerBinder(new OrderCancelItem(getScopeContext()));
        registerBinder(new OrderIdItem2());
        registerBinder(new OrderPickingBinder(getScopeContext(), getFloatingController(), 1));
        registerBinder(new OrderChecklistSwitchItem());
        registerBinder(new OrderCheckAllItem());
        registerBinder(new OrderEvidenceItem(this::onAddEvidence, this::onDeleteEvidence, getScopeContext(), getFloatingController()));
        registerBinder(new OrderHistoryEvidenceItem(this::onAddHistoryEvidence, this::onDeleteHistoryEvidence, getScopeContext()));

        // Set after the binders are registered; this listener decides, when new data replaces the
        // old, whether an old row's content equals the new one.
        mListView.setOnDiffListener(new OnDiffListener<OrderKey>() {
            @Override
            public boolean areContentsTheSame(OrderKey oldItem, OrderKey newItem) {
                // Content equality is delegated entirely to OrderKey.matches, so a key type that
                // matches too loosely would leave its row showing stale content.
                return oldItem.matches(newItem);
            }

            @Override
            public Object getChangePayload(OrderKey oldItem, OrderKey newItem) {
                // No payload is supplied, so a changed row carries no partial-update data.
                return null;
            }
        });
    }

    @Override
    public void refreshListData() {
        // Re-renders the rows the list already holds without replacing them; use showData when the
        // key list itself changes.
        mListView.notifyDataChanged();
    }

    @Override
    public void showData(List<OrderKey> data) {
        // Passes the complete key list to the list view in one call, so callers supply every row,
        // not just the changed ones.
        mListView.setAllData(data);
    }

    @Override
    public void onRefresh() {

    }

    @Override
    public void onLoadMore(OrderKey orderKey) {

    }

    @SuppressLint("DeclarationOrder")
    @Override
    public void enableItemDecorator(boolean enable) {
        mListView.setItemDecorationEnable(enable);
    }

    @Override
    public void smoothScrollToData(OrderKey orderKey, OnScrollCompleteListener callback) {
        mListView.smoothScrollToData(orderKey, callback);
    }

    @Override
    public void smoothToBottom(OnScrollCompleteListener callback) {
        mListView.smoothToBottom(callback);
    }

    /**
     * The top row and the cancel-tip row both forward their integer action type unchanged to
     * handleAction, so both rows share one action path in the presenter.
     */
    private void onTopAction(int type) {
        getPresenter().handleAction(type);
    }

    private void onCancelTipAction(int type) {
        getPresenter().handleAction(type);
    }

    /**
     * The Unit return type lets these methods serve as Kotlin-style function references for the
     * evidence items; the returned null carries no value.
     */
    private Unit onAddEvidence() {
        getPresenter().addOrderEvidence();
        return null;
    }

    /**
     * The picture URL given by the item is passed unchanged to the presenter to identify which
     * evidence to delete.
     */
    private Unit onDeleteEvidence(String picUrl) {
        getPresenter().deleteOrderEvidence(picUrl);
        return null;
    }

    /**
     * History-evidence add and delete reuse the same presenter calls as current evidence, so the
     * presenter is not told which row started the request.
     */
    private Unit onAddHistoryEvidence() {
        getPresenter().addOrderEvidence();
        return null;
    }

    private Unit onDeleteHistoryEvidence(String picUrl) {
        getPresenter().deleteOrderEvidence(picUrl);
        return null;
    }
}
