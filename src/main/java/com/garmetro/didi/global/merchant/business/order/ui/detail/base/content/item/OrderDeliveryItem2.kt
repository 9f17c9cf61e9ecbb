/*
 * Renders the delivery section of an order detail list and handles the dispatch and locator
 * actions it offers. The binder creates holders. Each holder caches its views in initView, which
 * must run before setData because every view field is lateinit. setData fills the title, tag, note
 * and two time lines, then shows either a rider panel or a locator panel with a selector button.
 * Taps chain into action sheets, a courier-list request, a no-courier dialog or a
 * DispatchCourierFloating. The holder field copyText is written when the locator panel is shown
 * and is read later by the copy and share actions.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.content.Context
import android.os.Bundle
import android.text.TextUtils
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.setTextOrHide
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.utility.utils.MiSafetyDetectServer
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.WhatsAppShare
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.R
import com.didi.go_design.widget.actionSheet.GOActionSheet
import com.didi.go_design.widget.actionSheet.GOActionSheetData
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.dialog.GODialog
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.CourierListEntity
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.OrderContactHelper
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.DispatchCourierFloating
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.business.order.util.OrderTagUtils
import com.garmetro.didi.global.merchant.business.order.widget.NewUserInfoView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.getFormattedFoodBrandName
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr
import app.order.keys.OrderDeliveryKey
import app.order.keys.OrderKey
import app.ui.attr.TextAttr2
import bundle.BundleBuilder
import app.utils.ResourceHelper
import com.didi.global.merchant.R as FoundationR
import com.garmetro.didi.global.merchant.R as MerchantR

/**
 * Binds OrderDeliveryKey items. Every holder it creates shares the same scopeContext and
 * floatingController, which are used for action sheets, the courier floating and contact calls.
 */
