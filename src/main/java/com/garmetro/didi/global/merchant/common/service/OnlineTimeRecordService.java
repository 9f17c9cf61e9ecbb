/*
 * Limits a periodic online-time check to at most once per 30 seconds. pollOnlineTime is run by
 * MerchantService's timer tick and by recordWakeUpTick, and both share the lastRecordTime field of
 * a single instance. Once the 30-second gap has passed, it records the time. Then, unless the
 * IxteBex polling switch is on or no shop is current, it clears MerchantRepo's cache.
 * recordWakeUpTick uses the same gap to decide whether to track a wake-up before polling.
 */
package com.garmetro.didi.global.merchant.common.service;

import app.ixtebex.IxteBexSwitch;

import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

public class OnlineTimeRecordService {
    public static final String TAG = "OnlineTimeRecordServiceTAG";
    public static final long MIN_RECORD_INTERVAL_SECONDS = 30;
    public AliveLogger logger = AliveLogger.Companion.getLogger();

    public long lastRecordTime = 0;
    public OnlineTimeRecordService() {
    }

    /**
     * The holder class loads on first getInstance, so the single instance is built lazily, and the
     * JVM's class initialization makes that creation happen once.
     */
    public static final class InnerHolder {
        private static final OnlineTimeRecordService INSTANCE = new OnlineTimeRecordService();

        private InnerHolder() {
        }

        public static OnlineTimeRecordService getInstance() {
            return INSTANCE;
        }
    }

    public static OnlineTimeRecordService getInstance() {
        return InnerHolder.getInstance();
    }

    public void pollOnlineTime() {
        long timeStamp = LocalizationUtils.DateUtils.getCurrentTimestampSeconds();//秒
        long duration = timeStamp - lastRecordTime;
        // Timestamps are in seconds. Starting from 0, the first call always passes. After a record
        // at 1000, a call at 1020 returns early and one at 1030 proceeds.
        if(duration < MIN_RECORD_INTERVAL_SECONDS){
            return;
        }
        logger.logInfo("polling. duration = " + duration);
        // The time is stored before the switch and shop checks, so a call that exits on those
        // checks still resets the 30-second window.
        lastRecordTime = timeStamp;
        boolean checkNumber = IxteBexSwitch.INSTANCE.isPollingEnabled();
        if (checkNumber) {
            return;
        }
        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);

        if(merchantRepo.getCurrentShop() == null){
            return;
        }
        merchantRepo.clearCache();
    }

    /**
     * 唤醒数据上报
     */
    public void recordWakeUpTick(String keepAliveType) {
        // Uses the same window as pollOnlineTime. When this check passes, the later check in
        // pollOnlineTime also passes, so a tracked wake-up is followed by a poll that resets
        // lastRecordTime.
        long durationReal = LocalizationUtils.DateUtils.getCurrentTimestampSeconds() - lastRecordTime;
        if (durationReal < MIN_RECORD_INTERVAL_SECONDS) {
            return;
        }
        logger.logInfo("tickForWakeUp success  action: " + keepAliveType + ", duration: " + durationReal);
        MerchantTrackHelper.trackWakeUp("polling", keepAliveType, durationReal);
        pollOnlineTime();
    }
}
