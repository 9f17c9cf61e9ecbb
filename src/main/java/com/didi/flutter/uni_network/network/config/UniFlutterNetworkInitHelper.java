/*
 * Wires the network engine to the app's other services once the network config has been stored. It
 * gives the engine adapters for Apollo toggles, Omega event tracking, per-request statistics sent
 * to MAS, and external request parameters. It then registers an Apollo cache listener that sets up
 * HTTP DNS. The external-parameter getter and the cache listener read the config helper each time
 * they run, so later config updates reach them. SignInterceptorGetter gives HTTP DNS a signing
 * interceptor when a matching converter is registered, or a pass-through one otherwise.
 */
package com.didi.flutter.uni_network.network.config;

import android.text.TextUtils;

import com.didi.sdk.logging.SdkLogger;
import com.didi.sdk.logging.SdkLoggerFactory;
import com.didi.sdk.push.TransAdapter;
import com.didi.security.wireless.adapter.SignInterceptor;
import com.didichuxing.apollo.sdk.IExperiment;
import com.didichuxing.apollo.sdk.IToggle;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.RpcInterceptor;
import com.didichuxing.foundation.util.TypeResolver;
import com.didichuxing.foundation.util.c_2;
import com.didichuxing.mas.sdk.quality.init.MASSDK;
import com.didichuxing.omega.sdk.Omega;

import app.http.InterceptorFactory;
import app.http.SignatureGenerator;
import app.network.ExternalParamModel;
import app.network.UniNetworkConfigModel;
import app.uni.config.CommonConfigModel;
import common.ArithmeticUtils;
import listener.CacheLoadedListener;
import shopdata.ConfigGroup;

import fensalia.FensaLiaClient;
import fensalia.Interceptor;
import fensalia.Response;
import fensalia.StatisticalContext;
import fensalia.q_2;

import didihttpdns.HttpDnsManager;

import didinet.ApolloAPI;
import didinet.NetEngine;
import didinet.OmegaAPI;

import java.io.IOException;
import java.lang.reflect.Type;
import java.util.HashMap;
import java.util.Map;

public final class UniFlutterNetworkInitHelper {
    public static final SdkLogger logger = SdkLoggerFactory.getLogger("UniFlutterNetworkInitHelper");

