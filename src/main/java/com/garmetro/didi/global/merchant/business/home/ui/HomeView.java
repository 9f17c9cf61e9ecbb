/*
 * Builds the merchant home screen as the view half of an MVP pair. It inflates the page layout and
 * attaches the order tab, list, empty, ad, evaluation, tip and guide components to the given
 * controller through posted main-thread tasks. When the presenter asks for a refresh, it switches
 * which order frame is visible. Refreshes are skipped while the in-page search result list or its
 * empty view is showing, and search mode keeps its own results, selected order and keyword in
 * fields. It also drives the title bar items, the pre-offline dialog, the receive-type floating
 * and two guide bubbles fed by an observed popup stream, and only one of those bubbles is allowed
 * to show at a time.
 */
package com.garmetro.didi.global.merchant.business.home.ui;

import android.os.Bundle;
import android.os.Handler;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.FrameLayout;
import android.widget.TextView;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import butterknife.BindView;

import com.didi.app.nova.skeleton.title.TitleBarItem;
import com.didi.common.map.util.CollectionUtil;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils;
import com.didi.global.merchant.foundation.widget.listview.MerchantListView;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.rfusion.widget.floating.RFFloating;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.home.helper.HomeRemindHelper;
import com.garmetro.didi.global.merchant.business.home.ui.bottom.HomeOrderBottomComponent;
import com.garmetro.didi.global.merchant.business.home.ui.content.HomeOrderContentComponent;
import com.garmetro.didi.global.merchant.business.home.ui.empty.HomeEmptyComponent;
import com.garmetro.didi.global.merchant.business.home.ui.loading.HomeOrderLoadingComponent;
import com.garmetro.didi.global.merchant.business.home.ui.order.guide.OrderEvidenceGuideComponent;
import com.garmetro.didi.global.merchant.business.home.ui.order.guide.OrderGuideComponent;
import com.garmetro.didi.global.merchant.business.home.ui.order.guide.EvidenceGuideSwitch;
import com.garmetro.didi.global.merchant.business.home.ui.receive.HomeReceiveTypeComponent;
import com.garmetro.didi.global.merchant.business.home.ui.tip.HomeTipComponent;
import com.garmetro.didi.global.merchant.business.home.ui.titlebar.pad.HomeTitleBarComponentPad;
import com.garmetro.didi.global.merchant.business.order.constants.OrderConst;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity;
import com.garmetro.didi.global.merchant.business.order.model.OrderItemModel;
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.contact.PickingContactPopupWindow;
import com.garmetro.didi.global.merchant.business.order.ui.list.OrderListComponent;
import com.garmetro.didi.global.merchant.business.order.ui.list.binder.OrderItemBinder;
import com.garmetro.didi.global.merchant.business.order.ui.tab.OrderTabComponent;
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.card.AdCardListComponent;
import com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.evaluation.EvaluationComponent;
import com.garmetro.didi.global.merchant.business.settings.entity.ReceiveTypeRemindEntity;
import com.garmetro.didi.global.merchant.business.settings.reveiveremind.ReceiveTypeRemindFloating;
import com.garmetro.didi.global.merchant.common.monitor.MerchantFunctionMonitor;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.repo.RepoProvider;

import logging.Logger2;

import java.util.ArrayList;
import java.util.List;
import java.util.Objects;

import kotlin.Unit;

import titlebar.BaseAudioPlayer;
import titlebar.AudioPlayer;
import titlebar.CallbackUtils;

/**
 * 主页 [mvp-View]
 */
public class HomeView extends HomeContract.View {
    /**
     * These bound frames host the components. Each show method and showEmpty leaves exactly one of
     * the three order list frames or the empty frame visible, and toggles the ad card and
     * evaluation frames with it.
     */
    @BindView(R.id.merchant_fl_ongoing_list)
    FrameLayout mFlOngoingList;
    @BindView(R.id.merchant_fl_new_list)
    FrameLayout mFlNewList;
    @BindView(R.id.merchant_fl_delivering_list)
    FrameLayout mFlDeliveringList;
    /**
     * Shown only when showEmpty finds the shop suspended; each list-showing method hides it.
     */
    @BindView(R.id.merchant_ll_network_error_tips)
    FrameLayout mLlNetworkErrorTips;
    @BindView(R.id.merchant_fl_empty)
    FrameLayout mFlEmpty;
    @BindView(R.id.merchant_fl_tab)
    FrameLayout mFlTab;
    /**
     * Hidden while search results are listed; its earlier visibility is kept in
     * receiveTypeVisibility so it can be put back.
     */
    @BindView(R.id.merchant_fl_receive_type)
    FrameLayout mFlReceiveType;
    @BindView(R.id.merchant_fl_error_tips)
    FrameLayout mFlErrorTips;
    @BindView(R.id.merchant_fl_ad_cards)
    FrameLayout mFlAdCards;
    @BindView(R.id.merchant_fl_evaluation)
    FrameLayout mFlEvaluation;

