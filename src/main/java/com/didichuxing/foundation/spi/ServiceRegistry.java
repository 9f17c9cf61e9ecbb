/*
 * Keeps a static lookup table from each service type to the ordered set of classes that implement
 * it, plus a table from each implementation class to a factory that builds it. When the class is
 * first initialized, the static initializer fills both tables through addProvider with a fixed
 * list of service and implementation pairs. registerProvider can add more pairs at run time, using
 * a reflective factory. A caller first asks getProviders for the implementation classes of a
 * service, in the order they were added, then passes one of them to createProvider, which runs the
 * stored factory and returns what it builds. Every method is static and synchronized on the class,
 * and both tables are shared, public, insertion-ordered maps.
 */
package com.didichuxing.foundation.spi;

import com.android.didi.bfflib.business.BffParamsSecurityService;
import com.android.didi.bfflib.net.BffIntercepter;
import com.android.didi.bfflib.task.IBffParamsService;
import com.didi.beatles.im.access.IMNetAddHeaderTokenInterceptor;
import com.didi.beatles.im.access.IMNetAddHeaderTokenInterceptorRabbit;
import com.didi.beatles.im.glide4.BtsImageLoaderGlideModule;
import com.didi.beatles.im.plugin.IMHostServiceImpl;
import com.didi.beatles.im.plugin.robot.IMRobotPluginService;
import com.didi.beatles.im.plugin.street.IMGetStreetPluginService;
import com.didi.beatles.im.protocol.host.IMHostService;
import com.didi.beatles.im.protocol.other.IMFloatBarTopService;
import com.didi.beatles.im.protocol.plugin.IMPluginService;
import com.didi.beatles.im.utils.IMViewUtilImpl;
import com.didi.beatles.im.utils.imageloader.IBtsImageLoader;
import com.didi.beatles.im.utils.view.IMCmViewUtil;
import com.didi.foundation.sdk.application.ApplicationListener;
import com.didi.foundation.sdk.application.FoundationApplicationListener;
import com.didi.foundation.sdk.im.IMContextProvider;
import com.didi.foundation.sdk.liveconnection.LiveConnectionLogHandler;
import com.didi.foundation.sdk.liveconnection.LiveConnectionManager;
import com.didi.foundation.sdk.liveconnection.LiveConnectionServiceImpl;
import com.didi.foundation.sdk.location.LocationSdk;
import com.didi.foundation.sdk.location.LocationSdkImpl;
import com.didi.foundation.sdk.log.LogService;
import com.didi.foundation.sdk.login.LoginConfigService;
import com.didi.foundation.sdk.login.LoginService;
import com.didi.foundation.sdk.login.LoginServiceImpl;
import com.didi.foundation.sdk.push.PushService;
import com.didi.foundation.sdk.push.PushServiceImpl;
import com.didi.foundation.sdk.service.AccountServiceImpl;
import com.didi.foundation.sdk.service.AccountServiceProvider;
import com.didi.foundation.sdk.service.AppInfo;
import com.didi.foundation.sdk.service.AppInfoImpl;
import com.didi.foundation.sdk.service.AppMetadata;
import com.didi.foundation.sdk.service.AudioPlayer;
import com.didi.foundation.sdk.service.AudioPlayerImpl;
import com.didi.foundation.sdk.service.DeviceInfo;
import com.didi.foundation.sdk.service.DeviceInfoImpl;
import com.didi.foundation.sdk.service.LocaleConfigProvider;
import com.didi.foundation.sdk.service.LocaleFormatter;
import com.didi.foundation.sdk.service.LocaleServiceImpl;
import com.didi.foundation.sdk.service.LocaleServiceImpl2;
import com.didi.foundation.sdk.service.LocaleServiceProvider;
import com.didi.foundation.sdk.service.ServiceConfig;
import com.didi.foundation.sdk.tts.DefaultTtsPlayer;
import com.didi.foundation.sdk.tts.TtsPlayer;
import com.didi.global.merchant.foundation.ability.hybrid.MerchantPkgDownloadProviderImpl;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocaleConfigService;
import com.didi.global.merchant.foundation.ability.net.MHttpLoggingInterceptorWrapper;
import com.didi.global.merchant.foundation.ability.net.header.HttpHeaderInterceptor;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersProvider;
import com.didi.global.merchant.foundation.interconfig.ConfigProvider;
import com.didi.global.merchant.foundation.interconfig.LoginService2;
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi;
import com.didi.global.merchant.foundation.spi.PageTrackListener;
import com.didi.global.merchant.foundation.upgrade.UpgradeProvider;
import com.didi.onekeyshare.wrapper.FacebookPlatform;
import com.didi.onekeyshare.wrapper.InternationalPlatform;
import com.didi.onekeyshare.wrapper.SaveImagePlatForm;
import com.didi.onekeyshare.wrapper.SharePlatform;
import com.didi.onekeyshare.wrapper.SharePlatformImplA;
import com.didi.onekeyshare.wrapper.SharePlatformImplB;
import com.didi.onekeyshare.wrapper.SharePlatformImplE;
import com.didi.onekeyshare.wrapper.SystemSharePlatform;
import com.didi.sdk.apollo.ApolloIncubator;
import com.didi.sdk.ms.gms.common.GMSAnalytics;
import com.didi.sdk.ms.gms.common.GMSCollector;
import com.didi.sdk.ms.gms.common.GMSCommonServiceImpl;
import com.didi.sdk.ms.gms.common.update.GMSAppUpdateManager;
import com.didi.sdk.ms.gms.push.GMSTokenOperation;
import com.didi.sdk.omega.OmegaIncubator;
import com.didi.sdk.push.Dns;
import com.didi.sdk.push.ISetting;
import com.didi.sdk.push.LogEventHandler;
import com.didi.sdk.push.LogUploadHandler;
import com.didi.sdk.push.PushAuxiliaryController;
import com.didi.sdk.push.PushCommonAdapterSetting;
import com.didi.sdk.push.PushConnectionListener;
import com.didi.sdk.push.PushInitedListener;
import com.didi.sdk.push.PushReConnectionHandler;
import com.didi.sdk.push.SocketHttpDns;
import com.didi.sdk.push.log.LogEventListener;
import com.didi.sdk.push.proxy.LogupBindListener;
import com.didi.sdk.push.ui.LogEventStateHandler;
import com.didi.security.external.intecepter.ONENetWSGVendorInteceptor;
import com.didi.security.external.intecepter.ONENetWSGVendorInteceptorRabbit;
import com.didi.security.wireless.adapter.AuthInterceptor;
import com.didi.security.wireless.adapter.SecurityAdapterInterceptor;
import com.didi.security.wireless.adapter.SecurityAdapterInterceptorImpl;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didi.unifylogin.api.LoginAction;
import com.didi.unifylogin.api.LoginActionApi;
import com.didi.unifylogin.api.LoginAuxApi;
import com.didi.unifylogin.api.LoginAuxApiImpl;
import com.didi.unifylogin.api.LoginFacade;
import com.didi.unifylogin.api.LoginFacadeApi;
import com.didi.unifylogin.api.LoginFunction;
import com.didi.unifylogin.api.LoginFunctionApi;
import com.didi.unifylogin.api.LoginSupportApi;
import com.didi.unifylogin.api.LoginSupportApiImpl;
import com.didi.unifylogin.base.net.LoginNetInterceptor;
import com.didichuxing.bigdata.dp.locsdk.GoogleLocationProvider;
import com.didichuxing.bigdata.dp.locsdk.google.GoogleLocationProviderImpl;
import com.didichuxing.bigdata.dp.locsdk.google.GoogleLocationUtilsImpl;
import com.didichuxing.bigdata.dp.locsdk.google.GmsLocationSettingRequest;
import com.didichuxing.bigdata.dp.locsdk.google.googleflp.NewGoogleFLPManager;
import com.didichuxing.bigdata.dp.locsdk.setting.LocationSettingProvider;
import com.didichuxing.bigdata.dp.locsdk.utils.LocationUtilsProvider;
import com.didichuxing.drtl.auto.IDrtl;
import com.didichuxing.foundation.net.rpc.http.HttpRpcServiceImpl;
import com.didichuxing.foundation.net.rpc.http.RpcUtilsFallbackImpl;
import com.didichuxing.foundation.net.rpc.http.RpcUtilsImpl;
import com.didichuxing.foundation.rpc.HttpRpcService;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.util.RpcUtils;
import com.didichuxing.mas.sdk.quality.report.utils.QualityReportDomainServiceImpl;
import com.didichuxing.omega.sdk.common.OmegaDomainServiceImpl;
import com.didichuxing.security.challenge.DiChallengeInterceptor;
import com.didichuxing.security.challenge.DiChallengeInterceptorRabbit;
import com.didichuxing.swarm.toolkit.LanguageService;
import com.didiglobal.domainservice.IDomainService;
import com.garmetro.didi.global.merchant.business.account.login.LoginInterconfig;
import com.garmetro.didi.global.merchant.business.account.login.LoginSdkConfigProvider;
import com.garmetro.didi.global.merchant.business.order.action.OrderActionProvider;
import com.garmetro.didi.global.merchant.common.application.AppMetadataImpl;
import com.garmetro.didi.global.merchant.common.application.MerchantGlobalApplicationLifecycle;
import com.garmetro.didi.global.merchant.common.downgrade.DowngradeProviderImpl;
import com.garmetro.didi.global.merchant.common.im.MerchantImContext;
import com.garmetro.didi.global.merchant.common.net.CommonParamsProvider;
import com.garmetro.didi.global.merchant.common.net.RequestParamsProvider;
import com.garmetro.didi.global.merchant.common.net.apimonitor.interceptor.ApiDataMonitorInterceptor;
import com.garmetro.didi.global.merchant.order.action.OrderActionImplApp;

