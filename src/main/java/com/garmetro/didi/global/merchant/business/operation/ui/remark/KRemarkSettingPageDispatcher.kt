/*
 * Registers the /remarkSetting route with RemarkSettingInterceptor and supplies two page
 * delegates, one for the app and one for the pad. The two delegates differ only in their host base
 * class. Both build the same KRemarkSettingPresenter and RemarkSettingView, so behaviour changes
 * belong in those two classes.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.remark

import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.operation.ui.remark.interceptor.RemarkSettingInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import router.PageRoute

@PageRoute(value = ["/remarkSetting"], interceptors = [RemarkSettingInterceptor::class])
class KRemarkSettingPageDispatcher : BiClientPageDispatcher() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Records a tracking event each time the dispatcher is created, after the base setup has
        // run.
        MerchantTrackHelper.trackStoreRemarkSettingSwitch()
    }

    override fun createAppDelegate(): Page {
        return AppPage()
    }

    override fun createPadDelegate(): Page {
        return PadPage()
    }

    class AppPage : BaseMvpPage<KRemarkSettingContract.View, KRemarkSettingContract.Presenter>() {
        override fun createP(): KRemarkSettingContract.Presenter {
            return KRemarkSettingPresenter()
        }

        override fun createV(view: View?): KRemarkSettingContract.View {
            return RemarkSettingView()
        }
    }

    /**
     * This is the pad variant. It builds the same presenter and view as AppPage, so a change to
     * createP or createV in one class should be made in the other as well.
     */
    class PadPage : BaseNavigationSubPagePad<KRemarkSettingContract.View, KRemarkSettingContract.Presenter>() {
        override fun createP(): KRemarkSettingContract.Presenter {
            return KRemarkSettingPresenter()
        }

        override fun createV(view: View?): KRemarkSettingContract.View {
            return RemarkSettingView()
        }
    }
}
