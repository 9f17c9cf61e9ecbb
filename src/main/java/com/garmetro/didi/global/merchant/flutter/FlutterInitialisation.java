/*
 * Sets up the app's single main Flutter engine and the native side of the channels that Dart code
 * calls. initFlutterEngine first hands BridgeHost its language and account suppliers and starts
 * the unified foundation core, then builds one engine action and keeps it in FlutterEngineStore.
 * When that engine is created, its callback registers generated plugins, ChannelRegistry channels
 * and the merchant service handlers on the engine's binary messenger, and gives the network plugin
 * the shared header and query parameters. initServices and clearCaches call init and clear on the
 * same eleven service companions. setRouterCallback installs MerchantNachoRouterCallback, which
 * turns Flutter page open and close events into router requests or container finishes; it only
 * takes effect once the stored action holds an engine.
 */
package com.garmetro.didi.global.merchant.flutter;

import android.app.Application;
import android.content.Context;
import android.net.Uri;
import android.os.Bundle;
import android.text.TextUtils;

import androidx.annotation.NonNull;

import com.didi.app.nova.skeleton.PageInstrument;
import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.app.nova.skeleton.internal.page.PageWrapper;
import com.didi.flutter.nacho2.v2.NachoAction;
import com.didi.flutter.nacho2.v2.NachoActionLauncher;
import com.didi.foundation.sdk.service.LocaleService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.utils.AppUtils;
import com.didi.soda.router.Request;
import com.didi.soda.router.Router2;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationCoreManager;
import com.kt.didichuxing.didi_network.DidiNetworkPlugin;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.biz_time.BizTimePlugin;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.contact_info.service.ContactInfoChannel;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.home.StoreOperationPlugin;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.pickup.service.PickupSignChannel;
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.shop_info.service.ShopInfoServiceHandler;
import com.didi.flutter_merchant_order.merchant_uni_api.order_dc.plugin.IxteBexPlugin;
import com.didi.flutter_merchant_order.merchant_uni_api.picking_goods.BarCodePlugin;
import com.didi.flutter_merchant_order.merchant_uni_api.printer.service.PrinterServiceHandler;
import com.didi.flutter_merchant_order.merchant_uni_api.storefront_cache.plugin.StorefrontCachePlugin;
import com.didi.flutter_merchant_order.merchant_uni_api.sys_setting.plugin.SysSettingPlugin;
import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.i18n.plugin.CountryPlugin;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.commondialog.CommonDialogChannel;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.datepicker.DatePickerRangeDialogChannel;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.dialog.startenddialog.StartEndDialogChannel;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_input.CommonInputFloatingChannel;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.floating.common_selector.CommonSelectorFloatingChannel;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image.ImagePickerMessages;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.image.MediaImagePickerMessages;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive.KeepAliveMessageRegister;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.keep_alive.KeepAliveServiceHandlers;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.upgrade.service.UpgradeServiceChannel;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.navigation.NavigationPlugin;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.na_impl.out_push.OutPushChannels;
import com.didiglobal.flutter_merchant_foundation.unify.foundation.permission.PermissionChannels;
import com.garmetro.didi.global.merchant.flutter.foundation.keepalive.KeepAliveServiceImpl;
import com.garmetro.didi.global.merchant.flutter.foundation.upgrade.UpgradeServiceImpl;
import com.garmetro.didi.global.merchant.flutter.permission.PermissionServiceImpl;
import com.garmetro.didi.global.merchant.business.account.common.model.Shop;
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo;
import com.garmetro.didi.global.merchant.business.operation.ui.time.widget.BizTimeServiceImpl;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.FlutterNavigationPagePad;
import com.garmetro.didi.global.merchant.common.page.pad.navigation.NavigatorFlutterCompatibility;
import com.garmetro.didi.global.merchant.flutter.callaDor.CallaDorServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.dialog.CommonDialogServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.dialog.DatePickerRangeDialogServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.dialog.StartEndDialogServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.floating.CommonInputFloatingServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.floating.CommonSelectorFloatingServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo.ContactInfoServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.floating.pickup.PickupSignServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.floating.shopInfo.ShopInfoServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.image.ImagePickerServiceImpl;
import com.garmetro.didi.global.merchant.flutter.business.printer.PrinterServiceImpl;
import com.garmetro.didi.global.merchant.main.activity.MainActivity;

