/*
 * Sets up and runs the long-lived message connection through LiveConnectionService and routes each
 * incoming push to a listener chosen by its push key. init rebuilds the listener list, fills
 * connection options from login, environment and location data, then attaches a state listener and
 * every listener in the list. The state listener is given joinPush, which sends one of two ticket
 * RPCs depending on whether the user is authorized, and only a successful RPC calls
 * startConnection. Flutter code can add further keys through KeepAliveMessageRegister; messages
 * for those keys are forwarded back to it. The shared listeners list must mirror what is
 * registered with the service, because unregisterListeners removes exactly its entries.
 */
package com.garmetro.didi.global.merchant.common.push;

import android.annotation.SuppressLint;
import android.content.Context;

import androidx.core.util.Consumer;

import com.didi.foundation.sdk.liveconnection.ConnectionOptions;
import com.didi.foundation.sdk.liveconnection.ConnectionStateListener;
import com.didi.foundation.sdk.liveconnection.LiveConnectionCallback;
import com.didi.foundation.sdk.liveconnection.LiveConnectionListener2;
import com.didi.foundation.sdk.liveconnection.LiveConnectionMessage;
import com.didi.foundation.sdk.liveconnection.LiveConnectionService;
import com.didi.foundation.sdk.location.LocationService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive.KeepAliveMessageRegister;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory;
import com.garmetro.didi.global.merchant.common.push.listeners.LiveConnectionListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushBeforeOfflineListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushOrderCanceledListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushReceiveTypeRemindListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushRiderReportShopOfflineConfirmEndListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushRiderReportShopOfflineConfirmStartListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopAddressConfirmListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopAutoOnlineSwitchNoticeListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopDelayOnlineListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushShopOpenCloseListener;
import com.garmetro.didi.global.merchant.common.push.listeners.PushViewedOrderMissedListener;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;
import com.garmetro.didi.global.merchant.flutter.PluginRegistry;

import app.json2.JsonParser2;

import logging.Logger2;

import app.data.order.PushJoinPushEntity;
import app.data.order.PushTicketEntity;

import merchant.push.AfterSaleListPushListener;
import merchant.push.BackgroundLightNtfListener;
import merchant.push.CashOrderRiderArrivalPushListener;
import merchant.push.CustomerCancelRequestPush;
import merchant.push.DeliverEtaPush;
import merchant.push.DelayDeparturePushListener;
import merchant.push.FirstOrderUnreceivedListener;
import merchant.push.ForegroundLightNtfListener;
import merchant.push.HomeRefreshListener;
import merchant.push.LastOrderUnreceivedListener;
import merchant.push.LocationNotMatchListener;
import merchant.push.NewOrderPush;
import merchant.push.OnlinePaymentArriveListener;
import merchant.push.OnlineRemindPrimaryListener;
import merchant.push.OnlineRemindSecondaryListener;
import merchant.push.OpenRouterPathListener;
import merchant.push.OrderClearedListener;
import merchant.push.OrderTimeOutPushListener;
import merchant.push.OrderTimeoutOfflinePush;
import merchant.push.PickingGoodsStatusListener;
import merchant.push.PlatformShopOfflinePush;
import merchant.push.RefundApplyPushListener;
import merchant.push.RouterOpenListener;
import merchant.push.ShopClearPush;
import merchant.push.ShopOfflineNoticePush;
import merchant.push.ShopRestartPushListener;
import merchant.push.ShopStatusRemindListener;
import merchant.push.SoldOutRiskPushListener;
import merchant.push.UnacceptedOrderReminderPush;
import merchant.push.UrgeOrderPushListener;
import merchant.push.UserCancelListener;

import session.PushMessage;

import java.util.ArrayList;
import java.util.List;

/**
 * 长连接管理
 */
@SuppressLint("FinalClass")
public class MerchantLiveConnection {
    public Logger2 logger = Logger2.getLogger("MerchantLiveConnection");