class OrderDeliveryItem2(
    private val scopeContext: ScopeContext,
    private val floatingController: FloatingController
) : BaseBinder<OrderKey>() {
    /**
     * Declares OrderDeliveryKey as the data type this binder handles.
     */
    override fun bindDataType(): Class<out OrderKey> {
        return OrderDeliveryKey::class.java
    }

    /**
     * A new Holder is built per call, but each one receives the binder's two constructor values
     * rather than copies.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return Holder(scopeContext, floatingController)
    }

    @SuppressLint("ParameterName")
    class Holder(
        var scopeContext: ScopeContext,
        var floatingController: FloatingController
    ) : BaseHolder<OrderDeliveryKey>() {


        /**
         * Taken from the item view in initView. It is used for every string lookup, dialog, sheet
         * and intent in the holder.
         */
        private lateinit var context: Context
        private lateinit var mTvDeliveryTitle: TextView
        private lateinit var mTvDeliveryTag: TextView
        private lateinit var mTvDeliveryNote: TextView
        private lateinit var mTvDeliveryExpectTime: TextView
        private lateinit var mTvDeliveryDeadLine: TextView
        private lateinit var clLocatorContainer: ConstraintLayout
        private lateinit var gotvLocatorTitle: GOTextView
        private lateinit var gotvLcoatorDesc: GOTextView
        private lateinit var gotvLocator: GOTextView
        private lateinit var goBtnSelector: GOButton
        private lateinit var clRiderInfoContainer: ConstraintLayout
        private lateinit var nivRiderInfo: NewUserInfoView
        private lateinit var goBtnReassign: GOButton
        private lateinit var vDividerLine: View


        /**
         * Holds the locator line and link line joined by a newline, built in setLocatorInfo. It
         * stays null until a locator has been shown, and the copy and share actions do nothing
         * while it is empty.
         */
        private var copyText: String? = null

        /**
         * TYPE_KEY_* values are action-sheet item keys matched in the sheet click callbacks.
         * TYPE_TRACK_* values are passed to trackDeliveryHelpClick. The two groups share string
         * values but are only compared within their own group.
         */
        companion object {
            const val TYPE_KEY_FIRST = "1"
            const val TYPE_KEY_SECOND = "2"
            const val TYPE_TRACK_HELP_SELECT_CLICK = "1"
            const val TYPE_TRACK_HELP_REASSIGN_CLICK = "2"
            const val TYPE_TRACK_HELP_PHONE_CLICK = "3"
            const val TYPE_TRACK_HELP_LOCATION_CLICK = "4"
            const val TYPE_TRACK_HELP_LOCATOR_SEND = "5"
        }

        override fun getLayoutId(): Int {
            return MerchantR.layout.merchant_item_order_delivery_2
        }

        /**
         * Looks up and caches every view used by the other methods, so it has to run once before
         * any setData call.
         */
        override fun initView(itemView: View) {
            context = itemView.context
            mTvDeliveryTitle = itemView.findViewById(MerchantR.id.merchant_custom_rtv_delivery_title)
            mTvDeliveryTag = itemView.findViewById(MerchantR.id.merchant_custom_rtv_delivery_tag)
            mTvDeliveryNote = itemView.findViewById(MerchantR.id.merchant_custom_rtv_delivery_note)
            mTvDeliveryExpectTime = itemView.findViewById(MerchantR.id.merchant_custom_rtv_delivery_expect_time)
            mTvDeliveryDeadLine = itemView.findViewById(MerchantR.id.merchant_custom_rtv_delivery_deadline)
            clLocatorContainer = itemView.findViewById(MerchantR.id.merchant_cl_locator_container)
            gotvLocatorTitle = itemView.findViewById(MerchantR.id.merchant_custom_gotv_locator_title)
            gotvLcoatorDesc =
                itemView.findViewById(MerchantR.id.merchant_custom_gotv_locator_desc)
            gotvLocator = itemView.findViewById(MerchantR.id.merchant_custom_gotv_delivery_locator)
            goBtnSelector = itemView.findViewById(MerchantR.id.merchant_btn_delivery_select)
            clRiderInfoContainer = itemView.findViewById(MerchantR.id.merchant_cl_delivery_reassign_container)
            nivRiderInfo = itemView.findViewById(MerchantR.id.merchant_niv_rider_user_info)
            goBtnReassign = itemView.findViewById(MerchantR.id.merchant_btn_delivery_reassign)
            vDividerLine = itemView.findViewById(MerchantR.id.merchant_divider_line)
        }

        /**
         * With a null model, the title is set to null, the tag, note and both time lines are
         * hidden, and setLocatorInfoOrRiderInfo returns early, so the panels keep the visibility
         * from the previous bind.
         */
        override fun setData(model: OrderDeliveryKey?) {
            mTvDeliveryTitle.setText(model?.deliveryTypeText)
            val text = model?.deliveryMethodTag?.title
            //标签
            if (!TextUtils.isEmpty(text)) {
                ViewUtils.setVisible(mTvDeliveryTag)
                mTvDeliveryTag.setText(model?.deliveryMethodTag?.title)
                // When the tag has no level, 13 is passed, which is the same value given as the
                // fallback argument.
                OrderTagUtils.applyTagStyleWithFallback(mTvDeliveryTag, model?.deliveryMethodTag?.level ?: 13, 13, false)
            } else {
                ViewUtils.setGone(mTvDeliveryTag)
            }
            //备注信息
            if (!TextUtils.isEmpty(model?.deliveryMethodRemark)) {
                ViewUtils.setVisible(mTvDeliveryNote)
                mTvDeliveryNote.setText(model?.deliveryMethodRemark)
            } else {
                ViewUtils.setGone(mTvDeliveryNote)
            }
            //预设时间
            val expectTimeInfo = model?.expectedArrivedEtaOffsetInfo
            // The line appears only when the model, its expectedArrivedTitle and the offset info
            // are all present. If any one is missing, the line is hidden.
            if (model != null && !TextUtils.isEmpty(model.expectedArrivedTitle) && expectTimeInfo != null) {
                // The value from adjustedTimestamp is formatted by getPartDateTime. Then
                // merchant_delivery_time receives the title first and the formatted time second.
                val timeMiles = expectTimeInfo.adjustedTimestamp()
                val timeState =
                    LocalizationUtils.DateUtils.getPartDateTime(timeMiles)
                // This local text shadows the tag text declared above. It only lives inside this
                // branch.
                val text = String.format(
                    mTvDeliveryExpectTime.context.getString(MerchantR.string.merchant_delivery_time)
                    , model.expectedArrivedTitle, timeState
                )
                mTvDeliveryExpectTime.text = text
                mTvDeliveryExpectTime.visibility = View.VISIBLE
            } else {
                mTvDeliveryExpectTime.visibility = View.GONE
            }
            val deadlineInfo = model?.completeTimeOffsetInfo
            //deadline 时间
            if (model != null && !TextUtils.isEmpty(model.completeTimeTitle) && deadlineInfo != null) {
                val timeMiles = deadlineInfo.adjustedTimestamp()
                val timeState = LocalizationUtils.DateUtils.getPartDateTime(timeMiles)
                val text = String.format(
                    mTvDeliveryDeadLine.context.getString(MerchantR.string.merchant_delivery_time)
                    , model.completeTimeTitle, timeState
                )
                mTvDeliveryDeadLine.text = text
                mTvDeliveryDeadLine.visibility = View.VISIBLE
            } else {
                mTvDeliveryDeadLine.visibility = View.GONE
            }

            // Runs after the text fields because it alone decides the divider, rider panel,
            // locator panel and selector visibility.
            setLocatorInfoOrRiderInfo(model)

        }

        /**
         * Chooses the rider panel when the order is a delivery type or already has a rider, and
         * the locator panel otherwise. For example, isDeliveryType=false with a rider shows the
         * rider view without a reassign button. isDeliveryType=true with no rider shows only the
         * reassign button.
         */
        private fun setLocatorInfoOrRiderInfo(model: OrderDeliveryKey?) {
            if (model == null) return

            if (model.isDeliveryType || model.riderInfo != null) {
                vDividerLine.visibility = View.VISIBLE
                clRiderInfoContainer.visibility = View.VISIBLE
                // Hiding the locator container and selector keeps exactly one panel visible in
                // this branch.
                clLocatorContainer.visibility = View.GONE
                goBtnSelector.visibility = View.GONE
                if (model.riderInfo != null) {
                    nivRiderInfo.visibility = View.VISIBLE
                    setRiderInfo(model)
                } else {
                    nivRiderInfo.visibility = View.GONE
                }

                if (model.isDeliveryType) {
                    goBtnReassign.visibility = View.VISIBLE
                    goBtnReassign.setText(goBtnReassign.context.getString(MerchantR.string.FoodB_MerchantTransaction_sdcc_QyAB))
                    // The listener is replaced on every bind and captures the current model. It
                    // passes isReassign=true, which selects the reassign title in the no-courier
                    // dialog.
                    goBtnReassign.setOnClickListener {
                        MerchantTrackHelper.trackDeliveryHelpClick(TYPE_TRACK_HELP_REASSIGN_CLICK)
                        openDisPatchRiderFloating(model, true)
                    }
                } else {
                    goBtnReassign.visibility = View.GONE
                }

            } else {
                // In this branch, setLocatorInfo and then setSelectorButton each set the divider,
                // so the second call wins. For example, a pickup order with no locator gets the
                // divider hidden by the first call and shown again by the second.
                clRiderInfoContainer.visibility = View.GONE
                setLocatorInfo(model)
                setSelectorButton(model)
            }
        }

        /**
         * The button is hidden only when the order is not pickup type and has no locator text.
         * Either condition alone keeps it visible, so the sheet it opens always has at least one
         * item.
         */
        private fun setSelectorButton(model: OrderDeliveryKey) {
            if (!model.isPickupType && (model.locatorInfo?.locator.isNullOrEmpty())) {
                goBtnSelector.visibility = View.GONE
                vDividerLine.visibility = View.GONE
                return
            }
            vDividerLine.visibility = View.VISIBLE
            goBtnSelector.visibility = View.VISIBLE
            goBtnSelector.setText(
                goBtnSelector.context.getString(MerchantR.string.FoodB_MerchantTransaction_PuoB_wJjB))
            // The tap is tracked first, then the choice sheet opens with the model captured at
            // this bind.
            goBtnSelector.setOnClickListener {
                MerchantTrackHelper.trackDeliveryHelpClick(TYPE_TRACK_HELP_SELECT_CLICK)
                openDispatchOrSendLinkFloating(model)
            }
            //build highlight
            GuideHighlightManager.registerGuideRect(
                "dapp_delivery",
            ) {
                val rect = GuideHighlightManager.calculateViewRect(goBtnSelector)
                val padding = ResourceHelper.getDimensionSafe(
                    context,
                    R.dimen.go_dimen_16
                )
                rect?.apply {
                    top -= padding
                    bottom += padding
                    left -= padding
                    right += padding
                }
                rect
            }
        }


        /**
         * Fills the rider view with a fixed title, the rider name as subtitle, the status text as
         * emphasis, and the icon actions from getRiderActions.
         */
        private fun setRiderInfo(model: OrderDeliveryKey) {
            // set style
            nivRiderInfo.setStyle(1)

            // set title
            nivRiderInfo.setTitle(nivRiderInfo.context.getString(MerchantR.string.merchant_common_rider))

            // set sub title
            nivRiderInfo.setSubTitle(model.riderInfo?.name)

            // set emphasize
            nivRiderInfo.setEmphasize(model.riderInfo?.statusText)

            // set actions
            val actions = getRiderActions(model)
            // The list is spread into varargs, so an order with no phone and no location flag
            // passes zero actions.
            nivRiderInfo.setActions(*actions)
        }

        /**
         * Builds at most two icon actions, in a fixed order: phone first, location second. Phone
         * is added only for a non-empty rider phone. Location is added only when
         * showRiderPositionAndDistance is exactly true, so null counts as false.
         */
        private fun getRiderActions(model: OrderDeliveryKey): Array<MerchantTextAttr> {
            val actions = ArrayList<MerchantTextAttr>()
            if (!StringUtils.isEmpty(model.riderInfo?.phone)) {
                // add first action
                val firstAction = MerchantTextAttr.Builder(context.getString(R.string.go_icon_phone1_oulined)).type(1)
                    .size(FoundationR.dimen.merchant_font_pad_28_app_48_px)
                    .click {
                        MerchantTrackHelper.trackDeliveryHelpClick(TYPE_TRACK_HELP_PHONE_CLICK)
                        // The numeric codes are passed as they stand. The call runs at tap time
                        // with the rider and order from the model captured when the actions were
                        // built.
                        OrderContactHelper.callOrderUser(
                            context = context,
                            scopeContext = scopeContext,
                            floatingController = floatingController,
                            orderType = 2,
                            contactType = 4,
                            fromFlag = 1,
                            userModel2 = model.riderInfo!!,
                            orderModel = model.order,
                        )
                    }.build()
                actions.add(firstAction)
            }
            if (model.riderInfo?.showRiderPositionAndDistance == true) {
                // add second action
                val secondAction = MerchantTextAttr.Builder(context.getString(R.string.go_icon_location2_outlined)).type(1)
                    .size(FoundationR.dimen.merchant_font_pad_28_app_48_px)
                    .click {
                        MerchantTrackHelper.trackDeliveryHelpClick(TYPE_TRACK_HELP_LOCATION_CLICK)
                        // Here let only renames the model to it1. The order id comes from it1 and
                        // the rider and shop info from model, which is the same object.
                        model.let { it1 ->
                            OrderContactHelper.openOrderLocation(scopeContext,
                                it1.orderId,
                                model.riderInfo!!,
                                model.order.shopInfo,
                                2
                            )
                        }
                    }.build()
                actions.add(secondAction)
            }
            return actions.toTypedArray()
        }

        /**
         * A null or empty locator hides the container and divider and returns before any tracking.
         * Otherwise title and desc use setTextOrHide. The locator and link lines are each built
         * from merchant_common_s_t_s_format with a label string and the value.
         */
        private fun setLocatorInfo(model: OrderDeliveryKey) {
            if (model.locatorInfo?.locator.isNullOrEmpty()) {
                clLocatorContainer.visibility = View.GONE
                vDividerLine.visibility = View.GONE
                return
            }
            vDividerLine.visibility = View.VISIBLE
            clLocatorContainer.visibility = View.VISIBLE
            model.locatorInfo?.let {
                gotvLocatorTitle.setTextOrHide(it.title)
                gotvLcoatorDesc.setTextOrHide(it.desc)
                val locator =
                    context.getString(MerchantR.string.merchant_common_s_t_s_format,
                        context.getString(MerchantR.string.FoodB_0526_LSWB_SqBa),
                        it.locator)
                gotvLocator.text = locator
                val link =
                    context.getString(MerchantR.string.merchant_common_s_t_s_format,
                        context.getString(MerchantR.string.FoodB_0526_FvME_VPOa),
                        it.link)
                // Joins the two displayed lines, so locator line "A" and link line "B" give
                // "A\nB". This is the exact text later copied or shared.
                copyText = "${locator}\n$link"
            }
            // Fires every time this method shows the container, so rebinding the same order logs
            // it again.
            MerchantTrackHelper.trackLocatorShow(
                model.orderId
            )
        }

        /**
         * Adds the first item only for pickup orders and the second only when a locator exists. A
         * pickup order without a locator therefore shows just the dispatch item. The sheet also
         * gets a cancel button.
         */
        private fun openDispatchOrSendLinkFloating(model: OrderDeliveryKey) {
            val buttons = arrayListOf<GOActionSheetData>()
            if (model.isPickupType) {
                buttons.add(
                    GOActionSheetData(
                        TYPE_KEY_FIRST,
                        context.getString(MerchantR.string.FoodB_MerchantTransaction_DOXY_tzMq),
                        highLight = true
                    )
                )
            }
            if (!model.locatorInfo?.locator.isNullOrEmpty()) {
                buttons.add(
                    GOActionSheetData(
                        TYPE_KEY_SECOND,
                        context.getString(MerchantR.string.FoodB_MerchantTransaction_VilR_qKsx)
                    )
                )
            }
            GOActionSheet.Builder(
                context,
                scopeContext
            ).setActions(buttons).setOnClick { key, _, actionModel ->
                if (key == TYPE_KEY_FIRST) {
                    // Opening the courier flow is handed to the action's animation-end listener
                    // rather than run inside the click callback. It passes isReassign=false.
                    actionModel.setAnimationEndListener {
                        openDisPatchRiderFloating(model, false)
                    }
                }
                if (key == TYPE_KEY_SECOND) {
                    //发送配送链接
                    MerchantTrackHelper.trackDeliveryHelpClick(
                        TYPE_TRACK_HELP_LOCATOR_SEND
                    )
                    actionModel.setAnimationEndListener {
                        openCopyOrSendWAFloating(model)
                    }
                }
            }.setCancelText(context.getString(MerchantR.string.merchant_common_cancel)).build().show()
        }

        /**
         * Always offers two items, copy first and share second. Both read copyText from the holder
         * at tap time, so they use whatever setLocatorInfo last wrote, and both skip all work when
         * it is empty.
         */
        private fun openCopyOrSendWAFloating(model: OrderDeliveryKey) {
            val buttons = arrayListOf<GOActionSheetData>()
            buttons.add(
                GOActionSheetData(
                    TYPE_KEY_FIRST,
                    context.getString(MerchantR.string.FoodB_0526_FKAl_PpkC)
                )
            )
            buttons.add(
                GOActionSheetData(
                    TYPE_KEY_SECOND,
                    context.getString(MerchantR.string.FoodB_0526_nFyD_rKpY,
                        context.getString(FoundationR.string.merchant_app_whatsapp))
                )
            )
            GOActionSheet.Builder(
                context,
                scopeContext
            ).setActions(buttons).setOnClick { key, _, _ ->
              if (key == TYPE_KEY_FIRST) {
                  if (!StringUtils.isEmpty(copyText)) {
                      // After copying, a success toast is shown and the copy is tracked with the
                      // order id. The !! relies on the emptiness check just above.
                      MiSafetyDetectServer.copyToClipboard(context, copyText!!)
                      val toastText = context.getString(MerchantR.string.FoodB_0526_PkdI_gmgP)
                      ToastHelper.showSuccess(toastText)
                      MerchantTrackHelper.trackLocatorCopyClick(model.orderId)
                  }
              }

                if (key == TYPE_KEY_SECOND){
                    if (!StringUtils.isEmpty(copyText)) {
                        // Passes an empty string as the second argument and copyText as the
                        // message. The share is tracked with the order id.
                        WhatsAppShare.send(context, "", copyText!!)
                        MerchantTrackHelper.trackLocatorWhatsAppClick(model.orderId)
                    }
                }
            }.setCancelText(context.getString(MerchantR.string.merchant_common_cancel)).build().show()
        }


        /**
         * Shows the global loading before the request, and both callbacks hide it again. The rider
         * list is fetched for this order with null as the third argument. Failure shows nothing
         * beyond what the base callback does. Success branches on whether the courier list is
         * empty.
         */
        private fun openDisPatchRiderFloating(model: OrderDeliveryKey, isReassign: Boolean) {
            MerchantLoading.showDefault()
            OrderDomain.getSelfRiderList(scopeContext, model.orderId, null, object : BaseRpcCallback<CourierListEntity>() {
                override fun onRpcFailure(ex: MRpcException) {
                    // The base failure handling runs first, and only then is the loading hidden.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

                override fun onRpcSuccess(data: CourierListEntity) {
                    MerchantLoading.hide()
                    // An empty list leads to the no-courier dialog. Any other result opens the
                    // DispatchCourierFloating with the fetched data.
                    if (data.isCourierListEmpty()) {

                        // The formatted brand name is computed once and reused in the dialog
                        // content and the link screen text.
                        val brand = getFormattedFoodBrandName(context)

                        GODialog.Builder(context)
                            .setTitle(if (isReassign) {
                                context.getString(MerchantR.string.FoodB_MerchantTransaction_fshy_RzPE)
                            } else {
                                context.getString(MerchantR.string.FoodB_MerchantTransaction_enUc_SzhW)
                            })
                            .setContent(context.getString(MerchantR.string.FoodB_MerchantTransaction_vxBy_kEUQ, brand))
                            .setMainButton(
                                TextAttr2(
                                    context.getString(MerchantR.string.FoodB_MerchantTransaction_luwZ_KBDO),
                                    null,
                                    View.OnClickListener {
                                        // The URL is opened only when courierLink is non-empty.
                                        // Otherwise the main button click does nothing in this
                                        // listener.
                                        if (!TextUtils.isEmpty(data.courierLink)) {
                                            val content = context.getString(MerchantR.string.FoodB_Button_lMty_vokc, brand)
                                            // Locale placeholders in courierLink are replaced
                                            // before the URL is opened. The opened page is given
                                            // the brand-formatted content string.
                                            val locateLink = MerchantLocale.replaceLocalePlaceholder(data.courierLink)
                                            IntentUtils.openUrl(
                                                context,
                                                locateLink,
                                                true,
                                                content
                                            )
                                        }
                                    }
                                )
                            )
                            .setSubButton(TextAttr2(context.getString(MerchantR.string.merchant_common_cancel), null, null))
                            .build()
                            .show()
                        // Tracked right after the dialog is shown, not when a button in it is
                        // tapped.
                        MerchantTrackHelper.trackNoCourierDialogShow()
                    } else {
                        // Packs the order id, the fetched courier data and the reassign flag under
                        // fixed string keys. Changing a key here changes what the floating
                        // receives through setArgs.
                        val args = Bundle()
                        val arg = BundleBuilder(args)
                            .putString("arg_order_id", model.orderId)
                            .putValue("arg_courier_data", data)
                            .putBoolean("arg_is_reassign", isReassign)
                            .build()
                        val courierFloating = DispatchCourierFloating()
                        courierFloating.setArgs(arg)
                        // Shown on the holder's scopeContext, the same scope used for the action
                        // sheets.
                        courierFloating.show(scopeContext)
                    }
                }
            })
        }

    }

}
