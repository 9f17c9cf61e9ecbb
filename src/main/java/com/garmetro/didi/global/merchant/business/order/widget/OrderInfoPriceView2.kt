/*
 * Shows one order fee entry as a title row with title, price and tags, an optional tip, a list of
 * explanation views, and a collapsible list of sub-fee rows with their own explanations. bind
 * stores the entry, fills the title row, rebuilds the explanation list and resets the detail area
 * to collapsed. Sub-fee rows are only built when the detail area is visible, so they first appear
 * when the title row is clicked. The detailAdded and explanationAdded flags stop a second fill
 * until the matching clear method runs. Fee rows removed from the detail area go back to
 * InfoPriceItemPool, and createItemView takes its rows from that pool.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.tag.OrderTagAdapter
import app.ui.tag.TagAdapter2
import app.utils.ResourceHelper
import com.didi.global.merchant.R
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceExplanationEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import util.CollectionUtils

@SuppressLint("ConstantName", "TypeName", "FallThrough", "MemberName")
class OrderInfoPriceView2 @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    companion object {
        const val TAG = "OrderInfoPriceView2"

        /**
         * Renders each subsidy string as one inflated tag view whose text is set to that string.
         */
        class SubsidyTagAdapter(datas: List<String>) : TagAdapter2<String>(datas) {

            override fun getView(flowLayout: NovaFlowLayout, position: Int, data: String): View {
                val view = LayoutInflater.from(flowLayout.context).inflate(com.garmetro.didi.global.merchant.R.layout.merchant_layout_order_subsidy_tag, flowLayout, false)
                val tv = view.findViewById<TextView>(com.garmetro.didi.global.merchant.R.id.merchant_tv_text)
                tv.text = data
                return view
            }
        }
    }

    private lateinit var mLlTitleContainer: LinearLayout
    private lateinit var mOfivTitle: OrderInfoPriceItemView2
    private lateinit var mRivArrow: RFIconView
    private lateinit var mLlcDetail: LinearLayoutCompat
    private lateinit var mTvTip: TextView
    private lateinit var mLlExplanation: LinearLayoutCompat
    /**
     * Mirrors whether the detail area is expanded and is written only by setShowDetail.
     */
    private var showDetail = false

    /**
     * The entry from the last bind; the add methods read it, so they add nothing before the first
     * bind.
     */
    private var infoPrice: OrderFeeDetailItem? = null

    // Item views removed from the detail layout are recycled here
    private val mInfoPriceItemPool = InfoPriceItemPool(context)

    /**
     * True once the detail area holds rows for the current entry; clearDetailViews resets it so
     * the next fill can run.
     */
    private var detailAdded = false
    private var explanationAdded = false

    init {
        LayoutInflater.from(context).inflate(com.garmetro.didi.global.merchant.R.layout.merchant_widget_order_info_price_2, this)
        initView()
    }

    private fun initView() {
        mLlTitleContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_title_container)
        mOfivTitle = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_ofiv_title)
        mRivArrow = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_rfiv_arrow)
        mLlcDetail = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_llc_detail)
        mLlcDetail.run {
            orientation = LinearLayoutCompat.VERTICAL
            dividerDrawable = ResourceUtils.getDrawable(com.garmetro.didi.global.merchant.R.drawable.merchant_shape_divider_order_fee_item)
            showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        }
        mTvTip = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_tv_tip)
        mLlExplanation = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_cl_explanation)

        mOfivTitle.setTitleStyle(ResourceUtils.getColor(context, R.color.merchant_color_666666),
                ResourceUtils.getDimension2(context, R.dimen.merchant_font_pad_20_app_32_px))
        mOfivTitle.setPriceStyle(ResourceUtils.getColor(context, R.color.merchant_color_000000),
                ResourceUtils.getDimension2(context, R.dimen.merchant_font_pad_20_app_32_px))

        // The toggle runs first so that addDetailViews sees the new visibility; on the first
        // expand it builds the rows, and on a collapse it does nothing.
        mLlTitleContainer.setOnClickListener {
            toggleDetail()
            addDetailViews()
        }

        // Each fee row removed from the detail area, for example by removeAllViews, is returned to
        // the pool for reuse; explanation views are not pooled.
        mLlcDetail.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
            }

            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is OrderInfoPriceItemView2) {
                    mInfoPriceItemPool.add(child)
                }
            }

        })

        // Applies the collapsed default so the arrow text and detail visibility agree before any
        // bind.
        setShowDetail(showDetail)
    }

    fun bind(infoPriceEntity: OrderFeeDetailItem, enableExpand: Boolean = true) {
        infoPrice = infoPriceEntity
        mOfivTitle.setTitle(infoPriceEntity.title, tipsDes = infoPriceEntity.extendInfo?.tipsDes)
        mOfivTitle.setPrice(infoPriceEntity.displayText)
        mTvTip.visibility = if (!TextUtils.isEmpty(infoPriceEntity.tips)) View.VISIBLE else View.GONE
        mTvTip.text = infoPriceEntity.tips
        // Explanation views are added further down only when this container is visible, so an
        // empty or null list leaves it empty.
        mLlExplanation.visibility = if (!CollectionUtils.isEmpty(infoPriceEntity.explanation)) {
            View.VISIBLE
        } else {
            View.GONE
        }

        // Tags with empty text are skipped; if every tag is skipped, the title still gets one
        // adapter over an empty list.
        if (!CollectionUtils.isEmpty(infoPriceEntity.tags)) {
            val list = mutableListOf<OrderTagModel2>()
            val adapters = mutableListOf<TagAdapter2<*>>()
            infoPriceEntity.tags.forEach {
                if (!TextUtils.isEmpty(it.text)) {
                    list.add(OrderTagModel2.fromEntity(it))
                }
            }
            adapters.add(OrderTagAdapter(list))
            mOfivTitle.setTags(adapters)
        } else {
            mOfivTitle.setTags(emptyList())
        }

        // Expansion is offered only when the caller allows it and there are sub-fees;
        // setEnableDetail also collapses the area in both cases.
        setEnableDetail(enableExpand && !CollectionUtils.isEmpty(infoPriceEntity.detailList))

        // Clearing returns the old fee rows to the pool; because the area was just collapsed, the
        // following addDetailViews adds nothing, and rows are built on the first expand.
        clearDetailViews()
        addDetailViews()
        clearExplanationViews()
        addExplanationViews()
    }

    /**
     * Each sub-fee adds one fee row and then one view per explanation it has, so two sub-fees
     * where the first has two explanations give four children, and SHOW_DIVIDER_MIDDLE draws three
     * dividers between them.
     */
    private fun addDetailViews() {
        val details = infoPrice?.detailList
        if (mLlcDetail.visibility == View.VISIBLE && !detailAdded) {
            details?.forEach {
                mLlcDetail.addView(createItemView(it), ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                if (!CollectionUtils.isEmpty(it.explanation)) {
                    it.explanation?.forEach { explanationEntity ->
                        val exView = createExplanationView(explanationEntity, ResourceUtils.getDimension2(context, R.dimen.merchant_font_pad_16_app_28_px))
                        mLlcDetail.addView(exView, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
                    }
                }
            }
            detailAdded = true
        }
    }

    private fun addExplanationViews() {
        val explanations = infoPrice?.explanation
        // Top-level explanations use a different text size from the explanations nested in the
        // detail area.
        if (mLlExplanation.visibility == View.VISIBLE && !explanationAdded) {
            explanations?.forEach {
                val view = createExplanationView(it, ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_alias_font_size_32_20))
                mLlExplanation.addView(view, ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT))
            }
            explanationAdded = true
        }
    }

    private fun toggleDetail() {
        setShowDetail(!showDetail)
    }

    private fun clearDetailViews() {
        mLlcDetail.removeAllViews()
        detailAdded = false
    }

    private fun clearExplanationViews() {
        mLlExplanation.removeAllViews()
        explanationAdded = false
    }

    /**
     * The pooled row may have shown an earlier entry, so title, price, both styles and tags are
     * all set again here.
     */
    private fun createItemView(infoPrice: OrderFeeDetailItem): View {
        val view = mInfoPriceItemPool.get()
        view.setTitle(infoPrice.title, tipsDes = infoPrice.extendInfo?.tipsDes)
        view.setPrice(infoPrice.displayText)
        view.setTitleStyle(ResourceUtils.getColor(view.context, R.color.merchant_color_666666),
                ResourceUtils.getDimension2(view.context, R.dimen.merchant_font_pad_16_app_28_px))
        view.setPriceStyle(ResourceUtils.getColor(view.context, R.color.merchant_color_000000),
                ResourceUtils.getDimension2(view.context, R.dimen.merchant_font_pad_16_app_28_px))

        val subsidyTags = mutableListOf<String>()
        val tags = mutableListOf<OrderTagModel2>()
        val tagAdapter = mutableListOf<TagAdapter2<*>>()
        if (!CollectionUtils.isEmpty(infoPrice.tags)) {
            infoPrice.tags.forEach {
                if (!TextUtils.isEmpty(it.text)) {
                    tags.add(OrderTagModel2.fromEntity(it))
                }
            }
        }
        // Two adapters are always set, one for regular tags and one for the subsidy tag, and
        // either may be empty.
        tagAdapter.add(OrderTagAdapter(tags))
        // A subsidy adds a single tag built from a formatted string that includes the brand name.
        if (infoPrice.hasSubsidy()) {
            val brandName = view.context.getString(com.garmetro.didi.global.merchant.R.string.merchant_brand_name)
            subsidyTags.add(view.context.getString(com.garmetro.didi.global.merchant.R.string.FoodB_Optimization__brand_HUJW, brandName))
        }
        tagAdapter.add(SubsidyTagAdapter(subsidyTags))
        view.setTags(tagAdapter)
        return view
    }

    /**
     * An INVISIBLE arrow keeps its space in the layout, and a non-clickable container stops the
     * expand toggle from being triggered.
     */
    private fun setEnableDetail(enable: Boolean) {
        setShowDetail(false)
        mRivArrow.visibility = if (!enable) View.INVISIBLE else View.VISIBLE
        mLlTitleContainer.isClickable = enable
    }

    private fun setShowDetail(showDetail: Boolean) {
        this.showDetail = showDetail
        // The arrow is an icon font view, so its icon is chosen by setting its text to a string
        // resource.
        mRivArrow.text = if (showDetail) context.getString(com.didi.rfusion.R.string.rf_icon_outline_spread) else context.getString(com.didi.rfusion.R.string.rf_icon_outline_pickup)
        mLlcDetail.visibility = if (this.showDetail) View.VISIBLE else View.GONE
    }

    /**
     * The text and the link text are set only when they are non-null, and the same text size is
     * passed in two of the four style slots.
     */
    private fun createExplanationView(explanation: OrderInfoPriceExplanationEntity, textSize: Float?) : View {
        val explanationView = PriceExplanationView(context)
        explanation.displayText?.run {
            explanationView.setExplanationText(this)
        }
        explanation.linkText?.run {
            explanationView.setExplanationLinkText(this)
        }
        explanationView.applyTextStyle(null, textSize, null, textSize)
        // The link handler checks the link when it is clicked, so an entry with no link shows
        // clickable text that does nothing.
        explanationView.onLinkClick = {
            if (!TextUtils.isEmpty(explanation.link)) {
                Router2.request()
                        .path(explanation.link)
                        .open()
            }
        }
        return explanationView
    }
}
