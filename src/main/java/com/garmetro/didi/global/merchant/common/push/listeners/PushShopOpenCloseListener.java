/*
 * Handles shop open/close pushes by choosing a spoken prompt from the message type. The auto-close
 * and resume types first check that the message's shop id matches the merchant repo's current
 * shop, and they ask the repo to refresh the shop's online status. For the open and resume types,
 * a task is then handed to the dispatcher that restarts the merchant service when it is not
 * running.
 */
package com.garmetro.didi.global.merchant.common.push.listeners;

import app.data.order.PushShopOpenCloseEntity;
import merchant.push.BaseMessageListener;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.nova.assembly.serial.Dispatcher;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.common.service.MerchantService;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;

import logging.Logger2;

public class PushShopOpenCloseListener extends BaseMessageListener<PushShopOpenCloseEntity> {

    public @interface Type {
    }

    public static final String TAG3 = "PushShopOpenCloseListenerTAG";
    public static final String TYPE_OPEN = "1";
    public static final String TYPE_AUTO_CLOSE = "2";
    public static final String TYPE_MANUAL_CLOSE = "3";
    public static final String TYPE_RESUME = "4";

    @Override
    public Class<? extends PushShopOpenCloseEntity> getEntityClass() {
        return PushShopOpenCloseEntity.class;
    }

    /**
     * Reports progress whenever the order domain has orders; that picks the progressing variant of
     * the auto-close prompt.
     */
    public final boolean isAutoCloseInProgress() {
        return OrderDomain.hasOrders();
    }

    @Override
    public int getPushKey() {
        return 104;
    }

    @Override
    public void handleMessage(PushShopOpenCloseEntity data) {
        Logger2.getLogger("端内Push").info("营业提醒，type = " + data.type);
        switch (data.type) {
            case TYPE_OPEN:
                MerchantTtsHelper.playTts("BUSINESS_HOUR_OPEN");
                break;
            case TYPE_AUTO_CLOSE:
                MerchantRepo repo = RepoFactory.getRepo(MerchantRepo.class);
                // With no current shop, or a message for another shop, the case ends here with no
                // refresh and no prompt. The null check runs first, so getShopId is only called on
                // an existing shop.
                if (repo.getCurrentShop() == null || !repo.getCurrentShop().getShopId().equals(data.shopId)) {
                    break;
                }
                // The refresh is requested before the prompt is chosen, on every auto-close that
                // matches the shop.
                repo.requestShopOnlineStatus();

                if (isAutoCloseInProgress()) {
                    MerchantTtsHelper.playTts("BUSINESS_HOUR_CLOSE_AUTO_PROGRESSING");
                    break;
                }
                MerchantTtsHelper.playTts("BUSINESS_HOUR_CLOSE_AUTO");
                break;
            case TYPE_MANUAL_CLOSE:
                MerchantTtsHelper.playTts("BUSINESS_HOUR_CLOSE_MANUAL");
                break;
            case TYPE_RESUME:
                MerchantRepo repoResumed = RepoFactory.getRepo(MerchantRepo.class);
                // Same shop guard as auto-close. A mismatch skips the prompt and the refresh, but
                // the keep-alive step after the switch still runs, because it checks only the
                // type.
                if (repoResumed.getCurrentShop() == null || !repoResumed.getCurrentShop().getShopId().equals(data.shopId)) {
                    break;
                }
                MerchantTtsHelper.playTts("BUSINESS_HOUR_OPEN");
                repoResumed.requestShopOnlineStatus();
                break;
            default:
                // do nothing
        }

        // 开店/恢复营业 需要保活
        if (TYPE_OPEN.equals(data.type) || TYPE_RESUME.equals(data.type)) {
            // The service check is handed to the dispatcher instead of running inside this call.
            Dispatcher.post(() -> ensureServiceRunning(data));
        }

    }

    public static void ensureServiceRunning(PushShopOpenCloseEntity data) {
        // Looks the service up by class name among the app's running services. Only a missing
        // service leads to a tracked error and a restart.
        boolean serviceExisted = AppUtils.isServiceRunningInApp(MerchantService.class.getName());
        Logger2.log(TAG3, "serviceExisted " + serviceExisted + ", type " + data.type);
        if (!serviceExisted) {
            // 警告 未启动 service
            MerchantTrackHelper.trackServiceError(3, "!serviceExisted");
            // Restarts the service with its polling intent; both the start and the intent use the
            // application context.
            MerchantService.startWhenIdle(AppContextHolder.getAppContext(),
                    MerchantService.makePollingIntent(AppContextHolder.getAppContext()));
        }
    }
}
