/*
 * Shows a floating guidance panel built from arguments in the scope bundle. onCreate reads a
 * numeric pic type and an optional PicManageConfigEntity. It first sets the nav bar title from the
 * type, then pushes the entity's title, notes, tips and notice bar into the view. refresh only
 * closes the floating panel and reloads nothing.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.rfusion.widget.floating.RFFloatingLifecycleCallbacks
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity

class PicManageGuidancePresenter : HostPagePresenter<PicManagerGuidanceView>(), RFFloatingLifecycleCallbacks {
    override fun onCreate() {
        super.onCreate()
        val bundle = scopeContext.bundle
        // The type arrives as a string, and a missing key gives "0", which falls to the else
        // label; toInt throws NumberFormatException on non-numeric text.
        val picType = bundle.getString("picManageType", "0").toInt()
        val addPicConfigs = bundle.getParcelable<PicManageConfigEntity>("picManageGuidance")
        showAddButtonText(picType)
        applyGuidanceConfig(picType, addPicConfigs)
    }

    fun showAddButtonText(picType: Int) {
        // Types 2, 3 and 4 each pick their own label, and every other value uses the else label;
        // for example "3" becomes 3 and selects FoodB_optimization_Add_a_BKZu.
        val stringResourceId =
            when (picType) {
                2 -> R.string.FoodB_optimization_Add_Store_LGVj
                3 -> R.string.FoodB_optimization_Add_a_BKZu
                4 -> R.string.FoodB_optimization_Add_Store_mmeV
                else -> R.string.FoodB_optimization_Add_Item_mesc
            }
        val rfTextAttr = RFFloatingTextAttr.Builder(context.getString(stringResourceId)).build()
        getNavBar(scopeContext).setTitle(rfTextAttr)
    }

    fun applyGuidanceConfig(
        picType: Int,
        addPicConfigs: PicManageConfigEntity?
    ) {
        // With a null entity the view gets nothing beyond the nav bar title set earlier; otherwise
        // title, notes, tips and notice bar are pushed in that order.
        addPicConfigs?.apply {
            val title = guidanceTips.title
            val tips = guidanceTips.tips
            val tutorialUrl = url
            val picItems = itemList
            logicView.showTitle(title)
            logicView.showNotes(picType, picItems!!, tutorialUrl!!)
            logicView.showTips(tips)
            logicView.showNoticeBar(picType)
        }
    }

    fun refresh() {
        dismissFloating(scopeContext)
    }

}
