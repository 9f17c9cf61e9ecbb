/*
 * Opens an FAQ page through the router, taking the URL that RedDotManager holds when it is
 * non-empty and otherwise fetching the common config first while a loading indicator is shown.
 * Every navigation goes through navigateForType, which records an FAQ click before opening the
 * URL.
 */
package com.garmetro.didi.global.merchant.business.common;

import androidx.annotation.IntDef;

import com.didi.app.nova.skeleton.ScopeContext;
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.MRpcException;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading;
import com.didi.soda.router.Router2;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.merchant.config.MerchantConfig;
import reddot.RedDotManager;

import java.lang.annotation.Retention;
import java.lang.annotation.RetentionPolicy;

public final class CommonActionHelper {
    /**
     * Limits the type argument of these methods, at source level only, to the listed constants;
     * FAQ_TYPE is the only value.
     */
    @Retention(RetentionPolicy.SOURCE)
    @IntDef({
        FAQ_TYPE
    })
    public @interface FaqType {
    }

    public static final int FAQ_TYPE = 1;

    public static void navigate(@FaqType int type, String url) {
        navigateForType(type, url);
    }

    /**
     * For FAQ_TYPE it tracks the click and then opens the URL as a router path; any other integer
     * does nothing.
     */
    public static void navigateForType(@FaqType int type, String url) {
        switch (type) {
            case FAQ_TYPE: {
                MerchantTrackHelper.trackFaqClick();
                Router2.getInstance().path(url).open();
                break;
            }
            default:
                break;
        }
    }

    public static void openFaq(ScopeContext scopeContext, @FaqType final int faqType) {
        final String faqUrl = RedDotManager.INSTANCE.getFaqUrl();
        if (!StringUtils.isEmpty(faqUrl)) {
            //存在缓存的url直接跳转
            navigateForType(faqType, faqUrl);
            return;
        }

        // The indicator shown here is hidden in both the failure and the success callback, so each
        // path that starts it also ends it.
        MerchantLoading.showDefault();
        RedDotManager.INSTANCE.fetchCommonConfig(scopeContext, new BaseRpcCallback<MerchantConfig>() {
            // The base failure handling runs first, then the indicator is hidden; no navigation
            // happens on failure.
            @Override public void onRpcFailure(MRpcException ex) {
                super.onRpcFailure(ex);
                MerchantLoading.hide();
            }

            @Override public void onRpcSuccess(MerchantConfig data) {
                MerchantLoading.hide();
                navigate(faqType, data.faqUrls.item);
            }
        });
    }
}
