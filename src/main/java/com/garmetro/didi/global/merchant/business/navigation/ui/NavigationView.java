/*
 * Drives the merchant side navigation panel: a list of navigation items, the shop name with an
 * optional switch-shop icon, a shop-state switch, a multi-shop entrance and a new-store banner.
 * The presenter pushes data in through the setData and show/hide methods. User actions flow out
 * either to the presenter (status changes, business hours, red-dot clearing) or to Router2 paths,
 * usually followed by closeNavigation. A business-status change goes through dispatchStatus, which
 * may first show a confirmation dialog before applyBusinessStatus runs. The view fields are
 * assigned by NavigationView_ViewBinding and set back to null by its unbind, so they are only
 * usable between those two calls.
 */
package com.garmetro.didi.global.merchant.business.navigation.ui;

import android.annotation.SuppressLint;
import android.content.Context;
import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;
import butterknife.OnClick;

import com.didi.app.nova.skeleton.dialog.Dialog;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.MerchantNavigationController;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.IntentUtils;
import com.didi.global.merchant.foundation.widget.listview.BaseBinder;
import com.didi.global.merchant.foundation.widget.listview.BaseHolder;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.rfusion.widget.RFIconView;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewShopContentModel;
import com.garmetro.didi.global.merchant.business.account.shop.entity.NewStoreModel;
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.view.MultipleShopAppEntranceView;
import com.garmetro.didi.global.merchant.business.account.shop.newstore.NewStoreProtectView;
import com.garmetro.didi.global.merchant.business.account.shop.suspendbusiness.SuspendSelectPage;
import com.garmetro.didi.global.merchant.business.navigation.entity.NavigationItemModel;
import com.garmetro.didi.global.merchant.common.service.PollingFailureChecker;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.util.BrandNameUtil;
import com.garmetro.didi.global.merchant.common.widget.shop.ShopStateSwitchLayout;

import com.didi.app.nova.support.util.ViewUtils;

import app.repo.RepoProvider;

import logging.Logger2;

import app.helper.MerchantHelper;

import reddot.RedDotManager;

import flutter2.FlutterIxdeRexChecker;

import java.util.HashMap;
import java.util.List;
import java.util.Map;

@SuppressLint("DeclarationOrder")
public class NavigationView extends NavigationContract.View {
    public static final String TAG = "NavigationView";
    /**
     * Dialog tag shared by the shop-switch confirmation and the status-change confirmation, so
     * both are shown under the same tag.
     */
    public static final String SHOP_CHANGE_DIALOG_TAG = "shop_change_dialog_tag";
    /**
     * Tag for the undone-order notice shown by showUndoneOrderDialog.
     */
    public static final String UNDONE_ORDER_DIALOG_TAG = "undone_order_dialog_tag";
    @BindView(R.id.merchant_tv_shop_name)
    TextView mTvShopName;

    @BindView(R.id.merchant_custom_rfiv_switch)
    RFIconView mSwitchShop;

    @BindView(R.id.merchant_custom_rfiv_navigation_close)
    RFIconView mTvClose;

    @BindView(R.id.merchant_custom_shop_status_switch)
    ShopStateSwitchLayout mStateSwitch;

    @BindView(R.id.merchant_custom_multiple_entrance)
    MultipleShopAppEntranceView mMultipleShopAppEntranceView;

    @BindView(R.id.merchant_custom_new_store)
    NewStoreProtectView mNewStoreView;