import logging.Logger2;

import io.flutter.embedding.android.NSkeletonFlutter;
import io.flutter.embedding.android.registry.NFlutterContainerRegistry;
import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.plugin.common.BinaryMessenger;
import io.flutter.plugins.GeneratedPluginRegistrant;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.List;
import java.util.Locale;
import java.util.Map;
import java.util.Set;

import app.account.remind.GrowthCyreVioNotifier;
import app.bridge.BridgeHost;
import app.bridge.ChannelRegistry;
import app.bridge.LanguageProvider;
import app.cyrevio.CyreVioMessages;
import app.settings.SettingsServiceImpl;

import language.LanguageLocalModel;

import welnolor.DraviTroBizTimeChannel;

import settings2.SysSettingsChannel;
import app.store.StoreOperationChannel;
import app.store.StoreOperationServiceImpl;
import flutter.channel.MultiShopChannel;
import flutter.channel.MultiShopServiceImpl;

import push.OutPushServiceImpl;

import account.AccountInfo;
import account.AccountInfo2;

import flutter.listener.FlutterEngineListener;
import flutter.listener.FlutterPageListener;

import org.jetbrains.annotations.Nullable;

import com.didi.flutter.uni_network.network.UniNetworkMessageHandler;
import com.didi.flutter.uni_network.network.UniNetworkServiceImpl;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import app.appinfo.AppInfoChannels;
import app.bridge3.ClearPageOverContentChannel;
import app.main.bridge.MainActivityRefresher;
import com.didi.flutter.uni_bluetooth_printer.UniBluetoothPrinterChannels;
import com.didi.flutter.uni_bluetooth_printer.UniBluetoothPrinterSubscribe;
import com.garmetro.didi.global.merchant.flutter.bluetooth.UniBluetoothPrinterServiceImpl;
import omega.bridge.OmegaApiImpl;
import omega.bridge.OmegaChannelHandler;
import app.appinfo.DefaultAppInfoProvider;
import app.ixderex.FlutterPageServiceImpl;
import app.ixderex.IxdeRexChannel;
import app.location.LocationConfigSaver;
import app.location.UniLocationChannel;
import app.omega.OmegaConfigServiceImpl;
import app.omega.OmegaMasMessageHandler;
import app.order.channel.IxteBexChannels;
import app.order.channel.ToggleChannels;
import app.storage.MerchantStorageAdapter;
import app.toast.ToastNotifier;
import app.uni.config.ConfigHandlerImpl;
import app.uni.config.UniFoundationChannels;
import bridge.CallbackBridge;
import bridge.ToggleProvider;
import bridge.push.PushConfigChannel;
import bridge.push.PushConfigSaver;
import flutter.toast.ToastMessageChannel;
import im.ImConfigStore;
import im.ImInitService;
import security.SecurityDeviceIdProvider;
import security.UniSecurityChannel;
import storage.StorageServiceChannel;
import uni.apollo.ApolloChannel;
import uni.apollo.ApolloConfigSaver;

public final class FlutterInitialisation {
    public final static String TAG = "FlutterInitialisation";
    public static final Logger2 logger = Logger2.getLogger(TAG);

    /**
     * Runs from the engine-created callback in initFlutterEngine; all plugin and channel
     * registration goes through registerPlugins.
     */
    public static void configureEngine(@NonNull FlutterEngine flutterEngine) {
        registerPlugins(flutterEngine);
    }

    /**
     * Calls clear on exactly the companions that initServices initialises, so a service added to
     * or removed from one list should be matched in the other.
     */
    public static void clearCaches() {
        DatePickerRangeDialogServiceImpl.Companion.clear();
        CommonSelectorFloatingServiceImpl.Companion.clear();
        CommonDialogServiceImpl.Companion.clear();
        CommonInputFloatingServiceImpl.Companion.clear();
        StartEndDialogServiceImpl.Companion.clear();
        PickupSignServiceImpl.Companion.clear();
        ImagePickerServiceImpl.Companion.clear();
        ContactInfoServiceImpl.Companion.clear();
        ShopInfoServiceImpl.Companion.clear();
        CallaDorServiceImpl.Companion.clear();
        BizTimeServiceImpl.Companion.clear();
    }