    /**
     * Rebuilt by createMessageListeners, appended to by registerFlutterListeners and emptied by
     * unregisterListeners; createMessageListeners clears it without unregistering, so callers must
     * unregister first, as init does.
     */
    public List<LiveConnectionListener2> listeners = new ArrayList<>();

    /**
     * Built once in the constructor and reused, so the removeStateListener calls in init and
     * release2 remove the same object that addStateListener attached, and repeated init calls
     * don't stack state listeners.
     */
    public ConnectionStateListener connectionListener;

    public long pushTimestamp;

    /**
     * Set true at the end of init and false in release2; within this class it is only read by the
     * log line in init, so a second init call still reinitialises everything.
     */
    public boolean initialized = false;

    @SuppressLint("HideUtilityClassConstructor")
    public static class InstanceHolder {
        private static MerchantLiveConnection sInstance = new MerchantLiveConnection();

        private InstanceHolder() {
        }

        public static MerchantLiveConnection getInstance() {
            return sInstance;
        }
    }

    /**
     * The listener set built here depends on the shop current at construction; init rebuilds it.
     */
    public MerchantLiveConnection() {
        connectionListener = new LiveConnectionListener(this::joinPush);
        createMessageListeners();
    }

    public static MerchantLiveConnection getInstance() {
        return InstanceHolder.getInstance();
    }

    public final void createMessageListeners() {
        logger.info("createMessageListeners");

        listeners.clear();

        // A null shop counts like any role other than 7, so the full set is built; the role is
        // only checked when the list is rebuilt, so a shop change needs another init to take
        // effect.
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        // 角色为 7 的门店不注册推送监听
        if (shop == null || shop.getRole() != 7) {
            listeners.add(new NewOrderPush());
            listeners.add(new PushOrderCanceledListener());
            listeners.add(new DelayDeparturePushListener());
            listeners.add(new SoldOutRiskPushListener());

            listeners.add(new UnacceptedOrderReminderPush());
            listeners.add(new PushShopOpenCloseListener());
            listeners.add(new CashOrderRiderArrivalPushListener());
            listeners.add(new OrderTimeoutOfflinePush());
            listeners.add(new ShopRestartPushListener());
            listeners.add(new CustomerCancelRequestPush());
            listeners.add(new OnlinePaymentArriveListener());
            listeners.add(new UrgeOrderPushListener());
            listeners.add(new RefundApplyPushListener());
            listeners.add(new AfterSaleListPushListener());
            listeners.add(new PlatformShopOfflinePush());
            listeners.add(new ShopOfflineNoticePush());
            listeners.add(new DeliverEtaPush());
            listeners.add(new HomeRefreshListener());
            listeners.add(new OrderTimeOutPushListener());
            listeners.add(new ShopClearPush());
            listeners.add(new PushBeforeOfflineListener());
            listeners.add(new OnlineRemindPrimaryListener());
            listeners.add(new ShopStatusRemindListener());
            listeners.add(new OnlineRemindSecondaryListener());
            listeners.add(new PushReceiveTypeRemindListener());

            listeners.add(new FirstOrderUnreceivedListener());
            listeners.add(new LastOrderUnreceivedListener());
            listeners.add(new LocationNotMatchListener());
            listeners.add(new PushViewedOrderMissedListener());
            listeners.add(new PushRiderReportShopOfflineConfirmStartListener());
            listeners.add(new PushRiderReportShopOfflineConfirmEndListener());
            listeners.add(new OrderClearedListener());
            listeners.add(new PickingGoodsStatusListener());
            listeners.add(new PushShopAutoOnlineSwitchNoticeListener());
            listeners.add(new RouterOpenListener());
            listeners.add(new PushShopAddressConfirmListener());
            listeners.add(new ForegroundLightNtfListener());
            listeners.add(new BackgroundLightNtfListener());
            listeners.add(new PushShopDelayOnlineListener());
            listeners.add(new OpenRouterPathListener());
            listeners.add(new UserCancelListener());
        }
    }

