/*
 * Binds the picture-management edit screen to its presenter. It finds the title, tab buttons and
 * filter in the inflated layout and wires their clicks to presenter calls. It also passes list
 * events such as refresh, load-more and item clicks on to the presenter. The presenter drives this
 * view back through the contract methods to fill or update the list, toggle loading indicators and
 * open add, delete or failure dialogs. Edit mode is a toggle over the select, cancel and filter
 * controls: enterEditMode hides select and filter and shows cancel, and cancelEditWithBtnChange
 * reverses that. Subclasses supply the title, the edit-state preparation and reset, and the
 * contract methods left abstract here.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail

import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.IdRes
import bundle.BundleBuilder
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.CommonDialogs
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.operation.entity.PicItemEntity
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.binder.PicManageEditItemBinder
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.floating.PicManagerGuidanceFloating
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget.PicManageDelOrAddButton
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget.PicManageFilterView
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget.PicManageStateView
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.detail.widget.ProgressLoading
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerCallback
import com.garmetro.didi.global.merchant.common.gallery.ImagePickerHelper
import com.garmetro.didi.global.merchant.common.gallery.picker.MerchantPicker
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import app.dialog.page2.DialogPageModel

/**
 * 店铺管理-编辑图片
 *
 */
abstract class BasePicManageEditView(private val mPage: Page) : PicManageEditContract.View() {

    /**
     * Title bar controls. Each lateinit field is assigned in bindViews and throws
     * UninitializedPropertyAccessException if it is read earlier.
     */
    lateinit var viewTitleApp: View
    lateinit var rtvTitleApp: RFTextView
    lateinit var ivGuideApp: ImageView
    lateinit var rmbAddOrDel: PicManageDelOrAddButton

    //iPad相关
    lateinit var viewTitlePad: View //iPad
    lateinit var viewClose: View
    lateinit var viewLine: View

    /** * 新增tab按钮 ***/
    lateinit var pmsvAdd: PicManageStateView
    /** * 删除图片tab按钮 ***/
    lateinit var pmsvDel: PicManageStateView
    /** * 进入删除模式tab按钮 ***/
    lateinit var pmsvSelect: PicManageStateView
    /** * 取消删除tab按钮 ***/
    lateinit var pmsvCancel: PicManageStateView
    /** * 筛选View ***/
    lateinit var filterView: PicManageFilterView

    /**
     * DIALOG_TAG is the tag under which the delete confirmation is shown in the scope context.
     */
    companion object {
        /** * dialog tag ***/
        const val DIALOG_TAG = "store_manage_pic_dialog_tag"
    }

    /**
     * Shared by the ImagePickerHelper branches of showChoosePicDialog. Each picked result goes
     * straight to presenter.uploadPic.
     */
    private val imagePickCallback = ImagePickerCallback { model ->
        presenter.uploadPic(model)
    }

    fun getAllItems(): MutableList<PicItemEntity> {
        // The !! throws NullPointerException when the list view holds no data list, so callers
        // assume a list has already been set.
        return mListView.getAllData()!!
    }

    override fun onItemClick(data: PicItemEntity?, view: View?) {
        presenter.dealItemClick(data)
    }

    /**
     * onRefresh calls load with null while this passes the last loaded item, so the argument is
     * the only thing that tells the presenter which case it is handling.
     */
    override fun onLoadMore(lastData: PicItemEntity?) {
        presenter.load(lastData)
    }

    override fun appendAllData(list: List<PicItemEntity>?) {
        mListView.appendData(list)
    }

    /**
     * Leaves edit mode. The subclass first resets item state, then cancel is hidden and select and
     * the filter come back, which reverses enterEditMode.
     */
    override fun cancelEditWithBtnChange() {
        resetEditState()
        ViewUtils.gone(pmsvCancel)
        ViewUtils.visible(pmsvSelect)
        ViewUtils.visible(filterView)
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    override fun hideProgressLoading() {
        ProgressLoading.hide()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_pic_manage_edit_kt, container, false)
    }

    override fun initBinders() {
        registerBinder(PicManageEditItemBinder())
    }

    /**
     * 初始化列表编辑状态
     */
    abstract fun prepareEdit()

    /**
     * 进入编辑模式
     */
    fun enterEditMode() {
        // An empty list never enters edit mode, and the select, filter and cancel controls keep
        // their current visibility.
        if (getAllItems().isEmpty()) {
            return
        }
        // prepareEdit runs before the presenter receives the items, so the subclass edit state is
        // in place when showEditPic works on the same list. The filter is made invisible rather
        // than gone, so it keeps its layout space.
        prepareEdit()
        ViewUtils.gone(pmsvSelect)
        ViewUtils.invisible(filterView)
        ViewUtils.visible(pmsvCancel)
        presenter.showEditPic(getAllItems())
    }

    /**
     * 重置图片编辑状态
     */
    abstract fun resetEditState()

