/*
 * Configures and starts the Apollo SDK from the shared config helper. Apollo.init runs first and
 * Apollo.start last, with every setting applied between them. The user info provider and the
 * request params handler read the helper each time the SDK calls them, so later config updates
 * reach them. Interval, server URL and namespace are read once, when this method runs.
 */
package com.didi.flutter.uni_apollo.config;

import android.content.Context;

import androidx.annotation.NonNull;

import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.apollo.sdk.Apollo;
import com.didichuxing.apollo.sdk.UserInfoProvider;
import com.didichuxing.apollo.sdk.net.RequestParams;
import com.didichuxing.apollo.sdk.net.RequestParamsHandler;

import java.util.Map;

import uni.apollo.ApolloConfigModel;

public final class UniApolloInitHelper {

    public static final Logger2 logger = LoggerFactory.getLogger("UniApolloInitHelper");

    public UniApolloFlutterConfigHelper configHelper = UniApolloFlutterConfigHelper.getInstance();

    public void initApollo(@NonNull Context context) {
        logger.info("initApollo");
        Apollo.init(context);

        // Each getter calls getUserInfo at call time, so it never sees null and falls back to an
        // empty default model.
        Apollo.setUserInfoProvider(new UserInfoProvider() {
            @Override
            public String getLang() {
                return configHelper.getUserInfo().getLocale();
            }

            @Override
            public String getLatString() {
                // Concatenating with "" turns the numeric value into its decimal text, as the
                // provider returns strings.
                return configHelper.getUserInfo().getLat() + "";
            }

            @Override
            public String getLngString() {
                return configHelper.getUserInfo().getLng() + "";
            }

            @Override
            public String getLocationCityId() {
                return configHelper.getUserInfo().getCityId() + "";
            }

            @Override
            public String getOrderCityId() {
                // The order city reuses the same city id as the location city.
                return configHelper.getUserInfo().getCityId() + "";
            }

            @Override
            public String getPhone() {
                return configHelper.getUserInfo().getPhone();
            }

            @Override
            public String getToken() {
                return configHelper.getUserInfo().getToken();
            }

            @Override
            public String getUid() {
                return configHelper.getUserInfo().getUid();
            }
        });

        // Read once; later changes to the helper leave these SDK settings as they were unless
        // initApollo runs again.
        ApolloConfigModel configModel = configHelper.getApolloConfig();

        // interval is in seconds; the SDK takes milliseconds
        long interval = configModel.getInterval();
        // For example, an interval of 30 enables auto update every 30000 ms. An interval of 0 or
        // less disables it, and that product is then unused.
        Apollo.setAutoUpdate(interval > 0,interval * 1000);

        Apollo.setServerUrl(configModel.getBaseUrl());

        Apollo.setNamespace(configModel.getNameSpace());

        Apollo.setRequestParamsHandler(new RequestParamsHandler() {
            @Override
            public void handleRequestParams(RequestParams requestParams) {
                // Fetched per request, so the extra params reflect the most recent setConfigs or
                // setApolloConfig.
                ApolloConfigModel configModel = configHelper.getApolloConfig();

                if (configModel != null) {
                    Map<String,String> map = configModel.getExtraConfig();
                    if(map != null) {
                        // Each extra config entry is added to the outgoing request params under
                        // its own key.
                        for (String key : map.keySet()) {
                            requestParams.put(key, map.get(key));
                        }
                    }
                }
            }
        });

        Apollo.start();
    }
}