    public static void init() {
        logger.error("init network");
        final NetEngine engine = NetEngine.i();
        UniNetworkConfigModel networkConfig = UniNetworkFlutterConfigHelper.getInstance().getNetworkConfig();
        // Returns before touching the engine if no network config is available.
        if (networkConfig == null) {
            return;
        }
        String longLinkApolloName = networkConfig.getLongLinkApolloName();
        // A null or empty long-link Apollo name means engine.I is not called.
        if (!TextUtils.isEmpty(longLinkApolloName)) {
            engine.I(longLinkApolloName);
        }
        engine.H(new TransAdapter());
        engine.A(new ApolloAPI() {
            @Override
            public Toggle getToggle(String name, boolean cacheable) {
                return null;
            }

            // Looks the toggle up on every call. An unknown name yields Toggle.NONE rather than
            // null, and a found toggle is wrapped so that allow, log rate and name delegate to it
            // live.
            @Override
            public Toggle getToggle(String name) {
                final IToggle toggle = com.didichuxing.apollo.sdk.ApolloToggles.get(name);
                if (toggle == null) {
                    return ApolloAPI.Toggle.NONE;
                }
                return new Toggle() {
                    @Override
                    public boolean allow() {
                        return toggle.allow();
                    }

                    @Override
                    public Experiment getExperiment() {
                        // A toggle without an experiment maps to Experiment.NONE; otherwise
                        // parameter and test-key reads pass straight through.
                        final IExperiment experiment = toggle.getExperiment();
                        if (experiment == null) {
                            return ApolloAPI.Experiment.NONE;
                        }
                        return new Experiment() {
                            @Override
                            public <T> T getParam(String key, T defaultVal) {
                                return experiment.getParam(key, defaultVal);
                            }

                            @Override
                            public String getTestKey() {
                                return experiment.getTestKey();
                            }
                        };
                    }

                    @Override
                    public Integer getLogRate() {
                        return toggle.getLogRate();
                    }

                    @Override
                    public String getName() {
                        return toggle.getName();
                    }
                };
            }
        });

        // Forwards each trackEvent overload unchanged to the matching static method on Omega.
        engine.F(new OmegaAPI() {
            @Override
            public void trackEvent(String name) {
                Omega.trackEvent(name);
            }

            @Override
            public void trackEvent(String name, String value) {
                Omega.trackEvent(name, value);
            }

            @Override
            public void trackEvent(String name, String value, Map map) {
                Omega.trackEvent(name, value, map);
            }
        });

        engine.c(new q_2() {
            @Override
            public void onStatisticalDataCallback(StatisticalContext statisticalContext) {
                // Builds a fresh map for each callback, seeded with the request URL as a string.
                // It passes the map to statisticalContext.b and then reports the same map to MAS.
                Map<String, Object> map = new HashMap<>();
                map.put("url", statisticalContext.j().request().j().toString());
                statisticalContext.b(map);
                // http网络数据上报mas
                MASSDK.trackHttpTransactionEvent(map);
            }
        });

        engine.G(new NetEngine.ExternalParamGetter() {
            @Override
            public NetEngine.ExternalParam onGetExternalParam() {
                NetEngine.ExternalParam param = new NetEngine.ExternalParam();
                CommonConfigModel commonConfigModel = UniNetworkFlutterConfigHelper.getInstance().getCommonConfig();
                if (commonConfigModel != null) {
                    // The cast narrows the city id to int; app state and flow tag below are
                    // narrowed the same way.
                    param.setCityId((int) commonConfigModel.getCityId());
                }
                
                UniNetworkConfigModel config = UniNetworkFlutterConfigHelper.getInstance().getNetworkConfig();
                // App state and flow tag are set only when both the network config and its
                // external parameter model are present.
                if (config != null && config.getExternalParamModel() != null) {
                    ExternalParamModel externalParamModel = config.getExternalParamModel();
                    param.setAppState((int) externalParamModel.getAppState());
                    param.setFlowTag((int) externalParamModel.getFlowTag());
                }
                return param;
            }
        });
        
        com.didichuxing.apollo.sdk.ApolloToggles.addCacheListener(new CacheLoadedListener() {
            @Override
            public void onCacheAlreadyLoaded() {
                UniNetworkConfigModel networkConfigModel = UniNetworkFlutterConfigHelper.getInstance().getNetworkConfig();
                if (networkConfigModel == null) {
                    return;
                }
                // Packs the HTTP DNS Apollo name, URL and backup host list into ConfigGroup's
                // footer, subtitle and includedTags. HttpDnsManager receives the group together
                // with the app context and a new SignInterceptorGetter.
                ConfigGroup group = new ConfigGroup();
                group.footer = networkConfigModel.getHttpDnsApolloName();
                group.subtitle = networkConfigModel.getHttpDnsUrl();
                group.includedTags = networkConfigModel.getHttpDnsHostBackupList();
                HttpDnsManager.l().o(ArithmeticUtils.context, group, new SignatureGenerator() {
                    @Override
                    public String genSig(Map<String, String> map) {
                        return null;
                    }
                }, new SignInterceptorGetter());
            }
        });
    }

    /**
     * Supplies HTTP DNS with an interceptor. The first registered converter that maps
     * mRpcInterceptorType to Interceptor wraps a new SignInterceptor for the given client. If none
     * matches, the shared pass-through interceptor is returned.
     */
    public static class SignInterceptorGetter implements InterceptorFactory {
        final com.didichuxing.foundation.spi.a_2<c_2> mConverters
                = com.didichuxing.foundation.spi.a_2.c(c_2.class);

        /**
         * Only the resulting Type is kept; get compares it with each converter's origin type.
         */
        final Type mRpcInterceptorType = TypeResolver.v(new c_2<RpcInterceptor<HttpRpcRequest, HttpRpcResponse>, Interceptor>() {
            @Override
            public Interceptor convert(RpcInterceptor<HttpRpcRequest, HttpRpcResponse> o, Object... specArgs) {
                return null;
            }
        });

        /**
         * Forwards the request unchanged down the chain; get returns it when no converter matches.
         */
        final Interceptor mEmptyInterceptor = new Interceptor() {
            @Override
            public Response intercept(Chain chain) throws IOException {
                return chain.proceed(chain.request());
            }

            @Override
            public Class okInterceptor() {
                return fensalia.j.a(this);
            }
        };

        /**
         * Private, yet reachable from the enclosing class, which creates one per cache-loaded
         * callback.
         */
        private SignInterceptorGetter() {
        }

        @Override
        public Interceptor get(FensaLiaClient client) {
            // Converters are scanned in the order mConverters yields them, and the first match
            // wins; convert receives the client as its extra argument.
            for (c_2 c : mConverters) {
                if (mRpcInterceptorType.equals(c.getOriginType())
                        && Interceptor.class.equals(c.getTargetType())) {
                    return (Interceptor) c.convert(new SignInterceptor(), client);
                }
            }
            return mEmptyInterceptor;
        }
    }
}
