/*
 * Runs start-up and event handling for the main screen page. onCreate restores the current shop,
 * registers a connectivity receiver, hooks error-status reporting, refreshes toggles and app
 * config, registers IM listeners, routes to /main as root and subscribes to notification,
 * order-status and shop-status events. Incoming actions are recorded in pendingActions and turned
 * into show or dismiss calls on the BaseMainPage view. onDestroy unregisters these and dismisses
 * every action still recorded. The collections are created in onCreate, so the handlers and
 * onDestroy assume it has run.
 */
package com.garmetro.didi.global.merchant.common.activity;

import android.net.ConnectivityManager;

import androidx.annotation.CallSuper;

import com.didi.app.nova.skeleton.mvp.MvpPresenter;
import com.didi.app.nova.skeleton.tools.Cancelable;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.model.ErrorInfo;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.ReceiverRegister;
import com.didi.global.merchant.foundation.utility.support.RpcCallback;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.foundation.util.NetworkUtil;
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.network_state.MerchantNetWorkState;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.config.AppConfigRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.common.im.MerchantIMPush;
import com.garmetro.didi.global.merchant.common.im.IMContentCache;
import com.garmetro.didi.global.merchant.common.im.model.IMContent;
import com.garmetro.didi.global.merchant.common.net.NetStateChangeReceiver;
import com.garmetro.didi.global.merchant.common.net.NetErrorHandler;
import com.garmetro.didi.global.merchant.common.notification.MerchantNtfManager;

import app.repo.RepoProvider;
import logging.Logger2;

import io.reactivex.disposables.CompositeDisposable;

import java.util.ArrayList;
import java.util.HashSet;
import java.util.Iterator;
import java.util.List;
import java.util.Set;
import java.util.concurrent.TimeUnit;

import kotlin.Unit;

/**
 * 主界面逻辑基类
 */
public abstract class BaseMainPresenter<V extends BaseMainPage> extends MvpPresenter<V> {
    public long timeoutMillis = TimeUnit.SECONDS.toMillis(5);
    /**
     * Set by search_active and search_inactive actions; while it is true, new-order notifications
     * are shown with the flag false.
     */
    public boolean searchActive = false;
    /**
     * Each entry is cancelled and the list is cleared in onDestroy.
     */
    public List<Cancelable> cancelables;
    public CompositeDisposable disposables;
    /**
     * Every received action is added and none is removed before onDestroy, which dismisses each
     * one; being a set, a repeated action is stored once.
     */
    public Set<String> pendingActions;
    public Logger2 logger = Logger2.getLogger("BaseMainPresenter");
    public ReceiverRegister connectivityReceiver;
    /**
     * Handle returned by the error repository; it is cancelled in onDestroy.
     */
    public Cancelable statusCallback;
    public long lastCheckTime;

    @Override
    @CallSuper
    public void onCreate() {
        super.onCreate();
        RepoProvider.getMerchantRepo().restoreCurrentShop();
        registerConnectivityReceiver();

        cancelables = new ArrayList<>();
        disposables = new CompositeDisposable();
        pendingActions = new HashSet<>();

        NetErrorHandler.INSTANCE.subscribeBizErrors();
        NetErrorHandler.INSTANCE.subscribeRpcErrors();

        ErrorRepo errorRepo = (ErrorRepo) RepoFactory.getRepo(ErrorRepo.class);
        this.statusCallback = errorRepo.addStatusCallback(null, error ->
            onErrorStatus(errorRepo, error));
        // The callback refreshes the shared network state on each error status, and the
        // repository's enabled state starts from current connectivity.
        errorRepo.setEnabledState(NetworkUtil.isNetworkConnected(getContext()));

        Apollo.refreshToggles();

        this.refreshAppConfig();
        this.registerImListeners();
        // Routes /main with resetRoot true, so the activity's routeToPage makes it the root page
        // instead of pushing it.
        this.navigateToMain();
        this.subscribeEvents();
    }

    /**
     * Publishes the repository's flag state to the network-state holder and returns false to the
     * status callback.
     */
    public static boolean onErrorStatus(ErrorRepo errorRepo, ErrorInfo error) {

        MerchantNetWorkState.INSTANCE.updateNetworkState(errorRepo.isFlagOneClear());

        return false;
    }

    public void navigateToMain() {
        Router2.newRequest()
                .path("/main")
                .putBoolean("resetRoot",true)
                .open();
    }

    /**
     * Listens for the legacy connectivity broadcast and keeps the registration so
     * unregisterConnectivityReceiver can release it.
     */
    public final void registerConnectivityReceiver() {
        this.connectivityReceiver = ReceiverRegister.start(getContext())
                .addAction(ConnectivityManager.CONNECTIVITY_ACTION)
                .registerReceiverLegacy(new NetStateChangeReceiver());
    }

    public final void unregisterConnectivityReceiver() {
        if (this.connectivityReceiver != null)
            this.connectivityReceiver.unregister();
    }

    /**
     * IM content arrives both live and from the content cache; both paths go to onImMessage, which
     * is empty here and meant for subclasses.
     */
    public final void registerImListeners() {
        MerchantIMPush.getInstance().registerReceiver2(getContext(), this::onImMessage);
        IMContentCache.INSTANCE.setContentCallback(this::handleCachedContent);
    }

