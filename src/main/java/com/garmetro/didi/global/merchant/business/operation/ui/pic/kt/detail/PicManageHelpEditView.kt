/*
 * Edit view variant that uses the shared title bar, with a help button, and swaps the separate
 * pmsvAdd and pmsvDel controls between normal and edit mode. setTitleName sets the normal layout
 * and hides the in-layout title and rmbAddOrDel. prepareEdit and resetEditState switch which of
 * pmsvAdd and pmsvDel is shown. Clicks on the help button go to the presenter's jumpToHelpPage.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.support.util.ViewUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.titleBar.attrs.SimpleBtnAttr

/**
 * Description: 图片管理-编辑-含帮助信息页面
 */
class PicManageHelpEditView(page: Page) : BasePicManageEditView(page) {
    override fun setTitleName(titleName: String) {
        ViewUtils.setGone(rtvTitleApp)
        ViewUtils.setGone(rmbAddOrDel)
        ViewUtils.setGone(viewTitlePad)
        ViewUtils.setVisible(pmsvAdd)
        ViewUtils.setGone(pmsvCancel)
        merchantTitleBar.setTitle(titleName).show()
    }

    override fun prepareEdit() {
        ViewUtils.setGone(pmsvAdd)
        ViewUtils.setVisible(pmsvDel)
    }

    /**
     * Disabled rather than hidden when nothing is selected; called as the selection count changes.
     */
    override fun setDelBtnEnable(isEnable: Boolean) {
        if (isEnable) {
            pmsvDel.setDeleteState()
        } else {
            pmsvDel.setDeleteDisabledState()
        }
    }

    override fun setTitleBarHelpBtnVisible() {
        merchantTitleBar.setRightItems(SimpleBtnAttr.Builder()
                .setContent(getString(R.string.FoodB_optimization_Guide_apping_WzKR))
                .setOnCLickListener {
                    presenter.jumpToHelpPage()
                }.build())
    }

    override fun resetEditState() {
        ViewUtils.setGone(pmsvDel)
        ViewUtils.setVisible(pmsvAdd)
    }
}
