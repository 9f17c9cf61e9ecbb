/*
 * Hosts the RTBO spot-check upload screen as a routed page with a merchant title bar, and creates
 * its view and presenter through BaseMvpPage.
 */
package com.garmetro.didi.global.merchant.business.home.ui.upload

import android.view.View

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.R

import router.PageRoute

/**
 * 上传rtbo的cpf和cnpj抽查文件
 */
@PageRoute("/rtboCheckUpload")
class RTBOCheckUploadPage : BaseMvpPage<RTBOCheckUploadContract.View, RTBOCheckUploadContract.Presenter>() {
    companion object {
        /**
         * Each call builds a new page instance and pushes it onto the navigator of the given
         * scope.
         */
        fun launch(scopeContext: ScopeContext) {
            val page = RTBOCheckUploadPage()
            scopeContext.getNavigator().push(page)
        }
    }

    /**
     * Requests the merchant title bar that onCreate then gives its title.
     */
    override fun needMerchantTitleBar(): Boolean = true

    override fun onCreate(view: View) {
        super.onCreate(view)
        merchantTitleBar.setTitle(getString(R.string.FoodB_RTBO_WKNk_Tbfm)).apply()
    }

    override fun createV(view: View?): RTBOCheckUploadView {
        return RTBOCheckUploadView()
    }

    override fun createP(): RTBOCheckUploadPresenter {
        return RTBOCheckUploadPresenter()
    }
}
