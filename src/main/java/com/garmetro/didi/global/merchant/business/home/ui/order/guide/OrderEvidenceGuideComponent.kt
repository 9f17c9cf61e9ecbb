/*
 * Shows a one-step guide that highlights an order-page area and confirms the popup with the
 * server. The component inflates its layout into the given group and binds its views. show() finds
 * the highlight rect for the popup's type and cuts a hollow in the background at that rect. It
 * then places the title above the rect and the image to its right once they are measured. The
 * showing, confirmed and popupEntity fields connect the tap handler, confirmGuide and onDestroy,
 * so the notice is sent when the user taps or when the component is destroyed.
 */
package com.garmetro.didi.global.merchant.business.home.ui.order.guide

import android.graphics.RectF
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.RelativeLayout

import androidx.core.view.OneShotPreDrawListener

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.common.util.StatusBarHelper
import com.garmetro.didi.global.merchant.common.widget.OrderHollowOutView

import logging.Logger2

class OrderEvidenceGuideComponent(
    viewGroup: ViewGroup,
    private val onClose: () -> Unit,
) : BaseComponent(viewGroup) {

    private val logger = Logger2.getInstance()

    private var showing = false

    private var popupEntity: OrderGuidePopupEntity? = null

    private var confirmed = false

    private lateinit var container: ViewGroup

    private lateinit var ohovBg: OrderHollowOutView

    private lateinit var rftvTitle: RFTextView

    private lateinit var ivImg: ImageView

    private fun bindViews(rootView: View) {
        container = rootView.findViewById(R.id.merchant_rl_container)
        ohovBg = rootView.findViewById(R.id.merchant_ohov_bg)
        rftvTitle = rootView.findViewById(R.id.merchant_custom_rftv_guide_title)
        ivImg = rootView.findViewById(R.id.merchant_iv_guide_img)
        // Rounds the hollow's corners with a pad/app dimension.
        ohovBg.corner = ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_4_app_8_px)
    }

    fun adjustViewLocation(rectF: RectF) {
        // Margins are shifted up by the status bar height, except in the test environment, where 0
        // is used.
        val statusBarHeight =
            if (AppUtils.isTestEnvironment()) 0 else StatusBarHelper.getStatusBarHeight(container.context)
        // 调整文字位置
        OneShotPreDrawListener.add(rftvTitle, Runnable {
            val titleHeight: Int = rftvTitle.height
            val titleLayoutParams = rftvTitle.layoutParams as RelativeLayout.LayoutParams
            titleLayoutParams.leftMargin = rectF.left.toInt()
            // Places the title's bottom a fixed gap above the rect's top: with rect top 500, title
            // height 40, gap 54 and status bar 24, topMargin is 500-40-54-24 = 382.
            titleLayoutParams.topMargin =
                (rectF.top.toInt() - titleHeight - ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_36_app_54_px)
                    .toInt() - statusBarHeight)
            container.requestLayout()
        })
        // 调整图片位置
        OneShotPreDrawListener.add(ivImg, Runnable {
            val imageHeight: Int = ivImg.height
            val imageLayoutParams: RelativeLayout.LayoutParams = ivImg.layoutParams as RelativeLayout.LayoutParams
            // The image starts a fixed gap to the right of the rect's right edge (left + width).
            imageLayoutParams.leftMargin =
                (rectF.left + rectF.width() + ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_24_app_30_px)).toInt()
            // Lines the image's bottom up with the rect's bottom.
            imageLayoutParams.topMargin = (rectF.bottom - imageHeight - statusBarHeight).toInt()
            container.requestLayout()
        })
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val inflate =
            inflater.inflate(R.layout.merchant_component_order_evidence_guide, container, true)
        bindViews(inflate)
        return inflate
    }

    fun isShowing() = showing

    /**
     * Does nothing until show() has stored an entity; on RPC success the entity's showPopup is set
     * to false.
     */
    fun confirmGuide() {
        popupEntity?.run {
            OrderDomain.resendOrderNotice(
                null,
                popupType,
                object : BaseRpcCallback<NullData>() {
                    override fun onRpcSuccess(data: NullData?) {
                        // 标记已经展示过
                        popupEntity!!.showPopup = false
                        logger.info("confirmOrderEvidenceGuidePopup onRpcSuccess")
                    }
                })
        }
    }

    /**
     * If a guide is already showing, this returns without changes. A blank popup type or a missing
     * highlight rect resets showing and leaves the entity unset.
     */
    fun show(orderGuidePopupEntity: OrderGuidePopupEntity) {
        if (showing) return
        showing = true
        val id = orderGuidePopupEntity.popupType
        if (id.isNullOrEmpty()) {
            showing = false
            return
        }
        val rect = GuideHighlightManager.getGuideRect(id)
        if (rect == null) {
            showing = false
            return
        }
        ohovBg.setHollowArea(rect)
        adjustViewLocation(rect)
        // The entity is stored only after a rect is found, so a failed show() leaves confirmGuide
        // inert.
        popupEntity = orderGuidePopupEntity
        // Replaces the close-only listener from onCreate: a tap confirms, records the confirmation
        // so onDestroy does not send it again, and closes.
        this.container.setOnClickListener {
            confirmGuide()
            confirmed = true
            onClose()
            showing = false
        }
    }

    override fun onCreate() {
        super.onCreate()
        container.setOnClickListener {
            onClose()
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        // Closing by any other route still sends the notice once, provided show() stored an
        // entity.
        if (!confirmed) confirmGuide()
        showing = false
    }
}
