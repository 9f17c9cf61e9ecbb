/*
 * Supplies app and pad delegate pages for the qualification image detail screen. Both build
 * DetailView and DetailPresenter, and once created they apply the title and image list from their
 * args bundle through initPageMixin.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.qualification

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.app.nova.skeleton.title.TitleAttr
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad

class KQualificationDetailDispatcher : BiClientPageDispatcher() {

    companion object {
        /**
         * ShowPresenter.openDetail writes these keys, and initPageMixin reads them back.
         */
        const val TITLE_EXTRA = "KEY_TITLE"
        const val IMAGES_EXTRA = "KEY_IMAGES"

        @SuppressLint("DeclarationOrder")
        fun initPageMixin(b: Bundle, page: BaseMvpPage<*, *>, view: DetailView?, presenter: DetailPresenter?) {
            val title = b.getString(TITLE_EXTRA)
            val images = b.getStringArrayList(IMAGES_EXTRA)

            page.merchantTitleBar.setTitleAttr(TitleAttr.Builder(title).build())

            view?.showImages(images)
        }

    }

    override fun createAppDelegate(): Page = AppPage()

    override fun createPadDelegate(): Page = PadPage()

    /**
     * Extends BaseNavigationSubPagePad, just as PadPage does.
     */
    class AppPage : BaseNavigationSubPagePad<DetailView, DetailPresenter>() {
        override fun onCreate(view: View) {
            super.onCreate(view)
            // Called after super.onCreate, so the base page's own creation runs before args,
            // logicView and the title bar are used.
            initPageMixin(args, this, logicView, presenter)
        }

        override fun createV(view: View?) = DetailView()
        override fun createP() = DetailPresenter()
    }

    class PadPage : BaseNavigationSubPagePad<DetailView, DetailPresenter>() {
        override fun onCreate(view: View) {
            super.onCreate(view)
            initPageMixin(args, this, logicView, presenter)
        }

        override fun createV(view: View?): DetailView = DetailView()
        override fun createP(): DetailPresenter = DetailPresenter()
    }
}
