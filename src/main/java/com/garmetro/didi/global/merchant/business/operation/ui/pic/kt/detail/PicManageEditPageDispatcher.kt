/*
 * Registers the picture edit route with PicManageEditInterceptor and supplies two page delegates,
 * AppPage and PadPage, to BiClientPageDispatcher. Both pages build a PicManageEditPresenter.
 * AppPage pairs it with PicManageNoHelpEditView and PadPage with PicManageHelpEditView, each
 * created with the page itself, which the view uses when it launches pickers.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import android.content.Intent
import android.view.View
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import route.PageRoute

/**
 * 店铺管理-编辑图片页面
 *
 */
@PageRoute("/storeManageStorePicEdit", interceptors = [PicManageEditInterceptor::class])
class PicManageEditPageDispatcher : BiClientPageDispatcher() {
    override fun createAppDelegate(): AppPage {
        return AppPage()
    }

    override fun createPadDelegate(): PadPage {
        return PadPage()
    }

    class AppPage : BaseMvpPage<PicManageEditContract.View, PicManageEditContract.Presenter>() {
        override fun createP(): PicManageEditPresenter {
            return PicManageEditPresenter()
        }

        override fun createV(view: View?): PicManageNoHelpEditView {
            return PicManageNoHelpEditView(this)
        }

        /**
         * Every activity result goes to ImagePickerHelper after the base page's handling, so
         * picker results reach the helper.
         */
        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            ImagePickerHelper.onActivityResult(requestCode, resultCode, data)
        }
    }

    class PadPage : BaseMvpPage<PicManageEditContract.View, PicManageEditContract.Presenter>() {
        override fun createP(): PicManageEditPresenter {
            return PicManageEditPresenter()
        }

        override fun createV(view: View?): PicManageHelpEditView {
            return PicManageHelpEditView(this)
        }

        override fun onActivityResult(requestCode: Int, resultCode: Int, data: Intent?) {
            super.onActivityResult(requestCode, resultCode, data)
            ImagePickerHelper.onActivityResult(requestCode, resultCode, data)
        }
    }
}
