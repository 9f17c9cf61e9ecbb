package com.didi.global.merchant.foundation.ability.share;

/**
 * The platform arguments are the string keys from MerchantShare.platformToString.
 */
public interface ShareCallback {
    void onCancel(String str);

    void onComplete(String str);

    void onError(String str, int i);
}
