/*
 * Keeps the order tab bar in step with the order state held in OrderDomain and with the print
 * setting. On create it subscribes to domain streams for the selected status, three counts, the
 * delivering flag and search text, plus a config status stream, and then applies the receive mode
 * once. A tab change clears any search, asks for a refresh and records the new source in
 * OrderDomain. Searches run through the single searchRpc handle, so each new search, clear or
 * destroy cancels the previous call.
 */
package com.garmetro.didi.global.merchant.business.order.ui.tab;

import android.annotation.SuppressLint;

import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didichuxing.foundation.rpc.Rpc;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.OrderListEntity;
import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager;
import com.garmetro.didi.global.merchant.common.notification.MerchantNtfManager;

import java.util.ArrayList;
import java.util.List;

public class OrderTabPresenter extends OrderTabContract.Presenter {

    /**
     * Handle to the search call in flight. It is kept so that a newer search, a clear or destroy
     * can cancel it, and it is null before any search and after a clear.
     */
    public Rpc searchRpc;
    
    public void onDeliveringVisibilityChanged(boolean isVisible) {
        getLogicView().setDeliveringTabVisible(isVisible);

        // Hiding the delivering tab while it is the current source (4) switches to the ongoing tab
        // (2), so the selection does not stay on a hidden tab.
        if (!isVisible && OrderDomain.getOrderSource() == 4) {
            changeTab(2);
        }
    }

    @Override
    public void changeTab(int type) {
        onClearSearch(); // 切 tab 退出搜索态
        // onClearSearch has already reselected and reloaded using the old source; the new type is
        // stored only after the refresh request.
        OrderDomain.notifyOrderRefresh();
        OrderDomain.setOrderSource(type);
    }

    @Override
    public void onSearchInputChanged(String query) {
        // Whitespace-only input counts as inactive: "  " gives search_inactive, while " 12 " gives
        // search_active.
        boolean isActive = query != null && !query.trim().isEmpty();
        MerchantNtfManager.getInstance().setText(isActive ? "search_active" : "search_inactive");
    }

    @Override
    public void onSearchSubmit(String query) {
        search(query);
    }

    /**
     * Search API
     */
    @SuppressLint("TypeName")
    private void search(String query) {
        // Any earlier search is cancelled before the new call replaces the handle.
        if (searchRpc != null) {
            searchRpc.cancel();
        }

        searchRpc = OrderDomain.queryOrderInfo(getScopeContext(), query, new BaseRpcCallback<OrderListEntity>() {
            @Override
            public void onRpcSuccess(OrderListEntity result) {
                // Results that arrive after destroy are dropped, because the view may be gone by
                // then.
                if (isDestroyed()) return;
                List<OrderItemModel> models = new ArrayList<>();
                // A null result or list becomes an empty list, which is still posted and shown, so
                // earlier results are cleared.
                if (result != null && result.orderList != null) {
                    for (OrderEntity entity : result.orderList) {
                        models.add(OrderItemModel.fromEntity(entity));
                    }
                }
                // The same list goes both to OrderDomain listeners and to this view.
                OrderDomain.postOrderListUpdate(models);
                getLogicView().showSearchResult(models);
            }

            @Override
            public boolean interceptError(MRpcException exception) {
                return true;
            }

            @Override
            public void onRpcFailure(MRpcException ex) {
                super.onRpcFailure(ex);
            }
        });
    }

    @Override
    public void onClearSearch() {
        // Clearing the handle lets later searches and onDestroy see that nothing is pending.
        if (searchRpc != null) {
            searchRpc.cancel();
            searchRpc = null;
        }
        MerchantNtfManager.getInstance().setText("search_inactive");
        // The source is read before the view leaves search mode, so the same tab is reselected and
        // the list for that source is reloaded.
        int currentSource = OrderDomain.getOrderSource();

        getLogicView().exitSearchMode();
        selectTab(currentSource);
        OrderDomain.loadOrderList();
    }

    @Override
    public void onCreate() {
        super.onCreate();

        OrderDomain.observeOrderStatus(
                getScopeContext(),
                this::selectTabByType);

        OrderDomain.observeOrderNum(
                getScopeContext(),
                this::onNewCountChanged);

        OrderDomain.observePendingCount(
                getScopeContext(),
                this::onOngoingCountChanged);

        OrderDomain.observeAllOrderCount(
                getScopeContext(),
                this::onDeliveringCountChanged);

        OrderDomain.observeOrderFlag(getScopeContext(), flag -> onDeliveringVisibilityChanged(flag));
        OrderDomain.observeOrderIdEvents(getScopeContext(), this::onSearchTextChanged);


        // A config status change reruns refreshReceiveType, which switches both the layout mode
        // and the tab.
        RepoFactory.getRepo(ConfigRepo.class).subscribeStatus(
                getScopeContext(),
                this::onReceiveTypeChanged);


        // Also applied once directly at creation.
        refreshReceiveType();
    }

    private void refreshReceiveType() {
        int status = SettingsDomain.getPrintStatus();
        // Any print status other than 1 means auto mode, which uses the auto layout on the ongoing
        // tab (2). Status 1 uses the manual layout on the new tab (1).
        if (status != 1) {
            getLogicView().showAutoUI();
            changeTab(2);
        } else {
            getLogicView().showManualUI();
            changeTab(1);
        }
    }
    @Override
    public void onDestroy() {
        super.onDestroy();
        // Cancels a pending search; the handle is not cleared here.
        if (searchRpc != null) {
            searchRpc.cancel();
        }
    }

    public final void onNewCountChanged(Integer count) throws Exception {
        getLogicView().updateNewCount(count);
        // The new-order count is also passed to MerchantFloatManager.
        MerchantFloatManager.Companion.refreshCount(count);
    }

    public final void onOngoingCountChanged(Integer count) throws Exception {
        getLogicView().updateOngoingCount(count);
    }

    public final void onDeliveringCountChanged(Integer count) throws Exception {
        getLogicView().updateDeliveringCount(count);
    }

    public final void onSearchTextChanged(String text) throws Exception {
        // A null or empty id event ends search mode. Any other text updates the notification text
        // and then starts a search for that text.
        if (text == null || text.isEmpty()) {
            onClearSearch();
        } else {
            onSearchInputChanged(text);
            onSearchSubmit(text);
        }
    }

    /**
     * Ignores the value itself and rereads the print status through refreshReceiveType.
     */
    public final void onReceiveTypeChanged(Integer type) throws Exception {
        new StringBuilder().append("type: ").append(type);
        refreshReceiveType();
    }

    /**
     * Maps domain status values to a tab. Values other than 1, 2 and 4 leave the selection
     * unchanged.
     */
    private void selectTabByType(Integer type) throws Exception {
        if (type == 1) {
            getLogicView().selectedNewTab();
        } else if (type == 2) {
            getLogicView().selectedOngoingTab();
        } else if (type == 4) {
            getLogicView().selectedDeliveringTab();
        }
    }

    /**
     * Unlike selectTabByType, every source other than 1 and 4 selects the ongoing tab, so clearing
     * a search always highlights some tab.
     */
    public final void selectTab(int source) {
        if (source == 1) {
            getLogicView().selectedNewTab();
        } else if (source == 4) {
            getLogicView().selectedDeliveringTab();
        } else {
            getLogicView().selectedOngoingTab();
        }
    }
}
