/*
 * Presenter behind MainActivity. On creation it subscribes to current-shop changes, sets the
 * drawer state and configures the upgrade SDK, which reads app, locale and account values through
 * callbacks. IM messages enter through onImMessage, which drops them for role 7 and, once
 * deferMessages is set, keeps only type 5. processMessage then routes them by batch id prefix and
 * message type, shows a dialog unless the message opts out, and stores any enabled evaluation
 * popup. deferMessages is the only state carried between messages, and this class only ever sets
 * it to true.
 */
package com.garmetro.didi.global.merchant.main.activity;

import android.content.Intent;
import android.net.Uri;

import androidx.fragment.app.FragmentActivity;

import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.constant.Constants;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.upgrade.VersionUpgradeDialog;
import com.didi.sdk.util.StringUtils;
import com.didichuxing.omega.sdk.Omega;
import com.didichuxing.upgrade.DialogClickListener;
import com.didichuxing.upgrade.UpgradeConfig;
import com.didichuxing.upgrade.UpgradeSDK;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.promotion.model.EvaluationModel;
import com.garmetro.didi.global.merchant.business.promotion.repo.PromotionRepo;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.business.setting.storage.SettingConfig;
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain;
import com.garmetro.didi.global.merchant.common.activity.BaseMainPresenter;
import com.garmetro.didi.global.merchant.common.im.IMContentCache;
import com.garmetro.didi.global.merchant.common.im.MerchantIMPush;
import com.garmetro.didi.global.merchant.common.im.model.IMContent;

import app.imchat.PopupConfig;
import app.repo.RepoProvider;

import io.reactivex.disposables.Disposable;

import logging.Logger2;

import java.util.Collections;
import java.util.Map;

/**
 * Package-private; MainActivity creates it in createPresenter2.
 */
class MainPresenter extends BaseMainPresenter<MainView> {
    public static final String TAG = "MainPresenter";
    public final Logger2 logger = Logger2.getLogger(TAG);
    // set once a message dialog was shown; after that only system notices are processed
    public boolean deferMessages = false;

    public MainPresenter() {

    }

    @Override
    public void onResume() {
        // The upgrade SDK checks for a pending install on every resume, not only the first.
        super.onResume();
        //版本更新
        UpgradeSDK.Companion.getInstance().checkPendingInstall();
    }

    @Override
    public void onCreate() {
        super.onCreate();
        // The subscription is kept in the inherited disposables collection.
        disposables.add(observeShopChanges());
        // The drawer is enabled only while a current shop exists; onShopChanged reapplies the same
        // rule on every change.
        getLogicView().setDrawerEnabled(RepoFactory.getRepo(MerchantRepo.class).getCurrentShop() != null);
        initUpgrade();
    }

    @Override
    public void onImMessage(final IMContent value) {
        if (value == null) {
            return;
        }

        Shop currShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // Role 7 drops every message before the defer check, type 5 included.
        if (currShop != null && currShop.getRole() == 7) {
            logger.info("current role is picker return");
            return;
        }

        // After a dialog has set deferMessages, only type 5 gets through; for example, a later
        // type 4 message is dropped here.
        if (deferMessages && value.sodaMsgType != 5) {
            //ignore
            return;
        }
        processMessage(value);
    }

    public void initUpgrade() {
        // Each callback reads its value when the SDK calls it, so later locale or login changes
        // are picked up.
        UpgradeSDK.Companion.getInstance().init(getContext().getApplicationContext(), new UpgradeConfig.IConfig() {
            @Override
            public String getAppLanguage() {
                return MerchantLocale.getInstance().getLocaleCode();
            }

            @Override
            public String getCountryCode() {
                return RepoProvider.getMerchantRepo().getCountryCode();
            }

            @Override
            public String getCityId() {
                // The city id is turned into text with String.valueOf.
                return String.valueOf(MerchantLoginService.getInstance().getCityId());
            }

            @Override
            public FragmentActivity getUpdateContext() {
                // The cast requires the presenter's context to be a FragmentActivity; otherwise it
                // throws ClassCastException.
                return (FragmentActivity) getContext();
            }

            @Override
            public String getPhone() {
                return MerchantLoginService.getInstance().getPhone();
            }


            @Override
            public String getUid() {
                return MerchantLoginService.getInstance().getUid();
            }

            @Override
            public String getCustomHost() {
                return Constants.UpgradeSDKConfig.getHost();
            }

            @Override
            public String getInviteUrl() {
                // The URL is the constant prefix followed by this app's package name.
                return Constants.UpgradeSDKConfig.GOOGLE_PLAY_CLOSE_TEST_INVITE_URL_PREFIX + getContext().getPackageName();
            }

            @Override
            public int getMajorBtnBgResId() {
                return 0;
            }

            @Override
            public int getMajorBtnTextColorResId() {
                return 0;
            }

            @Override
            public int getDialogShowLimitPerDay() {
                return Integer.MAX_VALUE;
            }

            @Override
            public void OmegaTrackEvent(String eventId, Map<String, Object> keyValue) {
                Omega.trackEvent(eventId, keyValue);
            }


            @Override
            public void openWebView(String url) {
                // Opens the URL with whichever app handles ACTION_VIEW, outside this activity.
                Intent intent = new Intent(Intent.ACTION_VIEW);
                intent.setData(Uri.parse(url));
                getContext().startActivity(intent);
            }

            // The cancel button always uses the app's own string. cancelButton only labels the
            // extra negative button that is added when dismissOnCancel is true; otherwise the
            // dialog cannot be cancelled. The positive button always notifies the listener but
            // closes the dialog only when dismissOnCancel is true, and the method returns true
            // once the dialog is shown.
            @Override
            public boolean showCustomDialog(final String title, final String content, final String okButton, final String cancelButton, final boolean dismissOnCancel, final DialogClickListener clickListener) {
                VersionUpgradeDialog.Builder dialogBuilder = new VersionUpgradeDialog.Builder();
                dialogBuilder.setTitle(title)
                        .setMessage(content)
                        .setPositiveButton(okButton, dialog -> {
                            clickListener.onPositiveBtnClick();
                            if (dismissOnCancel) {
                                dialog.dismiss();
                            }
                            return null;
                        })
                        .setCancelButton(getContext().getString(R.string.merchant_common_cancel), dialog -> {
                            // Dismisses before calling the listener, whereas the positive button
                            // notifies first.
                            dialog.dismiss();
                            clickListener.onNagetiveBtnClick();
                            return null;
                        });
                if (dismissOnCancel) {
                    dialogBuilder.setNegativeButton(cancelButton, dialog -> {
                        dialog.dismiss();
                        return null;
                    });
                } else {
                    dialogBuilder.setCancelable(false);
                }
                VersionUpgradeDialog dialog = dialogBuilder.create(getContext());
                dialog.show(getScopeContext());
                return true;
            }
        });
        // SDK logging is switched off after init.
        UpgradeSDK.Companion.getInstance().setLogEnabled(false);
    }

