/*
 * Routing gate for the order detail Flutter page. With no extras or an empty orderId, intercept
 * returns true directly. With an orderId, it returns false unless orderType equals "3" and shopId
 * is non-empty. Only then does it defer to FlutterPageInterceptor. For example, orderType "3" with
 * a shop id reaches super, while orderType "1" returns false.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail;

import androidx.annotation.NonNull;

import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.soda.router.Request;
import com.didi.soda.router.RouterChain;
import com.garmetro.didi.global.merchant.flutter.interceptor.FlutterPageInterceptor;

public class OrderDetailInterceptor extends FlutterPageInterceptor {
    @Override
    public boolean isPadAllowed() {
        return true;
    }

    @Override
    public boolean intercept(Request request, RouterChain chain) {
        if (request.getExtras() != null && !StringUtils.isEmpty(request.getExtras().getString("orderId"))) {
            String orderType = request.getExtras().getString("orderType");
            String shopId = request.getExtras().getString("shopId");
            if (!String.valueOf(3).equals(orderType) || StringUtils.isEmpty(shopId)) {
                return false;
            }
        } else {
            return true;
        }

        return super.intercept(request, chain);
    }

    @NonNull
    @Override
    public String getPagePath() {
        // This is the Flutter page path the base interceptor uses for this route.
        return "/orderDetail";
    }


}