    /**
     * CommonDialog and BizTime receive the activity's scope context, DatePickerRange receives the
     * activity in both arguments, and every other companion receives the activity alone.
     */
    public static void initServices(@NonNull final MainActivity activity) {
        DatePickerRangeDialogServiceImpl.Companion.init(activity, activity);
        CommonSelectorFloatingServiceImpl.Companion.init(activity);
        CommonDialogServiceImpl.Companion.init(activity.getScopeContext());
        CommonInputFloatingServiceImpl.Companion.init(activity);
        StartEndDialogServiceImpl.Companion.init(activity);
        PickupSignServiceImpl.Companion.init(activity);
        ImagePickerServiceImpl.Companion.init(activity);
        ContactInfoServiceImpl.Companion.init(activity);
        ShopInfoServiceImpl.Companion.init(activity);
        CallaDorServiceImpl.Companion.init(activity);
        BizTimeServiceImpl.Companion.init(activity.getScopeContext());
    }

    /**
     * BridgeHost setup and the unified foundation core run before any engine exists, so both are
     * ready when the engine-created callback registers channels against them.
     */
    public static void initFlutterEngine(Application application) {
        logger.info("initEngine");
        initLanguage(application);
        initUniFoundation(application);
        final Logger2 nachoSkeletonLogger = Logger2.getLogger("NSkeletonFlutterTAG");
        // Skeleton log messages are forwarded to a separate logger tagged "NSkeletonFlutterTAG",
        // with debug logging reported as off.
        NSkeletonFlutter.setLogger(new NSkeletonFlutter.Logger() {
            @Override
            public boolean debugLogEnable() {
                return false;
            }

            @Override
            public void log(String msg) {
                nachoSkeletonLogger.info(msg);
            }
        });

        // An action is reused only when it already holds an engine; a stored action whose engine
        // is null falls through and is replaced by a new one at the end of this method, so
        // repeated calls create at most one live main engine.
        NachoAction action = FlutterEngineStore.Companion.getInstance().getEngineAction();
        FlutterEngine engine = action == null ? null : action.getEngine();
        if (engine != null) {
            logger.info("bizMainEngineAction exist");
            return;
        }

        logger.info("createMainAction");
        // Only the engine callback is customised here; every other setting comes from
        // buildDefaultAction.
        NachoAction builder =
                NachoActionLauncher.buildDefaultAction(new NachoAction.Builder(application)
                        .engineCallback(new FlutterEngineListener() {
                            @Override
                            public void onEngineCreated(@NonNull FlutterEngine flutterEngine) {
                                // Plugin registration has to come before the network plugin lookup
                                // below, because getPlugins().get returns null for a plugin not
                                // yet added, and the call on that null would throw.
                                FlutterInitialisation.configureEngine(flutterEngine);
                                BridgeHost bridgeHost = BridgeHost.INSTANCE;
                                // BridgeHost learns about the engine only after its channels have
                                // been registered by configureEngine.
                                bridgeHost.registerFlutterEngine(flutterEngine);
                                ((DidiNetworkPlugin) flutterEngine.getPlugins().get(DidiNetworkPlugin.class)).setNetworkParamsCallback(new DidiNetworkPlugin.NetworkParamsCallback() {
                                    @NonNull
                                    @Override
                                    public Map<String, String> commonHeaderParams() {
                                        // Header values come from the extra parameters, while
                                        // query values come from the regular parameters.
                                        return ParametersService.getInstance().getExtraParams();
                                    }

                                    @NonNull
                                    @Override
                                    public Map<String, Object> commonQueryParams() {
                                        // A Map<String, String> cannot be returned as a
                                        // Map<String, Object> under Java generics, so the entries
                                        // are copied into a new map; the copy also keeps the
                                        // plugin from holding the service's own map.
                                        Map<String, String> params = ParametersService.getInstance().getParams();
                                        return new HashMap<>(params);
                                    }
                                });
                            }

                            // This callback does not touch FlutterEngineStore, so the stored
                            // action is left in place after the engine is destroyed.
                            @Override
                            public void onEngineDestroyed() {
                            }
                        }));
        // Stored so that a later initFlutterEngine call and setRouterCallback can find this action
        // and its engine.
        FlutterEngineStore.Companion.getInstance().setEngineAction(builder);
    }


