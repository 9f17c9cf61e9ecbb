/*
 * Opens an image-guide floating panel: the pic type and a JSON string are packed into a Bundle,
 * with the JSON parsed into a PicManageConfigEntity, and the panel is shown through a
 * FloatingController kept in the companion. init must supply a controller before
 * openImageGuideFloating, and clear drops it again.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.shopInfo

import android.os.Bundle
import bundle.BundleBuilder
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.shop_info.service.ShopInfoService
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating.PicManagerGuidanceFloating
import app.json2.JsonParser2
import manageruniapi.UniCallback

class ShopInfoServiceImpl : ShopInfoService {

    override fun setUniCallback(uniCallback: UniCallback?) {
    }


    override fun openImageGuideFloating(
        picType: Long,
        data: String?,
        callback: ShopInfoService.OnOpenImageGuideFloatingCallback?
    ) {
        // The pic type travels as its decimal string, so 3 becomes "3".
        val prePageParam = BundleBuilder(Bundle())
            .putString("picManageType", picType.toString())
            .putObject("picManageGuidance", JsonParser2.fromJson(data, PicManageConfigEntity::class.java))
            .build()
        // The callback is not called here; it fires with true only when the panel runs this
        // lambda.
        val picManagerGuidanceFloating = PicManagerGuidanceFloating { notifyImageGuideOpened(callback) }
        /* 3- 将对应的value set到floating中 */
        picManagerGuidanceFloating.setArgs(prePageParam)
        // With no controller set, nothing is shown and the callback never fires.
        floatingController?.showFloating(picManagerGuidanceFloating)
    }

    companion object {
        /**
         * Static, so one controller is shared by every instance.
         */
        private var floatingController: FloatingController? = null
        fun init(floatingController: FloatingController?) {
            ShopInfoServiceImpl.floatingController = floatingController
        }

        private fun notifyImageGuideOpened(callback: ShopInfoService.OnOpenImageGuideFloatingCallback?) {
            callback?.onEvent(true)
        }

        fun clear() {
            floatingController = null
        }
    }
}
