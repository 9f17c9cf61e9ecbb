/*
 * Runs a long-lived service that keeps the merchant app in the foreground with a low-priority
 * notification, holds a wake lock, and drives a periodic timer for network, Bluetooth printer and
 * online-time checks. Callers start it through bindOrStart or startServiceCompat. On API 26+ with
 * the foreground flag on, the service is bound first, and the bind callback starts it and calls
 * startForegroundNow on the bound instance before it unbinds. onCreate builds the notification,
 * enters the foreground, subscribes to ErrorRepo and takes the wake lock, while onHandleIntent
 * picks the work from an int extra and starts the timer. ErrorRepo events trigger spoken alerts
 * for network loss and for printer loss at a limited rate.
 */
package com.garmetro.didi.global.merchant.common.service;

import android.annotation.SuppressLint;
import android.app.Notification;
import android.app.NotificationChannel;
import android.app.NotificationManager;
import android.app.PendingIntent;
import android.bluetooth.BluetoothDevice;
import android.content.ComponentName;
import android.content.Context;
import android.content.Intent;
import android.content.ServiceConnection;
import android.content.pm.ServiceInfo;
import android.os.Binder;
import android.os.Build;
import android.os.IBinder;
import android.os.Looper;
import android.os.MessageQueue;
import android.os.PowerManager;

import androidx.annotation.Nullable;
import androidx.annotation.RequiresApi;
import androidx.core.app.NotificationCompat;
import androidx.core.content.ContextCompat;

import app.battery.BatteryCheckEvent;
import doctor.DoctorManager;
import logging.Logger2;
import functions.Consumer2;

import com.didi.app.nova.skeleton.tools.Cancelable;
import com.didi.global.merchant.foundation.ability.tooth.BluetoothServiceHolder;
import com.didi.global.merchant.foundation.model.ErrorInfo;
import com.didi.global.merchant.foundation.repo.ErrorRepo;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.skeleton.service.BaseService;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils;
import com.didi.global.merchant.foundation.utility.utils.StabilityUtils;
import com.didichuxing.foundation.util.NetworkUtil;
import com.garmetro.didi.global.merchant.R;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain;
import com.garmetro.didi.global.merchant.business.setting.ConfigRepo;
import com.garmetro.didi.global.merchant.common.keepalive.WakeUpManager;
import com.garmetro.didi.global.merchant.common.polling.PollingService;
import com.garmetro.didi.global.merchant.common.printer.LEDeviceRepo;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.common.tts.MerchantTtsHelper;
import com.garmetro.didi.global.merchant.common.util.BrandNameUtil;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import io.reactivex.Flowable;
import io.reactivex.disposables.CompositeDisposable;
import io.reactivex.disposables.Disposable;

import java.util.ArrayList;
import java.util.List;
import java.util.concurrent.TimeUnit;

@SuppressLint({"RETURN_COUNT", "MULTIPLE_STRING_LITERALS"})
public class MerchantService extends BaseService {

    public static final String logTag = "MerchantServiceTAG";

    // Track key
    public static final String foregroundTrackKey = "foreservice";
    // Static, so it holds the result of the latest startForegroundNow call on any instance: true
    // after it succeeds, false after it throws.
    public static boolean isForeground = false;
    // POLLING_REQUEST_CODE and WAKE_UP_LONGEVITY_REQUEST_CODE are the two values of the
    // intentExtraKey extra that onHandleIntent acts on.
    public static final int POLLING_REQUEST_CODE = 101;
    public static final String notificationChannelId = "MERCHANT_FORE_SERVICE_CHANNEL_ID";
    public static final int WAKE_UP_LONGEVITY_REQUEST_CODE = 160;
    public static final String intentExtraKey = "MerchantService.Key.Intent";