    /**
     * Undoes init: message listeners leave the service while it is still running, and the state
     * listener is removed before stop so no later state change reaches joinPush.
     */
    public void release2() {
        unregisterListeners();
        LiveConnectionService.getInstance().removeStateListener(connectionListener);
        LiveConnectionService.getInstance().stop();
        LiveConnectionService.getInstance().release();
        initialized = false;
    }

    public void init(Context context) {
        // Clears the previous registration first so calling init twice leaves no duplicate
        // listeners on the service.
        unregisterListeners();
        LiveConnectionService.getInstance().removeStateListener(connectionListener);

        createMessageListeners();

        logger.info("init, mInitialized = " + this.initialized);

        ConnectionOptions options = new ConnectionOptions();
        options.setContext(context);
        // The same isAuthorized check picks the RPC in requestPushTicket, so a phone-based user id
        // pairs with the joinPush RPC and a uid with the ticket login.
        if (MerchantLoginService.getInstance().isAuthorized()) {
            String phone = MerchantLoginService.getInstance().getPhone();
            logger.info("使用手机号登录，手机号为:" + phone);
            options.setUserId(phone);
        } else {
            String uid = MerchantLoginService.getInstance().getUid();
            logger.info("使用邮箱登录，传入uid为:" + uid);
            options.setUserId(uid);
        }
        options.setToken(MerchantLoginService.getInstance().getToken());
        // The same app id is sent in requestPassportPushTicket; the two values must stay equal.
        options.setAppId(String.valueOf(50013));
        options.setRole(13);
        options.setEnv(RepoFactory.getRepo(EnvironmentRepo.class).getLiveConnectionEnv());
        options.setCityId(RepoFactory.getRepo(EnvironmentRepo.class).getCityId());
        // Location is read once here; later movement is not passed to the service until init runs
        // again.
        options.setLatitude(LocationService.getInstance().getLatitude());
        options.setLongitude(LocationService.getInstance().getLongitude());

        LiveConnectionService.getInstance().init(context, options);

        // The channel logger, state listener and message listeners are attached only after the
        // service has been initialised with these options.
        LiveConnectionService.getInstance().setChannel(channel -> log(channel));
        LiveConnectionService.getInstance().addStateListener(connectionListener);
        registerNAListeners();
        // Set last, so it stays false if any step above throws.
        this.initialized = true;
    }

    public boolean isConnected2() {
        return LiveConnectionService.getInstance() != null
                && LiveConnectionService.getInstance().isConnected();
    }

    public final void log(String msg) {
        logger.info(msg);
    }

    /**
     * Records a push_join event with code 0, then requests a ticket; a failed RPC is recorded as
     * push_join_error, while success starts the connection inside the request methods.
     */
    public final void joinPush() {
        MerchantTrackHelper.trackMonitorBasic("push_join", 0, "");
        requestPushTicket((error) -> {
            trackJoinError(error);
        });
    }

    /**
     * error must be non-null; its code and message become the tracked event's fields.
     */
    public static void trackJoinError(MRpcException error) {
        MerchantTrackHelper.trackMonitorBasic("push_join_error", error.getCode(), error.getMessage());
    }

    /**
     * pushKeys is a raw List whose items must be boxed Long: an Integer item throws
     * ClassCastException and a null item throws NullPointerException. A null or empty list adds
     * nothing. Added entries reach the service only through the loop in registerNAListeners.
     */
    public final void registerFlutterListeners(KeepAliveMessageRegister register,
                                               List pushKeys) {
        if (pushKeys != null && !pushKeys.isEmpty()) {
            logger.info("registerFlutterListeners");
            for(Object item : pushKeys) {
                long pushKey = (long) item;
                listeners.add(new LiveConnectionListener2() {
                    @Override
                    public int getPushKey() {
                        // The int cast keeps only the low 32 bits, so a key of 4294967297 is
                        // reported as 1.
                        return (int) pushKey;
                    }

                    @Override
                    public void onReceive(LiveConnectionMessage message) {
                        // Data and sequence id bytes are decoded with the platform default
                        // charset, and the message goes back to Flutter under the original long
                        // key.
                        PushMessage msg = new PushMessage();
                        msg.setData(new String(message.getData()));
                        msg.setSeqId(new String(message.getSeqId()));
                        msg.setMessageType(message.getMessageType());
                        register.sendCallResponse(pushKey, msg);
                    }
                });
            }
        }
    }