    override fun notifyAllData() {
        mListView.notifyDataChanged()
    }

    override fun notifyItemData(model: PicItemEntity?) {
        mListView.updateData(model)
    }

    override fun onCreate() {
        // Views are bound and listeners attached before super.onCreate, so any use of the lateinit
        // fields from then on finds them set.
        bindViews()
        bindClickListeners()
        super.onCreate()

        val bundle = scopeContext.bundle
        // A missing or empty picCategoryName falls back to the default page title. Otherwise the
        // name is read a second time with !!.
        val title = if (StringUtils.isEmpty(bundle.getString("picCategoryName"))) {
            getString(R.string.merchant_store_manage_pic_manage)
        } else {
            bundle.getString("picCategoryName")!!
        }
        setTitleName(title)

        // 初始化主页面按钮
        pmsvSelect.setSelectState()
        pmsvAdd.setAddState()
        pmsvDel.setDeleteState()
        pmsvCancel.setCancelState()
        // 初始化筛选View
        val map = HashMap<String, Int>()
        // Maps each localized filter label to the status code handed to presenter.setPicStatus:
        // the all label maps to 99 and the three review labels map to 0, 1 and 2.
        map[getString(R.string.merchant_store_manage_pic_all)] = 99
        map[getString(R.string.merchant_store_manage_pic_under_review)] = 0
        map[getString(R.string.merchant_store_manage_pic_review_approve)] = 1
        map[getString(R.string.merchant_store_manage_pic_review_fail)] = 2
        // A HashMap keeps no order, so the display order comes from this separate list, built from
        // the same strings as the map keys.
        val datas = ArrayList<String>(map.size)
        datas.add(getString(R.string.merchant_store_manage_pic_all))
        datas.add(getString(R.string.merchant_store_manage_pic_under_review))
        datas.add(getString(R.string.merchant_store_manage_pic_review_approve))
        datas.add(getString(R.string.merchant_store_manage_pic_review_fail))
        filterView.filterDatas = datas
        // Example: picking the second label passes 0 to setPicStatus. A label that is not a map
        // key does nothing.
        filterView.setOnItemClick { _, selText ->
            val targetState = map[selText]
            if (targetState != null) {
                presenter.setPicStatus(targetState)
            }
        }
    }

    /**
     * 设置title名称
     */
    abstract fun setTitleName(titleName: String)

    override fun onRefresh() {
        presenter.load(null)
    }

    /**
     * 绑定控件
     */
    private fun bindViews() {
        // title栏
        viewTitleApp = findView(R.id.merchant_include_title_app)
        rtvTitleApp = findView(R.id.merchant_tv_page_title)
        ivGuideApp = findView(R.id.merchant_iv_page_icon)
        rmbAddOrDel = findView(R.id.merchant_btn_add_or_del)

        //iPad相关
        viewTitlePad = findView(R.id.merchant_include_title_pad)
        viewClose = findView(R.id.merchant_custom_iv_close)
        viewLine = findView(R.id.merchant_view_title_line)

        pmsvAdd = findView(R.id.merchant_custom_btn_add)
        pmsvDel = findView(R.id.merchant_custom_btn_delete)
        pmsvSelect = findView(R.id.merchant_custom_btn_select)
        pmsvCancel = findView(R.id.merchant_custom_btn_cancel)
        filterView = findView(R.id.merchant_custom_fl_filter)
    }

    /**
     * 绑定点击事件
     */
    private fun bindClickListeners() {
        // The select and cancel tabs toggle edit mode. The add and delete tabs share their actions
        // with rmbAddOrDel below.
        pmsvSelect.setOnClickListener { enterEditMode() }
        pmsvAdd.setOnClickListener { presenter.addPicConfirm() }
        pmsvDel.setOnClickListener { showDeleteConfirmDialog(false) }
        // The view state is reset first, then the presenter resets the selection state of every
        // item.
        pmsvCancel.setOnClickListener {
            cancelEditWithBtnChange()
            presenter.cancelEditPic(getAllItems())
        }
        // The close button finishes the whole page through the navigator.
        viewClose.setOnClickListener { scopeContext.getNavigator().finish() }
        ivGuideApp.setOnClickListener { presenter.jumpToHelpPage() }
        // The button reports its mode. true opens the same delete confirmation as pmsvDel, and
        // false starts the same add flow as pmsvAdd.
        rmbAddOrDel.clickListener = { isDel ->
            if (isDel) {
                showDeleteConfirmDialog(false)
            } else {
                presenter.addPicConfirm()
            }
        }
    }

    override fun refresh() {
        mListView.refresh()
    }

    override fun setAllBtnEnable(enable: Boolean) {
        // Only clickability changes; visibility is untouched. viewClose and ivGuideApp are not
        // included and stay clickable.
        rmbAddOrDel.setClickable(enable)
        pmsvSelect.setClickable(enable)
        filterView.setClickable(enable)
        pmsvAdd.setClickable(enable)
        pmsvCancel.setClickable(enable)
        pmsvDel.setClickable(enable)
    }

