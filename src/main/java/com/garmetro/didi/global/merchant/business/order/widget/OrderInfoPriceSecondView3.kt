/*
 * Renders one fee entry as a collapsible block: a level-2 title row with price and tags, a list of
 * explanations, and a detail list of level-3 price rows that only shows after the title is tapped.
 * bindPriceEntity stores the entry, fills the title, clears and rebuilds both containers, and
 * collapses the detail list. The title click then flips detailContainer's visibility and fills it
 * on the first expand. The detailAdded and explanationAdded flags let each container fill at most
 * once per bind, and price rows removed from detailContainer go back to infoPriceItemPool for
 * reuse.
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

import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.entity.OrderTagEntity2
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceExplanationEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool

import util.CollectionUtils

/**
 * 价格信息
 */
@SuppressLint("ConstantName", "TypeName", "FallThrough", "MemberName")
class OrderInfoPriceSecondView3 @JvmOverloads
constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var titleContainer: LinearLayout
    private lateinit var titleView: OrderInfoPriceItemView3
    private lateinit var arrowIcon: RFIconView
    private lateinit var detailContainer: LinearLayoutCompat
    private lateinit var explanationContainer: LinearLayoutCompat
    // Mirrors detailContainer's visibility; only setShowDetail writes it.
    private var showDetail = false
    // Entry from the last bindPriceEntity call; while it is null, addDetailViews and
    // addExplanationViews add nothing.
    private var priceEntity: OrderFeeDetailItem? = null
    // Reuses price row views across rebinds; the hierarchy listener on detailContainer fills it
    // and createPriceItemView takes from it.
    private val infoPriceItemPool = object : MerchantRecyclerPool<OrderInfoPriceItemView3>() {
        override fun create(): OrderInfoPriceItemView3 {
            return OrderInfoPriceItemView3(context)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_info_price_second_3, this)
        initView()
    }

    private fun initView() {
        titleContainer = findViewById(R.id.merchant_ll_title_container)
        titleView = findViewById(R.id.merchant_custom_ofiv_title)
        arrowIcon = findViewById(R.id.merchant_custom_rfiv_arrow)

        detailContainer = findViewById(R.id.merchant_custom_llc_detail)
        detailContainer.orientation = LinearLayout.VERTICAL
        detailContainer.dividerDrawable =
            ResourceUtils.getDrawable(R.drawable.merchant_shape_divider_order_fee_item_3)
        detailContainer.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE

        explanationContainer = findViewById(R.id.merchant_cl_explanation)
        explanationContainer.dividerDrawable =
            ResourceUtils.getDrawable(R.drawable.merchant_shape_divider_order_fee_item_3)
        explanationContainer.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE

        titleView.setItemLevelStyle(2)

        // The order matters: toggling first makes detailContainer VISIBLE, so addDetailViews
        // passes its visibility check on the first expand; on collapse the check fails and the
        // rows already added stay for the next expand.
        titleContainer.setOnClickListener {
            toggleDetail()
            addDetailViews()
        }

        // 移除的价格项回收到复用池
        detailContainer.setOnHierarchyChangeListener(object : OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View, child: View) {}
            // Only price rows return to the pool; explanation views in the same container are not
            // kept, because createExplanationView builds a new one each time.
            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is OrderInfoPriceItemView3) {
                    infoPriceItemPool.add(child)
                }
            }
        })

        // Starts collapsed, with the collapsed icon, before any entry is bound.
        setShowDetail(showDetail)
    }

    // Always collapses first, so a rebind never leaves the details open; INVISIBLE rather than
    // GONE keeps the arrow's space in the layout.
    private fun setEnableDetail(enable: Boolean) {
        setShowDetail(showable = false)
        arrowIcon.visibility = if (enable) View.VISIBLE else View.INVISIBLE
        titleContainer.isClickable = enable
    }

    // The icon string and the container's visibility both follow the same flag, so they stay in
    // step.
    private fun setShowDetail(showable: Boolean) {
        showDetail = showable
        arrowIcon.text = if (showable)
            context.getString(com.didi.rfusion.R.string.rf_icon_outline_spread) else
            context.getString(com.didi.rfusion.R.string.rf_icon_outline_pickup)
        detailContainer.visibility = if (showDetail) View.VISIBLE else View.GONE
    }

    // The pool may return a row last used for another item, so title, price, level and tags are
    // all set again here.
    private fun createPriceItemView(infoPrice: OrderFeeDetailItem): View =
        infoPriceItemPool.get().apply {
            setTitleWithTips(
                infoPrice.title,
                infoPrice.tips,
                infoPrice.iDesc
            )
            setPrice(infoPrice.displayText)
            setItemLevelStyle(3)

            // 标签
            val subsidyList = mutableListOf<String>()
            val list = mutableListOf<OrderTagModel2>()
            val adapterList = mutableListOf<TagAdapter2<*>>()
                // Tags with empty text are skipped; tags with texts "A", "" and "B" give two
                // chips.
                if (!CollectionUtils.isEmpty(infoPrice.tags)) {
                        val tags = infoPrice.tags
                        for (item in tags){
                            if (!TextUtils.isEmpty(item.text)) {
                                list.add(OrderTagModel2.fromEntity(item))
                            }
                        }
                }
            val adapter = OrderTagAdapter(list)
            adapterList.add(adapter)
            if (infoPrice.hasSubsidy()) {
                val brandName = context.getString(R.string.merchant_brand_name)
                val tag = context.getString(R.string.FoodB_Optimization__brand_HUJW, brandName)
                subsidyList.add(tag)
            }
            // An empty SubsidyTagAdapter is added even when there is no subsidy, so setTags always
            // receives two adapters: regular tags first, then the subsidy tag.
            adapterList.add(SubsidyTagAdapter(subsidyList))
            setTags(adapterList)
        }

    // Explanation views are not pooled; each call inflates a new one.
    private fun createExplanationView(explanation: OrderInfoPriceExplanationEntity): View {
        return OrderInfoPriceExplanationView3(context).apply {
            setTextWithLink(explanation.displayText, explanation.linkText)
            // The router opens the link only when it is non-empty; otherwise a tap does nothing.
            onLinkClick = {
                if (!TextUtils.isEmpty(explanation.link)) {
                    Router2.request().path(explanation.link).open()
                }
            }
        }
    }

    // True once detailContainer holds the rows for the current entry; only clearDetailViews resets
    // it.
    private var detailAdded = false

    private fun addDetailViews() {
        val detailList = priceEntity?.detailList
        // Fills only when the container is visible and not yet filled, so repeated taps never add
        // rows twice. For example, binding an entry with 3 detail items leaves the container empty
        // and collapsed. The first tap adds the 3 rows plus their explanations, and collapsing and
        // expanding again adds nothing.
        if (detailContainer.visibility == View.VISIBLE && !detailAdded) {
            detailList?.forEach { priceItem ->
                detailContainer.addView(
                    createPriceItemView(priceItem), ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
                // Each item's own explanations go right below its row in the same container, so
                // the middle divider also separates them.
                if (!CollectionUtils.isEmpty(priceItem.explanation)) {
                    priceItem.explanation?.forEach { explanation ->
                        val explanationView = createExplanationView(explanation)
                        detailContainer.addView(explanationView,
                            ViewGroup.LayoutParams(
                                ViewGroup.LayoutParams.MATCH_PARENT,
                                ViewGroup.LayoutParams.WRAP_CONTENT
                            )
                        )
                    }
                }
            }
            detailAdded = true
        }
    }

    // Same once-per-bind guard as detailAdded, but for explanationContainer.
    private var explanationAdded = false

    // Unlike the details, this container is visible as soon as bindPriceEntity finds explanations,
    // so it fills during the bind itself.
    private fun addExplanationViews() {
        val explanationList = priceEntity?.explanation
        if (explanationContainer.visibility == View.VISIBLE && !explanationAdded) {
            explanationList?.forEach { explanation ->
                val explanationView = createExplanationView(explanation)
                explanationContainer.addView(explanationView,
                    ViewGroup.LayoutParams(
                        ViewGroup.LayoutParams.MATCH_PARENT,
                        ViewGroup.LayoutParams.WRAP_CONTENT
                    )
                )
            }
            explanationAdded = true
        }
    }

    // Can be called again on the same view; each call removes the views built for the previous
    // entry. Passing enableExpand false keeps the arrow hidden and the title unclickable, even
    // when details exist.
    fun bindPriceEntity(infoPriceEntity: OrderFeeDetailItem, enableExpand: Boolean = true) {
        priceEntity = infoPriceEntity
        titleView.setTitleWithTips(
            infoPriceEntity.title,
            infoPriceEntity.tips,
            infoPriceEntity.iDesc
        )
        titleView.setPrice(infoPriceEntity.displayText)
        // This must be set before addExplanationViews, because that method's visibility check
        // decides whether anything is added.
        explanationContainer.visibility =
            if (!CollectionUtils.isEmpty(infoPriceEntity.explanation)) {
                View.VISIBLE
            } else {
                View.GONE
            }
        //标签
        if (!CollectionUtils.isEmpty(infoPriceEntity.tags) || infoPriceEntity.hasSubsidy()) {

            val subsidyList = mutableListOf<String>()
            val list = mutableListOf<OrderTagModel2>()
            val adapterList = mutableListOf<TagAdapter2<*>>()
            val tags = infoPriceEntity.tags
            for (entity in tags){
                if (!TextUtils.isEmpty(entity.text)) {
                    list.add(OrderTagModel2.fromEntity(entity))
                }
            }
            val adapter = OrderTagAdapter(list)
            adapterList.add(adapter)
            if (infoPriceEntity.hasSubsidy()) {
                val brandName = context.getString(R.string.merchant_brand_name)
                val tag = context.getString(R.string.FoodB_Optimization__brand_HUJW, brandName)
                subsidyList.add(tag)
            }
            adapterList.add(SubsidyTagAdapter(subsidyList))
            titleView.setTags(adapterList)
        } else {
            titleView.setTags(emptyList())
        }

        // Expanding needs both the caller's permission and a non-empty detail list.
        setEnableDetail(enableExpand && !CollectionUtils.isEmpty(infoPriceEntity.detailList))
        // Removing children fires the hierarchy listener, so the old price rows return to the pool
        // before new ones are taken from it.
        clearDetailViews()
        // setEnableDetail has just collapsed the container, so this call adds nothing during a
        // bind; the rows are added on the first tap.
        addDetailViews()
        clearExplanationViews()
        // Adds the explanations now if the container was made visible above.
        addExplanationViews()
    }

    private fun toggleDetail() {
        setShowDetail(!showDetail)
    }

    // Resetting the flag lets the next visible fill run again.
    private fun clearDetailViews() {
        detailContainer.removeAllViews()
        detailAdded = false
    }

    private fun clearExplanationViews() {
        explanationContainer.removeAllViews()
        explanationAdded = false
    }

    companion object {
        const val TAG = "OrderInfoPriceSecondView3"

        /**
         * Inflates one subsidy chip per string, passing the flow layout as parent without
         * attaching, so the chip's layout params are built for that parent.
         */
        private class SubsidyTagAdapter(datas: List<String>) : TagAdapter2<String>(datas) {

            override fun getView(flowLayout: NovaFlowLayout, position: Int, data: String): View {
                val tagView = LayoutInflater.from(flowLayout.context)
                    .inflate(R.layout.merchant_layout_order_subsidy_tag, flowLayout, false)
                tagView.findViewById<TextView>(R.id.merchant_tv_text).text = data
                return tagView
            }

        }
    }
}
