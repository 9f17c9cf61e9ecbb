/*
 * Sets up base services when the app starts. initialize stores the application context, then sets
 * up the environment repo, locale, location, audio, the Skeleton framework, image-load reporting
 * and a global RxJava error handler, in that order. Skeleton service lookups are routed to
 * RepoFactory, so Skeleton services and repos come from the same factory.
 */
package com.didi.global.merchant.foundation;

import android.app.Application;

import com.didi.app.nova.skeleton.ServiceAllocator;
import com.didi.app.nova.skeleton.Skeleton;
import com.didi.app.nova.skeleton.image.ImageLoadReporter;
import com.didi.foundation.sdk.location.LocationService;
import com.didi.foundation.sdk.service.AudioService;
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale;
import com.didi.global.merchant.foundation.interconfig.BaseConfigService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.nova.assembly.ALog;
import com.didi.nova.assembly.AssemblyLogger;
import com.didichuxing.bigdata.dp.locsdk.Config;
import com.didichuxing.bigdata.dp.locsdk.DIDILocationUpdateOption;

import logging.Logger2;

/**
 * <p>Description:初始化基础库</p>
 */
public class FoundationInitializer {

    public static void initialize(Application application) {
        // The context is stored before any other setup step runs.
        AppContextHolder.setAppContext(application);

        // DevEnv init
        RepoFactory.getRepo(EnvironmentRepo.class).init(application);

        // Locale
        MerchantLocale.getInstance().init(application);

        initLocation(application);
        AudioService.getInstance().init(application);
        initSkeleton(application);
        initImageLoader(application);
        initRxErrorHandler();

    }

    public static void initLocation(Application application) {
        LocationService.getInstance().init(application);
        // init comes before start. The battery-saving interval and locate modes are applied after
        // location has started.
        LocationService.getInstance().start(application);
        // 设置卫星定位间隔
        LocationService.getInstance().setIntervalMode(DIDILocationUpdateOption.IntervalMode.MORE_BATTERY_SAVE);
        LocationService.getInstance().setLocateMode(Config.LocateMode.SAVE_GPS_POWER);
    }

    public static void initImageLoader(Application application) {
        ImageLoadReporter.init(application);
    }

    public static void initAssemblyLog() {
        final Logger2 logger = Logger2.getLogger("Assembly");
        // Forwards Assembly logs to the "Assembly" Logger2 logger, mapping d to debug, e to error
        // and i to info.
        AssemblyLogger.addLog(new ALog.ILog() {
            @Override
            public void d(String s) {
                logger.debug(s);
            }

            @Override
            public void e(String s) {
                logger.error(s);
            }

            @Override
            public void i(String s) {
                logger.info(s);
            }
        });
    }

    public static void initSkeleton(Application application) {
        final Logger2 logger = Logger2.getLogger("Skeleton");
        Skeleton.init();
        // allocService logs the requested class name and returns RepoFactory.getRepo for that
        // class. releaseService only logs and frees nothing.
        Skeleton.setServiceAllocator(new ServiceAllocator() {
            @Override
            public Object allocService(Class cls) {
                logger.info("allocService", cls.getName());
                return RepoFactory.getRepo(cls);
            }

            @Override
            public void releaseService(Object o) {
                logger.info("releaseService", o.getClass().getName());
            }
        });
        Skeleton.setDebug(false);

        // Each Skeleton log entry is forwarded to the "Skeleton" logger through logSkeletonEvent.
        Skeleton.setLogger((tag, message) -> logSkeletonEvent(logger, tag, message));
    }

    public static void initRxErrorHandler() {
        // This replaces RxJava's default handling of errors it cannot deliver. The handler is a
        // Consumer that may throw Exception, which lets logRxError declare throws Exception inside
        // the lambda.
        io.reactivex.plugins.RxJavaPlugins.setErrorHandler(throwable -> {
            logRxError(throwable);
        });
    }

    public static void logRxError(Throwable throwable) throws Exception {
        // In debug mode the stack trace is printed. Otherwise the exception is reported through
        // Logger2 under the "RxJava" tag.
        if (BaseConfigService.getInstance().isDebug()) {
            throwable.printStackTrace();
        } else {
            Logger2.logException("RxJava", "RxJava", throwable);
        }
    }

    public static void logSkeletonEvent(Logger2 logger, String tag, String message) {
        // Entries are written as a single info line in the form tag->message.
        logger.info(tag + "->" + message);
    }
}
