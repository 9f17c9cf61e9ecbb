/*
 * Routes "/storeManageBusinessQualification" to the qualification list, with app and pad delegates
 * that each build ShowView and a ShowPresenter with their own SubPageNavigator. The app navigator
 * pushes a Page instance, and the pad navigator opens a sub-page class inside the pad page.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.qualification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import route.PageRoute

@PageRoute("/storeManageBusinessQualification")
@SuppressLint("TypeName")
class KQualificationShowDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): Page = AppPage()

    override fun createPadDelegate(): Page = PadPage()

    class AppPage : BaseMvpPage<ShowView, ShowPresenter>() {
        override fun createV(view: View?) = ShowView()
        override fun createP() =
            ShowPresenter(object : SubPageNavigator {
                override fun openSubPage(p: Any, b: Bundle?) {
                    (p as Page).let {
                        // args are set before the push, so the pushed page already carries them.
                        it.args = b
                        scopeContext!!.navigator.push(it)
                    }
                }
            })
    }

    class PadPage : BaseNavigationSubPagePad<ShowView, ShowPresenter>() {
        override fun createV(view: View?): ShowView = ShowView()

        override fun createP(): ShowPresenter =
            ShowPresenter(object : SubPageNavigator {
                override fun openSubPage(p: Any, b: Bundle?) {
                    this@PadPage.openSubPage(p as Class<out BaseNavigationSubPagePad<*, *>>, b)
                }
            })

    }

    /**
     * p is Any because the app side passes a Page instance and the pad side passes a page class.
     */
    interface SubPageNavigator {
        fun openSubPage(p: Any, b: Bundle?)
    }
}
