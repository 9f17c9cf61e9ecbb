/*
 * Shows the home screen's shop-status panel by picking one of four lazily inflated ViewStub
 * layouts and filling it from the presenter's status entity. showShopBiz is the entry point. It
 * shows the first-online layout when the presenter asks for it. Otherwise switchShopStub inflates
 * or reveals the stub for the status code and hides the others, then a per-status method sets the
 * icon, texts and buttons. Inflation flags, set by listeners registered in onCreate, record which
 * stubs are already inflated, so onCreate must run before any switch. Button clicks route back to
 * the presenter, the router or the check-upload page.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty;

import android.text.TextUtils;
import android.view.LayoutInflater;
import android.view.View;
import android.view.ViewGroup;
import android.view.ViewStub;
import android.widget.Button;
import android.widget.ImageView;
import android.widget.TextView;

import androidx.annotation.NonNull;

import butterknife.BindView;

import app.repo.RepoProvider;

import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.global.merchant.foundation.widget.toast.ToastHelper;
import com.didi.go_design.utils.view.GOInterceptLinearLayout;
import com.didi.go_design.widget.button.GOButton;
import com.didi.rfusion.widget.button.RFMainButton;
import com.didi.rfusion.widget.dialog.RFCommonDialog;
import com.didi.rfusion.widget.dialog.RFDialog;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopRiskMaterialEntity;
import com.garmetro.didi.global.merchant.business.home.ui.upload.RTBOCheckUploadPage;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import kotlin.Unit;

public class HomeEmptyView extends HomeEmptyContract.View {
    /**
     * Tag under which showShopChangeDialog shows the shop-change dialog in the scope context.
     */
    public static final String SHOP_CHANGE_DIALOG_TAG = "shop_change_dialog_tag";
    public static final String HOME_EMPTY_VIEW_TAG = "HomeEmptyViewTAG";

    /**
     * Each of the four stubs can be inflated once. After that the returned root is kept in the
     * matching RootView field and only its visibility changes.
     */
    @BindView(R.id.merchant_vs_shop_biz)
    ViewStub mVsShopBiz;

    @BindView(R.id.merchant_vs_shop_limit)
    ViewStub mVsShopLimited;

    @BindView(R.id.merchant_vs_shop_closed)
    ViewStub mVsShopClosed;

    @BindView(R.id.merchant_vs_shop_first_online)
    ViewStub mVsShopFirstOnline;

    /**
     * Widgets of the biz layout. They stay null until the default branch of switchShopStub
     * inflates that stub, and the state methods that set icons and texts assume that has already
     * happened.
     */
    public ImageView shopStateIcon;
    public TextView tipText;
    public TextView reasonText;
    public TextView tipInfoText;
    public RFMainButton startButton;
    public Button operateButton;
    /**
     * Banned-layout widgets, looked up only when status 6 first inflates the limit stub.
     */
    public GOButton checkUploadButton;
    public GOInterceptLinearLayout checkUploadContainer;

    public View bizRootView;
    public View limitRootView;
    public View closedRootView;
    public View firstOnlineRootView;
    /**
     * Custom children found inside the inflated roots; each stays null until its stub inflates.
     */
    public ShopBannedView bannedView;
    public ShopInTimeClosedView closedView;
    public ShopFirstOnlineView firstOnlineView;

    /**
     * Only the inflate listeners set these flags, and nothing resets them. They make sure each
     * stub's inflate() runs once, because a second inflate() on a ViewStub fails once the stub has
     * left the hierarchy.
     */
    public boolean bizInflated;
    public boolean limitInflated;
    public boolean closedInflated;
    public boolean firstOnlineInflated;

    @Override
    public View inflateLayout(@NonNull LayoutInflater inflater, @NonNull ViewGroup parent) {
        // With attachToRoot true the layout is added to parent, and the returned view is parent
        // itself rather than the inflated layout.
        View rootView = inflater.inflate(R.layout.merchant_component_home_empty, parent, true);

        return rootView;
    }

    @Override
    public void onCreate() {
        super.onCreate();

        mVsShopBiz.setOnInflateListener((viewStub, view) -> {
            bizInflated = true;
        });
        mVsShopLimited.setOnInflateListener((viewStub, view) -> {
            limitInflated = true;
        });
        mVsShopClosed.setOnInflateListener((viewStub, view) -> {
            closedInflated = true;
        });
        mVsShopFirstOnline.setOnInflateListener((viewStub, view) -> {
            firstOnlineInflated = true;
        });
    }

    @Override
    public void setTipText(String text) {
        // tipText belongs to the biz layout and is null until that stub has inflated.
        tipText.setText(text);
    }

    @Override
    public void showError(int errno, String err) {
        // errno is ignored; only the message text is shown.
        ToastHelper.showError(getContext(), err);
    }

    @Override
    public void showLoading() {
        MerchantLoading.showDefault();
    }

    @Override
    public void hideLoading() {
        MerchantLoading.hide();
    }


    /**
     * Makes one of the biz, limit and closed roots visible for onlineStatus: 6 uses the limit
     * stub, 3 the closed stub, and any other value the biz stub. A stub is inflated on first use
     * and only made visible on later calls. The first-online root is not touched here, so callers
     * hide it. Example: status 5 inflates or shows bizRootView, then hides the limit and closed
     * roots if they exist.
     */
    public final void switchShopStub(int onlineStatus) {
        // 不需要展示错误提示时，停止递归展示
        if (!RepoProvider.getMerchantRepo().isSuspendedShop()) {
            // Error tips keep running only while the repository reports a suspended shop;
            // showDisconnectedState starts them again.
            getPresenter().disposeErrorTipRecursive();
        }

        switch (onlineStatus) {
            case 6:
                // On first inflation the button is wired to openCheckUpload. The container's
                // intercept flag is computed once here from the current status entity, so later
                // status changes do not update it.
                if (!limitInflated) {
                    limitRootView = mVsShopLimited.inflate();
                    bannedView = limitRootView.findViewById(R.id.merchant_cl_shop_banded);
                    checkUploadButton = bannedView.findViewById(R.id.merchant_check_upload_btn);
                    checkUploadContainer = bannedView.findViewById(R.id.merchant_check_upload_btn_container);
                    checkUploadButton.setOnClickListener(this::onCheckUploadBtnClick);
                    // Intercept is on when an entity exists and isRiskMaterialPartyBContact is
                    // false; taps on the container then go to onCheckUploadContainerClick.
                    checkUploadContainer.setIntercept(getPresenter().hasShopStatusEntity() && !getPresenter().getStatusEntity().isRiskMaterialPartyBContact());
                    checkUploadContainer.setOnClickListener(this::onCheckUploadContainerClick);
                } else if (limitRootView != null) {
                    limitRootView.setVisibility(View.VISIBLE);
                }
                // Roots that were never inflated are null and are skipped.
                if (bizRootView != null) {
                    bizRootView.setVisibility(View.GONE);
                }

                if (closedRootView != null) {
                    closedRootView.setVisibility(View.GONE);
                }

                break;
            case 3:
                if (!closedInflated) {
                    closedRootView = mVsShopClosed.inflate();
                    closedView = closedRootView.findViewById(R.id.merchant_cl_shop_closed);
                } else if (closedRootView != null) {
                    closedRootView.setVisibility(View.VISIBLE);
                }

                if (limitRootView != null) {
                    limitRootView.setVisibility(View.GONE);
                }
                if (bizRootView != null) {
                    bizRootView.setVisibility(View.GONE);
                }
                break;
            default:
                // Biz widgets and their click handlers are looked up only on first inflation;
                // later calls reuse the cached fields.
                if (!bizInflated) {
                    bizRootView = mVsShopBiz.inflate();
                    shopStateIcon = bizRootView.findViewById(R.id.merchant_iv_biz);
                    tipText = bizRootView.findViewById(R.id.merchant_tv_tip);
                    tipInfoText = bizRootView.findViewById(R.id.merchant_tv_tip_info);
                    reasonText = bizRootView.findViewById(R.id.merchant_tv_reason);
                    startButton = bizRootView.findViewById(R.id.merchant_custom_rbt_start);
                    operateButton = bizRootView.findViewById(R.id.merchant_btn_operate);
                    startButton.setOnClickListener(this::onStartButtonClick);
                    operateButton.setOnClickListener(this::onOperateButtonClick);
                } else if (bizRootView != null) {
                    bizRootView.setVisibility(View.VISIBLE);
                }
                if (limitRootView != null) {
                    limitRootView.setVisibility(View.GONE);
                }
                if (closedRootView != null) {
                    closedRootView.setVisibility(View.GONE);
                }
                break;
        }

    }

    /**
     * Callback passed to firstOnlineView.bind; it restarts the presenter and returns null as the
     * Unit result.
     */
    public final Unit restartFromStatus() {
        getPresenter().start();
        return null;
    }


    @Override
    public void showShopBiz(int onlineStatus) {
        // First-online takes priority, and the status code is then ignored.
        if (getPresenter().isFirstOnline()) {
            showFirstOnlineView();
        } else {
            if (firstOnlineRootView != null) {
                firstOnlineRootView.setVisibility(View.GONE);
            }
            // The stub switch must run before the state method, because the state method writes
            // into the widgets of the stub just shown. Example: status 8 selects the biz stub and
            // then showDisconnectedState; status 3 selects the closed stub and then
            // showClosedDetail.
            switchShopStub(onlineStatus);
            switch (onlineStatus) {
                case 1:
                    showOpenState();
                    break;
                case 2:
                    showSuspendedState();
                    break;
                case 3:
                    showClosedDetail();
                    break;
                case 4:
                case 8:
                case 9:
                    showDisconnectedState();
                    break;
                case 5:
                    showOutTimeCloseState();
                    break;
                case 6:
                    showBannedState();
                    break;
                case 7:
                    showPlatformControlState();
                    break;
                // Any unlisted code, including 0 or a negative value, shows the in-time-close
                // state on the biz layout.
                default:
                    showInTimeCloseState();
                    break;
            }
        }
    }

    public final void showOpenState() {
        shopStateIcon.setImageResource(R.drawable.merchant_ic_shop_state_open);
        tipText.setText(R.string.Groceries_side_UTyx_fpDF);
        startButton.setVisibility(View.GONE);
        tipInfoText.setVisibility(View.GONE);
        reasonText.setVisibility(View.GONE);
        operateButton.setVisibility(View.GONE);
    }

    public final void showInTimeCloseState() {
        shopStateIcon.setImageResource(R.drawable.merchant_ic_shop_state_close);
        // The server message is used when the entity exists and the message is non-empty;
        // otherwise a local string is used. The same rule repeats in the out-time-close, suspended
        // and platform-control states.
        if (getPresenter().hasShopStatusEntity() && !TextUtils.isEmpty(getPresenter().getStatusEntity().shopOnlineStatusMsgForB)) {
            tipText.setText(getPresenter().getStatusEntity().shopOnlineStatusMsgForB);
        } else {
            tipText.setText(getContext().getString(R.string.merchant_shop_status_in_time_close));
        }
        updateReasonText();
        // The start button shown here leads to showShopChangeDialog.
        startButton.setVisibility(View.VISIBLE);
        operateButton.setVisibility(View.GONE);
        updateTipInfo();
    }

    public final void showOutTimeCloseState() {
        shopStateIcon.setImageResource(R.drawable.merchant_ic_shop_state_close);
        if (getPresenter().hasShopStatusEntity() && !TextUtils.isEmpty(getPresenter().getStatusEntity().shopOnlineStatusMsgForB)) {
            tipText.setText(getPresenter().getStatusEntity().shopOnlineStatusMsgForB);
        } else {
            tipText.setText(getContext().getString(R.string.merchant_shop_status_out_time_close));
        }
        updateReasonText();
        startButton.setVisibility(View.GONE);
        // Here the operate button is labelled for editing business hours, and its click goes to
        // the presenter's processBtnOperation.
        operateButton.setText(R.string.merchant_store_manage_business_hours_edit);
        operateButton.setVisibility(View.VISIBLE);
        updateTipInfo();
    }

    public final void showBannedState() {
        // Without an entity the banned layout keeps whatever data it had, and no show event is
        // tracked.
        if (!getPresenter().hasShopStatusEntity()) {
            return;
        }
        ShopOnlineStatusEntity statusData = getPresenter().getStatusEntity();
        bannedView.setData(statusData);
        MerchantTrackHelper.trackShopBannedShow();
    }

    public final void showSuspendedState() {
        shopStateIcon.setImageResource(R.drawable.merchant_ic_shop_state_pause);
        if (getPresenter().hasShopStatusEntity() && !TextUtils.isEmpty(getPresenter().getStatusEntity().shopOnlineStatusMsgForB)) {

            tipText.setText(getPresenter().getStatusEntity().shopOnlineStatusMsgForB);
        } else {
            tipText.setText(getContext().getString(R.string.merchant_shop_status_suspended));
        }
        updateReasonText();
        startButton.setVisibility(View.VISIBLE);
        operateButton.setVisibility(View.GONE);
        updateTipInfo();
    }

    public final void showPlatformControlState() {
        shopStateIcon.setImageResource(R.drawable.merchant_ic_shop_state_limit);
        if (getPresenter().hasShopStatusEntity() && !TextUtils.isEmpty(getPresenter().getStatusEntity().shopOnlineStatusMsgForB)) {
            tipText.setText(getPresenter().getStatusEntity().shopOnlineStatusMsgForB);
        } else {
            tipText.setText(getContext().getString(R.string.merchant_shop_status_platform_control));
        }
        updateReasonText();
        startButton.setVisibility(View.GONE);
        operateButton.setVisibility(View.GONE);
        updateTipInfo();
    }

    public final void updateReasonText() {
        // The reason row is hidden when there is no entity or the reason is null or empty, since
        // TextUtils.isEmpty covers both.
        if (!getPresenter().hasShopStatusEntity() || TextUtils.isEmpty(getPresenter().getStatusEntity().shopOnlineStatusReason)) {
            reasonText.setVisibility(View.GONE);
        } else {
            reasonText.setText(getPresenter().getStatusEntity().shopOnlineStatusReason);
            reasonText.setVisibility(View.VISIBLE);
        }
    }

    public final void showDisconnectedState() {
        // Starts the recursive error tips that switchShopStub stops once the shop is no longer
        // suspended.
        getPresenter().showErrorTipsRecursive();
        shopStateIcon.setImageResource(R.drawable.merchant_ic_shop_state_disconnect);
        // Unlike the other states, the tip info here is a fixed local string and not server text.
        tipInfoText.setText(getContext().getString(R.string.FoodB_202311_vkpp_oJPt));
        tipInfoText.setVisibility(View.VISIBLE);
        startButton.setVisibility(View.GONE);
        reasonText.setVisibility(View.GONE);
        operateButton.setText(getContext().getString(R.string.FoodB_202311_hPKm_VTME));
        operateButton.setVisibility(View.VISIBLE);
    }

    public final void updateTipInfo() {
        // With no entity the tip info keeps its previous visibility and text.
        if (getPresenter().hasShopStatusEntity()) {
            // 如果文案存在，那么展示文案，如果不存在，那么时间隐藏
            String tipInfo = getPresenter().getStatusEntity().shopOnlineStatusDescForB;
            if (!TextUtils.isEmpty(tipInfo)) {
                tipInfoText.setVisibility(View.VISIBLE);
                tipInfoText.setText(tipInfo);
            } else {
                // 使用 INVISIBLE (占位隐藏)
                tipInfoText.setVisibility(View.INVISIBLE);
            }
        }

    }

    public final void setTipInfoVisible(boolean visible) {
        // Hiding uses INVISIBLE so the row keeps its space, matching updateTipInfo.
        tipInfoText.setVisibility(visible ? View.VISIBLE : View.INVISIBLE);
    }

    /**
     * Main-action callback of the shop-change dialog; it restarts the presenter and then dismisses
     * the dialog it received.
     */
    public final void showShopChange(RFDialog rfDialog) {
        getPresenter().start();
        rfDialog.dismiss();
    }

    /**
     * Callback passed to closedView.bind; it re-enters the shop-change flow and returns null as
     * the Unit result.
     */
    public final Unit onShopChangeDialogDismissed() {
        showShopChangeDialog();
        return null;
    }

    public void showShopChangeDialog() {
        // With several shops the user must confirm first, and the presenter restarts from the
        // dialog action. With one shop it restarts at once.
        if (getPresenter().hasMultipleShop()) {
            new RFCommonDialog.Builder()
                    .setTitle(getString(R.string.FoodB_orders_Please_note_NZXC))
                    .setMessage(getString(R.string.FoodB_orders_Other_pick_bWlp))
                    .setMainAction(getContext().getString(R.string.FoodB_orders_I_see_YHNB), this::showShopChange).create()
                    .showIn(getScopeContext(), SHOP_CHANGE_DIALOG_TAG);
        } else {
            getPresenter().start();
        }
    }

    public final void openMarketPage(ShopMarketEntity shopMarketEntity) {
        // Opens the router path that the entity builds for the argument "102"; a null entity would
        // fail on this call.
        Router2.getInstance().path(shopMarketEntity.getLinkUrl("102")).open();
    }


    public final void openCheckUpload() {
        // Reads the repository's cached status, not the presenter's entity. No cache, or a
        // non-clickable entry, does nothing.
        ShopOnlineStatusEntity data = RepoProvider.getMerchantRepo().getCachedOnlineStatus();
        if (data == null || !data.isRiskMaterialClickable()) {
            return;
        }

        RTBOCheckUploadPage.Companion.launch(getScopeContext());
    }


    public final void onCheckUploadBtnClick(View view) {
        openCheckUpload();
    }

    public final void showClosedDetail() {
        if (!getPresenter().hasShopStatusEntity()) {
            return;
        }
        ShopOnlineStatusEntity statusData = getPresenter().getStatusEntity();
        // closedView gets onShopChangeDialogDismissed as its callback, which shows the shop-change
        // dialog again.
        closedView.bind(statusData, this::onShopChangeDialogDismissed);
    }

    public final void onCheckUploadContainerClick(View view) {
        onCheckUploadClick();
    }

    /**
     * Handles taps on the container while it intercepts. The two checks below are independent.
     * Party-B contact with clickable material forwards to the button and so to openCheckUpload.
     * Neither flag, with risk detection status 1, shows a failure toast. Every other combination
     * does nothing.
     */
    public final void onCheckUploadClick() {
        ShopOnlineStatusEntity data = RepoProvider.getMerchantRepo().getCachedOnlineStatus();
        if (data == null) {
            return;
        }

        ShopRiskMaterialEntity shopRiskMaterialEntrance = data.shopRiskMaterialEntrance;

        if (shopRiskMaterialEntrance == null) {
            return;
        }

        if (data.isRiskMaterialPartyBContact() && data.isRiskMaterialClickable()) {
            // performClick runs onCheckUploadBtnClick, and openCheckUpload then checks
            // clickability again against the cache.
            checkUploadButton.performClick();
        }

        if (!data.isRiskMaterialPartyBContact() && !data.isRiskMaterialClickable() && shopRiskMaterialEntrance.getRiskDetectionStatus() == 1) {
            // Uses the go_design toast helper, not the ToastHelper imported for showError.
            com.didi.go_design.widget.toast.ToastHelper.INSTANCE.showFail(getContext().getString(R.string.FoodB_RTBO_EiMc_aOXH));
        }
    }

    public final void onStartButtonClick(View view) {
        showShopChangeDialog();
    }

    public final void onOperateButtonClick(View view) {
        getPresenter().processBtnOperation();
    }

    /**
     * Callback for firstOnlineView.bind that asks the presenter to show the first-online floating
     * tip; it returns null as the Unit result.
     */
    public final Unit showFirstOnlineFloatingTip() {
        getPresenter().showFirstOnlineFloating();
        return null;
    }

    /**
     * firstOnlineView is bound both on first inflation and when an already inflated root is shown
     * again. All other roots are hidden regardless of which branch ran.
     */
    public final void showFirstOnlineView() {

        if (!firstOnlineInflated) {
            firstOnlineRootView = mVsShopFirstOnline.inflate();
            firstOnlineView = firstOnlineRootView.findViewById(R.id.merchant_cl_shop_first_online);
        } else if (firstOnlineRootView != null) {
            firstOnlineRootView.setVisibility(View.VISIBLE);
        }
        // Binding is skipped when there is no entity, leaving the view's previous data.
        if (firstOnlineRootView != null && getPresenter().hasShopStatusEntity()) {
            ShopOnlineStatusEntity statusData = getPresenter().getStatusEntity();
            firstOnlineView.bind(statusData, this::restartFromStatus, this::showFirstOnlineFloatingTip);
        }

        if (bizRootView != null) {
            bizRootView.setVisibility(View.GONE);
        }

        if (closedRootView != null) {
            closedRootView.setVisibility(View.GONE);
        }

        if (limitRootView != null) {
            limitRootView.setVisibility(View.GONE);
        }
    }
}
