/*
 * Service interface, looked up through the SPI loader, for the common request parameters and a
 * separate extra parameter map; SHOP_ID_KEY names the "shopId" entry.
 */
package com.didi.global.merchant.foundation.ability.net.parameters;

import java.util.Map;

import spi.ServiceApi;

@ServiceApi
public interface CommonParamsProvider {
    public static final String SHOP_ID_KEY = "shopId";

    Map<String, String> getParams();

    Map<String, String> getExtraParams();
}