    public final Unit handleCachedContent(IMContent content) {
        this.onImMessage(content);
        return null;
    }

    public void subscribeEvents() {
        MerchantNtfManager.getInstance().subscribeText(
                getScopeContext(),
                this::onActionReceived
        );
        OrderDomain.observeOrderStatus(getScopeContext(),
                this::onOrderStatusChanged
        );
        // Whether the shop online-status subscription runs is decided by
        // ChannelSwitch.selectByChannel99, with alwaysTrue passed as the other branch.
        ChannelSwitch.selectByChannel99(null,
                this::subscribeOnlineStatus,
                BaseMainPresenter::alwaysTrue);
    }

    public static Logger2 getLogger(BaseMainPresenter baseMainPresenter) {
        return baseMainPresenter.logger;
    }

    public void refreshAppConfig() {
        RepoFactory.getRepo(AppConfigRepo.class)
                .fetchConfig(getScopeContext(),
                        new RpcCallback() {
                            @Override
                            public void onFailure(MRpcException rpcException) {
                                getLogger(BaseMainPresenter.this).info("refreshAppConfig onFailure.");
                            }
                            @Override
                            public void onSuccess() {
                                getLogger(BaseMainPresenter.this).info("refreshAppConfig onSuccess.");
                            }
                        });
    }

    public void onImMessage(IMContent imContent) {
    }

    /**
     * Records the action before handling it, so unknown actions are only recorded. Example:
     * search_active followed by new_order shows the notification with the flag false, even with
     * one page on the stack.
     */
    public final void onActionReceived(String action) {
        this.pendingActions.add(action);
        if ("new_order".equals(action)) {
            this.notifyNewOrder(action);
        } else if ("close_notification".equals(action)) {
            this.handleCloseNotification(action);
        } else if ("search_active".equals(action)) {
            this.searchActive = true;
        } else if ("search_inactive".equals(action)) {
            this.searchActive = false;
        }
    }

    /**
     * super.onDestroy runs first, then teardown; disposables is used without a null check, so
     * onCreate must have run. Each recorded action is dismissed on the view before the set is
     * cleared.
     */
    @Override
    @CallSuper
    public void onDestroy() {
        super.onDestroy();
        this.unregisterConnectivityReceiver();
        IMContentCache.INSTANCE.clearContentCallback();
        this.disposables.dispose();
        if (this.cancelables != null) {
            Iterator it = cancelables.iterator();
            while (it.hasNext()) {
                ((Cancelable) it.next()).cancel();
            }

            this.cancelables.clear();
        }

        if (this.pendingActions != null && this.pendingActions.size() > 0) {
            Iterator it = this.pendingActions.iterator();
            while (it.hasNext()) {
                String action = (String) it.next();
                ((BaseMainPage) this.getLogicView()).dismissNotification(action);
            }
            this.pendingActions.clear();
        }
        if (statusCallback != null)
            statusCallback.cancel();
        MerchantIMPush.getInstance().unregisterReceiver2(getContext());
    }

    /**
     * Dismisses only when the host context is the main activity; otherwise the action is just
     * recorded.
     */
    public final void handleCloseNotification(String action) {
        if (getContext() instanceof BaseMainActivity)
            ((BaseMainPage) this.getLogicView()).dismissNotification(action);
    }

    /**
     * The flag is true only when the main activity has exactly one page and search is inactive.
     * Example: two pages on the stack give false, whatever searchActive is.
     */
    public final void notifyNewOrder(String action) {
        if (getContext() instanceof BaseMainActivity) {
            boolean hasSinglePage = ((BaseMainActivity) getContext()).hasSinglePage();
            ((BaseMainPage) this.getLogicView()).showNotification(action, hasSinglePage && !this.searchActive);
        }
    }

    /**
     * Status 1 dismisses the new_order notification, and other statuses do nothing; a null status
     * fails on unboxing.
     */
    public final void onOrderStatusChanged(Integer status) throws Exception {
        if (status == 1) {
            ((BaseMainPage) this.getLogicView()).dismissNotification("new_order");
        }
    }

    /**
     * Subscribes to online-status changes for this scope and returns true to the channel switch.
     */
    public final Boolean subscribeOnlineStatus(Object value) {
        ((MerchantRepo) RepoFactory.getRepo(MerchantRepo.class)).observeOnlineStatus(this.getScopeContext(),
                (entity) -> {
                    this.onShopStatusChanged(entity);
                });
        return true;
    }

    /**
     * Shows the dialog only when the online status is 3, a current shop exists and its role is not
     * 7; every other combination dismisses it.
     */
    public final void onShopStatusChanged(ShopOnlineStatusEntity shopOnlineStatusEntity) throws Exception {
        Shop shop = ((MerchantRepo) RepoFactory.getRepo(MerchantRepo.class)).getCurrentShop();
        if (shopOnlineStatusEntity.shopOnlineStatus == 3 && shop != null && shop.getRole() != 7) {
            ((BaseMainPage) this.getLogicView()).showDialog();
        } else {
            ((BaseMainPage) this.getLogicView()).dismissDialog();
        }

    }

    public static Boolean alwaysTrue(Object it) {
        return true;
    }
}
