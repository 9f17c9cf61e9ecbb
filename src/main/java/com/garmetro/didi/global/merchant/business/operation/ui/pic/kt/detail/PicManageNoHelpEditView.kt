/*
 * Edit view variant that keeps its title in the layout and handles add and delete through the
 * single rmbAddOrDel control, switched by enterEditMode and exitEditMode.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.support.util.ViewUtils

/**
 * Description: 图片管理-编辑视图-列表页面
 */
class PicManageNoHelpEditView(page: Page) : BasePicManageEditView(page) {

    override fun setTitleName(titleName: String) {
        ViewUtils.setGone(pmsvCancel)
        ViewUtils.setGone(pmsvAdd)
        ViewUtils.setVisible(viewTitlePad)
        ViewUtils.setVisible(rmbAddOrDel)
        ViewUtils.setVisible(viewLine)
        // The help icon starts invisible and is shown only by setTitleBarHelpBtnVisible, which the
        // presenter calls once its config has a non-blank help url.
        ViewUtils.setInvisible(ivGuideApp)
        rtvTitleApp.text = titleName
    }

    override fun setDelBtnEnable(isEnable: Boolean) {
        rmbAddOrDel.isEnabled = isEnable
    }

    override fun setTitleBarHelpBtnVisible() {
        ViewUtils.setVisible(ivGuideApp)
    }


    override fun prepareEdit() {
        ViewUtils.setVisible(rmbAddOrDel)
        rmbAddOrDel.enterEditMode()
    }

    override fun resetEditState() {
        ViewUtils.setVisible(rmbAddOrDel)
        rmbAddOrDel.exitEditMode()
    }
}
