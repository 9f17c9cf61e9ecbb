/*
 * Picks, per client, between an app page and a pad page that both pair KPhoneManageShowView with
 * KPhoneManagePresenter. The two differ only in the SubPageNavigator handed to the presenter. The
 * pad version opens sub pages by class, and the app version pushes a page instance. The
 * presenter's target argument must therefore match whichever variant is running.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.operation.ui.phone.interceptor.KPhoneManagerShowInterceptor
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import route.PageRoute

@PageRoute(value = ["/phoneManager"], interceptors = [KPhoneManagerShowInterceptor::class])
@SuppressLint("TypeName")
class KPhoneManageShowDispatcher : BiClientPageDispatcher() {
    /**
     * Records a tracking event on every onCreate, after the base class has handled the view.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        MerchantTrackHelper.trackStorePhoneSwitch()
    }

    class PadPage :
        BaseNavigationSubPagePad<KPhoneManageShowView, KPhoneManagePresenter>() {
        override fun createV(bundle: View?): KPhoneManageShowView {
            return KPhoneManageShowView()
        }

        override fun createP(): KPhoneManagePresenter {
            return KPhoneManagePresenter(object : SubPageNavigator {
                override fun openSubPage(target: Any, param: Bundle?) {
                    // The target must be a Class of a BaseNavigationSubPagePad subtype; any other
                    // object throws ClassCastException here.
                    this@PadPage.openSubPage(target as Class<out BaseNavigationSubPagePad<*, *>>, param)
                }
            })
        }
    }

    class AppPage :
        BaseMvpPage<KPhoneManageShowView, KPhoneManagePresenter>() {
        override fun createV(bundle: View?): KPhoneManageShowView {
            return KPhoneManageShowView()
        }

        override fun createP(): KPhoneManagePresenter {
            return KPhoneManagePresenter(object : SubPageNavigator {
                override fun openSubPage(instance: Any, param: Bundle?) {
                    // The target must already be a Page instance; the bundle becomes its args
                    // before it is pushed, replacing any args it held.
                    val page = instance as Page
                    page.args = param
                    scopeContext.navigator.push(page)
                }
            })
        }
    }

    /**
     * Lets the presenter open sub pages without knowing which client variant created it.
     */
    interface SubPageNavigator {
        fun openSubPage(instance: Any, param: Bundle?)
    }

    override fun createAppDelegate(): Page {
        return AppPage()
    }

    override fun createPadDelegate(): Page {
        return PadPage()
    }

}
