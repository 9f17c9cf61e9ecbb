/*
 * Decides whether a module's guide pages open. It looks up the module's guide in RedDotManager and
 * skips it once it is marked shown, unless forced. Otherwise it opens the images through GuidePage
 * and records the module as shown.
 */
package com.garmetro.didi.global.merchant.business.common.ui.guide

import app.merchant.config.GuidanceImage
import reddot.RedDotManager

object GuideHelper {

    const val MODULE_BIZ_SETTINGS = "bizSettings"
    const val MODULE_ORDER_HISTORY = "orderHistory"
    const val MODULE_SYS_SETTINGS = "sysSettings"
    const val MODULE_USER_MANAGE = "userManage"

    fun resetGuides() {
        RedDotManager.clearShown(null)
    }

    fun hasGuide(@Module module: String): Boolean {
        return (RedDotManager.getModuleGuide(module) != null)
    }

    fun showGuide(@Module module: String, alwaysShow: Boolean = false) {
        val guides = RedDotManager.getModuleGuide(module) ?: return
        // alwaysShow skips only this check; the module is still marked shown afterwards.
        if (!alwaysShow && RedDotManager.isShown(guides.module)) {
            return
        }

        GuideHelper.showPages(guides.imageList)

        RedDotManager.markShown(module)
    }

    fun showPages(list: List<GuidanceImage>) {
        GuidePage.show(list)
    }

    @Retention(AnnotationRetention.SOURCE)
    annotation class Module
}