    public static final AliveLogger logger = AliveLogger.Companion.getLogger();
    // Period of the timer in seconds; the first tick comes after 5 seconds.
    public static final int pollIntervalSeconds = 15;
    public static long lastPollingTime = 0L;
    // Minimum gap between two printer-disconnect voice alerts. It is compared against timestamps
    // in seconds, so 120 means two minutes.
    public static final long printerAlertIntervalSeconds = 120;
    // Created in onCreate and disposed in onDestroy. The timer subscription is added here so that
    // destroying the service stops it.
    public CompositeDisposable disposables;
    public long lastTimerTime;
    // Holds the ErrorRepo subscription made in onCreate. Every entry is cancelled and the list is
    // emptied in onDestroy.
    public List<Cancelable> cancelables = new ArrayList<>();
    // Kept apart from disposables so that startTimer can tell whether a live timer already exists.
    public Disposable timerDisposable;
    // Seconds timestamp of the last printer alert. Starting at 0 lets the first alert pass the
    // two-minute check.
    public long lastPrinterAlertTime = 0;

    public PowerManager.WakeLock wakeLock;

    // Built in onCreate and reused by every startForegroundNow call.
    public Notification notification;

    public MerchantService() {
        super("MerchantService");
    }

    public static void startServiceCompat(Context context, Intent intent) {
        // Tries a plain start first. If the platform refuses it and throws, such as for a start
        // from the background on newer Android, it retries as a foreground-service start. Only
        // when both fail is the error logged and tracked.
        try {
            MerchantTrackHelper.trackStabilityEvent("service_start");
            Logger2.log("MerchantService", "start");
            MerchantTrackHelper.trackServiceStart();
            context.startService(intent);
        } catch (Exception e) {
            try {
                ContextCompat.startForegroundService(context, intent);
            } catch (Exception ex) {
                Logger2.log("MerchantService", "start err -> " + ex.getMessage());
                // 上报启动失败
                MerchantTrackHelper.trackServiceError(1, ex.getMessage());
                MerchantTrackHelper.trackBizError(foregroundTrackKey, "service_start_failed", "", "");
            }
        }
    }

