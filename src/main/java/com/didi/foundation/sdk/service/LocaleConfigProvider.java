/*
 * Service contract supplying the current LocaleConfig through a single getter.
 */
package com.didi.foundation.sdk.service;

import spi.ServiceApi;

@ServiceApi
public interface LocaleConfigProvider {
    LocaleConfig getLocaleConfig();
}