import config.ConfigProviderImpl;

import domain.DomainServiceImpl;

import downgrade.DowngradeProvider;

import java.util.Collections;
import java.util.LinkedHashMap;
import java.util.LinkedHashSet;
import java.util.Map;
import java.util.Set;
import java.util.concurrent.Callable;

import drtl.layout.AbsoluteLayoutHandler;
import drtl.layout.AbsoluteLayoutParamsHandler;
import drtl.layout.AppCompatTextViewHandler;
import drtl.layout.ConstraintLayoutHandler;
import drtl.layout.ConstraintLayoutParamsHandler;
import drtl.layout.CoordinatorLayoutHandler;
import drtl.layout.CoordinatorLayoutParamsHandler;
import drtl.layout.FrameLayoutHandler;
import drtl.layout.FrameLayoutParamsHandler;
import drtl.layout.GridLayoutHandler;
import drtl.layout.GridLayoutParamsHandler;
import drtl.ImageViewHandler;
import drtl.layout.LinearLayoutHandler;
import drtl.layout.LinearLayoutParamsHandler;
import drtl.ListViewHandler;
import drtl.layout.MarginLayoutParamsDrtl;
import drtl.layout.RecyclerViewDrtl;
import drtl.layout.RelativeLayoutDrtl;
import drtl.layout.RelativeLayoutParamsDrtl;
import drtl.layout.TextViewDrtl;
import drtl.layout.ViewDrtl;

import app.im.floatbar.FloatBarPlugin;

import app.framework.InitModule;

import gmscommon.GMSCommonService;

import gmspush.GMSTokenService;

import gmsservice.GMSAnalyticsService;
import gmsservice.GMSCollectorService;

import gmsupdate.GMSAppUpdateService;

import hotpatch.HotPatchSwitch;

import hotpatchimpl.HotPatchSwitchImpl;

import app.lanvidex.PkgConfigProvider;

import app.intent.IntentProvider;

import intentimpl.IntentProviderImpl;

import location.LocationProvider;

import logservice.LogServiceImpl;

import app.provider.ModuleProvider;

import modulesimpl.ModuleProviderImpl;

import okhttp3.Interceptor;

import app.bench.order.DailyOrdersHandler;
import app.bench.order.NewOrdersHandler;

import app.service.BundleProvider;
import app.service.LocationService2;

import app.titlebar.DefaultTitleBar;
import app.titlebar.PadTitleBar;

import app.services.LanguageServiceImpl;
import app.services.LocationServiceImpl;
import app.services.UserInfoBundleProvider;

import track.MerchantTrackService;

import upgrade.UpgradeSdkAdapter;

import url.UrlInterceptor;
import url.UrlInterceptorImpl;

import web.bridge.WebCallback;

/**
 * Declared abstract and holding only static members, so it cannot be instantiated directly and is
 * used only through its static methods and fields.
 */
public abstract class ServiceRegistry {

    /**
     * Maps a service type to the set of implementation classes registered for it. The map is a
     * LinkedHashMap and each value is a LinkedHashSet, so services and providers both iterate in
     * the order they were first added. A provider added twice for the same service keeps a single
     * entry at its first position. The values are typed loosely as Class<?>, and getProviders'
     * unchecked cast is sound only because every entry goes in through addProvider, whose generic
     * bound requires the provider to extend the service.
     */
    public static final Map<Class<?>, Set<Class<?>>> providersByService = new LinkedHashMap<Class<?>, Set<Class<?>>>();

    /**
     * Holds one factory per implementation class, keyed by that class alone and not by service. If
     * the same class is registered under two services, the two registrations share this one slot
     * and the later factory replaces the earlier one. LogUploadHandler is registered this way,
     * first for LogEventListener and then for LogupBindListener. createProvider reads only this
     * map, so a class listed in providersByService but missing here cannot be built.
     */
    public static final Map<Class<?>, Callable<?>> factoriesByProvider = new LinkedHashMap<Class<?>, Callable<?>>();

