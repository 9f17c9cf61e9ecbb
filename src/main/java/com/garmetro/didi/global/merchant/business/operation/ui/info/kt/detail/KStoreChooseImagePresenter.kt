/*
 * Holds the picker's selection logic. initData turns the launch type code into the image type sent
 * with each fetch and seeds a selection from the launch url, so it should run before loadImages;
 * otherwise the fetch sends type 0. When images arrive, the seeded selection is replaced by the
 * matching list item, so later clicks toggle the real row. Each click updates the affected rows
 * and then reports the new selection to the listener at once.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.annotation.SuppressLint
import androidx.annotation.StringRes
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity

/**
 * 选择商家图片 Presenter
 */
@SuppressLint("TypeName")
internal class KStoreChooseImagePresenter(var listener: ShopImageConfirmListener?) :
    KStoreChooseImageContract.Presenter() {
    /**
     * Current pick; until the list loads it may be a placeholder built only from the launch url.
     */
    private var selectedImage: ShopImageEntity.ShopImage? = null
    private var imageType = 0
    /**
     * Handle of the latest fetch, kept so the previous request is cancelled when a new one starts.
     */
    private var rpc: Rpc<*, *>? = null
    private fun selectFromUrl(url: String?) {
        if (StringUtils.isEmpty(url)) {
            return
        }
        selectedImage = ShopImageEntity.ShopImage()
        selectedImage?.downloadUrl = url
        selectedImage?.isSelected = true
    }

    /**
     * With nothing selected the listener is not called.
     */
    override fun confirm() {
        if (selectedImage == null) {
            return
        }
        listener?.onConfirm(selectedImage)
    }

    override fun initData() {
        val bundle = scopeContext.bundle
        selectFromUrl(bundle.getString("intent.url"))
        // A missing code falls back to the logo type. Example: 1002 gives image type 2 and the
        // avatar title, while 1003 to 1005 and any unknown code give type 4 and keep the generic
        // select title.
        val typeCode = bundle.getInt("intent.code", KStoreChooseImagePage.TYPE_LOGO)
        @StringRes var titleId: Int = R.string.merchant_common_select
        when (typeCode) {
            KStoreChooseImagePage.TYPE_LOGO -> {
                imageType = 3
                titleId = com.garmetro.didi.global.merchant.R.string.merchant_store_manage_select_logo
            }
            KStoreChooseImagePage.TYPE_AVATAR -> {
                imageType = 2
                titleId = com.garmetro.didi.global.merchant.R.string.merchant_store_manage_select_avatar
            }
            KStoreChooseImagePage.TYPE_THIRD, KStoreChooseImagePage.TYPE_FOURTH, KStoreChooseImagePage.TYPE_FIFTH -> imageType = 4
            else -> imageType = 4
        }
        logicView?.showTitle(context.getString(titleId))
    }

    /**
     * Example: clicking the selected row clears it and leaves nothing selected; clicking a
     * different row clears the old one, selects the new one and confirms it.
     */
    override fun itemClick(data: ShopImageEntity.ShopImage) {
        if (selectedImage != null) {
            selectedImage!!.isSelected = false
            logicView?.updateItem(selectedImage)
        }
        if (data != selectedImage) {
            data.isSelected = !data.isSelected
            logicView?.updateItem(data)
        }
        selectedImage = if (data.isSelected) data else null
        // Every click goes straight to confirm, so with the page's listener, selecting a row
        // finishes the picker without a separate confirm step.
        confirm()
    }

    override fun loadImages(lastData: ShopImageEntity.ShopImage?) {
        if (rpc != null) {
            rpc!!.cancel()
        }
        rpc = RepoFactory.getRepo(MerchantRepo::class.java)
                .fetchShopImages(
                    scopeContext,
                    imageType,
                    object : BaseRpcCallback<ShopImageEntity?>() {
                        override fun onRpcSuccess(info: ShopImageEntity?) {
                            if (isDestroyed || info == null) {
                                return
                            }
                            // Matching is by download url; if no image matches, the placeholder
                            // stays selected.
                            if (null != selectedImage) {
                                for (image in info.images) {
                                    if (image.downloadUrl == selectedImage!!.downloadUrl) {
                                        image.isSelected = true
                                        selectedImage = image
                                        break
                                    }
                                }
                            }
                            logicView?.setAllData(info.images)
                        }

                        // Failures are dropped once the presenter is destroyed.
                        override fun onRpcFailure(ex: MRpcException) {
                            super.onRpcFailure(ex)
                            if (isDestroyed) {
                                return
                            }
                            logicView?.showRefreshError(ex.code, ex.message)
                        }
                    }
                )
    }
}
