/*
 * Drives the delivery-method settings screen. It inflates a layout, binds its child views during
 * onCreate and passes user actions to the presenter. The presenter calls back into the override
 * methods to redraw the screen. Delivery-type rows are rebuilt from a list of integer type codes,
 * and selecting type 2 reveals the range, additional-fee and mixed-delivery sections. Range rows
 * are handed to DeliveryRangeView, and each deletion must first be confirmed in a dialog.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery

import android.graphics.Typeface
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.IdRes
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget.DeliveryLineView
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget.DeliveryRangeView
import app.dialog.page2.DialogPageModel
import app.merchant.view2.OperationTypeItemView
import com.didi.app.nova.support.util.ViewUtils
import dialog.DialogViews
import util.CollectionUtils

/**
 * The View of setting up delivery methods
 */
class DeliveryMethodView : DeliveryMethodContract.View() {
    /**
     * These lateinit fields are assigned only in bindViews, so reading any of them before onCreate
     * has run initView throws UninitializedPropertyAccessException.
     */
    private lateinit var includeTitle: View
    private lateinit var rtvTitle: RFTextView
    private lateinit var deliveryTypeContainer: LinearLayout
    private lateinit var llDeliveryRange: LinearLayout
    private lateinit var dlvRangeTop: DeliveryLineView
    private lateinit var rgbAddDeliveryRange: RFGhostButton
    private lateinit var drvRangeViews: DeliveryRangeView
    private lateinit var llAdditionalFee: LinearLayout
    private lateinit var viewAdditionalFeeItem: View
    private lateinit var rgbAddDeliveryFee: RFGhostButton
    private lateinit var rtvAddFee: RFTextView
    private lateinit var vgDeliveryHybrid: ViewGroup
    private lateinit var flMixed: FrameLayout
    private lateinit var switchMixed: RFSwitch
    private lateinit var rtvDeliveryMixedTitle: RFTextView
    private lateinit var rtvDeliveryMixedSubTitle: RFTextView
    /**
     * Nullable because they are looked up inside the included fee item in bindViews, so every use
     * goes through a safe call.
     */
    private var additionalFeeLabel: RFTextView? = null
    private var deleteFeeButton: View? = null
    private var editFeeButton: View? = null
    /**
     * Holds the row built for type 2 in updateDeliveryType, so that updateBETAMode can set tips on
     * that row alone.
     */
    private var selfDeliveryView: OperationTypeItemView? = null
    /**
     * Filled by updateDeliveryType, re-marked by updateDeliveryModeSelectState and cleared in
     * onDestroy.
     */
    private val deliveryTypeViews by lazy {
        createTypeList()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_layout_operation_delivery_method, container, false)
        return view
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Rebuilds every row from scratch. Example: types [1, 2] with curType 2 give a platform row
     * that is unselected and a self row that is selected with no divider; both show selection
     * marks because size is 2, and then the self-delivery sections are shown.
     */
    override fun updateDeliveryType(deliveryTypes: List<Int>, curType: Int) {
        deliveryTypeViews.clear()
        deliveryTypeContainer.removeAllViews()
        val size = deliveryTypes.size
        deliveryTypes.forEachIndexed { index, type ->
            if (type == null) {
                return@forEachIndexed
            }
            val d1 = OperationTypeItemView(context)
            // Only code 2 gets the self-delivery title; every other code is labelled as platform
            // delivery.
            if (2 == type) {
                d1.setTitle(getString(R.string.merchant_common_deliver_type_self))
                selfDeliveryView = d1
            } else {
                d1.setTitle(getString(R.string.merchant_common_deliver_type_platform))
            }
            d1.type = type
            d1.setSelection(type == curType)
            // With a single type, the selection mark is hidden and clicks are ignored (see the
            // listener), because there is nothing to switch to.
            d1.setSelectionVisible(size > 1)
            if (index == size - 1) {
                d1.setDividerVisible(false)
            }
            d1.setOnClickListener {
                // The row does not select itself. The presenter decides, and the change appears
                // only when it calls updateDeliveryModeSelectState.
                if (d1.isSelected || size == 1) {
                    return@setOnClickListener
                }
                presenter.onItemDeliveryModeClick(d1.type)
            }
            deliveryTypeViews.add(d1)
            deliveryTypeContainer.addView(d1)
        }
        updateVisibility(curType)
    }

