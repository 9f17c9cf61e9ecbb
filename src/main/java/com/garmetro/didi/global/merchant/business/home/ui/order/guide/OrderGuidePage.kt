/*
 * Dialog page that shows order guides over its container. launch() checks the popup list, copies
 * it into the page args and pushes the page. onCreate() chooses between the evidence guide
 * component and the general guide component using EvidenceGuideSwitch. A companion-level showing
 * flag, set on create and cleared on destroy, blocks a second launch and gates dismiss(). The
 * container's background is cleared while the page is up and restored on destroy.
 */
package com.garmetro.didi.global.merchant.business.home.ui.order.guide

import android.graphics.drawable.Drawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout

import com.didi.common.map.util.CollectionUtil
import com.didi.global.merchant.foundation.skeleton.dialog.BaseDialogPage
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.constants.OrderConst
import com.garmetro.didi.global.merchant.business.order.entity.OrderGuidePopupEntity

import logging.Logger2

class OrderGuidePage : BaseDialogPage() {

    companion object {
        private val LOG: Logger2 = Logger2.getLogger("OrderGuidePage")

        /**
         * Args key for the popup list passed from launch() to addGuideComponent().
         */
        const val EXTRA_ORDER_GUIDE_POPUP = "extra_order_guide_popup"

        // 页面是否展示中
        private var showing = false

        fun launch(
            dialogController: DialogController?,
            orderGuidePopupListEntity: List<OrderGuidePopupEntity>,
        ) {
            LOG.info("launch:$showing")
            if (showing) return
            // An empty list, or one holding the EMPTY_ORDER_GUIDE_POPUP entry, pushes no page.
            if (CollectionUtil.isEmpty(orderGuidePopupListEntity)) return
            if (orderGuidePopupListEntity.contains(OrderConst.OrderGuideConst.EMPTY_ORDER_GUIDE_POPUP)) return
            // Copied because putParcelableArrayList needs an ArrayList.
            val list = ArrayList(orderGuidePopupListEntity)
            val page = OrderGuidePage()
            page.args.putParcelableArrayList(EXTRA_ORDER_GUIDE_POPUP, list)
            // With a null controller the page is built but never shown.
            dialogController?.pushPage(page)
        }

        fun dismiss(dialogController: DialogController?) {
            // Closes only while a page created by this class is up.
            if (showing) dialogController?.close()
        }
    }

    private lateinit var rlOrderGuide: RelativeLayout

    private lateinit var containerView: ViewGroup

    private var savedBackground: Drawable? = null

    /**
     * Keeps the container so toggleBackground can clear and restore its background.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        this.containerView = container
        return inflater.inflate(R.layout.merchant_page_order_guide, container, false)
    }

    override fun needHookView(): Boolean {
        return false
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        addGuideComponent()
        // The flag becomes true on creation, not in launch, and is read by launch and dismiss.
        showing = true
        toggleBackground(true)
    }

    private fun initView() {
        rlOrderGuide = findViewById(R.id.merchant_fl_container)
    }

    fun addGuideComponent() {
        val orderGuideList =
            args.getParcelableArrayList<OrderGuidePopupEntity>(EXTRA_ORDER_GUIDE_POPUP)
        // False here takes the general OrderGuideComponent branch.
        val evidenceGuideFeatureSwitch = EvidenceGuideSwitch.isEnabled(orderGuideList)
        if (evidenceGuideFeatureSwitch) {
            val orderEvidenceGuideComponent = OrderEvidenceGuideComponent(
                rlOrderGuide,
                { dialogController.close() }
            );
            addComponent(orderEvidenceGuideComponent)
            // Only the first entry is shown by the evidence guide.
            orderEvidenceGuideComponent.show(orderGuideList!![0])
        } else {
            // Declared lateinit so both callbacks can refer to the component before it is
            // assigned.
            lateinit var component: OrderGuideComponent
            component = OrderGuideComponent(
                rlOrderGuide,
                View.OnClickListener {
                    // A tap closes the page only once the component reports finished; popupId is
                    // cleared first.
                    if (component.finished) {
                        component.popupId = null
                        dialogController.close()
                    }
                },
                {
                    component.popupId = null
                    dialogController.close()
                }
            )
            addComponent(component)
            // Guides are shown only when the args list is non-empty.
            if (!CollectionUtil.isEmpty(orderGuideList)) {
                component.showGuides(orderGuideList!!)
            }
        }
    }

    override fun onDestroy() {
        super.onDestroy()
        showing = false
        toggleBackground(false)
    }

    /**
     * Must be called with true before false: otherwise savedBackground is still null and restoring
     * leaves the container with no background.
     */
    fun toggleBackground(removeBg: Boolean) {
        if (removeBg) {
            savedBackground = containerView.background
            containerView.background = null
        } else {
            containerView.background = savedBackground
        }
    }
}
