package com.garmetro.didi.global.merchant.business.account.common.model;

import com.didichuxing.apollo.sdk.Apollo;

/**
 * The shop's switchable features, each read from its remote toggle when asked.
 */
public class ShopConfig {

    public boolean isOrderChannelFilterEnabled() {
        return Apollo.getToggle("merchant_order_channel_filter").allow();
    }
}