    public final void onShopChanged(Shop currShop) throws Exception {
        logger.info("CurrShopChanged");
        // On every shop change while a Bluetooth device is connected, printing is switched on and
        // saved; nothing here turns it off again.
        if (BluetoothServiceHolder.INSTANCE.isConnected()) {
            SettingConfig printConfig = RepoFactory.getRepo(ConfigRepo.class).getSettingConfig();
            logger.info("bluetooth isConnected set printerEnable is true");
            printConfig.printerEnable = true;
            SettingsDomain.saveConfig(printConfig);
        }
        getLogicView().setDrawerEnabled(currShop != null);
    }

    public final void handleEvaluation(IMContent content) {
        PopupConfig config = content.evaluationPopup;
        // Missing or disabled popup configs are ignored.
        if (config == null) {
            return;
        }
        if (!config.isPopupEnabled()) {
            return;
        }
        EvaluationModel evaluation = new EvaluationModel(config.popupId, config.popupContent, config.positivePopupBtn, config.negativePopupBtn, 2, null);
        // The popup is stored in the promotion repo as a one-item list.
        RepoFactory.getRepo(PromotionRepo.class).setEvaluation(Collections.singletonList(evaluation), false);
    }

    public final void processMessage(IMContent data) {
        logger.info("processMessage:" + data.batchid + "  " + data.shopId);
        // A topEats batch for another shop, or when no shop is current, is cached by shop id and
        // ends here with no dialog, no defer and no evaluation.
        if (!StringUtils.isEmpty(data.batchid) && data.batchid.startsWith("topEats")) {
            //处理TrafficCard 分组问题
            logger.info("processMessage:traffic_card");
            final Shop currShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
            if (currShop == null || !currShop.getShopId().equals(data.shopId)) {
                // not the current shop: cache the message
                logger.info("processMessage:traffic_card save");
                IMContentCache.INSTANCE.saveContent(data.shopId, data);
                return;
            } else {
                dispatchSodaMessage(1, data);
            }
        } else if (data.sodaMsgType == 4) {
            // Type 4 is pushed as a notice with the message's biz type, whatever the current shop.
            pushNotice(1, 0, data.bizType);
        } else {
            final Shop currShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
            // Any other message for a shop that isn't current is dropped outright.
            if (currShop == null || !currShop.getShopId().equals(data.shopId)) {
                return;
            } else {
                dispatchSodaMessage(1, data);
            }
        }
        // A dialog is shown unless the message opts out.
        if (!data.isNotShowMsgDialog()) {
            getLogicView().handleIMContent(data);
        }
        // Only a message that is not type 5 and that showed a dialog starts deferring; a type 5
        // dialog leaves deferMessages unchanged.
        if (data.sodaMsgType != 5 && !data.isNotShowMsgDialog()) {
            setDeferMessages(true);
        }
        // 本地客诉订单评价弹框逻辑
        handleEvaluation(data);
    }

    public Disposable observeShopChanges() {
        // Each shop the repo emits is passed to onShopChanged.
        return RepoFactory.getRepo(MerchantRepo.class).observeCurrentShop(null, shop -> onShopChanged(shop));
    }

    public void pushNotice(int type, int sub, String text) {
        // Forwards to MerchantIMPush.trackEvent; processMessage passes 1 and 0 as type and sub.
        MerchantIMPush.getInstance().trackEvent(type, sub, text);
    }

    public void dispatchSodaMessage(int type, IMContent data) {
        // Forwards to MerchantIMPush.trackSodaMessage; processMessage passes type 1 on both routes
        // that dispatch.
        MerchantIMPush.getInstance().trackSodaMessage(type, data);
    }

    public void setDeferMessages(boolean deferMessages) {
        this.deferMessages = deferMessages;
    }
}
