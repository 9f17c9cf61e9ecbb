/*
 * Registers the IM settings page under /imSetting, guarded by KIMSettingInterceptor, and provides
 * two page delegates that each build a new IMSettingPresenter and KIMSettingView.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.im

import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.settings.ui.im.interceptor.KIMSettingInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import router.Route

/**
 * Desc : IM通知设置 KT Page
 */
@Route(value = ["/imSetting"], interceptors = [KIMSettingInterceptor::class])
class KIMSettingPageDispatcher : BiClientPageDispatcher() {

    /**
     * Each call returns a fresh delegate, so no delegate instance is shared between calls.
     */
    override fun createAppDelegate(): Page {
        return AppPage()
    }

    override fun createPadDelegate(): Page {
        return PadPage()
    }

    /**
     * Typed with the concrete view and presenter classes, so createP and createV return exactly
     * those types. The view argument to createV is unused.
     */
    class AppPage : BaseMvpPage<KIMSettingView, IMSettingPresenter>() {
        override fun createP(): IMSettingPresenter {
            return IMSettingPresenter()
        }

        override fun createV(view: View?): KIMSettingView {
            return KIMSettingView()
        }
    }

    class PadPage : BaseNavigationSubPagePad<KIMSettingView, IMSettingPresenter>() {
        override fun createP(): IMSettingPresenter {
            return IMSettingPresenter()
        }
        override fun createV(view: View?): KIMSettingView {
            return KIMSettingView()
        }
    }
}