    /**
     * Only written to on the suspend branch of applyBusinessStatus.
     */
    public Logger2 logger = Logger2.getLogger(TAG);

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot set to true, inflate returns the parent, not the root of the inflated
        // layout.
        return inflater.inflate(R.layout.merchant_layout_navigation, parent, true);
    }

    @Override
    public void initBinders() {
        // A single binder serves every row, so every NavigationItemModel in the list is drawn by
        // NavigationItemHolder.
        registerBinder(new BaseBinder<NavigationItemModel>() {
            @Override
            public Class<? extends NavigationItemModel> bindDataType() {
                return NavigationItemModel.class;
            }

            @Override
            public BaseHolder<NavigationItemModel> createItemHolder() {
                // The null marker is ignored; that constructor just delegates to the private
                // no-argument one.
                return new NavigationItemHolder(null);
            }
        });
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // Each state button maps to a status code that is used both for dispatch and for tracking:
        // open is 1, close is 2 and suspend is 3.
        mStateSwitch.setSelectedListener(new ShopStateSwitchLayout.OnSelectedListener() {
            @Override
            public void onOpenCLick() {
                dispatchStatus(1);

                MerchantTrackHelper.trackChangeStatusClick(1);
            }

            @Override
            public void onCloseClick() {
                dispatchStatus(2);

                MerchantTrackHelper.trackChangeStatusClick(2);
            }

            @Override
            public void onSuspendClick() {
                dispatchStatus(3);

                MerchantTrackHelper.trackChangeStatusClick(3);
            }

            @Override
            public void onBusySettingClick() {
                // Busy-mode settings are a separate page, so the panel closes after the route
                // opens.
                Router2.newRequest().path("/busyModes").open();

                NavigationView.this.closeNavigation();
            }

            @Override
            public void openBusinessHour() {
                MerchantTrackHelper.trackSidebarBusinessHourClick();

                NavigationView.this.getPresenter().editBizHours();
            }

        });

        // The close icon only appears in the test environment, which matches closeNavigation,
        // since that method acts only there.
        mTvClose.setVisibility(AppUtils.isTestEnvironment() ? View.VISIBLE : View.GONE);
    }

    @Override
    public void onRefresh() {
        getPresenter().loadData();
    }

    @Override
    public void showLoading() {
        // Returns early so that a second loading indicator is not stacked on one that is already
        // visible.
        if (MerchantLoading.isShowing()) {
            return;
        }
        MerchantLoading.showWithContext(getScopeContext(), getDialogController());
    }

    @Override
    public void hideLoading() {
        MerchantLoading.hide();
    }

    @Override
    public void closeNavigation() {
        // Outside the test environment, or when the controller has navigation disabled, this
        // method does nothing.
        if (AppUtils.isTestEnvironment() && MerchantNavigationController.getInstance().isNavigationEnabled()) {
            MerchantNavigationController.getInstance().close();
        }
    }

    @Override
    public void setData(List<NavigationItemModel> navigationItemModels) {
        // Replaces every row with the given models rather than appending to the list.
        mListView.setAllData(navigationItemModels);
    }

    @Override
    public void showSwitchShop() {
        mSwitchShop.setVisibility(View.VISIBLE);
    }

    @Override
    public void hideSwitchShop() {
        mSwitchShop.setVisibility(View.GONE);
    }

    @Override
    public void showShopName(String shopName) {
        mTvShopName.setText(shopName);
    }

    @Override
    public void showShopStatus(int status) {
        mStateSwitch.setState(status);
    }

    @Override
    public void showError(int errno, String msg) {
        // The error number is ignored; only the message is toasted.
        ToastHelper.showToast(getContext(), msg);
    }

    @Override
    public void onItemClick(NavigationItemModel model, View view) {
        MerchantTrackHelper.trackSidebarCommonClick(model.itemId);
        // A schema ending in /home-page.html goes to the home helper and skips URL conversion,
        // routing and red-dot clearing.
        if (model.schema.endsWith("/home-page.html")) {
            MerchantHelper.openHomeHelper(model.schema);
        } else {
            String url = model.schema;
            // External http(s) links open through IntentUtils with a brand-formatted title and
            // return early, so the panel stays open and the red dot is not cleared.
            if(model.jumpOutside && url.startsWith("http")){
                String titleText = getContext().getString(R.string.FoodB_Button_lMty_vokc, BrandNameUtil.getFormattedFoodBrandName(getContext()));
                IntentUtils.openUrl(getContext(), MerchantLocale.replaceLocalePlaceholder(url), true, titleText);
                return;
            }
            // Only non-release environments rewrite the URL, and they do so before the storeManage
            // check, so that check sees the converted URL.
            if (!RepoFactory.getRepo(EnvironmentRepo.class).isReleaseEnvironment()) {
                url = RepoFactory.getRepo(EnvironmentRepo.class).convertUrl(url);
            }

            // The Flutter page is used only outside the test environment, for a non-empty URL
            // containing /storeManage, and only when the checker allows it. For example, a URL
            // ending in /storeManage opens /flutter_container with path "/storeManage" instead of
            // the URL itself.
            if(!AppUtils.isTestEnvironment() && !TextUtils.isEmpty(url) && url.contains("/storeManage")
                    && FlutterIxdeRexChecker.INSTANCE.shouldUseFlutterPage("/storeManage")){
                Router2.newRequest().path("/flutter_container")
                        .putString("path", "/storeManage")
                        .open();
            } else {
                Router2.newRequest().path(url).open();
            }

            // The local count is zeroed first, then the presenter is asked to clear the red dot
            // for this item.
            if (model.hasRedNum()) {
                model.redNum = 0;
                getPresenter().clearRedDot(model);
            }
        }
        this.closeNavigation();
    }

    @Override
    public void onLoadMore(NavigationItemModel model) {

    }

    @OnClick({R.id.merchant_custom_rfiv_switch,
            R.id.merchant_tv_shop_name,
            R.id.merchant_custom_rfiv_navigation_close,
            R.id.merchant_iv_navigation_logo})
    public void onClick(View v) {
        // The logo is wired to this method as well, but its id matches no case, so logo taps do
        // nothing here.
        switch (v.getId()) {
            case R.id.merchant_custom_rfiv_switch:
            case R.id.merchant_tv_shop_name:
                // isShown is false while the switch icon (or an ancestor) is hidden, so tapping
                // the shop name only opens the dialog after showSwitchShop.
                if (!mSwitchShop.isShown()) {
                    return;
                }
                showSwitchShopDialog();
                break;
            case R.id.merchant_custom_rfiv_navigation_close:
                closeNavigation();
                break;
        }
    }

    public final void showSwitchShopDialog() {
        MerchantTrackHelper.trackSidebarSelectShopClick();
        // An online shop must confirm first: "Yes" calls confirmSwitchShop and "No" only
        // dismisses. An offline shop goes straight to shop selection.
        if (RepoProvider.getMerchantRepo().isShopOnline()) {
            new RFCommonDialog.Builder().setTitle(getString(R.string.FoodB_orders_Please_note_NZXC))
                    .setMessage(getString(R.string.FoodB_orders_Switching_stores_yScq))
                    .setMainAction(getContext().getString(R.string.FoodB_orders_Yes_xTNB), this::confirmSwitchShop)
                    .setSubAction1(getString(R.string.FoodB_orders_No_aBLH), Dialog::dismiss)
                    .create().showIn(getScopeContext(), SHOP_CHANGE_DIALOG_TAG);
        } else {
            openShopSelection();
        }
    }

    public final void confirmSwitchShop(RFDialog dlg) {
        // Resets the polling failure counter before the user leaves for shop selection.
        PollingFailureChecker.INSTANCE.resetFailTime();
        openShopSelection();
        dlg.dismiss();
    }

    public final void openShopSelection() {
        // Opens shop selection with needRequest set to true, then closes the panel.
        Router2.newRequest()
                .path("/shopSelection")
                .putBoolean("needRequest", true)
                .open();
        this.closeNavigation();
    }

    @Override
    public void showNewStore(NewStoreModel newShop) {
        // A null model or a null inner newShop leaves the banner's current visibility unchanged.
        if (newShop != null && newShop.newShop != null) {
            // The banner is shown only for a valid flag outside the test environment; its
            // highlight follows isDisplayable.
            if (newShop.newShop.isValidFlag() && !AppUtils.isTestEnvironment()) {
                mNewStoreView.setVisibility(View.VISIBLE);
                mNewStoreView.setHighlight(newShop.newShop.isDisplayable());
                mNewStoreView.setFillData(newShop);
            } else {
                mNewStoreView.setVisibility(View.GONE);
            }
        }
    }

    /**
     * 营业状态分发
     */
    public final void dispatchStatus(int status) {
        // With multiple shops, opening (1) or closing (2) first shows a notice whose message
        // depends on the status, and its single action applies the change. Suspending (3), or
        // having a single shop, applies the status at once.
        if (getPresenter().hasMultipleShop() && status != 3) {
            String title = getString(status == 1
                    ? R.string.FoodB_orders_Other_pick_bWlp
                    : R.string.FoodB_orders_Other_pick_TUPI);
            new RFCommonDialog.Builder().setTitle(getString(R.string.FoodB_orders_Please_note_NZXC))
                    .setMessage(title)
                    .setMainAction(getContext().getString(R.string.FoodB_orders_I_see_YHNB), (dlg) -> confirmStatusChange(status, dlg))
                    .create()
                    .showIn(getScopeContext(), SHOP_CHANGE_DIALOG_TAG);
        } else {
            applyBusinessStatus(status);
        }
    }

    public final void confirmStatusChange(int status, RFDialog dlg) {
        applyBusinessStatus(status);
        dlg.dismiss();
    }

    public final void applyBusinessStatus(int status) {
        Map<String, Object> param = new HashMap<>();
        param.put("status", status);
        // Close (2) calls autoOpenBusinessIsPopup rather than a direct close, and any status
        // outside 1–3 falls through to do nothing.
        switch (status) {
            case 1:
                getPresenter().openBusiness();
                break;
            case 2:
                getPresenter().autoOpenBusinessIsPopup();
                break;
            case 3:

                // The popup config decides whether suspending opens the floating SuspendSelectPage
                // or calls the presenter directly.
                boolean isNewVersion = RedDotManager.INSTANCE.getConfig().isPopupTypeOne();
                logger.info("isNewVersion = " + isNewVersion);
                if (isNewVersion) {
                    SuspendSelectPage.Companion.showInNewFloating(this.getFloatingController(), 1, null, null);
                } else {
                    getPresenter().suspendBusiness();
                }
                break;
            default:
                break;
        }
    }

    @Override
    public void setMultiShopOperationEntrance(boolean enter, int undoneOrderNum) {
        // ChannelSwitch chooses one of the two lambdas by app flag. The first always hides the
        // entrance; the second shows or hides it according to enter.
        ChannelSwitch.selectByAppFlag(null, (c) -> hideMultiShopEntrance(c), (c) -> showMultiShopEntrance(enter, undoneOrderNum, c));
    }

    /**
     * Returns Object (always null) so that it fits the lambda shape passed to ChannelSwitch. When
     * enter is true, an undoneOrderNum of 3 shows the order-count text with "3", while 0 or a
     * negative count shows the select-order text.
     */
    public final Object showMultiShopEntrance(boolean enter, int undoneOrderNum, Object c) {
        if (enter) {
            ViewUtils.show(mMultipleShopAppEntranceView);
            String text;
            if(undoneOrderNum > 0){
                text = getContext().getString(R.string.FoodB_orders_Orders_for_Hhvr, "" + undoneOrderNum);
            } else {
                text = getContext().getString(R.string.FoodB_orders_Select_Order_YKCQ);
            }
            mMultipleShopAppEntranceView.setMultipleText(text);
        } else {
            ViewUtils.hide(mMultipleShopAppEntranceView);
        }
        return null;
    }

    public final Object hideMultiShopEntrance(Object c) {
        ViewUtils.hide(mMultipleShopAppEntranceView);
        return null;
    }

    @Override
    public void showUndoneOrderDialog() {
        // The dialog cannot be closed by other means, and its only action has no listener, so
        // tapping it just dismisses.
        new RFCommonDialog.Builder().setMessage(getString(R.string.merchant_order_undone_order_popup_title))
                .setMainAction(getString(com.didi.global.merchant.R.string.merchant_common_known_it), null)
                .setCloseable(false).create()
                .showIn(getScopeContext(), UNDONE_ORDER_DIALOG_TAG);
    }

    /**
     * Renders one navigation row: an icon resolved by name, a title, and a dot shown when the item
     * has a red-dot count.
     */
    public static class NavigationItemHolder extends BaseHolder<NavigationItemModel> {

        /**
         * Prepended to the model's realIcon to build a string resource name.
         */
        private static final String PREFIX_ATTR_NAME = "rf_icon_";

        private TextView mTvName;
        private RFIconView mRivIcon;
        private View mViewPoint;

        public NavigationItemHolder(ConstructorMarker marker) {
            this();
        }

        private NavigationItemHolder() {}

        @Override
        public int getLayoutId() {
            return R.layout.merchant_item_navigation;
        }

        @Override
        public void initView(View view) {
            mTvName = findViewById(R.id.merchant_tv_navigation_item_name);
            mViewPoint = findViewById(R.id.merchant_view_point);
            mRivIcon = findViewById(R.id.merchant_custom_rfiv_navigation_item_icon);
        }

        @Override
        public void setData(NavigationItemModel model) {
            Context context = mRivIcon.getContext();
            // getIdentifier returns 0 when no resource matches, which triggers the fallback icon.
            // For example, realIcon "shop" looks up the string "rf_icon_shop" in the app package.
            int identifier = context.getResources().getIdentifier(PREFIX_ATTR_NAME + model.realIcon, "string", context.getPackageName());
            int resId = identifier > 0 ? identifier : com.didi.rfusion.R.string.rf_icon_filled_ongoing;
            mRivIcon.setText(resId);
            mTvName.setText(model.itemName);
            mViewPoint.setVisibility(model.hasRedNum() ? View.VISIBLE : View.GONE);
        }
    }
}
