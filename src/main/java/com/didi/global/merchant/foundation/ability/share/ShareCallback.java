/*
 * Receives share results, with the platform given as a MerchantShareConst key such as "WHATSAPP".
 */
package com.didi.global.merchant.foundation.ability.share;

public interface ShareCallback {
    void onCancel(String platform);

    void onComplete(String platform);

    void onError(String platform, int errorCode);
}