    /**
     * If the Flutter plugin is not registered this returns quietly and only native listeners are
     * used.
     */
    public final void bindKeepAliveRegister(){
        KeepAliveMessageRegister registerApi =
                PluginRegistry.INSTANCE.getPlugin(KeepAliveMessageRegister.class);
        if(registerApi == null){
            return;
        }
        registerApi.registerListener(pushKeys -> registerFlutterListeners(registerApi, pushKeys));
    }

    public final void registerNAListeners() {
        bindKeepAliveRegister();
        logger.info("registerNAListeners");
        for (LiveConnectionListener2 listener : listeners) {
            LiveConnectionService.getInstance().registerListener(listener);
        }
    }

    /**
     * Authorized path: on failure the base callback runs first, then the consumer, which may be
     * null; on success the reply result is logged and the connection starts.
     */
    public final void requestJoinPushWithLogin(Consumer<MRpcException> consumer) {
        NetServiceFactory.getPushApi()
            .joinPush(new BaseRpcCallback<PushJoinPushEntity>() {
                @Override
                public void onRpcFailure(MRpcException error) {
                    super.onRpcFailure(error);
                    if (consumer != null) {
                        consumer.accept(error);
                    }
                }

                @Override
                public void onRpcSuccess(PushJoinPushEntity joinPushReply) {
                    logger.info("joinPush ret = " + joinPushReply.result);
                    startConnection();
                }
            });
    }

    /**
     * Unauthorized path: the login token is sent as the ticket, serialised to JSON with the shared
     * app id; success starts the connection just as the login path does.
     */
    public final void requestPassportPushTicket(Consumer<MRpcException> consumer) {
        final PushTicketEntity entity = new PushTicketEntity();
        entity.appid = 50013;
        entity.ticket = MerchantLoginService.getInstance().getToken();
        NetServiceFactory.getPushTicketApi()
            .loginByPushTicket(JsonParser2.toJson(entity), new BaseRpcCallback<Object>() {
                @Override
                public void onRpcFailure(MRpcException error) {
                    super.onRpcFailure(error);
                    if (consumer != null) {
                        consumer.accept(error);
                    }
                }

                @Override
                public void onRpcSuccess(Object joinPushReply) {
                    logger.info("request passport push ticket failed");
                    startConnection();
                }
            });
    }

    /**
     * Failures reach consumer; successes never do and go straight to startConnection.
     */
    public final void requestPushTicket(Consumer<MRpcException> consumer) {
        if (MerchantLoginService.getInstance().isAuthorized()) {
            requestJoinPushWithLogin(consumer);
        } else {
            requestPassportPushTicket(consumer);
        }
    }

    /**
     * @param channel 通道ID
     * @param data    消息体
     */
    public void sendMessage(int channel, byte[] data) {
        // Hands the payload over by installing a LiveConnectionCallback built from it rather than
        // through a send call; the other arguments are a new eight-byte array and true.
        LiveConnectionCallback liveConnectionCallback = new LiveConnectionCallback(channel, data, new byte[8], true);
        LiveConnectionService.getInstance().setCallback(liveConnectionCallback);
    }

    /**
     * Within this class it is called only after a successful ticket RPC, so init has already
     * configured the service.
     */
    public void startConnection() {
        LiveConnectionService.getInstance().start();
    }

    /**
     * Unregisters each entry and then clears the list, so a later createMessageListeners starts
     * from nothing that is still registered.
     */
    public final void unregisterListeners() {
        for (LiveConnectionListener2 listener : listeners) {
            LiveConnectionService.getInstance().unregisterListener(listener);
        }
        listeners.clear();
    }
}