    /**
     * Updates selection on the existing rows without rebuilding them, then reapplies section
     * visibility.
     */
    override fun updateDeliveryModeSelectState(curType: Int) {
        deliveryTypeViews.forEach {
            it.setSelection(it.type == curType)
        }
        updateVisibility(curType)
    }

    /**
     * The range and fee sections appear only for type 2. The mixed-delivery section additionally
     * requires presenter.isAvailableMixedDelivery() to be true.
     */
    private fun updateVisibility(curType: Int) {
        if (curType == 2) {
            ViewUtils.show(llDeliveryRange)
            ViewUtils.show(llAdditionalFee)
            if (presenter.isAvailableMixedDelivery()) {
                ViewUtils.show(vgDeliveryHybrid)
            }
        } else {
            ViewUtils.hide(llDeliveryRange)
            ViewUtils.hide(llAdditionalFee)
            ViewUtils.hide(vgDeliveryHybrid)
        }
    }

    /**
     * Does nothing if no type-2 row has been built yet; an empty string clears the tip.
     */
    override fun updateBETAMode(isSupportBetaMode: Boolean) {
        selfDeliveryView?.apply {
            if (isSupportBetaMode) {
                setTips(getString(R.string.FoodB_MVP_If_you_HgER))
            } else {
                setTips("")
            }
        }
    }
    /**
     * The error text becomes the title and a fixed message forms the body. Because the dialog is
     * not cancelable, only the confirm button closes it, through dismissDialog.
     */
    override fun showDeliveryModeSwitchFailDialog(errMsg: String?) {
        val dialogModel = DialogPageModel()
        dialogModel.message = getString(R.string.merchant_shop_delivery_method_change)
        dialogModel.title = errMsg
        dialogModel.setCancelable(false)
        dialogModel.addButton(getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle()) { dismissDialog() }
        val dialog = DialogPage()
        dialog.init(dialogModel)
        dialogController.pushPage(dialog)
    }

    /**
     * When hidden, only the arrow and the title styling change. ChannelSwitch picks one of two
     * styles: 22px normal, or 32px bold.
     */
    override fun shouldShowArrowTips(isShow: Boolean) {
        if (!isShow) {
            dlvRangeTop.setArrowHidden(true)
            ChannelSwitch.selectByAppFlag(null, {
                dlvRangeTop.setTitleSize(ResourceUtils.getDimension(dlvRangeTop.context, com.didi.global.merchant.R.dimen.merchant_font_22px))
            }, {
                dlvRangeTop.setTitleBold()
                dlvRangeTop.setTitleSize(ResourceUtils.getDimension(dlvRangeTop.context, com.didi.global.merchant.R.dimen.merchant_font_32px))
            })
            return
        }
        // Tapping the top row calls presenter.open() only in the visible-arrow state.
        dlvRangeTop.setOnClickListener { presenter.open() }
        dlvRangeTop.setArrowHidden(false)
        ChannelSwitch.selectByAppFlag(null, {
            val rangeText = getString(R.string.merchant_shop_delivery_view_range)
            dlvRangeTop.setContent(rangeText)
            dlvRangeTop.setTitleSize(ResourceUtils.getDimension(dlvRangeTop.context, com.didi.global.merchant.R.dimen.merchant_font_22px))
        }, {
            val rangeText = getString(R.string.merchant_shop_delivery_view_range)
            dlvRangeTop.setSecondLineText(rangeText)
            dlvRangeTop.setTitleBold()
            dlvRangeTop.setTitleSize(ResourceUtils.getDimension(dlvRangeTop.context, com.didi.global.merchant.R.dimen.merchant_font_32px))
        })
    }

