/*
 * Service contract for app identity and build data: app id, keys, build flavor, region and a tag
 * list.
 */
package com.didi.foundation.sdk.service;

import java.util.ArrayList;

import spi.ServiceApi;

@ServiceApi
public interface AppMetadata {
    String getAppId();

    String getAppKey();

    String getSignKey();

    String getBuildFlavor();

    String getRegion();

    ArrayList<String> getTagList();
}
