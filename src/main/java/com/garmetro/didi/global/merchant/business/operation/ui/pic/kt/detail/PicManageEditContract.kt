/*
 * Declares the view and presenter pair for the picture edit page. View is a list page over
 * PicItemEntity that holds a Presenter, and Presenter is a host page presenter over View, so each
 * side is typed against the other. The view passes list events, button clicks and picker results
 * to the presenter through load, dealItemClick, uploadPic and the edit and delete methods. The
 * presenter answers by filling or updating the list, toggling loading indicators and opening
 * dialogs on the view. getPicType selects which picker the view opens, and setPicStatus receives
 * the filter's status code.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.operation.entity.PicItemEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageConfigEntity
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerResultModel
import com.garmetro.didi.global.merchant.common.net.upload.FileUploadResultEntity

/**
 * Groups both roles so every page delegate in the dispatcher shares one contract.
 */
interface PicManageEditContract {

    /**
     * Every method here is abstract. BasePicManageEditView implements most of them and leaves
     * setTitleBarHelpBtnVisible and setDelBtnEnable to its subclasses.
     */
    abstract class View : BaseListPage<PicItemEntity, PicManageEditContract.Presenter>() {
        /**
         * 追加数据
         *
         * @param list 数据
         */
        abstract fun appendAllData(list: List<PicItemEntity>?)

        /**
         * 取消编辑状态，并改变text
         */
        abstract fun cancelEditWithBtnChange()

        /**
         * 隐藏加载提示
         */
        abstract fun hideLoading()

        /**
         * 隐藏loading弹窗
         */
        abstract fun hideProgressLoading()

        /**
         * 刷新数据
         */
        abstract fun notifyAllData()

        /**
         * 刷新单个Item
         *
         * @param model 数据
         */
        abstract fun notifyItemData(model: PicItemEntity?)

        /**
         * 刷新页面
         */
        abstract fun refresh()

        /**
         * 设置所有按钮是否可点击
         *
         * @param enable 是否启用
         */
        abstract fun setAllBtnEnable(enable: Boolean)

        /**
         * 设置数据
         *
         * @param list 数据源
         */
        abstract fun setAllData(list: List<PicItemEntity>?)

        /**
         * 设置titleBar后面的按钮是否显示
         */
        abstract fun setTitleBarHelpBtnVisible()

        /**
         * Takes the enable flag for the delete button. The base view leaves it abstract.
         */
        abstract fun setDelBtnEnable(isEnable: Boolean)

        /**
         * 显示添加图片提示
         *
         * @param picType 图片类型
         */
        abstract fun showAddConfirmDialog(picType: Int)

        /**
         * 添加图片失败
         */
        abstract fun showAddFailDialog(step: Int)

        /**
         * 选择图片来源
         */
        abstract fun showChoosePicDialog()

        /**
         * 删除图片，需要二次弹窗确认
         */
        abstract fun showDeleteConfirmDialog(isFromBigPicDel: Boolean)

        /**
         * 加载更多错误
         */
        abstract fun showLoadMoreError(code: Int, message: String?)

        /**
         * 显示加载提示
         */
        abstract fun showLoading()

        /**
         * 显示loading弹窗
         *
         * @param progress 加载进度
         */
        abstract fun showProgressLoading(progress: Int)

        /**
         * 刷新错误
         *
         * @param code    错误code
         * @param message 错误信息
         */
        abstract fun showRefreshError(code: Int, message: String?)
    }

    /**
     * The view calls several of these with null: load(null) on refresh, and uploadPic(null) or
     * submitPicInfo(null) when a failure is retried. A null from getAddPicConfigs makes the view
     * skip the guidance step, and only picture types 1 to 4 make the view open a picker.
     */
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 上传图片页面结果处理
         *
         * @param model 上传结果
         */
        abstract fun submitPicInfo(model: FileUploadResultEntity?)

        /**
         * 添加图片确认
         */
        abstract fun addPicConfirm()

        /**
         * 复位所有已经选择图片的状态
         */
        abstract fun cancelEditPic(list: List<PicItemEntity>?)

        /**
         * 选择Item的结果
         */
        abstract fun dealItemClick(data: PicItemEntity?)

        /**
         * 批量删除图片
         *
         * @param list 所有图片
         */
        abstract fun deleteSelectPics(list: List<PicItemEntity>?)

        /**
         * 前往帮助页面
         */
        abstract fun jumpToHelpPage()

        /**
         * 加载数据
         *
         * @param lastData 最后一个model
         */
        abstract fun load(lastData: PicItemEntity?)

        /**
         * 显示编辑图片
         *
         * @param list 所有图片
         */
        abstract fun showEditPic(list: List<PicItemEntity>?)

        /**
         * 选中图片的结果反馈
         */
        abstract fun showSelectPic(model: PicItemEntity?)

        /**
         * 上传图片结果处理
         *
         * @param result result
         */
        abstract fun uploadPic(result: ImagePickerResultModel?)

        /**
         * 获取图片添加相关配置
         *
         * @return 图片添加相关配置
         */
        abstract fun getAddPicConfigs(): PicManageConfigEntity?

        /**
         * 获取图片种类
         *
         * @return 图片种类
         */
        abstract fun getPicType(): Int

        /**
         * 获取图片状态
         *
         * @return 图片状态
         */
        abstract fun getPicStatus(): Int

        /**
         * 设置图片状态
         *
         * @param picStatus 目标图片状态
         */
        abstract fun setPicStatus(picStatus: Int)
    }
}
