/*
 * Hosts the store image picker as a page that returns a result. launchForResult packs a type code
 * and the current image url into the page arguments and pushes the page for a result. The
 * presenter reads those arguments, and when it confirms an image the page writes that image's url
 * under the same url key and finishes with the bundle. Selection rules live in the presenter; this
 * page only wires the listener, the view and the launch.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.annotation.SuppressLint
import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

/**
 * 选择商家头像 list
 */
@SuppressLint("TypeName")
class KStoreChooseImagePage :
    BaseMvpPage<KStoreChooseImageContract.View, KStoreChooseImageContract.Presenter?>() {
    override fun needMerchantTitleBar(): Boolean {
        return true
    }

    override fun createP(): KStoreChooseImageContract.Presenter? {
        // The confirmed url goes into the scope bundle handed to finish; a null url is written as
        // null. With no scope context the page neither records a url nor finishes.
        return KStoreChooseImagePresenter(object : ShopImageConfirmListener {
            override fun onConfirm(data: ShopImageEntity.ShopImage?) {
                MerchantTrackHelper.trackChooseImageConfirm()
                scopeContext?.let {
                    val bundle = it.bundle
                    bundle.putString("intent.url", data?.downloadUrl)
                    finish(bundle)
                }
            }
        })
    }

    override fun createV(view: View?): KStoreChooseImageContract.View? {
        return StoreChooseImageView()
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
    }

    @Retention(AnnotationRetention.RUNTIME)
    annotation class TypeCode

    @SuppressLint("MethodName")
    companion object {
        /**
         * Each type code selects an image type and a title in the presenter; the last three codes
         * share one image type and the generic title.
         */
        const val TYPE_LOGO = 1001
        const val TYPE_AVATAR = 1002
        const val TYPE_THIRD = 1003
        const val TYPE_FOURTH = 1004
        const val TYPE_FIFTH = 1005

        private fun getChooseImagePage(
            @TypeCode typeCode: Int,
            url: String?
        ): KStoreChooseImagePage {
            val page = KStoreChooseImagePage()
            val bundle = Bundle()
            bundle.putInt("intent.code", typeCode)
            bundle.putString("intent.url", url)
            page.args = bundle
            return page
        }

        /**
         * Does nothing when the context or its navigator is null.
         */
        fun launchForResult(
            context: ScopeContext?,
            @TypeCode typeCode: Int,
            url: String?
        ) {
            val page = getChooseImagePage(typeCode, url)
            context?.getNavigator()?.pushForResult(page)
        }
    }
}
