/*
 * Turns a tapped shop picture group into extras for the detail screen and asks the
 * SubPageNavigator to open it.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.qualification

import android.os.Bundle
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopPicGroup

class ShowPresenter(private val subPageNavigator: KQualificationShowDispatcher.SubPageNavigator) : HostPagePresenter<ShowView>() {
    fun openDetail(entity: ShopPicGroup) {
        // Copied because putStringArrayList takes only an ArrayList; an empty copy means no page
        // opens.
        val images = ArrayList<String>(entity.pics)
        if (images.isEmpty()) {
            return
        }
        val extras = Bundle()
        extras.putString(KQualificationDetailDispatcher.TITLE_EXTRA, entity.name)
        extras.putStringArrayList(KQualificationDetailDispatcher.IMAGES_EXTRA, images)

        run {
            val target = ChannelSwitch.biLogic(null,
                    ::returnPadPage,
                    ::returnAppPage)

            // The pad factory yields the PadPage class and the app factory a new AppPage, matching
            // what the pad and app navigators cast to.
            subPageNavigator.openSubPage(target, extras)
        }
    }

    companion object {
        private fun returnPadPage(t: Any?) = KQualificationDetailDispatcher.PadPage::class.java

        private fun returnAppPage(t: Any?) = KQualificationDetailDispatcher.AppPage()
    }

}