    override fun setAllData(list: List<PicItemEntity>?) {
        // Pull-to-refresh is switched off whenever a full data set is applied.
        mListView.setPullToRefreshEnabled(false)
        mListView.setAllData(list)
    }

    override fun showAddConfirmDialog(picType: Int) {
        // 获取配置信息
        val addConfigModel = presenter.getAddPicConfigs()

        // 没有配置信息，直接弹出选择弹窗
        if (addConfigModel == null) {
            showChoosePicDialog()
            return
        }

        // 显示引导图
        val args = BundleBuilder(Bundle())
                .putString("picManageType", picType.toString())
                .putValue("picManageGuidance", addConfigModel)
                .build()
        PicManagerGuidanceFloating { showChoosePicDialog() }.apply {
            setArgs(args)
            show(scopeContext)
        }
        // The track call is reached only on the guidance path.
        MerchantTrackHelper.trackStoreImageGuideSwitch(picType)
    }

    override fun showAddFailDialog(step: Int) {
        // 添加图片失败弹窗
        val dialogModel = CommonDialogs.createConfirmDialog(
                context,
                context.getString(R.string.merchant_store_manage_pic_add_pic),
                context.getString(R.string.merchant_store_manage_pic_add_fail),
                {
                    // The dialog closes before the retry. Step 2 retries submitPicInfo and every
                    // other step retries uploadPic, both called with null here.
                    dialogController.close()
                    if (step == 2) {
                        presenter.submitPicInfo(null)
                    } else {
                        presenter.uploadPic(null)
                    }
                },
                { dialogController.close() })

        // The !! throws if createConfirmDialog returns null.
        showDialogPage(dialogModel!!)
    }

    override fun showChoosePicDialog() {
        // Type 1 uses MerchantPicker with this page's route when it supports the type, and
        // otherwise the helper's food picker with the callback. Types 2, 3 and 4 open the crop,
        // square and wide pickers, which report to imagePickCallback. Any other type opens
        // nothing.
        when (presenter.getPicType()) {
            1 -> {
                if (!MerchantPicker.isPicTypeSupported(1)) {
                    ImagePickerHelper.pickFoodImages(mPage, "/storeManageStorePicEdit", imagePickCallback)
                } else {
                    MerchantPicker.startPicker(mPage, 1, "/storeManageStorePicEdit")
                }
                return
            }
            2 -> {
                ImagePickerHelper.pickCropImage43(mPage, imagePickCallback)
                return
            }
            3 -> {
                ImagePickerHelper.pickSquareImage(mPage, imagePickCallback)
                return
            }
            4 -> {
                ImagePickerHelper.pickWideImage(mPage, imagePickCallback)
                return
            }
        }
    }

    override fun showDeleteConfirmDialog(isFromBigPicDel: Boolean) {
        // Confirm passes every item to deleteSelectPics and then dismisses. Cancel also resets
        // selections, but only when isFromBigPicDel is true; the calls in this file all pass
        // false.
        RFCommonDialog.Builder()
                .setTitle(context.getString(R.string.merchant_store_manage_pic_del_title))
                .setMessage(context.getString(R.string.merchant_store_manage_pic_del_confirm))
                .setMainAction(context.getString(R.string.merchant_common_confirm)) { rfDialog ->
                    presenter.deleteSelectPics(getAllItems())
                    rfDialog.dismiss()
                }
                .setSubAction1(context.getString(R.string.merchant_common_cancel)) { rfDialog ->
                    if (isFromBigPicDel) {
                        presenter.cancelEditPic(getAllItems())
                    }
                    rfDialog.dismiss()
                }
                .create()
                .showIn(scopeContext, DIALOG_TAG)
    }

    override fun showLoadMoreError(code: Int, message: String?) {
        mListView.showLoadMoreError(code, message)
    }

    override fun showLoading() {
        MerchantLoading.showDefault()
    }

    override fun showProgressLoading(progress: Int) {
        // The progress dialog is shown through the scope and dialogController with the given
        // progress value.
        ProgressLoading.show(scopeContext, dialogController, progress)
    }

    override fun showRefreshError(code: Int, message: String?) {
        mListView.showRefreshError(code, message)
    }

    private fun showDialogPage(dialogConfirm: DialogPageModel) {
        // Failure dialogs are pushed on the dialog controller's page stack, unlike the delete
        // confirmation, which uses RFCommonDialog.
        val dialogPage = DialogPage()
        dialogPage.init(dialogConfirm)
        dialogController.pushPage(dialogPage)
    }

    /**
     * 在页面根View中查找控件
     */
    fun <V : View> findView(@IdRes id: Int): V {
        // The id must exist in the inflated layout and V must match that view's type. Neither
        // condition is checked here.
        return view.findViewById(id)
    }
}
