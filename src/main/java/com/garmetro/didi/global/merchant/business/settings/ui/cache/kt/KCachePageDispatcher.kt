/*
 * Registers the cache page under the route /systemSettingCache, guarded by CacheInterceptor, and
 * supplies two page delegates. Both delegates build the same KCachePresenter and KCacheView pair;
 * they differ only in the base page class they extend.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.cache.kt

import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.settings.ui.cache.kt.interceptor.CacheInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import router.Route

/**
 * This path must match CacheInterceptor.getPagePath, which returns the same string.
 */
@Route(value = ["/systemSettingCache"], interceptors = [CacheInterceptor::class])
class KCachePageDispatcher : BiClientPageDispatcher(){

    override fun createAppDelegate(): AppPage {
        return KCachePageDispatcher.AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return KCachePageDispatcher.PadPage()
    }

    class AppPage : BaseMvpPage<KCacheContract.View, KCacheContract.Presenter>() {

        override fun createP(): KCachePresenter {
            return KCachePresenter()
        }

        /**
         * The view argument is ignored; a new KCacheView is made on each call.
         */
        override fun createV(view: View?): KCacheView {
            return KCacheView()
        }
    }

    class PadPage : BaseNavigationSubPagePad<KCacheContract.View, KCacheContract.Presenter>() {

        override fun createP(): KCachePresenter {
            return KCachePresenter()
        }

        override fun createV(view: View?): KCacheView {
            return KCacheView()
        }
    }

}
