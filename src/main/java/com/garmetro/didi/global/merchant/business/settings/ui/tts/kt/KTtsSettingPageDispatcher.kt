/*
 * Registers the TTS settings page under the "/voiceReminder" route, guarded by
 * KTtsSettingInterceptor. BiClientPageDispatcher then picks either a phone delegate or a pad
 * delegate. Both delegates build the same presenter and view pair and differ only in their base
 * page class. Behaviour changes therefore belong in KTtsSettingPresenter or KTtsSettingView, not
 * here.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.tts.kt

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.settings.ui.tts.kt.interceptor.KTtsSettingInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

@PageRoute(
    value = ["/voiceReminder"],
    interceptors = [KTtsSettingInterceptor::class]
)
class KTtsSettingPageDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): Page {
        return KTtsSettingPageDispatcher.AppPage()
    }

    override fun createPadDelegate(): Page {
        return KTtsSettingPageDispatcher.PadPage()
    }

    class AppPage: BaseMvpPage<KTtsSettingContract.View, KTtsSettingContract.Presenter>(){

        override fun createP(): KTtsSettingContract.Presenter {
            // Each page instance creates its own presenter, so two open instances each hold their
            // own configProcessor.
            return KTtsSettingPresenter()
        }

        override fun createV(parentView: android.view.View?): KTtsSettingContract.View {
            return KTtsSettingView()
        }

    }

    class PadPage: BaseNavigationSubPagePad<KTtsSettingContract.View, KTtsSettingContract.Presenter>() {

        override fun createP(): KTtsSettingContract.Presenter {
            return KTtsSettingPresenter()
        }

        override fun createV(parentView: android.view.View?): KTtsSettingContract.View {
            // parentView is not used; the view is created the same way in both delegates.
            return KTtsSettingView()
        }
    }
}
