/*
 * Routes "/storeManageStoreInfo" through KStoreInfoInterceptor to a dispatcher that builds either
 * a phone page or a pad page. Both delegates pair a KStoreInfoPresenter with an anonymous
 * KStoreInfoView, and they differ only in how navigation is performed. The phone page launches
 * standalone pages and routes, while the pad page pushes onto its navigation host. Both forward
 * returned results to the shared dealPageResult, which turns a result code into the matching
 * presenter call.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.internal.page.BiClientPageDispatcher
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.StoreChooseImagePage
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreCategoryDispatcher
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.KStoreChooseImagePage
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail.TaxInfoDetailPage
import com.garmetro.didi.global.merchant.business.operation.ui.info.kt.interceptor.KStoreInfoInterceptor
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewModel
import com.garmetro.didi.global.merchant.common.gallery.preview.ImagePreviewPage
import com.garmetro.didi.global.merchant.common.page.pad.navigation.BaseNavigationSubPagePad
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import route.PageRoute

@PageRoute("/storeManageStoreInfo", interceptors = [KStoreInfoInterceptor::class])
@SuppressLint("TypeName")
class KStoreInfoPageDispatcher : BiClientPageDispatcher() {

    override fun onCreate(scopeView: View) {
        super.onCreate(scopeView)
        // The switch tracking event is sent after the base onCreate has run.
        MerchantTrackHelper.trackStoreInfoSwitch()
    }

    override fun createAppDelegate(): Page = AppPage()

    override fun createPadDelegate(): Page = PadPage()

    companion object {
        // With no Bundle the presenter just reloads its settings. A null presenter makes every
        // call here a no-op.
        private fun dealPageResult(presenter: KStoreInfoContract.Presenter?, data: Bundle?) {
            if (null == data) {
                presenter?.refreshSettingInfo()
                return
            }
            // Bundle.getInt returns 0 when the key is absent, so such a result falls into the else
            // branch with code 0.
            val code = data.getInt("intent.code")
            val url = data.getString("intent.url")
            // 1001: logo, 1002: head, any other code: store location picture
            when (code) {
                1001 -> {
                    presenter?.onSelectedLogo(url)
                }
                1002 -> {
                    presenter?.onSelectedHead(url)
                }
                else -> {
                    presenter?.onSelectStoreLocationPic(code, url)
                }
            }
        }
    }

    class AppPage : BaseMvpPage<KStoreInfoContract.View, KStoreInfoContract.Presenter>() {

        override fun createP(): KStoreInfoContract.Presenter {
            return KStoreInfoPresenter()
        }

        override fun createV(scopeView: View?): KStoreInfoContract.View {
            // Only navigation is overridden here; display logic comes from KStoreInfoView.
            return object : KStoreInfoView() {

                override fun openTargetPage(context: ScopeContext?,
                                            @KStoreChooseImagePage.TypeCode typeCode: Int, url: String?) {
                    // Launched for result, so the chosen image URL comes back through onPageResult
                    // below.
                    KStoreChooseImagePage.launchForResult(context, typeCode, url)
                }

                override fun openBigImagePage(url: String?) {
                    ImagePreviewPage.start(scopeContext, ImagePreviewModel().apply {
                        this.url = url
                        this.fitType = 0
                    })
                }

                override fun openHostWebView(url: String?) {
                    // The given URL is used directly as the route path, with this page's scope as
                    // the origin.
                    Router2.newRequest().setFromPage(scopeContext).path(url).open()
                }

                override fun openTaxDetailPage() {
                    TaxInfoDetailPage.launch(scopeContext)
                }

                override fun openCategorySubPage() {
                    Router2.newRequest().path("/storeManageStoreCategory").open()
                }
            }
        }

        override fun onPageResult(data: Bundle?) {
            // The base handling runs before the result is forwarded to the presenter.
            super.onPageResult(data)
            dealPageResult(presenter, data)
        }
    }

    /**
     * Pad variant hosted inside a navigation host, so pages are pushed onto that host instead of
     * being launched on their own.
     */
    class PadPage : BaseNavigationSubPagePad<KStoreInfoContract.View,
            KStoreInfoContract.Presenter>() {

        override fun createP(): KStoreInfoContract.Presenter {
            return KStoreInfoPresenter()
        }

        override fun createV(scopeView: View?): KStoreInfoContract.View {
            return object : KStoreInfoView() {
                override fun openTargetPage(context: ScopeContext?,
                                            @KStoreChooseImagePage.TypeCode typeCode: Int, url: String?) {
                    // This opens StoreChooseImagePage through openPageForResult, so its result
                    // also arrives in onPageResult below.
                    this@PadPage.openPageForResult(StoreChooseImagePage.create(typeCode, url))
                }

                override fun openBigImagePage(url: String?) {
                    // If there is no navigation host, the safe call skips this and the preview
                    // does not open.
                    navigationHostPage?.pushForResult(ImagePreviewPage.newInstance(scopeContext,
                            ImagePreviewModel().apply {
                                this.url = url
                                this.fitType = 0
                            }))
                }

                override fun openHostWebView(url: String?) {
                    // The origin page is the navigation host and not this sub-page.
                    Router2.newRequest().setFromPage(this@PadPage.navigationHostPage).path(url).open()
                }

                override fun openTaxDetailPage() {
                    navigationHostPage?.push(TaxInfoDetailPage.page)
                }

                override fun openCategorySubPage() {
                    // The category screen opens as a pad sub-page with null arguments instead of
                    // through the route used on phones.
                    openSubPage(KStoreCategoryDispatcher.PadPage::class.java, null)
                }
            }
        }

        override fun onPageResult(data: Bundle?) {
            // As on the phone page, results go through the same dealPageResult mapping.
            super.onPageResult(data)
            dealPageResult(presenter, data)
        }
    }
}