    /**
     * The three suppliers are lambdas, so common params, user info and query params are rebuilt
     * from the current login and locale state each time BridgeHost calls them, not captured once
     * here.
     */
    public static void initLanguage(Application application) {
        BridgeHost bridgeHost = BridgeHost.INSTANCE;
        bridgeHost.init(application, () -> createCommonParams(application), () -> createUserInfo(), () -> getQueryParams(), new LanguageProvider() {
            @Override
            public String getCurrentLanguage() {
                return LocaleService.getInstance().getLocaleCode();
            }

            @Override
            public @Nullable List<LanguageLocalModel> getSupportLanguage() {
                List<Locale> locales = LocaleService.getInstance().getAvailableLocales();
                // A null or empty locale list gives an empty list rather than null.
                if (locales == null || locales.isEmpty()) {
                    return Collections.emptyList();
                }
                List<LanguageLocalModel> languages = new ArrayList<>();
                for (Locale locale : locales) {
                    LanguageLocalModel model = new LanguageLocalModel();
                    // Locale.toString joins parts with underscores, so a Portuguese-Brazil locale
                    // "pt_BR" is reported as "pt-BR".
                    model.setCode(locale.toString().replace("_", "-"));
                    model.setName(MerchantLocale.capitalizeLanguageName(locale));
                    languages.add(model);
                }
                return languages;
            }

            @Override
            public void switchLanguage(@NonNull String s) {
                LocaleService.getInstance().switchLanguage(null, s);
            }
        });
    }

    /**
     * All three steps use the same binary messenger: generated plugins first, then the
     * ChannelRegistry channels, then the merchant handlers.
     */
    public static void registerPlugins(FlutterEngine flutterEngine) {
        GeneratedPluginRegistrant.registerWith(flutterEngine);
        ChannelRegistry.INSTANCE.registerAllChannels(flutterEngine.getDartExecutor().getBinaryMessenger());
        registerMerchantApis(flutterEngine.getDartExecutor().getBinaryMessenger());
    }

