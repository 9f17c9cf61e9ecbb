/*
 * ServiceApi-marked contract for app identity, channel, package, build and version strings, and a
 * debug flag.
 */
package com.didi.global.merchant.foundation.interconfig;

import spi.ServiceApi;

@ServiceApi
public interface ConfigProvider {

    String getAppId();

    String getAppKey();

    String getChannel();

    String getPackageName();

    String getBuildNumber();

    String getVersionName();

    boolean isDebug();

}
