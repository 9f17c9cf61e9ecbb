package com.didi.soda.web.page;

/**
 * Runs before a web page loads its url; the load happens when it calls onContinue.
 */
public interface IWebLoadInterceptor {

    interface ContinueCallback {
        void onContinue();
    }

    void intercept(ContinueCallback callback);
}
