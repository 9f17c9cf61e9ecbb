/*
 * Runs a step-by-step overlay over a list of order guide popups, cutting a highlight hole around
 * each popup's target and placing a text dialog beside it. showGuides starts at the first popup
 * and rewires the confirm button: each tap runs the category-specific tracking and server
 * acknowledgement for the current popup, advances the index, then shows the next popup or marks
 * the sequence finished. showGuide gets the target rectangle from GuideHighlightManager by
 * category; if there is none, it stops and calls onDismiss. adjustDialogLayoutParams sets the
 * dialog width at once and waits for the pre-draw pass to compute margins, padding and background
 * from the measured size. inflateLayout must run first, because it binds every lateinit view and
 * reads the status bar inset.
 */
package com.garmetro.didi.global.merchant.business.home.ui.order.guide

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.sdk.util.StringUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.OrderHollowOutView
import logging.Logger2
import reddot.RedDotManager
import window.insets.WindowInsetsRepository

/**
 * onConfirm runs after every confirm tap, both before and during a guide sequence. onDismiss runs
 * only when a popup has no highlight rectangle.
 */
class OrderGuideComponent(
    viewGroup: ViewGroup,
    private val onConfirm: View.OnClickListener,
    private val onDismiss: () -> Unit
) : BaseComponent(viewGroup) {

    private lateinit var rlContainer: RelativeLayout
    private lateinit var rtvConfirm: RFTextView
    private lateinit var rtvTitle: RFTextView
    private lateinit var rtvContent: RFTextView
    private lateinit var ohovBg: OrderHollowOutView
    private lateinit var clDialogContainer: ConstraintLayout
    private lateinit var ivStar: ImageView
    /**
     * Set to true by showGuides and back to false after the last popup is confirmed or when a
     * popup has no rectangle.
     */
    var showing = false
    /**
     * Status bar top inset, read once at inflate time, or 0 when unavailable. Outside the test
     * environment it is subtracted from the target's top before that value becomes a top margin.
     */
    private var topInset = 0
    private val logger = Logger2.getLogger()
    /**
     * Holds the popupType of the most recently requested popup, even one that was then dismissed
     * for lack of a rectangle.
     */
    var popupId :String ?= null
    /**
     * Becomes true only after the final popup is confirmed. showGuides resets it, and a missing
     * rectangle leaves it false.
     */
    var finished = false

    /**
     * showGuides calls this only for the first popup, so item_remark popups that appear later are
     * not tracked here.
     */
    fun trackItemRemarkExposure(it: OrderGuidePopupEntity){
        if(it.popupCategory == "item_remark"){
            MerchantTrackHelper.trackItemRemarkExposure()
        }
    }
    fun showGuides(orderGuidePopupList:List<OrderGuidePopupEntity>) {
        showing = true
        finished = false;
        // The click lambda captures this counter, so it persists across taps for this list.
        // Calling showGuides again starts a new counter and replaces the listener.
        var popupIndex =0;
        // The list must be non-empty, because index 0 is read without a check.
        trackItemRemarkExposure(orderGuidePopupList.get(popupIndex))
        showGuide(orderGuidePopupList.get(popupIndex));
        // Replaces the forward-only listener installed in onCreate.
        rtvConfirm.setOnClickListener {
            // With two popups, tap 1 handles index 0 and shows index 1, and tap 2 handles index 1
            // and sets finished. On tap 3 the index is 2, which is not less than 2, so no handler
            // runs and only onConfirm fires.
            if(popupIndex<orderGuidePopupList.size) {
                var orderPopupEntity = orderGuidePopupList.get(popupIndex)
                // Each handler checks its own category string, and the strings are distinct, so at
                // most one handler acts per popup. A popup with an unknown category still advances
                // the index.
                handleItemRemarkGuide(orderPopupEntity)
                handlePickupGuide(orderPopupEntity)
                handleCheckList2Guide(orderPopupEntity)
                trackCheckList1(orderPopupEntity)
                trackEarlyReady(orderPopupEntity)
                handleEvidencePackGuide(orderPopupEntity)
                handleTicketEditGuide(orderPopupEntity)
                handleEvidencePhotoGuide(orderPopupEntity)
                handleSelfDeliveryGuide(orderPopupEntity)
                popupIndex += 1
            }
            // If the next popup has no rectangle, showGuide calls onDismiss while finished remains
            // false.
            if(popupIndex<orderGuidePopupList.size) {
                showGuide(orderGuidePopupList.get(popupIndex));
            }else {
                finished = true
                showing = false
            }
            // Runs after showing and finished are updated, so the callback sees the new state.
            onConfirm.onClick(it)
        }
    }

    /**
     * Tracks the click at once, then acknowledges the popup type through resendOrderNotice. Only
     * on success does it clear showPopup on the entity and mark the guide shown. No failure
     * callback is overridden, so a failed call leaves both unchanged.
     */
    private fun handleEvidencePackGuide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "package_evidence"){
            MerchantTrackHelper.trackEvidencePackClick(it.extraInfo);
            OrderDomain.resendOrderNotice(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        it.showPopup = false
                        GuideHighlightManager.markGuideShown("package_evidence")
                        logger.info("clickEvidencePackGuidePopup onRpcSuccess")
                    }
                })
        }
    }

    /**
     * Follows the same success-only pattern as the package evidence handler, but without click
     * tracking.
     */
    private fun handleEvidencePhotoGuide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "prepare_evidence"){
            OrderDomain.resendOrderNotice(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        it.showPopup = false
                        GuideHighlightManager.markGuideShown("prepare_evidence")
                        logger.info("clickEvidencePhotoGuidePopup onRpcSuccess")
                    }
                })
        }
    }

    /**
     * Tracking only: no server call and no change to the entity.
     */
    private fun trackCheckList1(it: OrderGuidePopupEntity){
        if(it.popupCategory == "checkList1"){
            MerchantTrackHelper.trackCheckList(it.popupStep)
        }
    }

    /**
     * Same acknowledge-then-mark pattern, with no logging.
     */
    private fun handleTicketEditGuide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "ticket_guide"){
            OrderDomain.resendOrderNotice(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        it.showPopup = false
                        GuideHighlightManager.markGuideShown("ticket_guide")
                    }
                })
        }
    }

    /**
     * Tracks the step and acknowledges the popup, but on success only logs. showPopup and the
     * GuideHighlightManager shown state stay untouched.
     */
    private fun handleItemRemarkGuide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "item_remark"){
            MerchantTrackHelper.trackCheckList(it.popupStep)
            OrderDomain.resendOrderNotice(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        logger.info("confirmOrderDishRemarkGuidePopup onRpcSuccess")
                    }
                })
        }
    }

    override fun onCreate() {
        super.onCreate()
        rlContainer.setOnClickListener {
            // Swallow clicks on the overlay so they don't reach the views below
        }
        // Before showGuides runs, a tap only forwards to onConfirm and does not touch the guide
        // state.
        rtvConfirm.setOnClickListener {
            onConfirm.onClick(it)
        }
    }

    /**
     * Like the item remark handler, success only logs and does not mark the guide shown.
     */
    private fun handleCheckList2Guide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "checkList2"){
            MerchantTrackHelper.trackCheckList(it.popupStep)
            OrderDomain.resendOrderNotice(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        logger.info("confirmOrderGuidePopup onRpcSuccess")
                    }
                })
        }
    }

    /**
     * Tracking only, using the entity's extraInfo.
     */
    private fun trackEarlyReady(it: OrderGuidePopupEntity){
      if(it.popupCategory == "early_ready"){
          MerchantTrackHelper.trackEarlyReady(it.extraInfo)
      }
    }
    /**
     * Unlike the other handlers, acknowledges through confirmOrderArrival and refreshes red dots
     * on success instead of changing the entity.
     */
    private fun handlePickupGuide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "pickup"){
            OrderDomain.confirmOrderArrival(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        RedDotManager.refresh(null)
                    }
                })
        }
    }

    /**
     * Same acknowledge-then-mark pattern as the evidence photo handler, for the dapp_delivery
     * category.
     */
    private fun handleSelfDeliveryGuide(it: OrderGuidePopupEntity){
        if(it.popupCategory == "dapp_delivery"){
            OrderDomain.resendOrderNotice(
                null, it.popupType, object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        it.showPopup = false
                        GuideHighlightManager.markGuideShown("dapp_delivery")
                        logger.info("confirmOrderSelfDeliverySelectorGuidePopup onRpcSuccess")
                    }
                })
        }
    }

    /**
     * Shows the guide with the given entity.
     * 
     * This method sets the visibility and content of the guide dialog and hollow out view.
     * 
     * @param entity the guide entity to show
     */
    private fun showGuide(entity: OrderGuidePopupEntity) {
        popupId = entity.popupType
        // A null result takes the dismiss branch below, so nothing on screen is updated for this
        // popup.
        val rect: RectF? = GuideHighlightManager.getGuideRect(
            entity.popupCategory
        )
        rect?.let {
            // The star icon is shown and hidden together with the title.
            if (!StringUtils.isEmpty(entity.title)) {
                ivStar.visibility = View.VISIBLE
                rtvTitle.visibility = View.VISIBLE
                rtvTitle.text = entity.title
            } else {
                ivStar.visibility = View.GONE
                rtvTitle.visibility = View.GONE
            }
            if (!StringUtils.isEmpty(entity.content)) {
                rtvContent.text = entity.content
                rtvContent.visibility = View.VISIBLE
            } else {
                rtvContent.visibility = View.GONE
            }
            // An empty buttonTitle keeps whatever text the button already has, which can be the
            // previous popup's text.
            if (!StringUtils.isEmpty(entity.buttonTitle)) {
                rtvConfirm.text = entity.buttonTitle
            }
            // Grows the rectangle on every side. For example, with left 100 and an offset of 8,
            // left becomes 92, and the width grows by 16 in total. set changes this RectF instance
            // itself.
            if(entity.popupCategory == "pickup"){
                val offset = ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_8)
                it.set(it.left - offset, it.top - offset, it.right + offset, it.bottom + offset)
            }
            if(entity.popupCategory == "checkList2"){
                // Extends only the left edge. The other three edges stay unchanged.
                it.set(it.left - ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_10), it.top, it.right, it.bottom)
            }
            if(entity.popupCategory == "early_ready"){
                val offset = ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_8)
                it.set(it.left - offset, it.top - offset, it.right + offset, it.bottom + offset)
            }
            // Pads the rectangle by a smaller amount on every side for both categories.
            if(entity.popupCategory == "package_evidence" || entity.popupCategory == "ticket_guide"){
                val offset = ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_4)
                it.set(it.left - offset, it.top - offset, it.right + offset, it.bottom + offset)
            }
            logger.info("updateGuideInfo:" + it)
            // The hollow area and the dialog placement both use the same enlarged rectangle.
            ohovBg.setHollowArea(it)
            adjustDialogLayoutParams(it, entity.popupCategory)
        }?:run{
            // Without a rectangle, the sequence stops. showing becomes false and onDismiss is
            // called, but finished is not set.
            showing =false;
            onDismiss.invoke()
        }
    }



    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot set to true, inflate returns the container itself, so each view lookup
        // below searches the container that now holds the layout.
        val view = inflater.inflate(R.layout.merchant_component_order_guide, container, true)
        rlContainer = view.findViewById(R.id.merchant_rl_container)
        rtvConfirm = view.findViewById(R.id.merchant_rtv_confirm)
        rtvTitle = view.findViewById(R.id.merchant_rtv_title)
        rtvContent = view.findViewById(R.id.merchant_rtv_content)
        ohovBg = view.findViewById(R.id.merchant_ohov_bg)
        clDialogContainer = view.findViewById(R.id.merchant_cl_dialog)
        ivStar = view.findViewById(R.id.merchant_rfiv_star)
        // Read only here, so a later change in the inset is not picked up.
        topInset = WindowInsetsRepository.getStatusBarInsets()?.top ?: 0
        return view
    }
    
    /**
     * Checks if the action rect type is for evidence or ticket.
     * 
     * @param type the rect type to check
     * @return true if the type is for evidence or ticket, false otherwise
     */
    private fun isEvidenceOrTicketType(type: String): Boolean = 
        type == "package_evidence" || type == "ticket_guide"
    
    /**
     * Adjusts the dialog layout parameters according to the action rect type.
     * 
     * This method is responsible for setting the size, margin, and background of the dialog.
     * 
     * @param actionRectFType the rect type of the action
     */
    private fun adjustDialogLayoutParams(actionRectF: RectF, actionRectFType: String) {
        // Assumes the dialog's parent is a RelativeLayout; any other parent type makes this cast
        // throw.
        val dialogLayoutParams = clDialogContainer.layoutParams as RelativeLayout.LayoutParams
        
        // Set width according to type
        dialogLayoutParams.width = when (actionRectFType) {
            "prepare_evidence" -> ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_240_app_320_px).toInt()
            "package_evidence" -> ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_480_app_520_px).toInt()
            else -> ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_426_app_522_px).toInt()
        }
        // Reassigning the params requests a new layout, so the pre-draw callback below measures
        // with the new width.
        clDialogContainer.layoutParams = dialogLayoutParams
        
        // Set padding and background after layout
        clDialogContainer.doOnPreDraw {
            // The background is applied before the paddings are read, because a background
            // drawable with its own padding can replace the view's padding.
            if (isEvidenceOrTicketType(actionRectFType)) {
                clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_top_right)
            }

            // Height (include paddings)
            val dialogHeight = clDialogContainer.height
            // Subtracts the current paddings to get the content height. Example: a height of 200
            // with paddings 24 and 48 gives 128. With new paddings of 24 and 48, needHeight is
            // again 200.
            val dialogImageHeight = dialogHeight - clDialogContainer.paddingTop - clDialogContainer.paddingBottom
            // Width (include paddings)
            val dialogWidth = clDialogContainer.width
            val dialogImageWidth = dialogWidth - clDialogContainer.paddingLeft - clDialogContainer.paddingRight
            // Padding
            val leftPadding = ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px).toInt()
            // Evidence and ticket popups add the top padding the view holds at this point, after
            // their background was applied, on top of the standard value.
            var topPadding = ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px).toInt()
            if (isEvidenceOrTicketType(actionRectFType)) {
                topPadding += clDialogContainer.paddingTop
            }
            val rightPadding = leftPadding
            // These categories get a larger bottom padding than the rest.
            val bottomPadding = when (actionRectFType) {
                "pickup", "early_ready", "checkList1", "checkList2", "item_remark",
                "dapp_delivery"-> ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_48).toInt()
                else -> ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_16_app_24_px).toInt()
            }
            // Margin (exclude paddings)
            val needWidth = dialogImageWidth + leftPadding * 2
            // This is the height the dialog will have once the new padding is applied, and it sets
            // how far above the target the dialog is placed.
            val needHeight = dialogImageHeight + topPadding + bottomPadding
            var leftMargin = 0
            // The test environment uses the rectangle's top directly, and other environments
            // subtract the status bar inset.
            var topMargin = if (AppUtils.isTestEnvironment()) actionRectF.top.toInt() else actionRectF.top.toInt() - topInset
            // By default the dialog's bottom meets the target's top. Example: top 900, inset 50
            // and needHeight 300 give a top margin of 550.
            topMargin -= needHeight
            // Gravity
            leftMargin = when (actionRectFType) {
                "prepare_evidence" -> {
                    clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_left_top)
                    topMargin = if (AppUtils.isTestEnvironment()) actionRectF.top.toInt() else actionRectF.top.toInt() - topInset
                    // Drops the height offset so the dialog's top margin matches the target's top.
                    // The computed value is later applied as the right margin.
                    rlContainer.measuredWidth - actionRectF.right.toInt() - needWidth - ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt()
                }
                "package_evidence", "ticket_guide" -> {
                    clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_top_right)
                    // Places the dialog a fixed gap below the target instead of above it. The
                    // margin equals the distance from the target's right edge to the container's
                    // right edge.
                    topMargin = if (AppUtils.isTestEnvironment()) actionRectF.bottom.toInt() + ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_18_app_26_px).toInt()   else actionRectF.bottom.toInt() + ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_18_app_26_px).toInt()  - topInset
                    rlContainer.measuredWidth -  actionRectF.right.toInt()
                }
                "pickup", "early_ready" -> {
                    // The test environment uses a left background and a margin measured from the
                    // target's left edge. Other environments use a right background and a fixed
                    // margin.
                    val margin = if (AppUtils.isTestEnvironment()) {
                        clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_left)
                        rlContainer.measuredWidth - actionRectF.left.toInt() - needWidth
                    } else {
                        clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_right)
                        ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_24px).toInt()
                    }
                    // Both pickup and early_ready are lifted a further fixed amount, and their
                    // margin is reduced by a small constant.
                    topMargin -= ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_12).toInt()
                    margin - ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_4).toInt()
                }
                "checkList1" -> {
                    clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_left)
                    // The target width minus the dialog width. This is negative when the dialog is
                    // wider than the target.
                    actionRectF.width().toInt() - needWidth
                }
                "checkList2" -> {
                    clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_right)
                    // A fixed margin, independent of the target's position.
                    ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_40px).toInt()
                }
                "item_remark" -> {
                    clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_left)
                    // Measured from the target's left edge, so the margin shrinks as the target
                    // moves right.
                    rlContainer.measuredWidth - actionRectF.left.toInt() - needWidth
                }
                "dapp_delivery"-> {
                    // The same formula as item_remark, but computed in float and truncated only at
                    // the end.
                    clDialogContainer.background = ResourceUtils.getDrawable(R.drawable.merchant_order_guide_dialog_left)
                    (rlContainer.measuredWidth - actionRectF.left - needWidth).toInt()
                }
                else -> 0
            }
            // The computed leftMargin value is passed as the right margin. The left and bottom
            // margins are always 0.
            dialogLayoutParams.setMargins(0, topMargin, leftMargin, 0)
            // The final padding is applied only now, after the sizes above were measured with the
            // old padding.
            clDialogContainer.setPadding(leftPadding, topPadding, rightPadding, bottomPadding)
            // Reassigning the params requests another layout pass so the new margins take effect.
            clDialogContainer.layoutParams = dialogLayoutParams
        }
    }
}
