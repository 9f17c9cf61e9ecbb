/*
 * Lets order detail navigation through only when the request's extras carry an "orderId" key:
 * returns false when the key is present, even with a null or empty value, and true when the extras
 * or the key are missing.
 */
package com.garmetro.didi.global.merchant.common.interceptor;

import com.didi.soda.router.Request;
import com.didi.soda.router.RouterChain;
import com.didi.soda.router.RouterInterceptor;

public class OrderDetailInterceptor implements RouterInterceptor {
    @Override
    public boolean intercept(Request request, RouterChain routerChain) {
        if (request.getExtras() != null && request.getExtras().containsKey("orderId")) {
            String orderId = request.getExtras().getString("orderId");
            if (orderId == null || orderId.isEmpty()) {
                try {
                    request.getExtras().remove("orderId");
                    request.getExtras().putString("orderId", orderId);
                } catch (NumberFormatException e) {
                    return true;
                }
            }
            return false;
        } else {
            return true;
        }
    }
}