    public static void bindOrStart(Context context, Intent intent) {
        try {
            // 仅在 API 26 以上有效
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O && StabilityUtils.INSTANCE.isForegroundEnabled()) {
                // 先绑定
                MerchantTrackHelper.trackStabilityEvent("bind_service_start");
                logger.logInfo("bind_service_start");
                // Binding returns at once; the start and foreground steps run later in
                // onServiceConnected. If onBind returns null, the connection gets onNullBinding
                // instead and only logs.
                context.bindService(intent, createBindConnection(context, intent), Context.BIND_AUTO_CREATE);
                // 启动行为在ServiceConnection的回调中执行
            } else {
                // 直接启动
                startServiceCompat(context, intent);
            }
        }catch (Exception e){
            MerchantTrackHelper.trackStabilityEvent("bind_service_error");
            logger.logInfo("bind_service_error");
            startServiceCompat(context, intent);
        }
    }

    public static void stopMerchantService(Context context) {
        MerchantTrackHelper.trackStabilityEvent("service_stop");
        Logger2.log("MerchantService", "stop");
        try {
            // Only the service class is named in the stop intent, so any running instance of this
            // service is stopped.
            context.stopService(new Intent(context, MerchantService.class));
        } catch (Exception e) {
            Logger2.log("MerchantService", "stop fail msg: " + e.getMessage());
            MerchantTrackHelper.trackBizError(foregroundTrackKey, "service_stop_exception", "", e.getMessage());
        }

    }

    /**
     * Make intent for polling
     *
     * @param context Context
     * @return Intent
     */
    public static Intent makePollingIntent(Context context) {
        Logger2.log("MerchantService", "makeIntentForPolling");
        Intent intent = new Intent(context, MerchantService.class);
        // The polling code is also the default in onHandleIntent, so an intent without this extra
        // takes the same path.
        intent.putExtra(intentExtraKey, POLLING_REQUEST_CODE);
        return intent;
    }

    public static Intent makeWakeUpIntent(Context context) {
        Logger2.getLogger(logTag).info("makeIntentForWakeUpLongevity");
        Intent intent = new Intent(context, MerchantService.class);
        intent.putExtra(intentExtraKey, WAKE_UP_LONGEVITY_REQUEST_CODE);
        return intent;
    }

    public static void startForegroundSafely(MerchantService service) {
        service.startForegroundNow();
    }

    public Cancelable subscribeErrorRepo() {
        // Registers onErrorEvent for ErrorRepo status changes. The returned Cancelable must be
        // cancelled, which onDestroy does through cancelables.
        return RepoFactory.getRepo(ErrorRepo.class)
                .addStatusCallback(null, errorInfo -> onErrorEvent(errorInfo));
    }

    @Override
    public boolean shouldStopSelf() {
        return false;
    }

    @Override
    public void onHandleIntent(Intent intent) {
        // A null intent becomes an empty one, so getIntExtra falls back to POLLING_REQUEST_CODE.
        // For example, a redelivered null intent still inits polling and starts the timer.
        if (intent == null) {
            intent = new Intent();
        }
        int intentValue = intent.getIntExtra(intentExtraKey, POLLING_REQUEST_CODE);
        MerchantTrackHelper.trackStabilityEvent("onHandleIntent");
        logger.logInfo("onHandleIntent " + intentValue);
        logger.logInfo("onHandleIntent -> " + intent.toUri(0));

        // A value of 160 only starts the timer, and 101 first inits PollingService with this
        // service and then starts it. Any other value does nothing.
        switch (intentValue) {
            case WAKE_UP_LONGEVITY_REQUEST_CODE:
                logger.logInfo("VALUE_INTENT_WAKE_UP_LONGEVITY");
                startTimer();
                break;
            case POLLING_REQUEST_CODE:
                PollingService.INSTANCE.init(MerchantService.this);
                startTimer();
                break;
            default:
                break;
        }
    }

    // Returns true when no shop is current. An open shop (status 1) keeps polling. A shop with any
    // other status keeps polling only while OrderDomain reports orders.
    public boolean shouldStopPolling() {
        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        if (merchantRepo.getCurrentShop() == null) {
            return true;
        }
        if (merchantRepo.getCurrentShop().getShopOnlineStatus() == 1) {
            return false;
        }

        return !OrderDomain.hasOrders();
    }

    @SuppressLint("ReturnCount")
    public boolean shouldRefreshOrder() {
        MerchantRepo merchantRepo = RepoFactory.getRepo(MerchantRepo.class);
        Shop mShop = merchantRepo.getCurrentShop();
        if (mShop == null) {
            logger.logInfo("shouldRefreshOrder -> shop is null, isLogin=" + merchantRepo.hasMerchantInfo());
            return false;
        }
        int onlineType = mShop.getShopOnlineStatus();
        if (onlineType == 1) {
            logger.logInfo("shouldRefreshOrder -> true -> open");
            return true;
        } else {
            logger.logInfo("shouldRefreshOrder -> true -> close");
        }
        if (OrderDomain.hasOrders()) {
            logger.logInfo("shouldRefreshOrder -> true -> onlineType：" + onlineType);
            return true;
        }
        return false;
    }

    public void postEventReport() {
        DoctorManager.dispatchEvent(new BatteryCheckEvent());
    }

    public void updateNetworkState() {
        // Copies the current network availability into ErrorRepo's enabled state on every call;
        // this runs at timer start and on each tick.
        boolean enabled = NetworkUtil.isNetworkAvailable(getApplicationContext());
        RepoFactory
                .getRepo(ErrorRepo.class)
                .setEnabledState(enabled);
    }

    // The sound flag becomes true only if one of the connected devices is the current Bluetooth
    // printer device. For example, two connected devices where neither matches give false, and an
    // empty list also gives false.
    public void updateBluetoothState() {
        List<BluetoothDevice> devices = RepoFactory.getRepo(LEDeviceRepo.class).getConnectedDevices();
        if (devices.isEmpty()) {
            RepoFactory
                    .getRepo(ErrorRepo.class)
                    .setFlagSound(false);
            return;
        }
        boolean result = false;
        for (BluetoothDevice device : devices) {
            if (BluetoothServiceHolder.INSTANCE.isCurrentDevice(device)) {
                result = true;
                break;
            }
        }
        RepoFactory
                .getRepo(ErrorRepo.class)
                .setFlagSound(result);
    }

    @Nullable
    @Override
    public IBinder onBind(Intent intent) {
        // With the foreground flag off, binding yields null, so bindOrStart's connection never
        // reaches onServiceConnected through this path.
        boolean checkNumber = StabilityUtils.INSTANCE.isForegroundEnabled();
        if (checkNumber) {
            return binder;
        }
        return null;
    }

    public final LocalBinder binder = new LocalBinder();

    // getService hands back this instance itself, so the cast in createBindConnection works only
    // when the binder comes from this process.
    public class LocalBinder extends Binder {
        public MerchantService getService() {
            return MerchantService.this;
        }
    }

    @Override
    public void onCreate() {
        super.onCreate();
        MerchantTrackHelper.trackStabilityEvent("service_on_create");
        logger.logInfo("onCreate");
        // Without a notification manager, onCreate stops here. The notification, foreground state,
        // disposables, ErrorRepo subscription and wake lock are then never set up, and onDestroy
        // checks disposables for null.
        NotificationManager notificationManager = (NotificationManager) getApplication().getSystemService(Context.NOTIFICATION_SERVICE);
        if (notificationManager == null) {
            MerchantTrackHelper.trackBizError(foregroundTrackKey, "service_notify_manager_not_found", "", "");
            return;
        }
        if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            // The channel is created only once. Later starts reuse it at low importance, which
            // keeps the persistent notification quiet.
            if (notificationManager.getNotificationChannel(notificationChannelId) == null) {
                NotificationChannel channel = new NotificationChannel(notificationChannelId, getApplication().getString(R.string.merchant_app_name), NotificationManager.IMPORTANCE_LOW);
                notificationManager.createNotificationChannel(channel);
            }
        }
        // FLAG_IMMUTABLE is passed from API 31 on, where a PendingIntent must declare whether it
        // is mutable. Tapping the notification opens MainActivity.
        PendingIntent pendingIntent = PendingIntent.getActivity(this, 1, new Intent(this, MainActivity.class),
                Build.VERSION.SDK_INT >= Build.VERSION_CODES.S ? PendingIntent.FLAG_IMMUTABLE : 0);
        notification = new NotificationCompat.Builder(this, notificationChannelId)
                .setPriority(NotificationCompat.PRIORITY_LOW)
                .setContentIntent(pendingIntent)
                .setSmallIcon(R.drawable.merchant_ic_notification_alpha)
                .setTicker("Ticker")
                .setContentTitle(getString(R.string.merchant_app_name))
                .setContentText(BrandNameUtil.getStringWithAppName(this, R.string.merchant_common_app_running))
                .build();
        // Must come after the notification is built, since startForegroundNow posts that
        // notification.
        startForegroundNow();
        logger.logInfo("startForeground-onCreate");
        // Update state
        disposables = new CompositeDisposable();
        cancelables.add(subscribeErrorRepo());
        logger.logInfo("service start");
        wakeLock = WakeUpManager.acquireWakeLock(this);
    }


    /**
     * 取消订阅，停止前台状态并移除通知，释放唤醒锁
     */
    @Override
    public void onDestroy() {
        // Cancels and drains the subscriptions before super.onDestroy, so that no ErrorRepo
        // callback reaches a service being torn down.
        for (Cancelable cancelable : cancelables) {
            cancelable.cancel();
        }
        cancelables.clear();
        if (disposables != null) {
            disposables.dispose();
        }
        super.onDestroy();
        boolean checkNumber = StabilityUtils.INSTANCE.isForegroundEnabled();
        // stopForeground(true) also removes the notification. It runs under the same flag that
        // allows binding.
        if (checkNumber) {
            stopForeground(true);
        }
        MerchantTrackHelper.trackStabilityEvent("service_on_destroy");
        WakeUpManager.releaseWakeLock(wakeLock);
    }

    public final void startForegroundNow() {
        try {
            logger.logInfo("startForeground");
            // On Android 14 and above the call passes a foreground service type, here media
            // playback. Older versions use the two-argument form. Both use notification id 1.
            if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                // Android 14
                startForeground(1, notification, ServiceInfo.FOREGROUND_SERVICE_TYPE_MEDIA_PLAYBACK);
                logger.logDebug("ForegroundServiceType:" + getForegroundServiceType());
            } else {
                startForeground(1, notification);
            }
            isForeground = true;
        } catch (Exception e) {
            isForeground = false;
            logger.logInfo("startForeground-err -> " + e.getMessage());
            // 收集 log
            MerchantTrackHelper.trackServiceError(700, e.getMessage());
            MerchantTrackHelper.trackBizError(foregroundTrackKey, "service_foreground_failed", "", "");
        }
    }

    @Override
    public int onStartCommand(@Nullable Intent intent, int flags, int startId) {
        MerchantTrackHelper.trackStabilityEvent("service_on_start_command");
        logger.logInfo("startForeground-onStartCommand");
        // Each start command calls startForeground again, so a service launched by
        // startForegroundService enters the foreground on every start, not only on first creation.
        startForegroundNow();
        return super.onStartCommand(intent, flags, startId);
    }

    public static AliveLogger getLogger() {
        return logger;
    }

    public static void startCompat(Context context, Intent intent) {
        startServiceCompat(context, intent);
    }

    @RequiresApi(api = Build.VERSION_CODES.O)
    public static ServiceConnection createBindConnection(Context context, Intent intent) {
        return new ServiceConnection() {
            @Override
            public void onServiceConnected(ComponentName name, IBinder service) {
                MerchantTrackHelper.trackStabilityEvent("bind_service_connected");
                logger.logInfo("bind_service_connected");
                // Starts the service first and then promotes the bound instance to the foreground.
                // The elapsed time of the foreground call alone is tracked, and the binding is
                // dropped at once because it only served to reach the instance.
                LocalBinder binder = (LocalBinder) service;
                MerchantService targetService = binder.getService();
                startCompat(context, intent);
                long startForegroundTime = System.currentTimeMillis();
                startForegroundSafely(targetService);
                MerchantTrackHelper.trackStabilityEvent("bind_service_start_foreground_time: " + (System.currentTimeMillis() - startForegroundTime));
                context.unbindService(this);
            }

            @Override
            public void onServiceDisconnected(ComponentName name) {
                MerchantTrackHelper.trackStabilityEvent("bind_service_disconnected");
                logger.logInfo("bind_service_disconnected");
            }

            @Override
            public void onBindingDied(ComponentName name) {
                MerchantTrackHelper.trackStabilityEvent("bind_service_binding_dead");
                logger.logInfo("bind_service_binding_dead");
            }

            @Override
            public void onNullBinding(ComponentName name) {
                MerchantTrackHelper.trackStabilityEvent("bind_service_bind_null");
                logger.logInfo("bind_service_bind_null");
            }
        };
    }

    public void startTimer() {
        // Calling this again while a timer is live does nothing, so the wake-up and polling
        // intents can both arrive without doubling the ticks.
        if (timerDisposable != null && !timerDisposable.isDisposed()) {
            logger.logInfo("checkTimer -> already start");
            return;
        }
        lastTimerTime = System.currentTimeMillis();
        // Ticks come 5 s after start and then every 15 s. Because ticks are far more than 100 ms
        // apart, debounce lets each one through, delayed by 100 ms. Errors are only logged.
        timerDisposable = Flowable.interval(5, pollIntervalSeconds, TimeUnit.SECONDS)
                .debounce(100, TimeUnit.MILLISECONDS)
                .subscribe(this::onTimerTick, new Consumer2<Throwable>() {
                    @Override
                    public void accept(Throwable throwable) throws Exception {
                        Logger2.log("OnLogErrorConsumer", "ERROR", throwable.toString());
                    }
                });
        disposables.add(timerDisposable);
        // Runs one network and Bluetooth check at once instead of waiting 5 seconds for the first
        // tick.
        updateNetworkState();
        updateBluetoothState();
    }

    public final String buildLogTag() {
        return logTag + toString();
    }

    public final void onTimerTick(Long aLong) throws Exception {
        updateNetworkState();
        postEventReport();
        updateBluetoothState();
        OnlineTimeRecordService.getInstance().pollOnlineTime();

        long now = System.currentTimeMillis();
        // Measures the gap since the previous tick, or since the timer started. Normal gaps are
        // about 15 s (about 5.1 s for the first tick). A gap of 180000 ms, for example, exceeds
        // 120000 and is reported together with the shop status, or -1 with no shop.
        long offsetTime = now - lastTimerTime;
        if (offsetTime > TimeUnit.MINUTES.toMillis(2)) {
            // 大于 2 分钟 上报
            Shop mShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
            MerchantTrackHelper.trackMonitorBasic(
                    "timer_timeout",
                    mShop != null ? mShop.getShopOnlineStatus() : -1,
                    String.valueOf(offsetTime)
            );
        }
        lastTimerTime = now;
    }

    public static void cancelAllNotifications() {
        // 仅开启时执行
        boolean checkNumber = StabilityUtils.INSTANCE.isBadNotificationEnabled();
        if (!checkNumber) {
            return;
        }
        try {
            MerchantTrackHelper.trackStabilityEvent("disable_all_notifications");
            NotificationManager systemService = (NotificationManager) AppContextHolder.getAppContext().getSystemService(Context.NOTIFICATION_SERVICE);
            if (systemService != null) {
                systemService.cancelAll();
            }
        } catch (Exception e) {
            MerchantTrackHelper.trackStabilityEvent("disable_all_notifications_error");
            logger.logInfo("disable_all_notifications_error");
        }
    }

    public final boolean onErrorEvent(ErrorInfo errorInfo) {
        // Bit 0x1 set in both the code and the subCode means network loss, which plays the network
        // voice prompt.
        if ((errorInfo.getCode() & 1) == 1 && (errorInfo.getSubCode() & 1) != 0) {
            logger.logInfo("subscribeTTSNotify network disconnect");
            MerchantTrackHelper.trackInternetErrorSwitch();
            MerchantTtsHelper.playTts("DEVICE_ERROR_NETWORK_DISCONNECTED");
        }
        // Bit 0x10 set in both means printer loss. The alert plays only if voice prompts and
        // printer-error TTS are on and orders exist.
        if ((errorInfo.getCode() & 0x10) == 16 && (errorInfo.getSubCode() & 0x10) != 0) {
            // kp disconnect
            if (RepoFactory.getRepo(ConfigRepo.class).getSettingConfig().voicePrompt
                    && RepoFactory.getRepo(ConfigRepo.class).isPrintErrorTtsEnabled()
                    && OrderDomain.hasOrders()) {
                // Limits the alert rate. After an alert at second 1000, one at 1090 is dropped (90
                // < 120) and one at 1130 plays (130 ≥ 120).
                if (LocalizationUtils.DateUtils.getCurrentTimestampSeconds() - lastPrinterAlertTime < printerAlertIntervalSeconds) {
                    logger.logInfo("only one printer disconn in 2 min");
                    return false;
                }
                Shop mShop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
                if (mShop != null) {
                    // A shop that is not open and has no orders skips the alert. With no current
                    // shop, the alert still plays.
                    if (mShop.getShopOnlineStatus() != 1 && !OrderDomain.hasOrders()) {
                        logger.logInfo("no orders printer disconn");
                        return false;
                    }
                }
                logger.logInfo("play printer disconn tts");
                lastPrinterAlertTime = LocalizationUtils.DateUtils.getCurrentTimestampSeconds();
                MerchantTtsHelper.playTts("DEVICE_ERROR_PRINTER_DISCONNECTED");
            }
        }
        // Always returns false, whatever was played.
        return false;
    }

    @SuppressWarnings("ResultOfMethodCallIgnored")
    public static void startWhenIdle(Context context, Intent intent) {
        logger.logInfo("start idle");
        // The idle handler goes on the calling thread's queue, so on a thread without a Looper
        // nothing is scheduled and the service is not started. Returning false from queueIdle
        // removes the handler after its single run.
        if (Looper.myLooper() != null) {
            Looper.myQueue().addIdleHandler(new MessageQueue.IdleHandler() {
                @Override
                public boolean queueIdle() {
                    MerchantService.getLogger().logInfo("real start");
                    bindAndStart(context, intent);
                    return false;
                }
            });
        }
    }

    public static void bindAndStart(Context context, Intent intent) {
        bindOrStart(context, intent);
    }

    /**
     * 判断 {@link MerchantService} 是否在前台启动
     * @return true 表示在前台启动，false 表示在后台启动
     */
    public static boolean isForegroundStarted() {
        return isForeground;
    }
}
