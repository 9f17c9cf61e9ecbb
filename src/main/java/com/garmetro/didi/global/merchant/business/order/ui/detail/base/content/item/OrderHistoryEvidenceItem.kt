/*
 * Renders an order's photo-evidence row from an OrderPhotoInfo: an optional package block with
 * number and status, a title and tips, an image area, and a ticket-info block. The binder accepts
 * only some OrderPhotoInfo entries. Every Holder it creates gets the same pick and delete
 * callbacks and the same ScopeContext. Each setData empties the image container and builds a new
 * image view: an editable list that registers a guide highlight when the data allows operating,
 * otherwise a read-only strip. Every section's visibility is set on both branches, so a holder
 * bound a second time keeps nothing from its earlier data.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.item

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.business.order.model.OrderPhotoInfo
import com.garmetro.didi.global.merchant.business.order.util.GuideHighlightManager
import com.garmetro.didi.global.merchant.common.widget.imagelist.ImageListEditableView
import merchant.ui.widget.ImageStripView
import app.order.keys.OrderKey

class OrderHistoryEvidenceItem(
    private val onPickImage: () -> Unit,
    private val onDeleteImage: (path: String) -> Unit,
    private val scopeContext: ScopeContext
) : BaseBinder<OrderKey>() {

    /**
     * Returns true only for an OrderPhotoInfo whose index is 3 or which has no active pack. For
     * example, an index-2 entry with an active pack is rejected, and an index-3 entry with an
     * active pack is accepted.
     */
    override fun extraCanBindCondition(data: OrderKey): Boolean {
        return data is OrderPhotoInfo && (data.index == 3 || !data.hasActivePack())
    }

    override fun bindDataType(): Class<out OrderKey> {
        return OrderPhotoInfo::class.java
    }

    /**
     * Each holder receives the binder's own callbacks and scope context, so all rows send image
     * picks and deletes to the same handlers.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return Holder(onPickImage, onDeleteImage, scopeContext)
    }


    /**
     * The lateinit view fields are assigned in initView and must be set before setData reads them,
     * or access throws.
     */
    @SuppressLint("ParameterName")
    class Holder(
        private val onPickImage: () -> Unit,
        private val onDeleteImage: (path: String) -> Unit,
        private val scopeContext: ScopeContext
    ) : BaseHolder<OrderPhotoInfo>() {

        private lateinit var rftvPhotoTitle: RFTextView
        private lateinit var rftvPhotoTips: RFTextView
        private lateinit var flEvidenceContainer: FrameLayout
        private lateinit var llPackage: LinearLayout
        private lateinit var llPkgNum: LinearLayout
        private lateinit var rtvPkgNum: RFTextView
        private lateinit var llPkgStatus: LinearLayout
        private lateinit var rtvPkgStatus: RFTextView
        private lateinit var rtvPkgNumDetail: RFTextView
        private lateinit var rtvPkgStatusDetail: RFTextView
        private lateinit var llTicketInfo: LinearLayout
        private lateinit var gtvTicketId: GOTextView

        override fun getLayoutId(): Int {
            return com.garmetro.didi.global.merchant.R.layout.merchant_item_order_history_evidence
        }

        /**
         * Looks up every child view once. Two of the lookups go through the holder's own
         * findViewById rather than the view passed in.
         */
        override fun initView(view: View) {
            rftvPhotoTitle = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rftv_title)
            rftvPhotoTips = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rftv_tips)
            flEvidenceContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_fl_evidence_container)
            llPackage = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_package)
            llPkgNum = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_pkg_num)
            rtvPkgNum = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_pkg_num)
            rtvPkgNumDetail = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_pkg_num_detail)
            llPkgStatus = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_pkg_status)
            rtvPkgStatus = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_pkg_status)
            rtvPkgStatusDetail = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_pkg_status_detail)
            llTicketInfo = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_order_ticket_info)
            gtvTicketId = view.findViewById(com.garmetro.didi.global.merchant.R.id.merchant_gtv_ticket_id)
        }

        override fun setData(data: OrderPhotoInfo) {
            // A new image view is added on every bind, so the previous one must be removed first
            // or the views would stack up in the container.
            flEvidenceContainer.removeAllViews()
            if (data.hasActivePack()) {
                llPackage.visibility = View.VISIBLE
                val packInfo = data.packInfo
                // The !! expects packInfo to be non-null whenever hasActivePack() is true, and it
                // throws otherwise.
                llPkgNum.visibility =
                    if (TextUtils.isEmpty(packInfo!!.packageNumDesc)) View.GONE else View.VISIBLE
                // The colon separator is appended to both labels, so each label reads as "label: "
                // beside its separate detail view.
                val symbol =
                    mItemView.context.getString(com.garmetro.didi.global.merchant.R.string.merchant_symbol_colon_with_spacing)
                rtvPkgNum.text =
                    mItemView.context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_v2_ajXq_MbIO) + symbol
                rtvPkgNumDetail.text = packInfo.packageNumDesc
                // The status row is hidden independently of the number row. For example, a pack
                // with a number but an empty status shows only the number row.
                llPkgStatus.visibility =
                    if (TextUtils.isEmpty(packInfo.packageStatusDesc)) View.GONE else View.VISIBLE
                rtvPkgStatus.text =
                    mItemView.context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_v2_bpBe_CYjB) + symbol
                rtvPkgStatusDetail.text = packInfo.packageStatusDesc
            } else {
                llPackage.visibility = View.GONE
            }
            // isNullOrEmpty hides the title for both null and empty text, and the text is set only
            // when the title is shown. The tips below follow the same rule.
            if (data.photoTitle.isNullOrEmpty()) {
                rftvPhotoTitle.visibility = View.GONE
            } else {
                rftvPhotoTitle.visibility = View.VISIBLE
                rftvPhotoTitle.text = data.photoTitle
            }
            if (data.photoTips.isNullOrEmpty()) {
                rftvPhotoTips.visibility = View.GONE
            } else {
                rftvPhotoTips.visibility = View.VISIBLE
                rftvPhotoTips.text = data.photoTips
            }
            // The operate flag chooses between an editable list, which has pick and delete
            // actions, and a read-only strip.
            if (data.operate) {
                val imageListEditableView = ImageListEditableView(mItemView.context)
                imageListEditableView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                // maxImageCount is passed through as the editable list's size limit.
                imageListEditableView.setMaxSize(data.maxImageCount)
                imageListEditableView.setOnDeleteImage(onDeleteImage)
                imageListEditableView.setOnPickImage(onPickImage)
                imageListEditableView.setScopeContext(scopeContext)
                // setImages is skipped when imageList is null.
                data.imageList?.let {
                    imageListEditableView.setImages(it)
                }
                // Highlight area: the first image slot, inset by the item padding
                GuideHighlightManager.registerGuideRect("prepare_evidence") {
                    // The cast requires the editable view's first child to be a ViewGroup whose
                    // children are the image slots, and it throws otherwise.
                    val rv = imageListEditableView.getChildAt(0) as ViewGroup
                    if (rv.childCount > 0) {
                        val first = rv.getChildAt(0) as ViewGroup
                        // If calculateViewRect returns null, the apply block is skipped and the
                        // lambda returns null. For example, with a padding of 16, a rect of (0, 0,
                        // 200, 200) becomes top 16 and right 184.
                        GuideHighlightManager.calculateViewRect(first)?.apply {
                            top += ResourceUtils.getDimension(R.dimen.merchant_pad_8_app_16_px)
                            right -= ResourceUtils.getDimension(R.dimen.merchant_pad_8_app_16_px)
                        }
                    } else {
                        null
                    }
                }
                flEvidenceContainer.addView(imageListEditableView)
            } else {
                // In the read-only case, the strip gets the same scope context, and its images are
                // set only when imageList is non-null.
                val imageStripView = ImageStripView(mItemView.context)
                imageStripView.scopeContext = scopeContext
                imageStripView.layoutParams =
                    ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                data.imageList?.let {
                    imageStripView.setImages(it)
                }
                flEvidenceContainer.addView(imageStripView)
            }
            val ticketInfo = data.ticketInfo
            // The comparison with true treats a null ticketInfo the same as one that is not shown,
            // so the whole block is hidden.
            if (ticketInfo?.isShow() == true) {
                llTicketInfo.visibility = View.VISIBLE
                // An empty ticket id hides only the id text, while the ticket block itself stays
                // visible.
                if (ticketInfo.ticketId.isNullOrEmpty()) {
                    gtvTicketId.visibility = View.GONE
                } else {
                    gtvTicketId.text = ticketInfo.ticketId
                    gtvTicketId.visibility = View.VISIBLE
                }
            } else {
                llTicketInfo.visibility = View.GONE
            }
        }
    }
}
