/*
 * Registers the /storeManageMealTime route with its Flutter interceptor and supplies app and pad
 * delegates. Both delegates use ServeMealPresenter but have separate views. Only the app delegate
 * overrides back handling and page results, so only there do period edits returned from another
 * page reach the presenter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving

import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.flutter.interceptor.ServeMealTimeFlutterInterceptor
import router.PageRoute
import logging.Logger2

@PageRoute(value = ["/storeManageMealTime"], interceptors = [ServeMealTimeFlutterInterceptor::class])
class ServeMealPageDispatcher : BiClientPageDispatcher() {

    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Logs and tracks each launch after base setup.
        Logger2.getLogger("KServeMealPageDispatcher").log("Kotlin Server time launched")
        MerchantTrackHelper.trackAppStoreExpectedTurnaroundSwitch()
    }

    class AppPage : BaseMvpPage<ServeMealContract.View, ServeMealContract.Presenter>() {
        override fun onHandleBack(): Boolean {
            // Returning true consumes the back press, so the base back handling does not run and
            // the page stays open while the dialog shows.
            logicView.showExitServeMealRemindDialog()
            return true
        }

        override fun onPageResult(data: Bundle?) {
            super.onPageResult(data)
            // Update type 0 adds a new period, anything else replaces the period at the given index
            (data?.getParcelable<MultiPeriodsProduceTimeEntity>("key_prepare_meal_time_period"))?.let {
                // A missing type key defaults to 0, so a bare entity is added as a new period.
                val updateType = data.getInt("key_prepare_meal_time_period_update_type", 0)
                if (updateType == 0) {
                    presenter.addPeriod(it)
                } else {
                    // A missing index defaults to 0. For example, type 1 with index 2 calls
                    // setPeriod(entity, 2), while type 1 with no index targets index 0.
                    presenter.setPeriod(it, data.getInt("key_prepare_meal_time_index", 0))
                }
            }
        }

        override fun createP(): ServeMealPresenter {
            return ServeMealPresenter()
        }

        override fun createV(view: View?): ServeMealViewApp {
            return ServeMealViewApp()
        }
    }

    class PadPage : BaseNavigationSubPagePad<ServeMealContract.View, ServeMealContract.Presenter>() {
        override fun createP(): ServeMealPresenter {
            return ServeMealPresenter()
        }

        override fun createV(view: View?): ServeMealViewPad {
            return ServeMealViewPad()
        }
    }
}
