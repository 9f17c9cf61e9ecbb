/*
 * Renders the order-detail card that shows a package's evidence: the package number and status
 * rows, the evidence photos, an optional ticket input and a prompt line. OrderEvidenceItem is the
 * list binder: it decides which OrderKey items it accepts and builds one Holder per view, handing
 * each the same image callbacks, scope and floating controller. Holder finds its views in
 * initView, then setData fills them on every bind and rebuilds the photo area from scratch.
 * setData also registers guide-highlight rectangles as lambdas, so their positions are measured
 * only when the guide asks for them. Taps open either a tip bubble or the package edit floating
 * page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderPhotoInfo
import com.garmetro.didi.global.merchant.business.order.ui.action.PackageAndBeverageInfoFloating
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.business.order.widget.OrderEvidenceTicketEditView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.imagelist.ImageListEditableView
import com.garmetro.didi.global.merchant.common.widget.overlaytips.MerchantGlobalTips
import app.order.keys.OrderKey
import merchant.ui.widget.ImageStripView

class OrderEvidenceItem(
    val onPickImage: () -> Unit,
    val onDeleteImage: (String) -> Unit,
    val scopeContext: ScopeContext,
    val floatingController: FloatingController
) :
    BaseBinder<OrderKey>() {

    /**
     * Accepts only OrderPhotoInfo items whose index is not 3 and that report an active pack; any
     * other item falls through to other binders.
     */
    override fun extraCanBindCondition(item: OrderKey): Boolean {
        return item is OrderPhotoInfo && item.index != 3 && item.hasActivePack()
    }

    override fun bindDataType(): Class<out OrderKey> {
        return OrderPhotoInfo::class.java
    }

    /**
     * Each holder gets the same callbacks and controller that this binder was built with, so every
     * bound row reports to the same image pick and delete handlers.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return Holder(onPickImage, onDeleteImage, scopeContext, floatingController)
    }

    @SuppressLint("ParameterName")
    class Holder(
        private val onPickImage: () -> Unit,
        private val onDeleteImage: (String) -> Unit,
        private val scopeContext: ScopeContext,
        private val floatingController: FloatingController
    ) :
        BaseHolder<OrderPhotoInfo>() {
        private lateinit var rtvTitle: RFTextView
        private lateinit var rivTip: RFIconView
        private lateinit var clPkgTitle: ConstraintLayout
        private lateinit var givPkgEdit: GOIconView
        private lateinit var llPkgNum: LinearLayout
        private lateinit var rtvPkgNum: RFTextView
        private lateinit var rtvPkgNumDetail: RFTextView
        private lateinit var llPkgStatus: LinearLayout
        private lateinit var rtvPkgStatus: RFTextView
        private lateinit var rtvPkgStatusDetail: RFTextView
        private lateinit var flEvidenceContainer: FrameLayout
        private lateinit var clTicketInfo: OrderEvidenceTicketEditView
        private lateinit var rftvPhotoTitle: RFTextView
        private lateinit var rftvPhotoTips: RFTextView
        private lateinit var gotvReceiptGuideTitle: GOTextView

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_order_evidence
        }

        /**
         * Must run before setData, since every field here is lateinit and reading one unassigned
         * throws.
         */
        override fun initView(itemView: View) {
            rtvTitle = itemView.findViewById(R.id.merchant_rtv_title)
            rivTip = itemView.findViewById(R.id.merchant_riv_tip)
            clPkgTitle = itemView.findViewById(R.id.merchant_cl_pkg_title)
            givPkgEdit = itemView.findViewById(R.id.merchant_riv_pkg_edit)
            llPkgNum = itemView.findViewById(R.id.merchant_ll_pkg_num)
            rtvPkgNum = itemView.findViewById(R.id.merchant_rtv_pkg_num)
            rtvPkgNumDetail = itemView.findViewById(R.id.merchant_rtv_pkg_num_detail)
            llPkgStatus = itemView.findViewById(R.id.merchant_ll_pkg_status)
            rtvPkgStatus = itemView.findViewById(R.id.merchant_rtv_pkg_status)
            rtvPkgStatusDetail = itemView.findViewById(R.id.merchant_rtv_pkg_status_detail)
            rftvPhotoTitle = itemView.findViewById(R.id.merchant_custom_rftv_title)
            rftvPhotoTips = itemView.findViewById(R.id.merchant_custom_rftv_tips)
            flEvidenceContainer = findViewById(R.id.merchant_fl_evidence_container)
            clTicketInfo = itemView.findViewById(R.id.merchant_vs_ticket_id_input)
            gotvReceiptGuideTitle =
                itemView.findViewById(R.id.merchant_custom_gotv_receipt_guide)
        }

        /**
         * Holders are reused, so every branch below sets visibility both ways instead of relying
         * on the layout defaults.
         */
        override fun setData(model: OrderPhotoInfo) {
            // Clearing first stops image views from a previous bind from piling up, because a
            // fresh image view is added on each call.
            flEvidenceContainer.removeAllViews()
            // Throws if packInfo is null; this method never checks it.
            val packInfo = model.packInfo!!

            // The edit icon and the title's clickability (set below) both follow isOperate, so a
            // pack that can't be edited shows no icon and ignores taps.
            givPkgEdit.visibility = if (packInfo.isOperate()) {
                View.VISIBLE
            } else {
                View.GONE
            }

            // A null or empty number description hides the whole row, label included, so no label
            // is left with an empty value.
            llPkgNum.visibility = if (TextUtils.isEmpty(packInfo.packageNumDesc)) {
                View.GONE
            } else {
                View.VISIBLE
            }

            val colonStr =
                mItemView.context.getString(R.string.merchant_symbol_colon_with_spacing)
            rtvPkgNum.text =
                mItemView.context.getString(R.string.FoodB_v2_ajXq_MbIO) + colonStr
            rtvPkgNumDetail.text = packInfo.packageNumDesc

            llPkgStatus.visibility = if (TextUtils.isEmpty(packInfo.packageStatusDesc)) {
                View.GONE
            } else {
                View.VISIBLE
            }

            rtvPkgStatus.text = mItemView.context.getString(R.string.FoodB_v2_bpBe_CYjB) + colonStr
            rtvPkgStatusDetail.text = packInfo.packageStatusDesc

            // The title and the icon open the same tip, which is always anchored to the icon.
            rtvTitle.setOnClickListener {
                showEvidenceTip()
            }
            rivTip.setOnClickListener {
                showEvidenceTip()
            }

            clPkgTitle.setOnClickListener {
                showPkgEditPage(model)
            }
            // Set after setOnClickListener because attaching a listener makes the view clickable;
            // setting it first would be undone for packs that can't be edited.
            clPkgTitle.isClickable = packInfo.isOperate()

            if (!model.photoTitle.isNullOrEmpty()) {
                rftvPhotoTitle.visibility = View.VISIBLE
                rftvPhotoTitle.text = model.photoTitle
            } else {
                rftvPhotoTitle.visibility = View.GONE
            }

            if (!model.photoTips.isNullOrEmpty()) {
                rftvPhotoTips.visibility = View.VISIBLE
                rftvPhotoTips.text = model.photoTips
            } else {
                rftvPhotoTips.visibility = View.GONE
            }

            // Only the lambda is stored here; the rectangle is measured later, when the guide
            // runs, so layout has finished by then.
            GuideHighlightManager.registerGuideRect("package_evidence") {
                GuideHighlightManager.calculateViewRect(clPkgTitle)
            }

            // operate picks the editable list, which is wired to the pick and delete callbacks, or
            // a read-only strip that only shows images.
            if (model.operate) {
                val imageListView = ImageListEditableView(mItemView.context)
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                imageListView.layoutParams = params
                // Limits how many images the editable list accepts.
                imageListView.setMaxSize(model.maxImageCount)
                imageListView.setOnDeleteImage(onDeleteImage)
                imageListView.setOnPickImage(onPickImage)
                imageListView.setScopeContext(scopeContext)
                if (model.imageList != null) {
                    imageListView.setImages(model.imageList)
                }
                // Highlights the first tile of the editable list. It assumes the list's first
                // child is a ViewGroup and returns null while that group is empty. The rectangle
                // is then cut in by one padding on the top and right: if the dimension is 16 px
                // and the tile measures top 100, right 500, the result is top 116, right 484. A
                // null from calculateViewRect skips the adjustment.
                GuideHighlightManager.registerGuideRect("prepare_evidence") {
                    val container = imageListView.getChildAt(0) as ViewGroup
                    if (container.childCount > 0) {
                        val child = container.getChildAt(0) as ViewGroup
                        val rect = GuideHighlightManager.calculateViewRect(child)?.apply {
                            top += ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px)
                            right -= ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px)
                        }
                        rect
                    } else {
                        null
                    }
                }
                flEvidenceContainer.addView(imageListView)
            } else {
                // Read-only branch: no pick, delete or size limit is wired, only the scope and the
                // images.
                val imageListView = ImageStripView(mItemView.context)
                imageListView.scopeContext = scopeContext
                val params = ViewGroup.LayoutParams(
                    ViewGroup.LayoutParams.MATCH_PARENT,
                    ViewGroup.LayoutParams.WRAP_CONTENT
                )
                imageListView.layoutParams = params
                if (model.imageList != null) {
                    imageListView.setImages(model.imageList)
                }
                flEvidenceContainer.addView(imageListView)
            }

            val ticketInfo = model.ticketInfo
            // The ticket view is shown only when ticketInfo exists and says to show it. Its guide
            // is registered only when the ticket can also be edited.
            if (ticketInfo != null && ticketInfo.isShow()) {
                clTicketInfo.visibility = View.VISIBLE
                clTicketInfo.bind(scopeContext,model.order)
                if (ticketInfo.isOperate()) {
                    GuideHighlightManager.registerGuideRect("ticket_guide") {
                        GuideHighlightManager.calculateViewRect(clTicketInfo)
                    }
                }

            } else {
                clTicketInfo.visibility = View.GONE
            }

            // A null or empty prompt hides the receipt guide line.
            if (!model.prompt.isNullOrEmpty()) {
                gotvReceiptGuideTitle.visibility = View.VISIBLE
                gotvReceiptGuideTitle.text = model.prompt
            } else {
                gotvReceiptGuideTitle.visibility = View.GONE
            }

        }

        /**
         * Builds a new tip on each tap with fixed type and arrow settings and shows it pointing at
         * the tip icon.
         */
        private fun showEvidenceTip() {
            val merchantGlobalTips = MerchantGlobalTips.Builder()
                .setType(1)
                .setArrowLocation(3)
                .setText(mItemView.context.getString(R.string.FoodB_v2_ZNHC_Kwfz))
                .build()
            merchantGlobalTips.show(rivTip)
        }

        /**
         * Logs the click with the order id before opening the floating page, which receives the
         * whole model.
         */
        private fun showPkgEditPage(info: OrderPhotoInfo) {
            MerchantTrackHelper.trackPackageEditClick(info.orderId)
            PackageAndBeverageInfoFloating.launch(floatingController, info)
        }

    }


}