    static {
        // The static initializer runs once, when the class is first initialized, and the JVM makes
        // other threads wait until it finishes before they can call any static method here. It
        // therefore runs before any getProviders call. Each call below stores only a class and a
        // Callable, and no service object is built at this point. Objects are made later, one per
        // createProvider call.
        addProvider(IBffParamsService.class, BffParamsSecurityService.class, new Callable<BffParamsSecurityService>() {
            // Each anonymous Callable in this block simply calls the public no-argument
            // constructor of its implementation class. If that constructor throws, the exception
            // reaches the caller of createProvider, because call() is declared to throw Exception.
            @Override
            public BffParamsSecurityService call() throws Exception {
                // Builds a new instance on every call. The registry keeps no reference to the
                // result, so nothing here makes these services singletons; any sharing has to
                // happen in the caller or in the class itself.
                return new BffParamsSecurityService();
            }
        });
        // Lookups go by exact Class equality. getProviders(IMHostService.class) finds
        // IMHostServiceImpl, but asking with a supertype or subtype of IMHostService returns an
        // empty set.
        addProvider(IMHostService.class, IMHostServiceImpl.class, new Callable<IMHostServiceImpl>() {
            @Override
            public IMHostServiceImpl call() throws Exception {
                return new IMHostServiceImpl();
            }
        });
        // The key and the implementation need not look related by name. Here IMFloatBarTopService
        // resolves to FloatBarPlugin, and only the generic bound of addProvider ties them together
        // at compile time.
        addProvider(IMFloatBarTopService.class, FloatBarPlugin.class, new Callable<FloatBarPlugin>() {
            @Override
            public FloatBarPlugin call() throws Exception {
                return new FloatBarPlugin();
            }
        });
        // First of two providers for IMPluginService. After both calls,
        // getProviders(IMPluginService.class) yields IMRobotPluginService and then
        // IMGetStreetPluginService, in that order.
        addProvider(IMPluginService.class, IMRobotPluginService.class, new Callable<IMRobotPluginService>() {
            @Override
            public IMRobotPluginService call() throws Exception {
                return new IMRobotPluginService();
            }
        });
        // Appends to the set created by the previous call instead of starting a new one. Putting
        // the existing key into the LinkedHashMap again does not move IMPluginService's position
        // in the map.
        addProvider(IMPluginService.class, IMGetStreetPluginService.class, new Callable<IMGetStreetPluginService>() {
            @Override
            public IMGetStreetPluginService call() throws Exception {
                return new IMGetStreetPluginService();
            }
        });
        // Single provider for IBtsImageLoader, so getProviders returns a set of size one for that
        // type.
        addProvider(IBtsImageLoader.class, BtsImageLoaderGlideModule.class, new Callable<BtsImageLoaderGlideModule>() {
            @Override
            public BtsImageLoaderGlideModule call() throws Exception {
                return new BtsImageLoaderGlideModule();
            }
        });
        // IMCmViewUtil maps to IMViewUtilImpl. The two names differ, so a search by the
        // implementation's name will not find the service key.
        addProvider(IMCmViewUtil.class, IMViewUtilImpl.class, new Callable<IMViewUtilImpl>() {
            @Override
            public IMViewUtilImpl call() throws Exception {
                return new IMViewUtilImpl();
            }
        });
        // First of two ApplicationListener providers. Anyone who iterates
        // getProviders(ApplicationListener.class) and builds each entry gets
        // FoundationApplicationListener before MerchantGlobalApplicationLifecycle. Swapping these
        // two blocks swaps that order.
        addProvider(ApplicationListener.class, FoundationApplicationListener.class, new Callable<FoundationApplicationListener>() {
            @Override
            public FoundationApplicationListener call() throws Exception {
                return new FoundationApplicationListener();
            }
        });
        // Second ApplicationListener entry. Because the set is insertion-ordered, this one always
        // comes after FoundationApplicationListener for as long as both stay registered in this
        // order.
        addProvider(ApplicationListener.class, MerchantGlobalApplicationLifecycle.class, new Callable<MerchantGlobalApplicationLifecycle>() {
            @Override
            public MerchantGlobalApplicationLifecycle call() throws Exception {
                return new MerchantGlobalApplicationLifecycle();
            }
        });
        // DowngradeProvider is imported from a different package from its implementation. Only the
        // Class objects used as keys matter, so the two must match the exact types callers pass
        // in.
        addProvider(DowngradeProvider.class, DowngradeProviderImpl.class, new Callable<DowngradeProviderImpl>() {
            @Override
            public DowngradeProviderImpl call() throws Exception {
                return new DowngradeProviderImpl();
            }
        });
        // HotPatchSwitch has one provider. Callers that need exactly one implementation can take
        // the single element of getProviders, but nothing here prevents a second one from being
        // added later through registerProvider.
        addProvider(HotPatchSwitch.class, HotPatchSwitchImpl.class, new Callable<HotPatchSwitchImpl>() {
            @Override
            public HotPatchSwitchImpl call() throws Exception {
                return new HotPatchSwitchImpl();
            }
        });
        // Registers MerchantImContext as the IMContextProvider implementation.
        addProvider(IMContextProvider.class, MerchantImContext.class, new Callable<MerchantImContext>() {
            @Override
            public MerchantImContext call() throws Exception {
                return new MerchantImContext();
            }
        });
        // LiveConnectionManager and LiveConnectionServiceImpl pair a manager-named interface with
        // a service-named class. Lookups must use LiveConnectionManager.class.
        addProvider(LiveConnectionManager.class, LiveConnectionServiceImpl.class, new Callable<LiveConnectionServiceImpl>() {
            @Override
            public LiveConnectionServiceImpl call() throws Exception {
                return new LiveConnectionServiceImpl();
            }
        });
        // LocationSdk is a separate key from LocationProvider, LocationService2 and the other
        // location types further down, and each key keeps its own independent provider set.
        addProvider(LocationSdk.class, LocationSdkImpl.class, new Callable<LocationSdkImpl>() {
            @Override
            public LocationSdkImpl call() throws Exception {
                return new LocationSdkImpl();
            }
        });
        // LogService resolves to LogServiceImpl from the logservice package.
        addProvider(LogService.class, LogServiceImpl.class, new Callable<LogServiceImpl>() {
            @Override
            public LogServiceImpl call() throws Exception {
                return new LogServiceImpl();
            }
        });
        // LoginConfigService, LoginService and LoginService2 (further down) are three distinct
        // keys, and each has its own single provider.
        addProvider(LoginConfigService.class, LoginSdkConfigProvider.class, new Callable<LoginSdkConfigProvider>() {
            @Override
            public LoginSdkConfigProvider call() throws Exception {
                return new LoginSdkConfigProvider();
            }
        });

        // Registers LoginServiceImpl for LoginService. It has no connection to the
        // LoginInterconfig registered for LoginService2 below.
        addProvider(LoginService.class, LoginServiceImpl.class, new Callable<LoginServiceImpl>() {
            @Override
            public LoginServiceImpl call() throws Exception {
                return new LoginServiceImpl();
            }
        });
        // PushService maps to PushServiceImpl. The lower-level push types registered further down
        // (Dns, ISetting, PushConnectionListener) are separate keys.
        addProvider(PushService.class, PushServiceImpl.class, new Callable<PushServiceImpl>() {
            @Override
            public PushServiceImpl call() throws Exception {
                return new PushServiceImpl();
            }
        });
        // AccountServiceProvider is the key here, not AccountServiceImpl, so getProviders must be
        // called with the interface type.
        addProvider(AccountServiceProvider.class, AccountServiceImpl.class, new Callable<AccountServiceImpl>() {
            @Override
            public AccountServiceImpl call() throws Exception {
                return new AccountServiceImpl();
            }
        });

        // AppInfo, DeviceInfo and AppMetadata below each map to exactly one implementation.
        addProvider(AppInfo.class, AppInfoImpl.class, new Callable<AppInfoImpl>() {
            @Override
            public AppInfoImpl call() throws Exception {
                return new AppInfoImpl();
            }
        });
        // Every createProvider(AudioPlayerImpl.class) call builds another AudioPlayerImpl, so
        // holding one instance is up to the caller.
        addProvider(AudioPlayer.class, AudioPlayerImpl.class, new Callable<AudioPlayerImpl>() {
            @Override
            public AudioPlayerImpl call() throws Exception {
                return new AudioPlayerImpl();
            }
        });
        // Single provider for DeviceInfo.
        addProvider(DeviceInfo.class, DeviceInfoImpl.class, new Callable<DeviceInfoImpl>() {
            @Override
            public DeviceInfoImpl call() throws Exception {
                return new DeviceInfoImpl();
            }
        });
        // LocaleConfigProvider, LocaleServiceProvider and LocaleFormatter are three separate keys
        // with one implementation each, and none of them shares a provider class with another.
        addProvider(LocaleConfigProvider.class, MerchantLocaleConfigService.class, new Callable<MerchantLocaleConfigService>() {
            @Override
            public MerchantLocaleConfigService call() throws Exception {
                return new MerchantLocaleConfigService();
            }
        });
        // LocaleServiceProvider resolves to LocaleServiceImpl.
        addProvider(LocaleServiceProvider.class, LocaleServiceImpl.class, new Callable<LocaleServiceImpl>() {
            @Override
            public LocaleServiceImpl call() throws Exception {
                return new LocaleServiceImpl();
            }
        });
        // LocaleFormatter resolves to LocaleServiceImpl2, a different class from the one just
        // above, so the two keys get unrelated instances.
        addProvider(LocaleFormatter.class, LocaleServiceImpl2.class, new Callable<LocaleServiceImpl2>() {
            @Override
            public LocaleServiceImpl2 call() throws Exception {
                return new LocaleServiceImpl2();
            }
        });
        // ServiceConfig resolves to CommonParamsProvider. The same package also supplies
        // RequestParamsProvider for ParametersProvider below.
        addProvider(ServiceConfig.class, CommonParamsProvider.class, new Callable<CommonParamsProvider>() {
            @Override
            public CommonParamsProvider call() throws Exception {
                return new CommonParamsProvider();
            }
        });
        // AppMetadata resolves to AppMetadataImpl.
        addProvider(AppMetadata.class, AppMetadataImpl.class, new Callable<AppMetadataImpl>() {
            @Override
            public AppMetadataImpl call() throws Exception {
                return new AppMetadataImpl();
            }
        });
        // TtsPlayer resolves to DefaultTtsPlayer.
        addProvider(TtsPlayer.class, DefaultTtsPlayer.class, new Callable<DefaultTtsPlayer>() {
            @Override
            public DefaultTtsPlayer call() throws Exception {
                return new DefaultTtsPlayer();
            }
        });
        // ParametersProvider resolves to RequestParamsProvider.
        addProvider(ParametersProvider.class, RequestParamsProvider.class, new Callable<RequestParamsProvider>() {
            @Override
            public RequestParamsProvider call() throws Exception {
                return new RequestParamsProvider();
            }
        });
        // ConfigProvider resolves to ConfigProviderImpl from the config package.
        addProvider(ConfigProvider.class, ConfigProviderImpl.class, new Callable<ConfigProviderImpl>() {
            @Override
            public ConfigProviderImpl call() throws Exception {
                return new ConfigProviderImpl();
            }
        });
        // LoginService2 resolves to LoginInterconfig.
        addProvider(LoginService2.class, LoginInterconfig.class, new Callable<LoginInterconfig>() {
            @Override
            public LoginInterconfig call() throws Exception {
                return new LoginInterconfig();
            }
        });
        // First of two MerchantTitleBarApi providers. Iteration yields PadTitleBar before
        // DefaultTitleBar, so any caller that picks by position depends on this order.
        addProvider(MerchantTitleBarApi.class, PadTitleBar.class, new Callable<PadTitleBar>() {
            @Override
            public PadTitleBar call() throws Exception {
                return new PadTitleBar();
            }
        });
        // Second MerchantTitleBarApi entry, listed after PadTitleBar.
        addProvider(MerchantTitleBarApi.class, DefaultTitleBar.class, new Callable<DefaultTitleBar>() {
            @Override
            public DefaultTitleBar call() throws Exception {
                return new DefaultTitleBar();
            }
        });
        // PageTrackListener resolves to MerchantTrackService.
        addProvider(PageTrackListener.class, MerchantTrackService.class, new Callable<MerchantTrackService>() {
            @Override
            public MerchantTrackService call() throws Exception {
                return new MerchantTrackService();
            }
        });
        // UpgradeProvider resolves to UpgradeSdkAdapter.
        addProvider(UpgradeProvider.class, UpgradeSdkAdapter.class, new Callable<UpgradeSdkAdapter>() {
            @Override
            public UpgradeSdkAdapter call() throws Exception {
                return new UpgradeSdkAdapter();
            }
        });
        // Starts the seven SharePlatform providers. getProviders(SharePlatform.class) returns them
        // in the order of these blocks: SharePlatformImplA, SharePlatformImplB, FacebookPlatform,
        // InternationalPlatform, SaveImagePlatForm, SharePlatformImplE, SystemSharePlatform.
        addProvider(SharePlatform.class, SharePlatformImplA.class, new Callable<SharePlatformImplA>() {
            @Override
            public SharePlatformImplA call() throws Exception {
                return new SharePlatformImplA();
            }
        });
        // Second SharePlatform entry. Adding a class already in the set would not add it again; it
        // would only replace that class's factory.
        addProvider(SharePlatform.class, SharePlatformImplB.class, new Callable<SharePlatformImplB>() {
            @Override
            public SharePlatformImplB call() throws Exception {
                return new SharePlatformImplB();
            }
        });
        // Third SharePlatform entry.
        addProvider(SharePlatform.class, FacebookPlatform.class, new Callable<FacebookPlatform>() {
            @Override
            public FacebookPlatform call() throws Exception {
                return new FacebookPlatform();
            }
        });
        // Fourth SharePlatform entry.
        addProvider(SharePlatform.class, InternationalPlatform.class, new Callable<InternationalPlatform>() {
            @Override
            public InternationalPlatform call() throws Exception {
                return new InternationalPlatform();
            }
        });
        // Fifth SharePlatform entry. The class name is spelled SaveImagePlatForm, and lookups must
        // use it exactly as written.
        addProvider(SharePlatform.class, SaveImagePlatForm.class, new Callable<SaveImagePlatForm>() {
            @Override
            public SaveImagePlatForm call() throws Exception {
                return new SaveImagePlatForm();
            }
        });
        // Sixth SharePlatform entry. It comes after SaveImagePlatForm even though its name sorts
        // next to the A and B entries, because the set keeps insertion order, not name order.
        addProvider(SharePlatform.class, SharePlatformImplE.class, new Callable<SharePlatformImplE>() {
            @Override
            public SharePlatformImplE call() throws Exception {
                return new SharePlatformImplE();
            }
        });
        // Seventh and last SharePlatform entry.
        addProvider(SharePlatform.class, SystemSharePlatform.class, new Callable<SystemSharePlatform>() {
            @Override
            public SystemSharePlatform call() throws Exception {
                return new SystemSharePlatform();
            }
        });
        // First of two InitModule providers. Iteration gives OmegaIncubator and then
        // ApolloIncubator.
        addProvider(InitModule.class, OmegaIncubator.class, new Callable<OmegaIncubator>() {
            @Override
            public OmegaIncubator call() throws Exception {
                return new OmegaIncubator();
            }
        });
        // Second InitModule entry.
        addProvider(InitModule.class, ApolloIncubator.class, new Callable<ApolloIncubator>() {
            @Override
            public ApolloIncubator call() throws Exception {
                return new ApolloIncubator();
            }
        });
        // ModuleProvider resolves to ModuleProviderImpl.
        addProvider(ModuleProvider.class, ModuleProviderImpl.class, new Callable<ModuleProviderImpl>() {
            @Override
            public ModuleProviderImpl call() throws Exception {
                return new ModuleProviderImpl();
            }
        });
        // The GMS service types below (analytics, collector, common, app update, token) each have
        // exactly one implementation and do not share classes.
        addProvider(GMSAnalyticsService.class, GMSAnalytics.class, new Callable<GMSAnalytics>() {
            @Override
            public GMSAnalytics call() throws Exception {
                return new GMSAnalytics();
            }
        });
        // GMSCollectorService resolves to GMSCollector.
        addProvider(GMSCollectorService.class, GMSCollector.class, new Callable<GMSCollector>() {
            @Override
            public GMSCollector call() throws Exception {
                return new GMSCollector();
            }
        });
        // IntentProvider resolves to IntentProviderImpl.
        addProvider(IntentProvider.class, IntentProviderImpl.class, new Callable<IntentProviderImpl>() {
            @Override
            public IntentProviderImpl call() throws Exception {
                return new IntentProviderImpl();
            }
        });
        // GMSCommonService resolves to GMSCommonServiceImpl.
        addProvider(GMSCommonService.class, GMSCommonServiceImpl.class, new Callable<GMSCommonServiceImpl>() {
            @Override
            public GMSCommonServiceImpl call() throws Exception {
                return new GMSCommonServiceImpl();
            }
        });
        // GMSAppUpdateService resolves to GMSAppUpdateManager.
        addProvider(GMSAppUpdateService.class, GMSAppUpdateManager.class, new Callable<GMSAppUpdateManager>() {
            @Override
            public GMSAppUpdateManager call() throws Exception {
                return new GMSAppUpdateManager();
            }
        });
        // GMSTokenService resolves to GMSTokenOperation.
        addProvider(GMSTokenService.class, GMSTokenOperation.class, new Callable<GMSTokenOperation>() {
            @Override
            public GMSTokenOperation call() throws Exception {
                return new GMSTokenOperation();
            }
        });
        //推送后台 Provider
        addProvider(Dns.class, SocketHttpDns.class, new Callable<SocketHttpDns>() {
            // Dns resolves to SocketHttpDns. Dns here is the type from the com.didi.sdk.push
            // package, not a library type, so only that exact class finds this entry.
            @Override
            public SocketHttpDns call() throws Exception {
                return new SocketHttpDns();
            }
        });
        // ISetting resolves to PushCommonAdapterSetting.
        addProvider(ISetting.class, PushCommonAdapterSetting.class, new Callable<PushCommonAdapterSetting>() {
            @Override
            public PushCommonAdapterSetting call() throws Exception {
                return new PushCommonAdapterSetting();
            }
        });
        // First of three PushConnectionListener providers. Iteration gives PushInitedListener,
        // then PushAuxiliaryController, then PushReConnectionHandler.
        addProvider(PushConnectionListener.class, PushInitedListener.class, new Callable<PushInitedListener>() {
            @Override
            public PushInitedListener call() throws Exception {
                return new PushInitedListener();
            }
        });
        // Second PushConnectionListener entry.
        addProvider(PushConnectionListener.class, PushAuxiliaryController.class, new Callable<PushAuxiliaryController>() {
            @Override
            public PushAuxiliaryController call() throws Exception {
                return new PushAuxiliaryController();
            }
        });
        // Third PushConnectionListener entry.
        addProvider(PushConnectionListener.class, PushReConnectionHandler.class, new Callable<PushReConnectionHandler>() {
            @Override
            public PushReConnectionHandler call() throws Exception {
                return new PushReConnectionHandler();
            }
        });
         // First of four LogEventListener providers, in the order LiveConnectionLogHandler,
         // LogEventStateHandler, LogEventHandler, LogUploadHandler.
         addProvider(LogEventListener.class, LiveConnectionLogHandler.class, new Callable<LiveConnectionLogHandler>() {
             @Override
             public LiveConnectionLogHandler call() throws Exception {
                 return new LiveConnectionLogHandler();
             }
         });
        // Second LogEventListener entry.
        addProvider(LogEventListener.class, LogEventStateHandler.class, new Callable<LogEventStateHandler>() {
            @Override
            public LogEventStateHandler call() throws Exception {
                return new LogEventStateHandler();
            }
        });
        // Third LogEventListener entry.
        addProvider(LogEventListener.class, LogEventHandler.class, new Callable<LogEventHandler>() {
            @Override
            public LogEventHandler call() throws Exception {
                return new LogEventHandler();
            }
        });
        // Fourth LogEventListener entry. This stores a factory for LogUploadHandler that the
        // registration just below replaces in factoriesByProvider.
        addProvider(LogEventListener.class, LogUploadHandler.class, new Callable<LogUploadHandler>() {
            @Override
            public LogUploadHandler call() throws Exception {
                return new LogUploadHandler();
            }
        });
        // LogUploadHandler is registered again, this time for LogupBindListener. The class now
        // appears in two provider sets but has one factory slot, and this later Callable replaces
        // the one from the block above. Both build a new LogUploadHandler, so createProvider
        // behaves the same either way, but two createProvider calls still give two separate
        // objects.
        addProvider(LogupBindListener.class, LogUploadHandler.class, new Callable<LogUploadHandler>() {
            @Override
            public LogUploadHandler call() throws Exception {
                return new LogUploadHandler();
            }
        });
        // UrlInterceptor resolves to UrlInterceptorImpl.
        addProvider(UrlInterceptor.class, UrlInterceptorImpl.class, new Callable<UrlInterceptorImpl>() {
            @Override
            public UrlInterceptorImpl call() throws Exception {
                return new UrlInterceptorImpl();
            }
        });

        //登录sdk Provider
        addProvider(LoginAction.class, LoginActionApi.class, new Callable<LoginActionApi>() {
            // The five login types that start here (LoginAction, LoginAuxApi, LoginFacade,
            // LoginFunction, LoginSupportApi) each map to exactly one implementation class.
            @Override
            public LoginActionApi call() throws Exception {
                return new LoginActionApi();
            }
        });
        // LoginAuxApi resolves to LoginAuxApiImpl.
        addProvider(LoginAuxApi.class, LoginAuxApiImpl.class, new Callable<LoginAuxApiImpl>() {
            @Override
            public LoginAuxApiImpl call() throws Exception {
                return new LoginAuxApiImpl();
            }
        });
        // LoginFacade resolves to LoginFacadeApi.
        addProvider(LoginFacade.class, LoginFacadeApi.class, new Callable<LoginFacadeApi>() {
            @Override
            public LoginFacadeApi call() throws Exception {
                return new LoginFacadeApi();
            }
        });
        // LoginFunction resolves to LoginFunctionApi.
        addProvider(LoginFunction.class, LoginFunctionApi.class, new Callable<LoginFunctionApi>() {
            @Override
            public LoginFunctionApi call() throws Exception {
                return new LoginFunctionApi();
            }
        });
        // LoginSupportApi resolves to LoginSupportApiImpl.
        addProvider(LoginSupportApi.class, LoginSupportApiImpl.class, new Callable<LoginSupportApiImpl>() {
            @Override
            public LoginSupportApiImpl call() throws Exception {
                return new LoginSupportApiImpl();
            }
        });

        //Loc Provider
        addProvider(GoogleLocationProvider.class, GoogleLocationProviderImpl.class, new Callable<GoogleLocationProviderImpl>() {
            // GoogleLocationProvider resolves to GoogleLocationProviderImpl. It is a separate key
            // from the LocationProvider registered next.
            @Override
            public GoogleLocationProviderImpl call() throws Exception {
                return new GoogleLocationProviderImpl();
            }
        });
        // LocationProvider resolves to NewGoogleFLPManager.
        addProvider(LocationProvider.class, NewGoogleFLPManager.class, new Callable<NewGoogleFLPManager>() {
            @Override
            public NewGoogleFLPManager call() throws Exception {
                return new NewGoogleFLPManager();
            }
        });
        // LocationSettingProvider resolves to GmsLocationSettingRequest.
        addProvider(LocationSettingProvider.class, GmsLocationSettingRequest.class, new Callable<GmsLocationSettingRequest>() {
            @Override
            public GmsLocationSettingRequest call() throws Exception {
                return new GmsLocationSettingRequest();
            }
        });
        // LocationUtilsProvider resolves to GoogleLocationUtilsImpl.
        addProvider(LocationUtilsProvider.class, GoogleLocationUtilsImpl.class, new Callable<GoogleLocationUtilsImpl>() {
            @Override
            public GoogleLocationUtilsImpl call() throws Exception {
                return new GoogleLocationUtilsImpl();
            }
        });
        //drtl框架Provider
        addProvider(IDrtl.class, AbsoluteLayoutHandler.class, new Callable<AbsoluteLayoutHandler>() {
            // Starts the IDrtl set, the largest here at 21 providers. Layout handlers and their
            // layout-params handlers are all registered under the same IDrtl key, so
            // getProviders(IDrtl.class) returns both kinds mixed together in exactly the order of
            // these blocks.
            @Override
            public AbsoluteLayoutHandler call() throws Exception {
                return new AbsoluteLayoutHandler();
            }
        });
        // Second IDrtl entry. It follows AbsoluteLayoutHandler, and the later ConstraintLayout,
        // CoordinatorLayout, FrameLayout, GridLayout and LinearLayout blocks keep the same
        // handler-then-params-handler sequence.
        addProvider(IDrtl.class, AbsoluteLayoutParamsHandler.class, new Callable<AbsoluteLayoutParamsHandler>() {
            @Override
            public AbsoluteLayoutParamsHandler call() throws Exception {
                return new AbsoluteLayoutParamsHandler();
            }
        });
        // ImageViewHandler comes from the drtl package itself, not drtl.layout, but it joins the
        // same IDrtl set.
        addProvider(IDrtl.class, ImageViewHandler.class, new Callable<ImageViewHandler>() {
            @Override
            public ImageViewHandler call() throws Exception {
                return new ImageViewHandler();
            }
        });
        // AppCompatTextViewHandler is a separate entry from TextViewDrtl near the end of this
        // group, and the two are listed far apart in iteration order.
        addProvider(IDrtl.class, AppCompatTextViewHandler.class, new Callable<AppCompatTextViewHandler>() {
            @Override
            public AppCompatTextViewHandler call() throws Exception {
                return new AppCompatTextViewHandler();
            }
        });
        // Adds ConstraintLayoutHandler to the IDrtl set, ahead of ConstraintLayoutParamsHandler.
        addProvider(IDrtl.class, ConstraintLayoutHandler.class, new Callable<ConstraintLayoutHandler>() {
            @Override
            public ConstraintLayoutHandler call() throws Exception {
                return new ConstraintLayoutHandler();
            }
        });
        // Adds ConstraintLayoutParamsHandler to the IDrtl set.
        addProvider(IDrtl.class, ConstraintLayoutParamsHandler.class, new Callable<ConstraintLayoutParamsHandler>() {
            @Override
            public ConstraintLayoutParamsHandler call() throws Exception {
                return new ConstraintLayoutParamsHandler();
            }
        });
        // Adds CoordinatorLayoutHandler to the IDrtl set, ahead of CoordinatorLayoutParamsHandler.
        addProvider(IDrtl.class, CoordinatorLayoutHandler.class, new Callable<CoordinatorLayoutHandler>() {
            @Override
            public CoordinatorLayoutHandler call() throws Exception {
                return new CoordinatorLayoutHandler();
            }
        });
        // Adds CoordinatorLayoutParamsHandler to the IDrtl set.
        addProvider(IDrtl.class, CoordinatorLayoutParamsHandler.class, new Callable<CoordinatorLayoutParamsHandler>() {
            @Override
            public CoordinatorLayoutParamsHandler call() throws Exception {
                return new CoordinatorLayoutParamsHandler();
            }
        });
        // ListViewHandler sits between the CoordinatorLayout pair and the FrameLayout pair in
        // iteration order.
        addProvider(IDrtl.class, ListViewHandler.class, new Callable<ListViewHandler>() {
            @Override
            public ListViewHandler call() throws Exception {
                return new ListViewHandler();
            }
        });
        // Adds FrameLayoutHandler to the IDrtl set, ahead of FrameLayoutParamsHandler.
        addProvider(IDrtl.class, FrameLayoutHandler.class, new Callable<FrameLayoutHandler>() {
            @Override
            public FrameLayoutHandler call() throws Exception {
                return new FrameLayoutHandler();
            }
        });
        // Adds FrameLayoutParamsHandler to the IDrtl set.
        addProvider(IDrtl.class, FrameLayoutParamsHandler.class, new Callable<FrameLayoutParamsHandler>() {
            @Override
            public FrameLayoutParamsHandler call() throws Exception {
                return new FrameLayoutParamsHandler();
            }
        });
        // Adds GridLayoutHandler to the IDrtl set, ahead of GridLayoutParamsHandler.
        addProvider(IDrtl.class, GridLayoutHandler.class, new Callable<GridLayoutHandler>() {
            @Override
            public GridLayoutHandler call() throws Exception {
                return new GridLayoutHandler();
            }
        });
        // Adds GridLayoutParamsHandler to the IDrtl set.
        addProvider(IDrtl.class, GridLayoutParamsHandler.class, new Callable<GridLayoutParamsHandler>() {
            @Override
            public GridLayoutParamsHandler call() throws Exception {
                return new GridLayoutParamsHandler();
            }
        });
        // Adds LinearLayoutHandler to the IDrtl set, ahead of LinearLayoutParamsHandler.
        addProvider(IDrtl.class, LinearLayoutHandler.class, new Callable<LinearLayoutHandler>() {
            @Override
            public LinearLayoutHandler call() throws Exception {
                return new LinearLayoutHandler();
            }
        });
        // Adds LinearLayoutParamsHandler to the IDrtl set.
        addProvider(IDrtl.class, LinearLayoutParamsHandler.class, new Callable<LinearLayoutParamsHandler>() {
            @Override
            public LinearLayoutParamsHandler call() throws Exception {
                return new LinearLayoutParamsHandler();
            }
        });
        // From here to the end of the group the classes use a Drtl suffix instead of Handler. They
        // still join the same IDrtl set.
        addProvider(IDrtl.class, MarginLayoutParamsDrtl.class, new Callable<MarginLayoutParamsDrtl>() {
            @Override
            public MarginLayoutParamsDrtl call() throws Exception {
                return new MarginLayoutParamsDrtl();
            }
        });
        // Adds RecyclerViewDrtl to the IDrtl set.
        addProvider(IDrtl.class, RecyclerViewDrtl.class, new Callable<RecyclerViewDrtl>() {
            @Override
            public RecyclerViewDrtl call() throws Exception {
                return new RecyclerViewDrtl();
            }
        });
        // Adds RelativeLayoutDrtl to the IDrtl set, ahead of RelativeLayoutParamsDrtl.
        addProvider(IDrtl.class, RelativeLayoutDrtl.class, new Callable<RelativeLayoutDrtl>() {
            @Override
            public RelativeLayoutDrtl call() throws Exception {
                return new RelativeLayoutDrtl();
            }
        });
        // Adds RelativeLayoutParamsDrtl to the IDrtl set.
        addProvider(IDrtl.class, RelativeLayoutParamsDrtl.class, new Callable<RelativeLayoutParamsDrtl>() {
            @Override
            public RelativeLayoutParamsDrtl call() throws Exception {
                return new RelativeLayoutParamsDrtl();
            }
        });
        // Adds TextViewDrtl to the IDrtl set.
        addProvider(IDrtl.class, TextViewDrtl.class, new Callable<TextViewDrtl>() {
            @Override
            public TextViewDrtl call() throws Exception {
                return new TextViewDrtl();
            }
        });
        // ViewDrtl is the 21st and last IDrtl entry, so it comes after every more specific view
        // and layout entry in iteration.
        addProvider(IDrtl.class, ViewDrtl.class, new Callable<ViewDrtl>() {
            @Override
            public ViewDrtl call() throws Exception {
                return new ViewDrtl();
            }
        });

        // HttpRpcService resolves to HttpRpcServiceImpl. The RpcInterceptor and RpcUtils entries
        // that follow are separate keys.
        addProvider(HttpRpcService.class, HttpRpcServiceImpl.class, new Callable<HttpRpcServiceImpl>() {
            @Override
            public HttpRpcServiceImpl call() throws Exception {
                return new HttpRpcServiceImpl();
            }
        });

        // First of ten RpcInterceptor providers. Iteration order is AuthInterceptor,
        // MHttpLoggingInterceptorWrapper, HttpHeaderInterceptor, BffIntercepter,
        // LoginNetInterceptor, IMNetAddHeaderTokenInterceptor, ONENetWSGVendorInteceptor,
        // ApiDataMonitorInterceptor, DiChallengeInterceptor, SignInterceptor. Any caller that
        // builds a chain by iterating the set gets them in this order, so moving a block changes
        // it.
        addProvider(RpcInterceptor.class, AuthInterceptor.class, new Callable<AuthInterceptor>() {
            @Override
            public AuthInterceptor call() throws Exception {
                return new AuthInterceptor();
            }
        });

        // Second RpcInterceptor entry.
        addProvider(RpcInterceptor.class, MHttpLoggingInterceptorWrapper.class, new Callable<MHttpLoggingInterceptorWrapper>() {
            @Override
            public MHttpLoggingInterceptorWrapper call() throws Exception {
                return new MHttpLoggingInterceptorWrapper();
            }
        });

        // Third RpcInterceptor entry.
        addProvider(RpcInterceptor.class, HttpHeaderInterceptor.class, new Callable<HttpHeaderInterceptor>() {
            @Override
            public HttpHeaderInterceptor call() throws Exception {
                return new HttpHeaderInterceptor();
            }
        });

        // Fourth RpcInterceptor entry. BffIntercepter is spelled this way in its own package, and
        // the registry stores the class object as given.
        addProvider(RpcInterceptor.class, BffIntercepter.class, new Callable<BffIntercepter>() {
            @Override
            public BffIntercepter call() throws Exception {
                return new BffIntercepter();
            }
        });

        // Fifth RpcInterceptor entry.
        addProvider(RpcInterceptor.class, LoginNetInterceptor.class, new Callable<LoginNetInterceptor>() {
            @Override
            public LoginNetInterceptor call() throws Exception {
                return new LoginNetInterceptor();
            }
        });

        // Sixth RpcInterceptor entry. IMNetAddHeaderTokenInterceptorRabbit, registered below, is a
        // different class under the okhttp3 Interceptor key.
        addProvider(RpcInterceptor.class, IMNetAddHeaderTokenInterceptor.class, new Callable<IMNetAddHeaderTokenInterceptor>() {
            @Override
            public IMNetAddHeaderTokenInterceptor call() throws Exception {
                return new IMNetAddHeaderTokenInterceptor();
            }
        });

        // Seventh RpcInterceptor entry.
        addProvider(RpcInterceptor.class, ONENetWSGVendorInteceptor.class, new Callable<ONENetWSGVendorInteceptor>() {
            @Override
            public ONENetWSGVendorInteceptor call() throws Exception {
                return new ONENetWSGVendorInteceptor();
            }
        });

        // Eighth RpcInterceptor entry.
        addProvider(RpcInterceptor.class, ApiDataMonitorInterceptor.class, new Callable<ApiDataMonitorInterceptor>() {
            @Override
            public ApiDataMonitorInterceptor call() throws Exception {
                return new ApiDataMonitorInterceptor();
            }
        });

        // Ninth RpcInterceptor entry.
        addProvider(RpcInterceptor.class, DiChallengeInterceptor.class, new Callable<DiChallengeInterceptor>() {
            @Override
            public DiChallengeInterceptor call() throws Exception {
                return new DiChallengeInterceptor();
            }
        });

        // Tenth and last RpcInterceptor entry.
        addProvider(RpcInterceptor.class, SignInterceptor.class, new Callable<SignInterceptor>() {
            @Override
            public SignInterceptor call() throws Exception {
                return new SignInterceptor();
            }
        });

        // First of two RpcUtils providers. Iteration gives RpcUtilsImpl before
        // RpcUtilsFallbackImpl.
        addProvider(RpcUtils.class, RpcUtilsImpl.class, new Callable<RpcUtilsImpl>() {
            @Override
            public RpcUtilsImpl call() throws Exception {
                return new RpcUtilsImpl();
            }
        });

        // Second RpcUtils entry, always after RpcUtilsImpl in the set.
        addProvider(RpcUtils.class, RpcUtilsFallbackImpl.class, new Callable<RpcUtilsFallbackImpl>() {
            @Override
            public RpcUtilsFallbackImpl call() throws Exception {
                return new RpcUtilsFallbackImpl();
            }
        });

        // PkgConfigProvider resolves to MerchantPkgDownloadProviderImpl.
        addProvider(PkgConfigProvider.class, MerchantPkgDownloadProviderImpl.class, new Callable<MerchantPkgDownloadProviderImpl>() {
            @Override
            public MerchantPkgDownloadProviderImpl call() throws Exception {
                return new MerchantPkgDownloadProviderImpl();
            }
        });

        //多语言
        addProvider(LanguageService.class, LanguageServiceImpl.class, new Callable<LanguageServiceImpl>() {
            // LanguageService resolves to LanguageServiceImpl.
            @Override
            public LanguageServiceImpl call() throws Exception {
                return new LanguageServiceImpl();
            }
        });

        // LocationService2 resolves to LocationServiceImpl, separate from every location key
        // above.
        addProvider(LocationService2.class, LocationServiceImpl.class, new Callable<LocationServiceImpl>() {
            @Override
            public LocationServiceImpl call() throws Exception {
                return new LocationServiceImpl();
            }
        });

        // BundleProvider resolves to UserInfoBundleProvider.
        addProvider(BundleProvider.class, UserInfoBundleProvider.class, new Callable<UserInfoBundleProvider>() {
            @Override
            public UserInfoBundleProvider call() throws Exception {
                return new UserInfoBundleProvider();
            }
        });

        // First of three IDomainService providers. Iteration gives OmegaDomainServiceImpl, then
        // QualityReportDomainServiceImpl, then DomainServiceImpl.
        addProvider(IDomainService.class, OmegaDomainServiceImpl.class, new Callable<OmegaDomainServiceImpl>() {
            @Override
            public OmegaDomainServiceImpl call() throws Exception {
                return new OmegaDomainServiceImpl();
            }
        });

        // Second IDomainService entry.
        addProvider(IDomainService.class, QualityReportDomainServiceImpl.class, new Callable<QualityReportDomainServiceImpl>() {
            @Override
            public QualityReportDomainServiceImpl call() throws Exception {
                return new QualityReportDomainServiceImpl();
            }
        });

        // Third IDomainService entry.
        addProvider(IDomainService.class, DomainServiceImpl.class, new Callable<DomainServiceImpl>() {
            @Override
            public DomainServiceImpl call() throws Exception {
                return new DomainServiceImpl();
            }
        });

//        订单模块
        addProvider(OrderActionProvider.class, OrderActionImplApp.class, new Callable<OrderActionImplApp>() {
            // OrderActionProvider resolves to OrderActionImplApp.
            @Override
            public OrderActionImplApp call() throws Exception {
                return new OrderActionImplApp();
            }
        });

        // First of two WebCallback providers. Iteration gives DailyOrdersHandler before
        // NewOrdersHandler.
        addProvider(WebCallback.class, DailyOrdersHandler.class, new Callable<DailyOrdersHandler>() {
            @Override
            public DailyOrdersHandler call() throws Exception {
                return new DailyOrdersHandler();
            }
        });
        // Second WebCallback entry.
        addProvider(WebCallback.class, NewOrdersHandler.class, new Callable<NewOrdersHandler>() {
            @Override
            public NewOrdersHandler call() throws Exception {
                return new NewOrdersHandler();
            }
        });

        // Starts five providers under okhttp3.Interceptor. This is a different key from
        // RpcInterceptor, so getProviders never mixes the two lists. Order:
        // SecurityAdapterInterceptor, SecurityAdapterInterceptorImpl,
        // DiChallengeInterceptorRabbit, IMNetAddHeaderTokenInterceptorRabbit,
        // ONENetWSGVendorInteceptorRabbit.
        addProvider(Interceptor.class, SecurityAdapterInterceptor.class, new Callable<SecurityAdapterInterceptor>() {
            @Override
            public SecurityAdapterInterceptor call() throws Exception {
                return new SecurityAdapterInterceptor();
            }
        });
        // Second okhttp3.Interceptor entry. It is its own class with its own factory, separate
        // from SecurityAdapterInterceptor.
        addProvider(Interceptor.class, SecurityAdapterInterceptorImpl.class, new Callable<SecurityAdapterInterceptorImpl>() {
            @Override
            public SecurityAdapterInterceptorImpl call() throws Exception {
                return new SecurityAdapterInterceptorImpl();
            }
        });

        // Third okhttp3.Interceptor entry.
        addProvider(Interceptor.class, DiChallengeInterceptorRabbit.class, new Callable<DiChallengeInterceptorRabbit>() {
            @Override
            public DiChallengeInterceptorRabbit call() throws Exception {
                return new DiChallengeInterceptorRabbit();
            }
        });

        // Fourth okhttp3.Interceptor entry.
        addProvider(Interceptor.class, IMNetAddHeaderTokenInterceptorRabbit.class, new Callable<IMNetAddHeaderTokenInterceptorRabbit>() {
            @Override
            public IMNetAddHeaderTokenInterceptorRabbit call() throws Exception {
                return new IMNetAddHeaderTokenInterceptorRabbit();
            }
        });

        // Fifth and last okhttp3.Interceptor entry, and the last registration made during class
        // initialization.
        addProvider(Interceptor.class, ONENetWSGVendorInteceptorRabbit.class, new Callable<ONENetWSGVendorInteceptorRabbit>() {
            @Override
            public ONENetWSGVendorInteceptorRabbit call() throws Exception {
                return new ONENetWSGVendorInteceptorRabbit();
            }
        });

    }

