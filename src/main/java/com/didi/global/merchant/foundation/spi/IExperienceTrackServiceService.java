/*
 * Forwards page show and hide tracking calls to a PageTrackListener implementation found through
 * ServiceLoader, behind one instance created on first getInstance. The lookup runs once, when that
 * instance is built. If nothing is found, the delegate stays null and every call returns without
 * effect.
 */
package com.didi.global.merchant.foundation.spi;

import com.didichuxing.foundation.spi.ServiceLoader;

public final class IExperienceTrackServiceService implements PageTrackListener {

    private final PageTrackListener delegate = (PageTrackListener) ServiceLoader.load(PageTrackListener.class).get();

    public static IExperienceTrackServiceService getInstance() {
        return Singleton.INSTANCE;
    }

    @Override
    public final void trackPageShow(String pageName, String pageId) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.trackPageShow(pageName, pageId);
    }

    @Override
    public final void trackPageHide(String pageName, String pageId) {
        if (this.delegate == null) {
            return;
        }
        this.delegate.trackPageHide(pageName, pageId);
    }

    private static final class Singleton {

        static final IExperienceTrackServiceService INSTANCE = new IExperienceTrackServiceService();

        private Singleton() {
        }
    }

    private IExperienceTrackServiceService() {
    }
}
