/*
 * Shows an order fee entry as a title row (title, tips, price, style level and tags) above two
 * vertical lists: fee detail rows and explanation rows with optional links. setData drives
 * everything: it stores the entity, fills the title, sets each list's visibility, then clears and
 * rebuilds both lists. The add methods read layout visibility and the added flags, so visibility
 * must be set and the lists cleared before adding. Detail rows are recycled: removing them from
 * the detail layout hands them to a pool, and createSecondView draws from that pool.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.annotation.SuppressLint
import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderFeeDetailItem
import com.garmetro.didi.global.merchant.business.order.model.OrderInfoPriceExplanationEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import com.garmetro.didi.global.merchant.business.order.util.MerchantRecyclerPool
import app.ui.tag.OrderTagAdapter
import util.CollectionUtils
import kotlin.jvm.JvmOverloads

@SuppressLint("ConstantName", "TypeName", "FallThrough", "MemberName")
class OrderInfoPriceView3 @JvmOverloads constructor(context: Context,
                                                    attrs: AttributeSet? = null,
                                                    defStyle: Int = 0)
    : ConstraintLayout(context, attrs, defStyle) {

    companion object {
        const val TAG = "OrderInfoPriceView3"
    }

    lateinit var detailLayout: LinearLayoutCompat
    lateinit var explanationLayout: LinearLayoutCompat
    lateinit var titleView: OrderInfoPriceItemView3

    /**
     * Mirrors the detail layout's visibility; starting false keeps the detail list hidden until
     * setData finds detail items.
     */
    private var showDetail: Boolean = false
    private var priceEntity: OrderFeeDetailItem? = null

    /**
     * Guards against adding the same rows twice; only the clear methods reset these flags to
     * false.
     */
    private var detailAdded: Boolean = false
    private var explanationAdded: Boolean = false

    // Reuses detail item views once they are removed from the detail layout
    private val secondViewPool = object : MerchantRecyclerPool<OrderInfoPriceSecondView3>() {
        override fun create(): OrderInfoPriceSecondView3 {
            return OrderInfoPriceSecondView3(context)
        }
    }

    init {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_order_info_price_3, this)
        initView()
    }

    private fun initView() {
        titleView = findViewById(R.id.merchant_custom_ofiv_title)
        detailLayout = findViewById(R.id.merchant_custom_llc_detail)
        detailLayout.orientation = LinearLayoutCompat.VERTICAL
        detailLayout.dividerDrawable = ResourceUtils.getDrawable(R.drawable.merchant_shape_divider_order_fee_item_3)
        detailLayout.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        explanationLayout = findViewById(R.id.merchant_cl_explanation)
        explanationLayout.dividerDrawable = ResourceUtils.getDrawable(R.drawable.merchant_shape_divider_order_fee_item_3)
        explanationLayout.showDividers = LinearLayoutCompat.SHOW_DIVIDER_MIDDLE
        detailLayout.setOnHierarchyChangeListener(object : ViewGroup.OnHierarchyChangeListener {
            override fun onChildViewAdded(parent: View?, child: View?) {
            }

            // clearDetailViews' removeAllViews fires this for each row, returning it to the pool;
            // explanation rows are not recycled.
            override fun onChildViewRemoved(parent: View, child: View) {
                if (child is OrderInfoPriceSecondView3) {
                    secondViewPool.add(child)
                }
            }

        })
        setShowDetail(showDetail)
    }

    private fun setEnableDetail(enable: Boolean) {
        setShowDetail(enable)
    }

    private fun setShowDetail(showable: Boolean) {
        this.showDetail = showable
        detailLayout.visibility = if (this.showDetail) View.VISIBLE else View.GONE
    }

    private fun clearDetailViews() {
        detailLayout.removeAllViews()
        detailAdded = false
    }

    private fun clearExplanationViews() {
        explanationLayout.removeAllViews()
        explanationAdded = false
    }

    private fun addDetailViews() {
        val details = priceEntity?.detailList
        // A GONE layout (empty detailList) adds nothing but still sets detailAdded to true, so
        // nothing is added until the next clear.
        if (detailLayout.visibility == VISIBLE && !detailAdded) {
            details?.forEach {
                val view = createSecondView(it)
                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                detailLayout.addView(view, lp)
            }
            detailAdded = true
        }
    }

    private fun addExplanationViews() {
        val explanations = priceEntity?.explanation
        // Same rule as for details: when explanation is empty the layout was set GONE in setData,
        // so no rows are created.
        if (explanationLayout.visibility == VISIBLE && !explanationAdded) {
            explanations?.forEach {
                val view = createExplanationView(it)
                val lp = ViewGroup.LayoutParams(ViewGroup.LayoutParams.MATCH_PARENT, ViewGroup.LayoutParams.WRAP_CONTENT)
                explanationLayout.addView(view, lp)
            }
            explanationAdded = true
        }
    }

    private fun createExplanationView(entity: OrderInfoPriceExplanationEntity): View {
        return OrderInfoPriceExplanationView3(context).apply {
            setTextWithLink(entity.displayText, entity.linkText)
            // A click with an empty link does nothing; otherwise the link is opened as a route
            // path.
            onLinkClick = {
                if (!TextUtils.isEmpty(entity.link)) {
                    Router2.getInstance().path(entity.link).open()
                }
            }
        }
    }

    fun createSecondView(infoPrice: OrderFeeDetailItem) : View {
        // The view may be a row removed earlier, so bindPriceEntity must overwrite everything the
        // previous item set.
        val view = secondViewPool.get()
        view.bindPriceEntity(infoPrice, true)
        return view
    }

    fun setData(infoPriceEntity: OrderFeeDetailItem) {
        this.priceEntity = infoPriceEntity
        titleView.setTitleWithTips(infoPriceEntity.title, infoPriceEntity.tips, infoPriceEntity.iDesc)
        titleView.setPrice(infoPriceEntity.displayText)
        // Only mode "highlight" gets level style 0; any other value, including null, gets 1.
        titleView.setItemLevelStyle(if (infoPriceEntity.mode == "highlight") 0 else 1)
        explanationLayout.visibility = if (CollectionUtils.isEmpty(infoPriceEntity.explanation)) View.GONE else View.VISIBLE
        if (!CollectionUtils.isEmpty(infoPriceEntity.tags)) {
            val tagModels = ArrayList<OrderTagModel2>()
            val adaptors = ArrayList<OrderTagAdapter>()
            // Tags with empty text are dropped, and all kept tags share one adapter; if every tag
            // is empty, an adapter over an empty list is still passed.
            for (it in infoPriceEntity.tags) {
                if (!TextUtils.isEmpty(it.text)) {
                    tagModels.add(OrderTagModel2.fromEntity(it))
                }
            }
            adaptors.add(OrderTagAdapter(tagModels))
            titleView.setTags(adaptors)
        } else {
            titleView.setTags(emptyList())
        }
        // Must run before addDetailViews, which adds rows only when the detail layout is VISIBLE.
        setEnableDetail(!CollectionUtils.isEmpty(infoPriceEntity.detailList))

        // Clearing first resets detailAdded; without it a second setData would keep the previous
        // entity's rows and add nothing.
        clearDetailViews()
        addDetailViews()

        clearExplanationViews()
        addExplanationViews()
    }
}
