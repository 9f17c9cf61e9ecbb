/*
 * Fetches the operation summary and turns three of its counts into the rows of the store picture
 * list. load() runs from the view's onRefresh and from every onResume except the first one after
 * onCreate. The skipResume flag links those two lifecycle callbacks. A successful call builds the
 * rows and hands them to the view through showData.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.IndexedCountEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageItem

class PicManagePresenter : PicManageContract.Presenter() {

    private var skipResume = false

    override fun load() {
        ShopOperationDomain.queryOperationSummary(scopeContext, object : BaseRpcCallback<IndexedCountEntity>() {
            override fun onRpcSuccess(data: IndexedCountEntity?) {
                // A null summary returns without touching the view, so the current rows stay and
                // no error is shown.
                if (data == null) {
                    return
                }

                // The rows are added in a fixed order. Each row gets a localized title, a
                // localized guidance text, one summary count and a type number. The view later
                // sends that type number with the edit route.
                val list = ArrayList<PicManageItem>()
                list.add(PicManageItem(context.getString(R.string.merchant_store_manage_menu_title),
                        context.getString(R.string.FoodB_optimization_Uploading_clear_ikyL),
                        data.firstCount, 1))
                list.add(PicManageItem(context.getString(R.string.merchant_store_manage_logo_title),
                        context.getString(R.string.FoodB_optimization_Upload_store_RgDL),
                        data.thirdCount, 3))
                list.add(PicManageItem(context.getString(R.string.merchant_store_manage_store_location_title),
                        context.getString(R.string.FoodB_optimization_Upload_pictures_uTWK),
                        data.fourthCount, 4))
                (logicView as PicManageContract.View).showData(list)
            }
        })
    }

    /**
     * Setting the flag here means the first onResume after creation skips its load.
     */
    override fun onCreate() {
        super.onCreate()
        skipResume = true
    }

    // 创建后的第一次 onResume 不加载，之后每次回到页面时重新加载
    override fun onResume() {
        super.onResume()
        if (skipResume) {
            skipResume = false
            return
        }
        load()
    }
}
