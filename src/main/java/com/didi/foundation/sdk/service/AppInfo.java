/*
 * Service contract exposing the app's version code and name, debuggable state and channel id.
 */
package com.didi.foundation.sdk.service;

import spi.ServiceApi;

@ServiceApi
public interface AppInfo {

    int getVersionCode();

    boolean isDebuggable();

    String getChannelId();

    String getVersionName();
}