    /**
     * Only reflects state: toggles go through flMixed to the presenter, which calls back here.
     */
    override fun updateMixedDelivery(isOpen: Boolean) {
        switchMixed.setChecked(isOpen)
    }

    /**
     * The delete callback ignores an empty list, a negative index or an index past the end; for
     * example, index 3 on a three-item list shows no dialog. The edit callback passes the index
     * through unchecked. Afterwards the add button is hidden once DeliveryRangeView reports it is
     * over its limit.
     */
    override fun showDeliveryRangeInfos(list: List<DeliverySettingEntity>?) {
        drvRangeViews.setRanges(list, { index ->
            if (CollectionUtils.isEmpty(list) || index < 0) {
                return@setRanges
            }
            list?.let {
                if (it.size > index) {
                    showDeleteRangeDialog(it[index])
                }
            }
        }, { index ->
            presenter.onDeliveryRangeEditClick(index)
        })
        if (drvRangeViews.isOverLimit()) {
            hideDeliveryRangeAddBtn()
        } else {
            showDeliveryRangeAddBtn()
        }
    }

    override fun showDeliveryRangeAddBtn() {
        ViewUtils.show(rgbAddDeliveryRange)
    }

    override fun hideDeliveryRangeAddBtn() {
        ViewUtils.hide(rgbAddDeliveryRange)
    }

    /**
     * Swaps the add button for the filled fee item. The client-pay value is passed before the fee
     * value to match the argument order of the format string.
     */
    override fun showAdditionalFeeInfo(additionalFeeDisplay: String?, clientPayDisplay: String?) {
        ViewUtils.hide(rgbAddDeliveryFee)
        ViewUtils.show(viewAdditionalFeeItem)
        additionalFeeLabel?.apply {
            val format = getString(R.string.merchant_shop_delivery_additional_fee_item_introduce)
            text = String.format(format, clientPayDisplay, additionalFeeDisplay)
        }
    }

    /**
     * The reverse of showAdditionalFeeInfo: hides the fee item and shows the add button, which can
     * be clicked only when btnEnable is true.
     */
    override fun showAdditionalFeeAddBtn(btnEnable: Boolean) {
        ViewUtils.hide(viewAdditionalFeeItem)
        rgbAddDeliveryFee.isEnabled = btnEnable
        ViewUtils.show(rgbAddDeliveryFee)
    }

    /**
     * Retrying reloads the whole settings state through the presenter.
     */
    override fun onPageRetry() {
        presenter.loadSettingInfo()
    }

