/*
 * Registers the language settings route and supplies two page hosts, one for pad and one for app.
 * Both pair a new LanguagePresenter with a new KLanguageView, so the page behaves the same under
 * either host. Only the base class differs between the two hosts.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt

import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.interceptor.KLanguagePageInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

/**
 * KLanguagePageInterceptor checks the same "/systemSettingLanguage" literal as this route, so both
 * strings must be changed together.
 */
@PageRoute("/systemSettingLanguage", interceptors = [(KLanguagePageInterceptor::class)])
class KLanguagePageDispatcher : BiClientPageDispatcher() {

    override fun createPadDelegate(): PadPage = PadPage()

    override fun createAppDelegate(): AppPage = AppPage()

    class AppPage : BaseMvpPage<KLanguageContract.View, KLanguageContract.Presenter>() {
        override fun createP(): LanguagePresenter = LanguagePresenter()

        override fun createV(contentView: View?): KLanguageView = KLanguageView()
    }

    /**
     * Same presenter and view as AppPage; only the base class differs, hosting the page as a
     * navigation sub-page.
     */
    class PadPage : BaseNavigationSubPagePad<KLanguageContract.View, KLanguageContract.Presenter>() {
        override fun createP(): LanguagePresenter = LanguagePresenter()

        override fun createV(contentView: View?): KLanguageView = KLanguageView()
    }
}
