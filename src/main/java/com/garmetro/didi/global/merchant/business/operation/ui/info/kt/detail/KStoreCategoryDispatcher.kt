/*
 * Maps the store category route to one of two page delegates, a standard app page or a navigation
 * sub-page for pad layouts, both built from the same view and presenter types.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import router.PageRoute

@PageRoute("/storeManageStoreCategory")
class KStoreCategoryDispatcher : BiClientPageDispatcher() {
    class AppPage : BaseMvpPage<StoreCategoryView, KStoreCategoryPresenter>() {
        /**
         * Every page instance gets a fresh presenter and view, so the app and pad variants share
         * no state; the view argument passed to createV is not used.
         */
        override fun createP(): KStoreCategoryPresenter {
            return KStoreCategoryPresenter()
        }

        override fun createV(view: View?): StoreCategoryView {
            return StoreCategoryView()
        }

    }

    class PadPage : BaseNavigationSubPagePad<StoreCategoryView,
            KStoreCategoryPresenter>() {
        override fun createV(view: View?): StoreCategoryView {
            return StoreCategoryView()
        }

        override fun createP(): KStoreCategoryPresenter {
            return KStoreCategoryPresenter()
        }

    }

    override fun createAppDelegate(): Page? {
        return AppPage()
    }

    /**
     * Each call returns a new page object rather than reusing an earlier one.
     */
    override fun createPadDelegate(): Page? {
        return PadPage()
    }
}