    /**
     * The merchant services that Dart calls, and the plugins through which native code calls Dart;
     * PluginRegistry keeps the plugins for getPlugin.
     */
    private static void registerMerchantApis(BinaryMessenger messenger) {
        // Each call binds one channel group on this engine's messenger to a freshly created
        // service object, so a second engine would get its own instances.
        CommonDialogChannel.registerChannels(messenger, new CommonDialogServiceImpl());
        DatePickerRangeDialogChannel.registerChannels(messenger, new DatePickerRangeDialogServiceImpl());
        StartEndDialogChannel.setUp(messenger, new StartEndDialogServiceImpl());
        CommonSelectorFloatingChannel.setUp(messenger, new CommonSelectorFloatingServiceImpl());
        CommonInputFloatingChannel.setUp(messenger, new CommonInputFloatingServiceImpl());
        // The same ImagePickerServiceImpl class backs two message groups, each with a separate
        // instance.
        ImagePickerMessages.setUp(messenger, new ImagePickerServiceImpl());
        MediaImagePickerMessages.setUp(messenger, new ImagePickerServiceImpl());
        ContactInfoChannel.setUpContactInfoChannel(messenger, new ContactInfoServiceImpl());
        PickupSignChannel.setUpPickupSignChannel(messenger, new PickupSignServiceImpl());
        ShopInfoServiceHandler.setUp(messenger, new ShopInfoServiceImpl());
        PermissionChannels.registerChannels(messenger, new PermissionServiceImpl());
        KeepAliveServiceHandlers.registerHandlers(messenger, new KeepAliveServiceImpl());
        DraviTroBizTimeChannel.register(messenger, new BizTimeServiceImpl());
        SysSettingsChannel.setUpChannel(messenger, new SettingsServiceImpl());
        PrinterServiceHandler.setUp(messenger, new PrinterServiceImpl());
        OutPushChannels.setUpChannels(messenger, new OutPushServiceImpl());
        CyreVioMessages.setUp(messenger, new GrowthCyreVioNotifier());
        StoreOperationChannel.registerChannels(messenger, new StoreOperationServiceImpl());
        MultiShopChannel.setUp(messenger, new MultiShopServiceImpl());
        UpgradeServiceChannel.setUp(messenger, new UpgradeServiceImpl());
        ImInitService.registerChannel(messenger, new ImConfigStore());
        UniFoundationChannels.registerChannels(messenger, new ConfigHandlerImpl());
        // The app-info provider is built with the application context from AppContextHolder, not
        // with an activity.
        AppInfoChannels.registerChannels(messenger, new DefaultAppInfoProvider(AppContextHolder.getAppContext()));
        StorageServiceChannel.register(messenger, new MerchantStorageAdapter());
        ToastMessageChannel.setUp(messenger, new ToastNotifier());
        UniSecurityChannel.setUpChannels(messenger, new SecurityDeviceIdProvider());
        UniNetworkMessageHandler.registerChannels(messenger, new UniNetworkServiceImpl());
        UniLocationChannel.register(messenger, new LocationConfigSaver());
        OmegaMasMessageHandler.register(messenger, new OmegaConfigServiceImpl());
        PushConfigChannel.register(messenger, new PushConfigSaver());
        ApolloChannel.register(messenger, new ApolloConfigSaver());
        IxteBexChannels.registerIxteBexHandlers(messenger, new CallbackBridge());
        ToggleChannels.registerToggleHandlers(messenger, new ToggleProvider());
        IxdeRexChannel.registerChannel(messenger, new FlutterPageServiceImpl());
        OmegaChannelHandler.registerChannels(messenger, new OmegaApiImpl());
        ClearPageOverContentChannel.register(messenger, new MainActivityRefresher());
        // The Bluetooth printer channels receive the service's companion object itself instead of
        // a new instance, so one handler object serves every registration.
        UniBluetoothPrinterChannels.setUpChannels(messenger, UniBluetoothPrinterServiceImpl.Companion);
        // The subscriber is given the messenger and no reference to it is kept here.
        new UniBluetoothPrinterSubscribe().setMessenger(messenger);

        // Each plugin is bound to the messenger before registerPlugin is called, so any plugin
        // taken from PluginRegistry is already attached; the binding method is attach, setUp or
        // attachMessenger depending on the plugin.
        CallaDorPlugin callaDorPlugin = new CallaDorPlugin();
        callaDorPlugin.attach(messenger);
        PluginRegistry.INSTANCE.registerPlugin(callaDorPlugin);
        BizTimePlugin bizTimePlugin = new BizTimePlugin();
        bizTimePlugin.attach(messenger);
        PluginRegistry.INSTANCE.registerPlugin(bizTimePlugin);
        SysSettingPlugin sysSettingPlugin = new SysSettingPlugin();
        sysSettingPlugin.attach(messenger);
        PluginRegistry.INSTANCE.registerPlugin(sysSettingPlugin);
        StorefrontCachePlugin storefrontCachePlugin = new StorefrontCachePlugin();
        storefrontCachePlugin.attach(messenger);
        PluginRegistry.INSTANCE.registerPlugin(storefrontCachePlugin);
        KeepAliveMessageRegister keepAliveMessageRegister = new KeepAliveMessageRegister();
        keepAliveMessageRegister.attach(messenger);
        PluginRegistry.INSTANCE.registerPlugin(keepAliveMessageRegister);
        BarCodePlugin barCodePlugin = new BarCodePlugin();
        barCodePlugin.setUp(messenger);
        PluginRegistry.INSTANCE.registerPlugin(barCodePlugin);
        IxteBexPlugin ixteBexPlugin = new IxteBexPlugin();
        ixteBexPlugin.setUp(messenger);
        PluginRegistry.INSTANCE.registerPlugin(ixteBexPlugin);
        CountryPlugin countryPlugin = new CountryPlugin();
        countryPlugin.attachMessenger(messenger);
        PluginRegistry.INSTANCE.registerPlugin(countryPlugin);
        NavigationPlugin navigationPlugin = new NavigationPlugin();
        navigationPlugin.attachMessenger(messenger);
        PluginRegistry.INSTANCE.registerPlugin(navigationPlugin);
        // Unlike the plugins above, StoreOperationPlugin is attached without being added to
        // PluginRegistry, so it cannot be looked up there.
        new StoreOperationPlugin().attach(messenger);
    }