    /**
     * 进行中订单搜索结果列表。
     */
    public MerchantListView<OrderItemModel> searchResultList;
    /**
     * Shows the keyword summary above non-empty search results; when this view is absent from the
     * layout, search neither hides nor restores the receive-type row.
     */
    public TextView searchInfoText;
    /**
     * 自定义容器。
     */
    public ViewGroup customContainer;
    /**
     * 空搜索结果界面
     */
    public View searchEmptyView;

    /**
     * Replaced, never appended to: showSearchResult swaps in the new list, or a fresh empty one
     * for null, and exitSearchMode resets it.
     */
    public List<OrderItemModel> searchResults = new ArrayList<>();
    /**
     * 进行中订单搜索结果中，被选中的订单ID。
     */
    public String selectedOrderId = null;
    /**
     * 搜索关键字。
     */
    public String searchKeyword = "";

    /**
     * 订单引导气泡
     */
    public OrderGuideComponent orderGuide;
    /**
     * 订单凭证引导气泡
     */
    public OrderEvidenceGuideComponent orderEvidenceGuide;

    /**
     * Saved visibility of mFlReceiveType, restored when search ends or finds nothing.
     * showSearchResult saves only values other than GONE, so a second search does not overwrite
     * it: VISIBLE is saved and the row goes GONE, then the next search sees GONE and keeps
     * VISIBLE.
     */
    public int receiveTypeVisibility = View.VISIBLE;

    /**
     * Handler on the thread that creates this view; posted tasks run one per message in posting
     * order after the current call returns, and onDestroy drops any still pending.
     */
    public final Handler mainHandler = new Handler();

    /**
     * Stays null when the test environment hides the title bar, which is why refreshHomeMenu
     * checks it before use.
     */
    public BaseAudioPlayer titleBarMenu = null;
    /**
     * The three title bar items below are created once and reused if setupTitleBar runs again.
     */
    public CallbackUtils titleBarRightFirst = null;
    public CallbackUtils titleBarRightSecond = null;
    public AudioPlayer titleBarLeft = null;