    /**
     * Returns the implementation classes registered for the exact service type, in registration
     * order. The result is a read-only view of the registry's own set, not a copy, so providers
     * added later for the same service show up in a view obtained earlier, and add or remove on it
     * throws UnsupportedOperationException. Example: getProviders(RpcUtils.class) gives
     * RpcUtilsImpl then RpcUtilsFallbackImpl, and a type never registered gives an empty set,
     * never null.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <S> Set<Class<? extends S>> getProviders(final Class<S> service) {

        // A missing key gives null here, which the next line turns into an empty set.
        Set<?> providers = providersByService.get(service);

        // The unchecked cast is not checked at run time. It holds because addProvider only accepts
        // a provider type P that extends the service type S.
        return providers == null ? Collections.<Class<? extends S>>emptySet() :
                Collections.unmodifiableSet((Set<Class<? extends S>>) providers);
    }

    /**
     * Runs the factory stored for the given implementation class and returns its result. It does
     * not cache, so every call runs the factory again. The factory runs while the class lock is
     * held, so other threads calling any method here wait until it returns. Exceptions thrown by
     * the factory pass straight through. Example: createProvider(LogUploadHandler.class) uses the
     * factory from the LogupBindListener registration, because that one was stored last.
     */
    @SuppressWarnings("unchecked")
    public static synchronized <S> S createProvider(final Class<? extends S> provider) throws Exception {
        // If the class was never registered, get returns null and calling call() on it throws
        // NullPointerException, not a registry-specific error.
        return (S) factoriesByProvider.get(provider).call();
    }

