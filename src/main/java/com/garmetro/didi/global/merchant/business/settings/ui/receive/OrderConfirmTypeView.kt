/*
 * Renders the order-confirm settings screen and forwards the merchant's choices to the contract's
 * presenter, which in turn drives the screen back through the update callbacks. inflateLayout
 * binds every view and wires clicks, and it must run before onCreate or any update method, since
 * those touch lateinit fields assigned only there. Taps on the manual and auto containers pass
 * through onClick to selectManualOrderConfirm or selectAutoOrderConfirm. Switching to manual first
 * needs a confirm dialog, while switching to auto saves at once. The printer buttons, order-test
 * buttons and multiple-accept switch call the presenter directly.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.receive

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.didi.rfusion.widget.selector.RFRadio
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.domain.SettingsDomain
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import com.didi.app.nova.support.util.ViewUtils

@SuppressLint("ParameterName")
class OrderConfirmTypeView : KOrderConfirmContract.View(), View.OnClickListener {

    /**
     * Tag passed to showIn with the manual-confirm dialog, so that dialog is shown under one fixed
     * name in scopeContext.
     */
    val dialogTag = "generate_order_taking_dialog_tag"

    /**
     * Every view field is lateinit and set only in inflateLayout, so reading one earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var title: ConstraintLayout
    lateinit var titleText: TextView
    lateinit var eleStatusView: RFIconView
    lateinit var printerStatusView: RFIconView
    lateinit var connectAppButton: RFGhostButton
    lateinit var connectPadButton: RFGhostButton
    lateinit var noticeContainer: ConstraintLayout
    lateinit var noticeIcon: RFIconView
    lateinit var noticeText: RFTextView
    lateinit var deviceStatusContainer: LinearLayout
    lateinit var manualContainer: FrameLayout
    lateinit var autoContainer: FrameLayout
    lateinit var manualRadio: RFRadio
    lateinit var autoRadio: RFRadio
    lateinit var multipleAcceptContainer: ConstraintLayout
    lateinit var multipleAcceptSwitch: RFSwitch
    lateinit var orderTestPhoneButton: RFGhostButton
    lateinit var orderTestPadButton: RFGhostButton
    lateinit var orderTestContainer: ConstraintLayout

    /**
     * Inflates without attaching to container, since the returned root is handed back to the
     * caller. It looks up each view by id and registers this class as the click listener for the
     * six buttons and containers that onClick handles.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val rootView = inflater.inflate(R.layout.merchant_layout_settings_order_conform_type, container, false)
        title = rootView.findViewById(R.id.merchant_include_title)
        titleText = rootView.findViewById(R.id.merchant_tv_page_title)
        noticeContainer = rootView.findViewById(R.id.merchant_cl_notice_container)
        noticeIcon = rootView.findViewById(R.id.merchant_custom_rfiv_notice)
        noticeText = rootView.findViewById(R.id.merchant_custom_rftv_notice)
        manualContainer = rootView.findViewById(R.id.merchant_fl_order_confirm_type_manual)
        manualRadio = rootView.findViewById(R.id.merchant_custom_order_confirm_type_manual)
        // Radios are not clickable themselves, so a tap falls through to the surrounding container
        // and is routed by onClick. The show methods then set the checked and enabled state.
        manualRadio.isClickable = false
        autoContainer = rootView.findViewById(R.id.merchant_fl_order_confirm_type_auto)
        autoRadio = rootView.findViewById(R.id.merchant_custom_order_confirm_type_auto)
        autoRadio.isClickable = false
        deviceStatusContainer =
            rootView.findViewById(R.id.merchant_ll_device_status_container)
        eleStatusView =
            rootView.findViewById(R.id.merchant_custom_rfiv_order_confirm_auto_status_ele)
        printerStatusView =
            rootView.findViewById(R.id.merchant_custom_rfiv_order_confirm_auto_status_bt)
        connectAppButton =
            rootView.findViewById(R.id.merchant_btn_order_confirm_connect_app)
        connectPadButton =
            rootView.findViewById(R.id.merchant_btn_order_confirm_connect_pad)
        orderTestPhoneButton = rootView.findViewById(R.id.merchant_custom_order_test_btn_phone)
        orderTestPadButton = rootView.findViewById(R.id.merchant_custom_order_test_btn_pad)
        orderTestContainer = rootView.findViewById(R.id.merchant_cl_order_test)
        orderTestPhoneButton.setOnClickListener(this)
        orderTestPadButton.setOnClickListener(this)
        manualContainer.setOnClickListener(this)
        autoContainer.setOnClickListener(this)
        connectAppButton.setOnClickListener(this)
        connectPadButton.setOnClickListener(this)
        multipleAcceptContainer =
            rootView.findViewById(R.id.merchant_cl_multiple_accept)
        multipleAcceptSwitch =
            rootView.findViewById(R.id.merchant_custom_rfs_switch_multiple_accept)
        // The target state is the inverse of SettingsDomain.isOrderNotifyEnabled(), not of the
        // switch's own isChecked. It is tracked and then saved through the presenter, and the
        // switch is later set by updateMultiShopOperationState.
        multipleAcceptSwitch.setOnClickListener {
            val targetState = !SettingsDomain.isOrderNotifyEnabled()
            MerchantTrackHelper.trackMultipleAcceptSwitchClick(targetState)
            presenter.saveIsMultiShopOperationOpen(targetState)
        }
        return rootView
    }

    @SuppressLint("FallThrough")
    override fun onClick(v: View) {
        // Ids not listed here are ignored. Both connect buttons open the printer page, and both
        // order-test buttons create a test order.
        when (v.id) {
            R.id.merchant_btn_order_confirm_connect_app,
            R.id.merchant_btn_order_confirm_connect_pad -> {
                presenter.openPrinterPage()
            }
            R.id.merchant_fl_order_confirm_type_manual -> {
                selectManualOrderConfirm()
            }
            R.id.merchant_fl_order_confirm_type_auto -> {
                selectAutoOrderConfirm()
            }

            R.id.merchant_custom_order_test_btn_phone,
            R.id.merchant_custom_order_test_btn_pad -> {
                presenter.createOrderTest()
            }
        }
    }

    /**
     * Reads title, so it relies on inflateLayout having run first. ChannelSwitch.selectByAppFlag
     * picks between GONE and VISIBLE for the title bar.
     */
    override fun onCreate() {
        super.onCreate()
        title.visibility = ChannelSwitch.selectByAppFlag(null, { View.GONE }, { View.VISIBLE })
        titleText.setText(R.string.merchant_order_setting)
    }

    /**
     * Enabled shows the filled success icon with one color, and disabled shows the filled error
     * icon with another.
     */
    override fun updateEleStatusIcon(enable: Boolean) {
        eleStatusView.setText(
            if (enable) {
                com.didi.rfusion.R.string.rf_icon_filled_success
            } else {
                com.didi.rfusion.R.string.rf_icon_filled_error
            }
        )
        eleStatusView.setTextColor(
            getColor(
                if (enable) {
                    com.didi.global.merchant.R.color.merchant_color_31B77E
                } else {
                    com.didi.global.merchant.R.color.merchant_color_FF4E45
                }
            )
        )
    }

    /**
     * Sets the same icon and color pair as updateEleStatusIcon, then shows at most one connect
     * button. On the first branch only the pad button can appear, and only when enable is false.
     * On the second branch only the app button can appear, again only when enable is false.
     */
    override fun updatePrinterStatusIcon(enable: Boolean) {
        printerStatusView.setText(
            if (enable) {
                com.didi.rfusion.R.string.rf_icon_filled_success
            } else {
                com.didi.rfusion.R.string.rf_icon_filled_error
            }
        )
        printerStatusView.setTextColor(
            getColor(
                if (enable) {
                    com.didi.global.merchant.R.color.merchant_color_31B77E
                } else {
                    com.didi.global.merchant.R.color.merchant_color_FF4E45
                }
            )
        )
        ChannelSwitch.selectByAppFlag(
            enable,
            {
                connectAppButton.visibility = View.GONE
                connectPadButton.visibility = if (!it) View.VISIBLE else View.GONE
            },
            {
                connectAppButton.visibility = if (it) View.GONE else View.VISIBLE
                connectPadButton.visibility = View.GONE
            }
        )
    }

    /**
     * Picks one of three layouts. With isOpenApi false, the normal radios are shown. With
     * isOpenApi and isBAppBackup both true, the grey notice is shown with the radios still usable.
     * With isOpenApi true and isBAppBackup false, the brand notice is shown and isAuto is ignored.
     */
    override fun updateOrderConfirmState(
        isOpenApi: Boolean,
        isBAppBackup: Boolean,
        isAuto: Boolean
    ) {
        if (isOpenApi) {
            if (isBAppBackup) {
                showOpenApiGreyNotice(isAuto)
            } else {
                showOpenApiBrandNotice()
            }
        } else {
            showNormalOrderConfirm(isAuto)
        }
    }

    /**
     * The container visibility follows isShowOrderManagerGuide. Within it, the app-flag branch
     * shows only the pad test button or only the phone test button, and each appears only when the
     * flag is true.
     */
    override fun updateCreateOrderTestState(isShowOrderManagerGuide: Boolean) {
        orderTestContainer.visibility = if (isShowOrderManagerGuide) {
            View.VISIBLE
        } else {
            View.GONE
        }
        ChannelSwitch.selectByAppFlag(isShowOrderManagerGuide,
            { selected ->
                orderTestPhoneButton.visibility = View.GONE
                orderTestPadButton.visibility = if (selected) View.VISIBLE else View.GONE
            },
            {
                orderTestPadButton.visibility = View.GONE
                orderTestPhoneButton.visibility = if (it) View.VISIBLE else View.GONE
            }
        )
    }


    /**
     * Controls whether the multiple-accept row is shown at all. updateMultiShopOperationState sets
     * the switch inside it.
     */
    override fun updateMultiShopOperationAvailable(available: Boolean) {
        multipleAcceptContainer.visibility = if (available) View.VISIBLE else View.GONE
    }

    override fun updateMultiShopOperationState(available: Boolean) {
        multipleAcceptSwitch.isChecked = available
    }

    /**
     * Hides the notice and makes exactly one radio checked: isAuto true checks auto, false checks
     * manual. Both containers accept taps, and the device status row is shown.
     */
    fun showNormalOrderConfirm(isAuto: Boolean) {
        noticeContainer.visibility = View.GONE
        manualRadio.isChecked = !isAuto
        manualRadio.isEnabled = true
        manualContainer.isClickable = true
        autoRadio.isChecked = isAuto
        autoRadio.isEnabled = true
        autoContainer.isClickable = true
        deviceStatusContainer.visibility = View.VISIBLE
    }

    /**
     * The notice uses the brand background, a filled information icon and a text color given as a
     * raw resource id.
     */
    fun showOpenApiBrandNotice() {
        noticeContainer.visibility = View.VISIBLE
        noticeContainer.setBackgroundColor(getColor(com.didi.rfusion.R.color.rf_color_v2_brand1_6_a10))
        noticeIcon.setText(getString(com.didi.rfusion.R.string.rf_icon_filled_information))
        ViewUtils.setTextColorRes(noticeIcon, 2131101842)
        noticeText.setText(getString(R.string.FoodB_202408_jqCW_GSKQ))
        ViewUtils.setTextColorRes(noticeText, 2131101842)
        // Both radios are cleared and disabled, and both containers stop taking taps, so neither
        // confirm type can be picked in this state. The device status row is hidden.
        manualRadio.isChecked = false
        manualRadio.isEnabled = false
        manualContainer.isClickable = false
        autoRadio.isChecked = false
        autoRadio.isEnabled = false
        autoContainer.isClickable = false
        deviceStatusContainer.visibility = View.GONE
    }

    /**
     * Differs from showNormalOrderConfirm only in showing the grey notice. Radio selection,
     * enabling and device status are the same, so the type can still be switched here.
     */
    fun showOpenApiGreyNotice(isAuto: Boolean) {
        noticeContainer.visibility = View.VISIBLE
        noticeContainer.setBackgroundColor(getColor(2131101875))
        noticeIcon.setText(getString(com.didi.rfusion.R.string.rf_icon_outlined_information))
        ViewUtils.setTextColorRes(
            noticeIcon, com.didi.rfusion.R.color.rf_color_v2_grey2_3_a100
        )
        noticeText.setText(getString(R.string.FoodB_202408_aYeR_cOel))
        ViewUtils.setTextColorRes(
            noticeText, com.didi.rfusion.R.color.rf_color_v2_grey2_3_a100
        )
        manualRadio.isChecked = !isAuto
        manualRadio.isEnabled = true
        manualContainer.isClickable = true
        autoRadio.isChecked = isAuto
        autoRadio.isEnabled = true
        autoContainer.isClickable = true
        deviceStatusContainer.visibility = View.VISIBLE
    }


    /**
     * show select order confirm dialog
     */
    fun showManualConfirmDialog() {
        // Confirming dismisses the dialog and saves manual mode through saveAndUpdate(false).
        // Cancelling only dismisses it, so the radios stay as they were.
        RFCommonDialog.Builder()
            .setTitle(context.getString(R.string.merchant_setting_change_receive_order_type_to_manual))
            .setMessage(context.getString(R.string.merchant_setting_change_receive_order_type_to_auto_content))
            .setMainAction(context.getString(R.string.merchant_common_confirm)) { dialog: RFDialog ->
                dialog.dismiss()
                presenter.saveAndUpdate(false)
            }
            .setSubAction1(context.getString(R.string.merchant_common_cancel)) { dialog: RFDialog ->
                dialog.dismiss()
            }
            .create()
            .showIn(scopeContext, dialogTag)
    }

    fun selectAutoOrderConfirm() {
        // Tapping auto when it is already checked saves nothing. Otherwise auto is saved at once
        // without a dialog.
        if (autoRadio.isChecked) return
        presenter.saveAndUpdate(true)
    }

    fun selectManualOrderConfirm() {
        // Tapping manual when it is already checked does nothing. Otherwise the change waits for
        // confirmation in showManualConfirmDialog.
        if (manualRadio.isChecked) return
        showManualConfirmDialog()
    }
}