    @NonNull
    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // Passing false leaves attaching the inflated view to the parent to the caller.
        return inflater.inflate(R.layout.merchant_page_home, parent, false);
    }

    public final Logger2 logger = Logger2.getInstance();

    @Override
    public void onCreate() {
        // Runs super.onCreate and the title bar setup inside one measured step, so their combined
        // time is recorded under the "HomeView onCreate" label.
        MerchantFunctionMonitor.Companion.getActivityStartMonitor().measureStep("HomeView onCreate",
                this::onCreateInternal);
    }

    @Override
    public void onStart() {
        super.onStart();
        // The meal-time remind is served on each start, but only while the empty state is the
        // visible frame.
        if (mFlEmpty.getVisibility() == View.VISIBLE) {
            HomeRemindHelper.INSTANCE.serveMealTimeRemind(getContext(), getScopeContext());
        }
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        // Drops every pending posted task, including component adds that have not run yet, so none
        // of them touches the view after destruction.
        mainHandler.removeCallbacksAndMessages(null);
    }

    @Override
    public void setupComponent(@NonNull HomeContract.IComponentController container) {
        //订单TAB
        mainHandler.post(() -> addOrderTabComponent(container));
        // Each component add is posted instead of run inline, so the adds happen in this order
        // after setupComponent returns; adds queued from bindSearchList join the queue behind
        // these.
        mainHandler.post(() -> addErrorTipComponent(container));
        //接单设置
        mainHandler.post(() -> addReceiveTypeComponent(container));

        //新订单--待接单
        mainHandler.post(() -> addNewListComponent(container));
        mainHandler.post(() -> addOngoingListComponent(container));
        mainHandler.post(() -> addDeliveringListComponent(container));
        mainHandler.post(() -> addEmptyComponent(container));
        mainHandler.post(() -> addAdCardComponent(container));
        mainHandler.post(() -> addEvaluationComponent(container));
        // Passes two callbacks to ChannelSwitch.selectByAppFlag: one binds the search list with
        // the order content, bottom, loading, pad title bar and guide components, and the other
        // does nothing and returns null.
        ChannelSwitch.selectByAppFlag(null, (arg)    -> {
            return bindSearchList(container, arg);
        },                            (arg)    -> {
            return ignoreSearchError(arg);
        });
    }

    public final void addOrderTabComponent(HomeContract.IComponentController container) {
        container.add(new OrderTabComponent(mFlTab));
    }

    public final void addErrorTipComponent(HomeContract.IComponentController container) {
        container.add(new HomeTipComponent(mFlErrorTips));
    }

    public final void addReceiveTypeComponent(HomeContract.IComponentController container) {
        container.add(new HomeReceiveTypeComponent(mFlReceiveType));
    }

    public final void addNewListComponent(HomeContract.IComponentController container) {
        // The second argument matches the tab values refreshViews handles: 1 here, 2 for the
        // ongoing frame and 4 for the delivering frame.
        container.add(new OrderListComponent(mFlNewList, 1));
    }

    public final void addDeliveringListComponent(HomeContract.IComponentController container) {
        container.add(new OrderListComponent(mFlDeliveringList, 4));
    }

    public final void addOngoingListComponent(HomeContract.IComponentController container) {
        container.add(new OrderListComponent(mFlOngoingList, 2));
    }

    public final void addEmptyComponent(HomeContract.IComponentController container) {
        container.add(new HomeEmptyComponent(mFlEmpty));
    }

    public final void addAdCardComponent(HomeContract.IComponentController container) {
        container.add(new AdCardListComponent(mFlAdCards));
    }

    public final void addEvaluationComponent(HomeContract.IComponentController container) {

        container.add(new EvaluationComponent(mFlEvaluation));
    }

    /**
     * 搜索列表
     */
    public final Object bindSearchList(HomeContract.IComponentController container, Object arg) {
        // customContainer is only looked up here, so it stays null until this binding runs; the
        // search methods check it for null before use.
        customContainer = getView().findViewById(R.id.merchant_custom_cv_container);
        FrameLayout flOrderContent = getView().findViewById(R.id.merchant_fl_order_content);
        FrameLayout flOrderBottom = getView().findViewById(R.id.merchant_fl_order_bottom);
        FrameLayout flOrderLoading = getView().findViewById(R.id.merchant_fl_order_loading);

        mainHandler.post(() -> addOrderContentComponent(container, flOrderContent));
        mainHandler.post(() -> addBottomComponent(container, flOrderBottom));
        mainHandler.post(() -> addLoadingComponent(container, flOrderLoading));

        FrameLayout flTitleBarPad = getView().findViewById(R.id.merchant_fl_title_bar_pad);
        mainHandler.post(() -> addTitleBarPadComponent(container, flTitleBarPad));
        // Runs synchronously, so orderGuide and orderEvidenceGuide exist and the popup observer is
        // registered before the posted adds above run.
        setupOrderGuide(container);

        searchResultList = getView().findViewById(R.id.merchant_lv_ongoing_search_result);
        searchEmptyView = getView().findViewById(R.id.merchant_layout_search_empty);
        searchInfoText = getView().findViewById(R.id.merchant_tv_search_info);
        // Row clicks go through onOrderItemClick; if the layout has no search list, no binder is
        // registered and the search methods return early.
        if (searchResultList != null) {
            OrderItemBinder binder = new OrderItemBinder();
            binder.setOnItemClickListener(this::onOrderItemClick);
            searchResultList.registerBinder(binder);
        }
        return null;
    }

    /**
     * No-op alternate for the ChannelSwitch call in setupComponent; it and the other ignore
     * methods below only return null.
     */
    public static Object ignoreSearchError(Object arg) {
        return null;
    }

    public static void addTitleBarPadComponent(HomeContract.IComponentController container,
                                                FrameLayout fl) {
        container.add(new HomeTitleBarComponentPad(fl));
    }

    public static void addOrderContentComponent(HomeContract.IComponentController container, FrameLayout fl) {
        container.add(new HomeOrderContentComponent(fl));
    }

    public static void addBottomComponent(HomeContract.IComponentController container, FrameLayout fl) {
        container.add(new HomeOrderBottomComponent(fl));
    }

    public static void addLoadingComponent(HomeContract.IComponentController container, FrameLayout fl) {
        container.add(new HomeOrderLoadingComponent(fl));
    }

    @Override
    public void refreshViews(int tab) {
        // While search results or the empty search view are showing, tab refreshes are dropped so
        // they do not replace the search UI; tab values other than 1, 2 and 4 change nothing.
        if (isListShowing()) {
            return;
        }
        if (tab == 1) {
            refreshNewOrders();
        } else if (tab == 2) {
            refreshOngoingOrders();
        } else if (tab == 4) {
            refreshDeliveringOrders();
        }
    }

    @Override
    public void keepScreenOn(boolean enable) {
        // Sets the flag on the root view, so the screen stays on while this window is shown.
        getView().getRootView().setKeepScreenOn(enable);
    }

    @Override
    public void hideNewStoreEntrance() {
        getMerchantTitleBar().removeRightItem(1);
    }

    @Override
    public void refreshHomeMenu(int onlineStatus) {
        if (titleBarMenu == null) {
            return;
        }
        // 1 selects showOnline and 2 selects showOffline; any other value falls back to
        // showDefault.
        if (onlineStatus == 1) {
            titleBarMenu.showOnline();
        } else if (onlineStatus == 2) {
            titleBarMenu.showOffline();
        } else {
            titleBarMenu.showDefault();
        }
    }

    @Override
    public void showSearchResult(@Nullable List<OrderItemModel> orders) {
        if (searchResultList == null) {
            return;
        }
        // A null list is treated as an empty result, and the previous selection is cleared before
        // either branch runs.
        this.searchResults = orders != null ? orders : new ArrayList<>();
        selectedOrderId = null;
        mFlEmpty.setVisibility(View.GONE);
        // With no results, the empty search view replaces the list and the custom container turns
        // INVISIBLE, so it keeps its layout space.
        if (searchResults.isEmpty()) {
            if (searchInfoText != null) {
                searchInfoText.setVisibility(View.GONE);
                mFlReceiveType.setVisibility(receiveTypeVisibility);
            }
            searchResultList.setVisibility(View.GONE);
            if (searchEmptyView != null) {
                searchEmptyView.setVisibility(View.VISIBLE);
            }
            if (customContainer != null) {
                customContainer.setVisibility(View.INVISIBLE);
            }
        } else {
            if (searchInfoText != null) {
                if (mFlReceiveType.getVisibility() != View.GONE) {
                    receiveTypeVisibility = mFlReceiveType.getVisibility();
                }
                mFlReceiveType.setVisibility(View.GONE);
                searchInfoText.setText(getString(R.string.FoodB_bapp_Epoz_mTZB, searchKeyword));
                searchInfoText.setVisibility(View.VISIBLE);
            }
            if (searchEmptyView != null) {
                searchEmptyView.setVisibility(View.GONE);
            }
            // Auto select first order.
            searchResults.get(0).hasGift = true;
            // The first result, flagged with hasGift just above, becomes selectedOrderId and its
            // cached copy is removed from OrderDomain; other results keep the hasGift value they
            // arrived with.
            selectedOrderId = searchResults.get(0).orderId;
            OrderDomain.removeOrderFromCache(selectedOrderId);
            searchResultList.setAllData(searchResults);
            searchResultList.setVisibility(View.VISIBLE);
            if (customContainer != null) {
                customContainer.setVisibility(View.VISIBLE);
            }
        }
    }

    @Override
    public void onSearchKeyword(@Nullable String keyword) {
        // A null keyword is stored as empty text, and showSearchResult later formats it into the
        // summary string.
        searchKeyword = keyword != null ? keyword : "";
    }

    @Override
    public void exitSearchMode() {
        if (searchResultList == null) {
            return;
        }
        // Resets results and selection so a later updateSearchResultSelection cannot match orders
        // from an old search.
        searchResults = new ArrayList<>();
        selectedOrderId = null;
        searchResultList.clearData();
        searchResultList.setVisibility(View.GONE);
        if (searchEmptyView != null) {
            searchEmptyView.setVisibility(View.GONE);
        }
        if (searchInfoText != null) {
            searchInfoText.setVisibility(View.GONE);
            // Restores the receive-type row to the visibility saved when results were shown.
            mFlReceiveType.setVisibility(receiveTypeVisibility);
        }

        KeyboardUtils.hideKeyboard(getView());
    }

    @Override
    public void updateSearchResultSelection(@Nullable String orderId) {
        if (searchResultList == null || orderId == null) {
            return;
        }
        // Reselecting the current order, or passing an id not in the results, changes nothing.
        // Example: with results A and B and A selected, passing B sets A.hasGift false and
        // B.hasGift true, then redraws; passing A or an unknown C returns early.
        if (orderId.equals(selectedOrderId)) {
            return;
        }
        boolean found = false;
        for (OrderItemModel order : searchResults) {
            if (orderId.equals(order.orderId)) {
                found = true;
                break;
            }
        }
        if (!found) {
            return;
        }
        selectedOrderId = orderId;
        for (OrderItemModel order : searchResults) {
            order.hasGift = orderId.equals(order.orderId);
        }
        searchResultList.setAllData(searchResults, false);
    }

    /**
     * 初始化标题栏
     */
    private void setupTitleBar() {
        // In the test environment the title bar is hidden and no items are added.
        if (AppUtils.isTestEnvironment()) {
            getMerchantTitleBar().hide();
        } else {
            // Clicking the left menu item asks the merchant repo to refresh through
            // onRefreshClick.
            titleBarMenu = new BaseAudioPlayer(HomeView::onRefreshClick);
            getMerchantTitleBar().setTitle(null);
            getMerchantTitleBar().addLeftItem(titleBarMenu, 2);
            if (titleBarRightFirst == null) {
                titleBarRightFirst = new CallbackUtils(2);
            }
            if (titleBarRightSecond == null) {
                titleBarRightSecond = new CallbackUtils(1);
            }
            if (titleBarLeft == null) {
                titleBarLeft = new AudioPlayer();
            }

            appendAppTitleBarRight(titleBarRightFirst, 4);
            appendAppTitleBarRight(titleBarRightSecond, 5);
            appendAppTitleBarLeft(titleBarLeft, 1);
        }
    }

    public static void onRefreshClick(View view) {
        // Only notifies the merchant repo; the clicked view is ignored.
        RepoFactory.get(MerchantRepo.class).notifyRefresh();
    }

    @Override
    public void appendAppTitleBarLeft(@NonNull TitleBarItem titleBarItem, int showFlag) {
        getMerchantTitleBar().addLeftItem(titleBarItem, showFlag);
    }

    @Override
    public void appendAppTitleBarRight(@NonNull TitleBarItem titleBarItem, int showFlag) {
        getMerchantTitleBar().addRightItem(titleBarItem, showFlag);
    }

    @Override
    public void removeAppTitleBarLeft(int showFlag) {
        getMerchantTitleBar().removeLeftItem(showFlag);
    }

    @Override
    public void removeAppTitleBarRight(int showFlag) {
        getMerchantTitleBar().removeRightItem(showFlag);
    }

    /**
     * 刷新新订单
     */
    public final void refreshNewOrders() {
        // Each refresh method asks the presenter whether its tab has no orders, then shows either
        // the empty state or that tab's list.
        if (getPresenter().isNewOrderEmpty()) {
            showEmpty();
        } else {
            showNewOrderList();
        }
    }

    /**
     * 创建
     */
    public final void onCreateInternal() {
        super.onCreate();
        setupTitleBar();
    }

    /**
     * 刷新进行中订单
     */
    public final void refreshOngoingOrders() {
        if (getPresenter().isOngoingOrderEmpty()) {
            showEmpty();
        } else {
            showOngoingOrderList();
        }
    }

    /**
     * 刷新配送中订单
     */
    public final void refreshDeliveringOrders() {
        if (getPresenter().isDeliveringOrderEmpty()) {
            showEmpty();
        } else {
            showDeliveringOrderList();
        }
    }

    /**
     * 显示空页面
     */
    private void showEmpty() {
        // Tells the presenter the page is now empty; each list-showing method passes false
        // instead.
        getPresenter().notifyEmptyChange(true);
        if (AppUtils.isTestEnvironment()) {
            PickingContactPopupWindow.Companion.dismiss();
        }
        // The network error tip shows only when the merchant repo reports a suspended shop.
        setErrorTipsVisibility(RepoProvider.getMerchantRepo().isSuspendedShop());
        mFlEmpty.setVisibility(View.VISIBLE);
        mFlNewList.setVisibility(View.GONE);
        mFlOngoingList.setVisibility(View.GONE);
        mFlDeliveringList.setVisibility(View.GONE);

        mFlEvaluation.setVisibility(View.VISIBLE);
        ChannelSwitch.selectByAppFlag(null, (arg)    -> {
            return HomeView.this.hideCustomContainer(arg);
        },                            (arg)    -> {
            return ignoreEmptyError(arg);
        });
        // Ad cards are reloaded only when their frame was GONE, that is, when moving from a list
        // to the empty state; repeated empty refreshes keep the cards already loaded.
        if (mFlAdCards.getVisibility() == View.GONE) {
            getPresenter().refreshAdCardList();
            mFlAdCards.setVisibility(View.VISIBLE);
        }
    }

    public static Object ignoreEmptyError(Object arg) {
        return null;
    }

    /**
     * 显示新订单列表
     */
    public final void showNewOrderList() {
        // Hides the ad card, evaluation and error tip frames along with the other lists, so only
        // the new order list remains.
        getPresenter().notifyEmptyChange(false);
        mFlEmpty.setVisibility(View.GONE);
        mFlNewList.setVisibility(View.VISIBLE);
        mFlOngoingList.setVisibility(View.GONE);
        mFlDeliveringList.setVisibility(View.GONE);
        mFlAdCards.setVisibility(View.GONE);
        mFlEvaluation.setVisibility(View.GONE);
        setErrorTipsVisibility(false);
        ChannelSwitch.selectByAppFlag(null, (arg)    -> {
            return HomeView.this.showCustomContainerForNew(arg);
        },                            (arg)    -> {
            return ignoreNewOrderError(arg);
        });
    }

    public static Object ignoreNewOrderError(Object arg) {
        return null;
    }

    /**
     * 显示进行中订单列表
     */
    public final void showOngoingOrderList() {
        getPresenter().notifyEmptyChange(false);
        mFlEmpty.setVisibility(View.GONE);
        mFlNewList.setVisibility(View.GONE);
        mFlOngoingList.setVisibility(View.VISIBLE);
        mFlDeliveringList.setVisibility(View.GONE);
        mFlAdCards.setVisibility(View.GONE);
        mFlEvaluation.setVisibility(View.GONE);

        setErrorTipsVisibility(false);
        ChannelSwitch.selectByAppFlag(null, (arg)    -> {
            return HomeView.this.showCustomContainerForOngoing(arg);
        },                            (arg)    -> {
            return ignoreOngoingError(arg);
        });
    }

    public static Object ignoreOngoingError(Object arg) {
        return null;
    }

    /**
     * 显示配送订单
     */
    public final void showDeliveringOrderList() {
        getPresenter().notifyEmptyChange(false);
        mFlEmpty.setVisibility(View.GONE);
        mFlNewList.setVisibility(View.GONE);
        mFlOngoingList.setVisibility(View.GONE);
        mFlDeliveringList.setVisibility(View.VISIBLE);
        mFlAdCards.setVisibility(View.GONE);
        mFlEvaluation.setVisibility(View.GONE);

        setErrorTipsVisibility(false);
        ChannelSwitch.selectByAppFlag(null, (arg)    -> {
            return HomeView.this.showCustomContainer(arg);
        },                            (arg)    -> {
            return ignoreNewListError(arg);
        });
    }

    public static Object ignoreNewListError(Object arg) {
        return null;
    }

    /**
     * 隐藏自定义容器
     */
    public final Object hideCustomContainer(Object arg) {
        // Relies on bindSearchList having set customContainer. INVISIBLE, not GONE, keeps the
        // container's space in the layout.
        customContainer.setVisibility(View.INVISIBLE);
        return null;
    }

    /**
     * 显示自定义容器
     */
    public final Object showCustomContainerForNew(Object arg) {
        customContainer.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * 显示自定义容器
     */
    public final Object showCustomContainerForOngoing(Object arg) {
        customContainer.setVisibility(View.VISIBLE);
        return null;
    }

    /**
     * 显示自定义容器
     */
    public final Object showCustomContainer(Object arg) {
        customContainer.setVisibility(View.VISIBLE);
        return null;
    }


    /**
     * 设置错误提示显示与隐藏
     *
     * @param visibility 是否显示
     */
    @Override
    public void setErrorTipsVisibility(boolean visibility) {
        if (visibility) {
            mLlNetworkErrorTips.setVisibility(View.VISIBLE);
        } else {
            mLlNetworkErrorTips.setVisibility(View.GONE);
        }
    }

    @Override
    public void showBeforeOfflineDialog(String msg) {
        // Dismisses any earlier dialog first, so at most one pre-offline dialog exists at a time.
        hideBeforeOfflineDialog();
        // The dialog cannot be cancelled and does not close when its buttons are pressed, so it
        // stays up until hideBeforeOfflineDialog runs.
        beforeOfflineDialog = new RFCommonDialog.Builder()
                .setMessage(msg)
                .setMainAction(getString(R.string.FoodB_hours_Online_tvma),
                        HomeView.this::onMainActionClick)
                .setSubAction1(getString(R.string.FoodB_hours_Downlink_vxgG),
                        HomeView.this::onSubActionClick)
                .setCancelable(false)
                .setAutoDismiss(false)
                .create();
        beforeOfflineDialog.showIn(getScopeContext(), "");

        MerchantTrackHelper.trackBeforeOfflineDialogShow();
    }

    public RFCommonDialog beforeOfflineDialog;

    /**
     * Tracks the choice and asks the presenter to open business; like the sub action, it leaves
     * the dialog open.
     */
    public final void onMainActionClick(RFDialog dialog) {
        MerchantTrackHelper.trackBeforeOfflineDialogOnline();
        getPresenter().openBusiness();
    }

    public final void onSubActionClick(RFDialog dialog) {
        //下线
        MerchantTrackHelper.trackBeforeOfflineDialogOffline();
        getPresenter().closeBusiness();
    }

    @Override
    public void hideBeforeOfflineDialog() {
        // Also works when no dialog is showing, and in every case the field ends up null.
        if (beforeOfflineDialog != null) {
            beforeOfflineDialog.dismiss();
        }
        beforeOfflineDialog = null;
    }

    @Override
    public void showLoading() {
        MerchantLoading.showDefault();
    }

    @Override
    public void hideLoading() {
        MerchantLoading.hide();
    }

    public final void onOrderItemClick(OrderItemModel showedOrder) {
        // Moves the selection marker to the clicked order and drops its cached copy, then shows
        // the custom container if it was hidden.
        updateSearchResultSelection(showedOrder.orderId);
        OrderDomain.removeOrderFromCache(showedOrder.orderId);
        if (customContainer != null && customContainer.getVisibility() != View.VISIBLE) {
            customContainer.setVisibility(View.VISIBLE);
        }
    }

    @Override
    public void showReceiveTypeRemindFloating(ReceiveTypeRemindEntity remindInfo) {

        // The remind entity reaches the floating as a parcelable under the "extra_remind_info"
        // key.
        Bundle args = new Bundle();
        args.putParcelable("extra_remind_info", remindInfo);
        final RFFloating floating = new ReceiveTypeRemindFloating();
        floating.setArgs(args);
        getFloatingController().showFloating(floating);
    }

    /**
     * 搜索结果列表或空搜索界面正在显示时返回true
     */
    public final boolean isListShowing() {
        // True when the search list is visible, or when the list exists and the empty search view
        // is visible; without a search list it is always false.
        if (searchResultList != null &&
                (searchResultList.getVisibility() == View.VISIBLE ||
                        (searchEmptyView != null &&
                                searchEmptyView.getVisibility() == View.VISIBLE))) {
            return true;
        }
        return false;
    }

    public final void setupOrderGuide(HomeContract.IComponentController container) {
        // Both guide components are built here but only added to the controller by posted tasks;
        // each one's hide callback hides its own frame.
        FrameLayout flOrderGuide = getView().findViewById(R.id.merchant_fl_order_guide);
        orderGuide =
                new OrderGuideComponent(flOrderGuide, v -> onGuideDismissed(flOrderGuide, v),
                        () -> hideOrderGuide(flOrderGuide));
        mainHandler.post(() -> addOrderGuide(container));

        FrameLayout flOrderEvidenceGuide =
                getView().findViewById(R.id.merchant_fl_order_evidence_guide);
        orderEvidenceGuide =
                new OrderEvidenceGuideComponent(flOrderEvidenceGuide, () -> hideLayout(flOrderEvidenceGuide));
        mainHandler.post(() -> addEvidenceGuide(container));

        // Each popup list emitted within the scope context goes to onOrderGuidePopupInfo together
        // with both guide frames.
        OrderDomain.observeGuidePopups(getScopeContext(), guide -> onOrderGuidePopupInfo(flOrderEvidenceGuide,
                flOrderGuide, guide));

    }

    public final void onGuideDismissed(FrameLayout flOrderGuide, View v) {
        // The frame is hidden and the popup id cleared only once the guide reports it is finished;
        // an earlier dismissal leaves the frame visible.
        if (orderGuide.getFinished()) {
            orderGuide.setPopupId(null);
            flOrderGuide.setVisibility(View.GONE);
        }
    }

    public static Unit hideLayout(FrameLayout flOrderGuide) {
        flOrderGuide.setVisibility(View.GONE);
        return null;
    }

    public final Unit hideOrderGuide(FrameLayout flOrderGuide) {
        // Unlike onGuideDismissed, this always clears the popup id and hides the frame.
        orderGuide.setPopupId(null);
        flOrderGuide.setVisibility(View.GONE);
        return null;
    }

    public final void onOrderGuidePopupInfo(FrameLayout flEvidenceGuide,
                                       FrameLayout flGuide,
                                       List<OrderGuidePopupEntity> popups) throws Exception {
        // When the evidence switch accepts the list, only its first popup is used and the order
        // guide branch is skipped. Otherwise showGuides is called only when the order guide is not
        // already showing, so repeated emissions do not restart it.
        if (EvidenceGuideSwitch.INSTANCE.isEnabled(popups)) {
            OrderGuidePopupEntity popInfo = popups.get(0);
            if (shouldShowEvidenceGuide(popInfo)) {
                orderEvidenceGuide.show(popInfo);
                flEvidenceGuide.setVisibility(View.VISIBLE);
            } else {
                //隐藏引导气泡
                flEvidenceGuide.setVisibility(View.GONE);
            }
        } else {
            logger.log("subscribeOrderGuidePopupInfo");
            if (orderGuide != null) {
                if (shouldShowOrderGuide(popups)) {
                    flGuide.setVisibility(View.VISIBLE);
                    if (!orderGuide.getShowing()) {
                        orderGuide.showGuides(popups);
                    }
                } else {
                    //隐藏引导气泡
                    flGuide.setVisibility(View.GONE);
                }
            }
        }
    }

    public final boolean shouldShowOrderGuide(List<OrderGuidePopupEntity> popups) {
        // Checked in order: custom container visible, popups non-empty, evidence guide not
        // showing. Then a current popup id of "checkList" shows the guide even if the list holds
        // EMPTY_ORDER_GUIDE_POPUP; otherwise that entry hides it. Example: a visible container, a
        // list holding only that entry and a null popup id give false, while the same case with id
        // "checkList" gives true.
        if (customContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (CollectionUtil.isEmpty(popups)) {
            return false;
        }
        if (orderEvidenceGuide.isShowing()) {
            return false;
        }
        boolean isCheckList =
                Objects.equals(orderGuide.getPopupId(), "checkList");
        if (isCheckList) {
            return true;
        }
        if (popups.contains(OrderConst.OrderGuideConst.EMPTY_ORDER_GUIDE_POPUP)) {
            return false;
        }

        return true;
    }

    public final boolean shouldShowEvidenceGuide(OrderGuidePopupEntity entityInfo) {
        // Shows only when the custom container is visible, the order guide is not showing and the
        // current order's id equals the popup's extra info; a null current order gives false.
        // Paired with the evidence check in shouldShowOrderGuide, this keeps the two bubbles from
        // showing together.
        if (orderEvidenceGuide == null) {
            return false;
        }
        if (customContainer.getVisibility() != View.VISIBLE) {
            return false;
        }
        if (orderGuide.getShowing()) {
            return false;
        }
        final OrderItemModel order = OrderDomain.getCurrentOrder();
        return order != null && Objects.equals(order.orderId, entityInfo.getExtraInfo());
    }

    public final void addOrderGuide(HomeContract.IComponentController container) {
        // Adds the same instance built in setupOrderGuide, so the state its callbacks use is
        // shared with the controller.
        container.add(orderGuide);
    }

    public final void addEvidenceGuide(HomeContract.IComponentController container) {
        container.add(orderEvidenceGuide);
    }
}