    public static void initUniFoundation(Context context) {
        // Debug mode is switched off right after the core is initialised with the given context.
        UniFoundationCoreManager.getInstance().init(context).setDebug(false);
    }

    /**
     * Builds a new AccountInfo2 on every call from the environment repo, merchant locale, login
     * service and merchant repo; build type is fixed to "release" and debug to false whatever the
     * build.
     */
    public static AccountInfo2 createCommonParams(Application application) {
        AccountInfo2 accountInfo = new AccountInfo2();
        accountInfo.setEnvironment(RepoFactory.getRepo(EnvironmentRepo.class).getEnvironment());
        accountInfo.setTestEnvironment(AppUtils.isTestEnvironment());
        accountInfo.setLocaleCode(MerchantLocale.getInstance().getLocaleCode());
        accountInfo.setLanguage(MerchantLocale.getInstance().getLanguage());
        accountInfo.setBuildType("release");
        accountInfo.setDebug(false);
        accountInfo.setBaseUrl(RepoFactory.getRepo(EnvironmentRepo.class).getBaseUrl());
        accountInfo.setAppKey(RepoFactory.getRepo(EnvironmentRepo.class).getAppKey());
        accountInfo.setRestrictedDevice(AppUtils.isRestrictedDevice(application));
        // The city id is turned into text with String.valueOf, so a city id of 5 is sent as "5".
        accountInfo.setCityId(String.valueOf(MerchantLoginService.getInstance().getCityId()));
        accountInfo.setCountryCode(RepoFactory.getRepo(MerchantRepo.class).getCountryCode());
        accountInfo.setAppName(RepoFactory.getRepo(EnvironmentRepo.class).getAppName());
        accountInfo.setBrand(AppUtils.getBrand());
        return accountInfo;
    }

    /**
     * Never leaves uid, phone or shopId null from login data: a null or "-1" uid becomes "", a
     * null phone becomes "", and with no current shop the shop id is "".
     */
    public static AccountInfo createUserInfo() {
        String uid = MerchantLoginService.getInstance().getUid();
        if (uid == null || "-1".equals(uid)) {
            uid = "";
        }
        String phone = MerchantLoginService.getInstance().getPhone();
        if (phone == null) {
            phone = "";
        }
        AccountInfo accountInfo = new AccountInfo();
        accountInfo.setPhone(phone);
        accountInfo.setUid(uid);
        String shopId = "";
        Shop shop = RepoFactory.getRepo(MerchantRepo.class).getCurrentShop();
        if (shop != null) {
            // The shop's shopId is copied as it stands, with no empty-string fallback of its own.
            shopId = shop.shopId;
        }
        accountInfo.setShopId(shopId);
        return accountInfo;
    }

    /**
     * Returns the ParametersService map itself as a raw Map; unlike commonQueryParams in the
     * engine callback, no copy is made.
     */
    public static Map getQueryParams() {
        return ParametersService.getInstance().getParams();
    }

    /**
     * Installed on the engine action by setRouterCallback, and it receives the instrument given
     * there.
     */
    public static class MerchantNachoRouterCallback implements FlutterPageListener {
        PageInstrument mInstrument;

        public MerchantNachoRouterCallback(PageInstrument instrument) {
            mInstrument = instrument;
        }

        @Override
        public void onPageClose(String pageId, HashMap<String, Object> result) {
            // The close branches are tried in order: a FlutterNavigationPagePad finishes its
            // navigation, otherwise a found navigation context finishes its page, otherwise the
            // container finishes with the result converted to a Bundle. Only the last branch
            // passes the result on, and when no container is registered for pageId nothing
            // happens.
            MerchantFlutterPage container = (MerchantFlutterPage) NFlutterContainerRegistry.getContainer(pageId);
            ScopeContext fromContext = NavigatorFlutterCompatibility.INSTANCE.findNavigationContext(container);
            if (container instanceof FlutterNavigationPagePad) {
                ((FlutterNavigationPagePad) container).finishNavigation();
                return;
            } else if (fromContext != null) {
                fromContext.getPage().finish();
            } else if (container != null) {
                container.finishFlutterPage(parseFlutterParams(result));
            }
        }

