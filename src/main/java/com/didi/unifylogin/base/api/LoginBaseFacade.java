/*
 * Applies a LoginConfig2 to the shared static holders (ServiceLocator and LoginUrlProvider) and
 * forwards trace ids to TraceLogBiz. One instance is created lazily and reached through
 * getInstance.
 */
package com.didi.unifylogin.base.api;

import androidx.annotation.NonNull;

import com.didi.unifylogin.base.log.TraceLogBiz;
import com.didi.unifylogin.base.net.LoginUrlProvider;

public class LoginBaseFacade {

    public static class ApiFacadeHolder {
        /**
         * Built when the JVM first initialises this nested class, which happens on the first
         * getInstance call, so creation is lazy and happens once.
         */
        private static final LoginBaseFacade singleton = new LoginBaseFacade();

        private ApiFacadeHolder() {
        }

        public static LoginBaseFacade getInstance() {
            return singleton;
        }
    }

    public static LoginBaseFacade getInstance() { return ApiFacadeHolder.getInstance(); }

    /**
     * 应用config
     * @param config
     */
    public void applyConfig(@NonNull LoginConfig2 config) {
        // Every field is copied, so a null or default value in config overwrites whatever an
        // earlier applyConfig call set.
        ServiceLocator.setNetConfig(config.netConfig);
        ServiceLocator.setLogReporter(config.logReporter);
        ServiceLocator.setNetMonitor(config.netMonitor);
        LoginUrlProvider.setDebugMode(config.isDebugMode);
        LoginUrlProvider.setTestEnv(config.isTestEnv);
        LoginUrlProvider.setOverseas(config.isOverseas);
        LoginUrlProvider.setHostUrl(config.hostUrl);
    }

    /**
     * 输出链路日志
     * @param traceId
     */
    public void logTrace(String traceId) {
        TraceLogBiz.getInstance().log(traceId);
    }

    // just facade
    public LoginBaseFacade() {
    }
}
