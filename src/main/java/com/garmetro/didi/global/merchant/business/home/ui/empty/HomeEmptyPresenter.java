/*
 * Drives the home empty state: it follows the current shop's online status, opens the shop or
 * routes elsewhere when the merchant acts, and cycles a tip text while the area shows a suspended
 * shop. onCreate subscribes to MerchantRepo; shop and status changes feed applyShop, which pushes
 * the status to the view, and the enabled flag starts or stops the ticker. Network callbacks check
 * isDestroyed before touching the view.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty;

import android.net.Uri;
import android.text.TextUtils;

import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.soda.router.Router2;
import com.didi.soda.web.tools.UrlUtils;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.account.shop.check.detail.ShopAbnormalNotOpenCityPage;
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity;
import com.garmetro.didi.global.merchant.business.operation.entity.AutoSwitchPopupEntity;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.business.shop.services.OpenShopBizTimeCheckService;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import io.reactivex.Observable;
import io.reactivex.android.schedulers.AndroidSchedulers;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.HashMap;
import java.util.List;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import logging.Logger2;
import app.repo.RepoProvider;
import shopcheck.ShopOpenCheckEntity;
import openclose.ShopOpenCloseEntity;
import util.CollectionUtils;

public class HomeEmptyPresenter extends HomeEmptyContract.Presenter {
    public static final String TAG = "HomeEmptyPresenter";
    /**
     * Each template yields four texts: bare, then with one, two and three dots.
     */
    private final static int TIP_DOT_COUNT = 3;

    public final Logger2 logger = Logger2.getLogger(TAG);

    public final MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
    /**
     * 页面状态
     */
    public int onlineType;

    /**
     * Built once by initTipTexts and replayed in order by the ticker.
     */
    public List<String> tipTexts;

    /**
     * Null means no ticker runs, which showErrorTipsRecursive relies on to avoid starting a second
     * one.
     */
    public Disposable errorTipDisposable;
    public Disposable statusDisposable;

    @Override
    public void onCreate() {
        super.onCreate();
        initTipTexts();
        merchantRepo.observeCurrentShop(getScopeContext(), this::onShopChanged);
        merchantRepo.observeOnlineStatus(getScopeContext(),  this::onShopStatusChanged);
        // Applies the shop the repository already holds, so the view shows a status without
        // waiting for a change; a null shop is skipped in applyShop.
        applyShop(merchantRepo.getCurrentShop()); //恢复数据
        statusDisposable = merchantRepo.observeEnabled(getScopeContext(), this::onEmptyShownChanged);
    }

    @Override
    public void onDestroy() {
        super.onDestroy();
        disposeErrorTipRecursive();
        if (statusDisposable != null) {
            statusDisposable.dispose();
            statusDisposable = null;
        }
    }

    @Override
    public void openBusiness(int inBizTime) {
        // A zero flag never calls the server and opens the business-hours editor instead; any
        // other value goes to openShop.
        if (inBizTime == 0) {
            editBizHours();
            return;
        }
        getLogicView().showLoading();
        merchantRepo.openShop(getScopeContext(), inBizTime, new BaseRpcCallback<ShopOpenCloseEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                // The reply may arrive after the page is gone, so the view is not touched then.
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();

                // Code 11040 starts a second check request with its own spinner, 11037 opens the
                // abnormal-city page, and any other code shows the error with the message in the
                // view's url parameter.
                if (exception.getCode() == 11040) {
                    checkShopOpen();
                } else if (exception.getCode() == 11037) {
                    ShopAbnormalNotOpenCityPage.openPage(getScopeContext());
                } else {
                    getLogicView().showError(exception.getCode(), exception.getMessage());
                }
            }

            @Override
            public void onRpcSuccess(ShopOpenCloseEntity entity) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();

                // 营业时间校验
                if (inBizTime == 1) {
                    // After a successful call with flag 1 a dialog follows: the server's pop
                    // content when its text is non-empty, else the default not-in-business-time
                    // dialog.
                    if (entity != null && entity.popContent != null && !TextUtils.isEmpty(entity.popContent.getContent())) {
                        OpenShopBizTimeCheckService.showContentDialog(getContext(), entity.popContent.getContent(), entity.popContent.getMainButton(),
                                entity.popContent.getSubButton(), entity.popContent.getLink(), null);
                    } else {
                        OpenShopBizTimeCheckService.showNotInBizTimeDialog(getContext(), getScopeContext());
                    }
                }
                MerchantTrackHelper.trackOpenBusiness();
                checkAutoOnlineGuide();
            }
        });
    }

    /**
     * Sets the repository's suspend state to true when the reply asks for the auto-switch popup;
     * failures are only logged and no view is touched.
     */
    public final void checkAutoOnlineGuide() {
        RepoProvider.getMerchantRepo().fetchOperationInfo(getScopeContext(), new BaseRpcCallback<AutoSwitchPopupEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                super.onRpcFailure(exception);
                logger.error("isShowPopupAutoOnlineGuide error: msg = " + exception.toString());
            }

            @Override
            public void onRpcSuccess(AutoSwitchPopupEntity result) {
                if (result.isShowPopupAutoSwitch()) {
                    RepoProvider.getMerchantRepo().setSuspendState(true);
                }
            }
        });
    }

    public final void onShopChanged(Shop shop) throws Exception {
        logger.info("subscribeCurrShopChanged getOnlineType " + shop.getShopOnlineStatus());
        applyShop(shop);
    }

    public final void onShopStatusChanged(ShopOnlineStatusEntity shop) throws Exception {
        logger.info("subscribeShopOnlineStatusChanged getOnlineType " + shop.shopOnlineStatus);
        // The entity is only logged; the view is refreshed from the repository's current shop.
        applyShop(merchantRepo.getCurrentShop());
    }

    public final void onEmptyShownChanged(Boolean shown) throws Exception {
        // showErrorTipsRecursive reads this flag, so it must be stored before the ticker is
        // started.
        isEmptyShown = shown;
        if (shown) {
            showErrorTipsRecursive();
        } else {
            disposeErrorTipRecursive();
        }
    }

    // 编辑营业时间
    private void editBizHours() {
        // selectByAppFlag runs one lambda by app flag: store management with subPathName
        // businessHour, or the businessHour path.
        ChannelSwitch.selectByAppFlag(null, param -> {
            Router2.request().path("gsodamerchant://app.example/storeManage").putString("subPathName", "businessHour").open();
            return null;
        }, param -> {
            Router2.request().path("/businessHour").open();
            return null;
        });

    }

    public final void initTipTexts() {
        // The null check makes repeat calls harmless; with TIP_DOT_COUNT 3 the list ends with
        // eight entries.
        if (tipTexts == null) {
            tipTexts = new ArrayList<>();
            final String tipA = getContext().getString(R.string.FoodB_202311_TpnA_sNyo);
            final String tipB = getContext().getString(R.string.FoodB_202311_ocCO_jawL);
            addTipVariants(tipTexts, tipA, TIP_DOT_COUNT);
            addTipVariants(tipTexts, tipB, TIP_DOT_COUNT);
        }
    }

    /**
     * Appends the template, then the template with one up to maxDotCount copies of the dot string.
     */
    public final void addTipVariants(List<String> target, String template, int maxDotCount) {
        target.add(template);
        final String dotChar = getContext().getString(R.string.merchant_symbol_ellipse_dot);
        for (int i = 1; i <= maxDotCount; i++) {
            target.add(template + StringUtils.repeat(dotChar, i)); //追加i个省略号
        }
    }

    /**
     * On success opens the shop open check page; on failure shows the error code and message.
     */
    public final void checkShopOpen() {
        getLogicView().showLoading();
        merchantRepo.checkShopOpenCallback(getScopeContext(), new BaseRpcCallback<ShopOpenCheckEntity>() {
            @Override
            public void onRpcFailure(MRpcException exception) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                getLogicView().showError(exception.getCode(), exception.getMessage());
            }

            @Override
            public void onRpcSuccess(ShopOpenCheckEntity entity) {
                if (isDestroyed()) {
                    return;
                }
                getLogicView().hideLoading();
                Router2.request().path("/shopOpenCheck").open();
            }
        });
    }

    public final void applyShop(Shop shop) {
        if (shop == null) {
            return;
        }
        onlineType = shop.getShopOnlineStatus();
        getLogicView().showShopBiz(onlineType);
    }

    @Override
    public void processBtnOperation() {
        // Status 6 opens the cached status entity's url when present and non-empty; a suspended
        // status opens the online guide page; any other status opens the business-hours editor by
        // the same app-flag choice as editBizHours.
        if (onlineType == 6) {
            if (hasShopStatusEntity()) {
                final String url = getStatusEntity().url;
                if (!TextUtils.isEmpty(url)) {
                    Router2.request().path(url).open();
                }
            }
        } else if (RepoProvider.getMerchantRepo().isSuspendStatus(onlineType)) {
            final String url = buildOnlineGuideUrl();
            Router2.request().path(url).open();
        } else {
            ChannelSwitch.selectByAppFlag(null, param -> {
                Router2.request().path("gsodamerchant://app.example/storeManage").putString("subPathName", "businessHour").open();
                return null;
            }, param -> {
                Router2.request().path("/businessHour").open();
                return null;
            });
        }

    }

    public final String buildOnlineGuideUrl() {
        // The fixed base address gets a lang parameter set to the current locale language.
        final Uri uri = Uri.parse("https://h5.merchant.example/silver-bullet-online/46t0dtw0QkwoSGk_Qh5WL");
        Map<String, String> params = new HashMap<>();
        params.put("lang", MerchantLocale.getInstance().getLanguage());
        return UrlUtils.appendParams(uri, params).toString();
    }

    @Override
    public void showErrorTipsRecursive() {
        // Starts only while the area is shown and the shop is suspended; otherwise nothing starts
        // and a running ticker is left alone.
        if (isEmptyShown && merchantRepo.isSuspendedShop()) {
            initTipTexts();
            if (errorTipDisposable == null) {
                // Zip pairs each tip with a one-second tick and keeps the text, so one tip shows
                // per second; after the eighth the texts run out, zip completes and repeat
                // restarts it, an eight-second cycle. Texts are delivered on the main thread
                // because interval emits on a background scheduler and setTipText touches the
                // view.
                errorTipDisposable = Observable.zip(Observable.fromIterable(tipTexts),//提示语
                        Observable.interval(1, 1, TimeUnit.SECONDS),//定时器,每隔一秒发送一次数字(0,1,2,3,4,5,6,7,8..)
                        (s, aLong) -> s //只要提示语
                        ).repeat()//循环发送
                        .doOnError(this::onTipError)
                        .observeOn(AndroidSchedulers.mainThread())
                        .subscribe(this::onTipTick);
            }
        }
    }

    public final void onTipTick(String s) throws Exception {
        logger.debug(s);
        getLogicView().setTipText(s);
    }

    public final void onTipError(Throwable t) throws Exception {
        logger.error(t.getMessage());
    }

    @Override
    public void disposeErrorTipRecursive() {
        if (errorTipDisposable != null) {
            // Nulling after dispose lets a later showErrorTipsRecursive create a new ticker.
            errorTipDisposable.dispose();
            errorTipDisposable = null;
        }
    }

    @Override
    public ShopOnlineStatusEntity getStatusEntity() {
        // Read from the repository cache on every call and may be null, hence hasShopStatusEntity.
        return RepoProvider.getMerchantRepo().getCachedOnlineStatus();
    }


    @Override
    public boolean hasMultipleShop() {
        // True only when the repository's shop id list is non-empty and SettingsDomain reports
        // auto-print ready.
        return !CollectionUtils.isEmpty(merchantRepo.getShopIds()) && SettingsDomain.isAutoPrintReady();
    }

    @Override
    public void showFirstOnlineFloating() {
        // Needs both a cached status entity and its first-online flag; the floating content comes
        // from firstOnlineInfo.
        if (!hasShopStatusEntity()) {
            return;
        }
        final ShopOnlineStatusEntity entity = getStatusEntity();
        if (!entity.isFirstOnline()) {
            return;
        }
        new HomeFirstOnlineTipFloating(entity.firstOnlineInfo).show(getScopeContext());
    }

    @Override
    public boolean isFirstOnline() {
        if (!hasShopStatusEntity()) {
            return false;
        }
        return getStatusEntity().isFirstOnline();
    }

    @Override
    public void start() {
        OpenShopBizTimeCheckService.checkBizTime(getScopeContext(), this::openBusiness);
    }

    @Override
    public boolean hasShopStatusEntity() {
        return getStatusEntity() != null;
    }
}
