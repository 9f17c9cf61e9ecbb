/*
 * Service contract reporting whether a service is enabled, and its name.
 */
package com.didi.foundation.sdk.service;

import spi.ServiceApi;

@ServiceApi
public interface ServiceConfig {

    boolean isEnabled();

    String getName();
}