    /**
     * Registers a provider at run time without a hand-written factory. The factory it stores
     * builds instances by reflection, so the provider class needs an accessible no-argument
     * constructor, or each createProvider call for it will fail. It can be called again for a
     * class from the static list; the class then keeps its place in the set but gets the
     * reflective factory.
     */
    public static synchronized <S, P extends S> void registerProvider(Class<S> service, final Class<P> provider) {
        // Only this entry point rejects null arguments; addProvider itself does not check them.
        if (service == null) {
            throw new IllegalArgumentException("service class is null");
        }
        if (provider == null) {
            throw new IllegalArgumentException("provider class is null");
        }
        // Delegates to addProvider while already holding the class lock. Java monitors are
        // reentrant, so the nested synchronized call does not block.
        addProvider(service, provider, new Callable<P>() {
            @Override
            public P call() throws Exception {
                // Class.newInstance creates a new object on each call and lets checked exceptions
                // from the constructor reach the caller of createProvider.
                return provider.newInstance();
            }
        });
    }

    /**
     * Adds one implementation class to a service's set and stores its factory, under the class
     * lock. Tracing the two IMPluginService calls: the first finds no set, creates one, adds
     * IMRobotPluginService and stores the set; the second finds that set and adds
     * IMGetStreetPluginService after it. Registering a class already in the set leaves the set
     * unchanged but replaces the factory.
     */
    public static synchronized <S, P extends S> void addProvider(Class<S> service, Class<P> provider, Callable<P> factory) {

        // Reads the live set for this service, if one exists, so the add below changes it in
        // place, together with any getProviders views already handed out.
        Set<Class<?>> providers = providersByService.get(service);

        // A LinkedHashSet is used so that providers iterate in insertion order and a repeated
        // provider is not added twice.
        if (providers == null) {
            providers = new LinkedHashSet<Class<?>>();
        }

        // add returns false for a class already present, and the class keeps its original
        // position.
        providers.add(provider);

        // Needed for a newly created set. For an existing one it puts back the same object, and
        // putting an existing key again into a LinkedHashMap does not change its order.
        providersByService.put(service, providers);
        // Keyed by provider only, so this overwrites any factory stored earlier for the same
        // class, even one stored under a different service.
        factoriesByProvider.put(provider, factory);
    }

}
