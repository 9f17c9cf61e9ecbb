/*
 * Hosts the tax information screen by pairing TaxInfoDetailView with TaxInfoDetailPresenter under
 * a merchant title bar. It is opened through launch.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.R

class TaxInfoDetailPage : BaseMvpPage<TaxInfoDetailContract.View, TaxInfoDetailContract.Presenter>() {

    /**
     * True, so the base page supplies the merchantTitleBar that onCreate sets.
     */
    override fun needMerchantTitleBar(): Boolean = true

    override fun createV(view: View?): TaxInfoDetailView {
        return TaxInfoDetailView()
    }

    override fun createP(): TaxInfoDetailPresenter {
        return TaxInfoDetailPresenter()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        merchantTitleBar
            .setTitle(getString(R.string.FoodB_side_Tax_information_bpcy))
            .show()
    }

    companion object {
        /**
         * A getter rather than a stored value: each access builds a fresh page, so every launch
         * pushes a new instance.
         */
        val page get() = TaxInfoDetailPage()

        fun launch(scopeContext: ScopeContext) {
            scopeContext.navigator.push(page)
        }
    }
}