    override fun showLoading() {
        MerchantLoading.showDefault()
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    /**
     * Clears the row list so it no longer holds references to its views after the page is
     * destroyed.
     */
    override fun onDestroy() {
        super.onDestroy()
        deliveryTypeViews.clear()
    }

    private fun createTypeList(): ArrayList<OperationTypeItemView> {
        return ArrayList()
    }

    /**
     * bindViews must come first, because every following line reads lateinit fields. The
     * mixed-delivery texts insert the brand and app names into their format strings.
     */
    private fun initView() {
        bindViews()
        rtvTitle.text = getString(R.string.merchant_store_manage_delivery_mode)
        dlvRangeTop.setTitle(getString(R.string.merchant_shop_delivery_range))
        dlvRangeTop.hideLine()
        // The first branch is empty, so the fee label is made bold only in the second channel.
        ChannelSwitch.selectByAppFlag(null, {
        }, {
            rtvAddFee.typeface = Typeface.defaultFromStyle(Typeface.BOLD)
        })
        rtvDeliveryMixedTitle.text = getString(R.string.FoodB_Model_Do_you_sAEO, getString(R.string.merchant_brand_name))
        rtvDeliveryMixedSubTitle.text = getString(R.string.FoodB_Model_Once_this_pgyR, getString(R.string.merchant_app_name))
        bindClickListeners()
    }

    /**
     * If a fee button was not found in the included item, its listener is silently skipped. Adding
     * a range passes the current longest range to the presenter.
     */
    private fun bindClickListeners() {
        editFeeButton?.setOnClickListener { presenter.onDeliveryFeeEditClick() }
        deleteFeeButton?.setOnClickListener { presenter.deleteAdditionalFeeInfo() }
        flMixed.setOnClickListener { presenter.onDeliveryMixedToggleClick() }
        rgbAddDeliveryRange.setOnClickListener { presenter.onDeliveryRangeAddClick(drvRangeViews.longestRange) }
        rgbAddDeliveryFee.setOnClickListener { presenter.onDeliveryFeeAddClick() }
    }

    /**
     * V is inferred from the assignment target; if the found view has another type, the assignment
     * throws ClassCastException.
     */
    private fun <V : View> findView(@IdRes resId: Int): V {
        return view.findViewById(resId)
    }

    private fun bindViews() {
        includeTitle = findView(R.id.merchant_include_title)
        rtvTitle = findView(R.id.merchant_tv_page_title)
        deliveryTypeContainer = findView(R.id.merchant_ll_delivery_type_container)
        llDeliveryRange = findView(R.id.merchant_ll_delivery_range)
        dlvRangeTop = findView(R.id.merchant_custom_delivery_range_top)
        rgbAddDeliveryRange = findView(R.id.merchant_btn_add_delivery_range)
        drvRangeViews = findView(R.id.merchant_custom_range_items)
        llAdditionalFee = findView(R.id.merchant_ll_additional_fee)
        viewAdditionalFeeItem = findView(R.id.merchant_include_additional_fee)
        rgbAddDeliveryFee = findView(R.id.merchant_btn_add_delivery_fee)
        rtvAddFee = findView(R.id.merchant_custom_rtv_delivery_fee)
        vgDeliveryHybrid = findView(R.id.merchant_cl_delivery_mixed_switch)
        flMixed = findView(R.id.merchant_fl_delivery_mixed)
        switchMixed = findView(R.id.merchant_custom_switch_delivery_mixed)
        rtvDeliveryMixedTitle = findView(R.id.merchant_custom_rtv_delivery_mixed_title)
        rtvDeliveryMixedSubTitle = findView(R.id.merchant_custom_rtv_delivery_mixed_subtitle)
        // Searched inside the included fee item, so these ids resolve within that subtree only.
        additionalFeeLabel = viewAdditionalFeeItem.findViewById(R.id.merchant_custom_rtv_delivery_label)
        deleteFeeButton = viewAdditionalFeeItem.findViewById(R.id.merchant_custom_delete_delivery_item)
        editFeeButton = viewAdditionalFeeItem.findViewById(R.id.merchant_custom_edit_delivery_item)
    }

    companion object {
        /**
         * Tag passed to showIn for the range-deletion dialog.
         */
        const val deleteDialogTag = "delivery_item_delete_dialog_tag"
    }

    /**
     * Pops the top page pushed onto dialogController, namely the switch-failure dialog.
     */
    private fun dismissDialog() {
        dialogController.popPage()
    }

    /**
     * Confirming reports the entity to the presenter for deletion and then closes the dialog;
     * cancelling only closes it.
     */
    private fun showDeleteRangeDialog(entity: DeliverySettingEntity) {
        RFCommonDialog.Builder()
                .setTitle(getString(R.string.FoodB_MP_Delete_Regional_zjnH))
                .setMessage(getString(R.string.FoodB_MP_Effective_immediately_PhTa))
                .setMainAction(getString(R.string.merchant_common_real_confirm)) { dialog ->
                    presenter.onDeliveryRangeDelClick(entity)
                    dialog.dismiss()
                }
                .setSubAction1(getString(R.string.merchant_store_manage_pic_cancel)) { dialog -> dialog.dismiss() }
                .create()
                .showIn(scopeContext, deleteDialogTag)
    }
}