        /**
         * Copies only String, Boolean, Integer, Long and Double values, and always returns a
         * Bundle, which is empty for a null or empty map. For example, {"id": 3, "name": "a",
         * "tags": [...]} becomes a Bundle with int id 3 and string name "a"; the list, nested
         * maps, floats and nulls are dropped.
         */
        private Bundle parseFlutterParams(HashMap<String, Object> dataMap) {
            Bundle bundle = new Bundle();
            if (dataMap == null || dataMap.size() == 0) {
                return bundle;
            }

            for (String key : dataMap.keySet()) {
                Object value = dataMap.get(key);
                if (value instanceof String) {
                    bundle.putString(key, (String) value);
                } else if (value instanceof Boolean) {
                    bundle.putBoolean(key, (Boolean) value);
                } else if (value instanceof Integer) {
                    bundle.putInt(key, (Integer) value);
                } else if (value instanceof Long) {
                    bundle.putLong(key, (Long) value);
                } else if (value instanceof Double) {
                    bundle.putDouble(key, (Double) value);
                }
            }
            return bundle;
        }

        @Override
        public void onPageOpen(String fromPageId, String url, HashMap<String, Object> params) {
            // The navigation_push_outer flag is read from the raw map, and because it is a Boolean
            // it is also copied into the request's Bundle.
            boolean isNavigationPushOuter = isNavigationPushOuter(params);
            Request.Builder builder = Router2.newRequest().path(url).params(parseFlutterParams(params));
            PageWrapper fromContext = NFlutterContainerRegistry.getContainer(fromPageId);
            // The source page defaults to the scope context of the container that sent the event.
            // With navigation_push_outer true and a FlutterNavigationPagePad source, the pad's
            // navigation context is used instead, if it has one.
            ScopeContext fromScopeContext = fromContext != null ? fromContext.getScopeContext() : null;
            if (fromContext != null && isNavigationPushOuter) {
                if (fromContext instanceof FlutterNavigationPagePad) {
                    FlutterNavigationPagePad pagePad = (FlutterNavigationPagePad) fromContext;
                    ScopeContext navigationContext = pagePad.getNavigationContext();
                    if (navigationContext != null) {
                        fromScopeContext = navigationContext;
                    }
                }
            }

            // With no registered source container, the request opens without a from page.
            if (fromScopeContext != null) {
                builder.setFromPage(fromScopeContext);
            }
            builder.open();
        }

        /**
         * Only a real Boolean counts; a missing key, a null map or the string "true" all give
         * false.
         */
        private boolean isNavigationPushOuter(HashMap<String, Object> params) {
            if (params != null) {
                Object outerValue = params.get("navigation_push_outer");
                if (outerValue instanceof Boolean) {
                    return (boolean) outerValue;
                }
            }
            return false;
        }

        /**
         * Copies every query parameter into the request as a string; a null or empty query returns
         * at once. For a repeated key, getQueryParameter yields only the first value, so
         * "?a=1&a=2" puts a="1".
         */
        private void fetchFlutterSchemeUriParam(@NonNull Request.Builder param, @NonNull Uri uri) {
            String query = uri.getQuery();
            if (TextUtils.isEmpty(query)) {
                return;
            }
            Set<String> keys = uri.getQueryParameterNames();
            for (String key : keys) {
                String value = uri.getQueryParameter(key);
                param.putString(key, value);
            }
        }
    }

    /**
     * Does nothing unless the stored action already holds an engine, so it has to run after
     * initFlutterEngine has created one; because engine is non-null only when action is, the call
     * on action cannot hit null.
     */
    public static void setRouterCallback(PageInstrument instrument) {
        NachoAction action = FlutterEngineStore.Companion.getInstance().getEngineAction();
        FlutterEngine engine = action == null ? null : action.getEngine();
        if (engine != null) {
            action.setRouterCallback(new MerchantNachoRouterCallback(instrument));
        }
    }
}
