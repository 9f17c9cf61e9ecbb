/*
 * Renders one order item row as a ConstraintLayout, with the count or a left icon, the name, a
 * subtitle, tags, weight info, refund and identifier sections, and a highlighted "miss or wrong"
 * state with an animation. The shared layout is inflated and bound in the constructor. The
 * subclass hook runs next, then the name view is placed into the tag flow layout, then the default
 * styles are applied. After that the refund, identifier and weight views are bound. The name view
 * is a child of the tag flow layout, so tag updates clear it and add it again. The style state is
 * cached so that redundant calls are skipped. The miss/wrong flag is shared with a one-shot
 * pre-draw listener, which places the animation once the name's text has been laid out.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.IntDef
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.tag.TagAdapter2
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.loading.RFLottieLoadingView

/**
 * 订单商品信息Item
 * @desc 提供基础的View加载，和展示能力的封装，方便拓展
 */
abstract class BaseOrderMenuItemView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Stays null until a subclass assigns it in initSubclassViews or ensureItemNameView creates
     * it, so after construction it is non-null.
     */
    var rtvItemName: RFTextView? = null
    lateinit var gotvItemCount: GOTextView
    lateinit var ivLeftIcon: ImageView
    lateinit var nflItemTagContainer: NovaFlowLayout
    lateinit var llContainer: LinearLayout
    var gotvItemSubtitle: GOTextView? = null
    lateinit var llReplaceItemContainer: LinearLayout
    /**
     * Placed by layoutMissWrongTip next to the last line of the name text.
     */
    private lateinit var llvMissOrWrongMenuNameBoldTipAnim: RFLottieLoadingView
    private lateinit var animShowControlView: View
    /**
     * Read by the pre-draw listener when it fires, so a listener queued before the flag was turned
     * off does not lay out or show the animation.
     */
    private var missOrWrongTipEnabled = false

    // 退货部分
    lateinit var clRefund: ConstraintLayout

    lateinit var llRefundTitle: LinearLayout
    lateinit var llRefundEdit: LinearLayout
    lateinit var rtvRefundPrice: RFTextView
    lateinit var rivRefundPriceEdit: RFIconView

    // 商品ID部分
    lateinit var clItemIdentifierContainer: ConstraintLayout
    lateinit var gotvItemUpc: GOTextView
    lateinit var gotvItemExtId: GOTextView
    lateinit var extIdShowDepView: View

    // 商品称重信息
    lateinit var llWeightInfoContainer: LinearLayoutCompat
    lateinit var gotvWeightInfo: GOTextView
    lateinit var gotvWeightAction: GOTextView

    init {

        // Attaches the inflated children directly to this view, so the findViewById calls below
        // search this view's own hierarchy.
        inflate(context, com.garmetro.didi.global.merchant.R.layout.merchant_widget_order_menu_item_base, this)

        gotvItemCount = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_merchant_gotv_item_count)
        ivLeftIcon = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_iv_left_icon)
        nflItemTagContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_nflv_item_tag_container)
        llContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_container)
        gotvItemSubtitle = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_gotv_subtitle)
        llReplaceItemContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_replace_item_container)
        llvMissOrWrongMenuNameBoldTipAnim = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_llv_miss_or_wrong_menu_name_bold_tip_anim)
        animShowControlView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_anim_show_control_view)

        nflItemTagContainer.apply {
            // Row and child spacing use the same dimension: rowSpacing takes a float and
            // childSpacing takes an int.
            rowSpacing = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toFloat()
            childSpacing = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_8_app_16_px).toInt()
        }

        // 初始化子类的item
        initSubclassViews()

        ensureItemNameView()
        setStyle(STYLE_PRIMARY)
        // Runs after setStyle, so the count and name end up with this grey color, not the colors
        // that applyStyle chose for STYLE_PRIMARY.
        setMenuCountBoldStyle(false)
        setMissOrWrongMenuNameBoldStyle(false)

        // 退货部分初始化
        clRefund = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_cl_refund)
        llRefundTitle = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_refund_title)
        llRefundEdit = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_refund_edit)
        rtvRefundPrice = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_refund_price)
        rivRefundPriceEdit = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_rtv_refund_price_edit)

        // 商品ID部分初始化
        clItemIdentifierContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_cl_item_identifier_container)
        gotvItemUpc = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_gotv_item_upc)
        gotvItemExtId = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_gotv_item_extId)
        extIdShowDepView = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_view_extId_complete_show_dep_view)

        // 称重部分初始化
        llWeightInfoContainer = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_ll_weight_info_container)
        gotvWeightInfo = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_gotv_weight_info)
        gotvWeightAction = findViewById(com.garmetro.didi.global.merchant.R.id.merchant_custom_gotv_weight_action)


        // When the check returns true, the weight text and its action are stacked vertically;
        // otherwise they sit side by side.
        if (AppUtils.isSupported()) {
            llWeightInfoContainer.orientation = LinearLayoutCompat.VERTICAL
        } else {
            llWeightInfoContainer.orientation = LinearLayoutCompat.HORIZONTAL
        }

        updateIdentifierConstraints()
    }

    // 子类独有组件的初始化
    abstract fun initSubclassViews()

    /**
     * Limits curStyle and setStyle arguments to the three companion constants, for lint checks
     * only, since the retention is SOURCE.
     */
    @IntDef(STYLE_PRIMARY, STYLE_SECONDARY, STYLE_TERTIARY)
    @Retention(AnnotationRetention.SOURCE)
    annotation class StyleType

    @StyleType
    var curStyle = -1
    var isCancel = false

    /**
     * The bold/regular choice passes 2 for STYLE_PRIMARY and 0 otherwise. A cancelled item takes
     * the grey color whatever its style; otherwise PRIMARY and SECONDARY share one color and
     * TERTIARY gets the secondary color. Both text sizes are reset on every call.
     */
    fun applyStyle() {
        if (curStyle == STYLE_PRIMARY) {
            rtvItemName?.setTypeface(2)
            gotvItemCount.setTypeface(2)
        } else {
            rtvItemName?.setTypeface(0)
            gotvItemCount.setTypeface(0)
        }
        if (isCancel) {
            rtvItemName?.setTextColor(context.resources.getColor(com.didi.global.merchant.R.color.merchant_color_grey_80B0B5BB))
            gotvItemCount.setTextColor(context.resources.getColor(com.didi.global.merchant.R.color.merchant_color_grey_80B0B5BB))
        } else {
            when (curStyle) {
                STYLE_PRIMARY, STYLE_SECONDARY -> {
                    rtvItemName?.setTextColor(context.resources.getColor(R.color.go_alias_color_content_primary))
                    gotvItemCount.setTextColor(context.resources.getColor(R.color.go_alias_color_content_primary))
                }
                else -> {
                    rtvItemName?.setTextColor(context.resources.getColor(R.color.go_alias_color_content_secondary))
                    gotvItemCount.setTextColor(context.resources.getColor(R.color.go_alias_color_content_secondary))
                }
            }
        }
        ViewUtils.setTextSizeRes(gotvItemCount, com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px)
        ViewUtils.setTextSizeRes(rtvItemName!!, com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px)
    }

    open fun setStyle(@StyleType style: Int, isCancel: Boolean = false) {
        // Example: setStyle(STYLE_SECONDARY) twice with isCancel false re-applies only once. A
        // change to either the style or the cancel flag re-applies.
        if (curStyle == style && isCancel == this@BaseOrderMenuItemView.isCancel) {
            return
        }
        curStyle = style
        this@BaseOrderMenuItemView.isCancel = isCancel
        applyStyle()
    }

    fun setWeightInfo(weightInfo: CharSequence?,
                      weightActionText: String?,
                      weightAction: (() -> Unit)?) {
        if (weightInfo != null) {
            llWeightInfoContainer.visibility = View.VISIBLE
            gotvWeightInfo.text = weightInfo
            // The action is hidden, and its listener cleared, when the text is null, empty or the
            // literal string "null", or when no callback is given.
            if (weightActionText.isNullOrEmpty() || weightActionText == "null" || weightAction == null) {
                gotvWeightAction.visibility = View.GONE
                gotvWeightAction.setOnClickListener(null)
            } else {
                gotvWeightAction.visibility = View.VISIBLE
                gotvWeightAction.text = weightActionText
                gotvWeightAction.setOnClickListener { weightAction() }
            }
        } else {
            llWeightInfoContainer.visibility = View.GONE
        }
    }

    /**
     * The count and the left icon share one slot, so each setter shows its own view and hides the
     * other.
     */
    open fun setCount(count: Int) {
        gotvItemCount.text = context.getString(com.garmetro.didi.global.merchant.R.string.merchant_order_item_count, count)
        gotvItemCount.visibility = View.VISIBLE
        ivLeftIcon.visibility = View.GONE
    }

    fun setLeftIcon(@DrawableRes resId: Int) {
        ivLeftIcon.setImageResource(resId)
        ivLeftIcon.visibility = View.VISIBLE
        gotvItemCount.visibility = View.GONE
    }

    /**
     * 设置商品菜品量词加粗样式
     *
     * @param showMenuCountBoldStyle 是否加粗
     */
    fun setMenuCountBoldStyle(showMenuCountBoldStyle: Boolean) {
        // Overrides the count color set by applyStyle until the next applyStyle call, which
        // overrides it again.
        if (showMenuCountBoldStyle) {
            gotvItemCount.setTextColor(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_FA6400))
        } else {
            gotvItemCount.setTextColor(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_grey_dark))
        }
    }

    /**
     * 设置漏错菜加粗样式提示以及lottie动画
     *
     * @param missWrongStyle 是否加粗
     */
    fun setMissOrWrongMenuNameBoldStyle(missWrongStyle: Boolean) {
        // Turning the flag on colors the name, reserves a right margin and defers placing the
        // animation until the next draw. Turning it off hides the animation and its click overlay
        // and removes the margin.
        missOrWrongTipEnabled = missWrongStyle
        if (missWrongStyle) {
            val spacingBetweenAnimAndItemName = ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_4_app_8_px)
            rtvItemName?.let {
                it.viewTreeObserver.addOnPreDrawListener(object : ViewTreeObserver.OnPreDrawListener {
                    override fun onPreDraw(): Boolean {
                        // Removes itself first so that it runs once per call, not on every frame.
                        it.viewTreeObserver.removeOnPreDrawListener(this)
                        if (it.layout != null && missOrWrongTipEnabled) {
                            val lineCount = it.layout.lineCount
                            // Uses only the last line of the name. Example: if that line spans 40
                            // to 60 px and ends at x = 150 with a 4 px spacing, the animation gets
                            // height 20, top margin 40 and start margin 154. These values are
                            // measured inside the name's text layout.
                            val itemHeight = it.layout.getLineBottom(lineCount - 1) - it.layout.getLineTop(lineCount - 1)
                            val topMargin = it.layout.getLineTop(lineCount - 1)
                            val startMargin = (it.layout.getLineRight(lineCount - 1) + spacingBetweenAnimAndItemName).toInt()
                            this@BaseOrderMenuItemView.layoutMissWrongTip(itemHeight, startMargin, topMargin)
                        }
                        // Returning true lets the current frame draw.
                        return true
                    }
                })
            }
            rtvItemName?.setTextColor(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_FA6400))
            // Reserves room to the right of the name: twice the spacing plus the extra padding
            // dimension. Example: with spacing 4 and padding 12, the margin is 20 px.
            val rightMargin = (2 * spacingBetweenAnimAndItemName + ResourceUtils.getDimension3(com.didi.global.merchant.R.dimen.merchant_pad_8_app_12_px)).toInt()
            setItemNameRightMargin(rightMargin)
        } else {
            llvMissOrWrongMenuNameBoldTipAnim.visibility = View.GONE
            animShowControlView.visibility = View.GONE
            rtvItemName?.setTextColor(ResourceUtils.getColor(com.didi.global.merchant.R.color.merchant_color_grey_dark))
            setItemNameRightMargin(0)
        }
    }

    /**
     * 设置itemName的右侧Margin
     *
     * @param margin 单位px
     */
    private fun setItemNameRightMargin(margin: Int) {
        // Does nothing when the name view or its layout params are null. Otherwise it copies the
        // existing margins and replaces only the right margin.
        val rtvItemNameLayoutParams = rtvItemName?.layoutParams
        rtvItemName?.let {
            if (rtvItemNameLayoutParams == null) return
            val rtvLp = ViewGroup.MarginLayoutParams(rtvItemNameLayoutParams)
            rtvLp.setMargins(rtvLp.leftMargin, rtvLp.topMargin, margin, rtvLp.bottomMargin)
            it.layoutParams = rtvLp
        }
    }

    fun setName(name: String) {
        rtvItemName?.text = name
    }

    fun setSubtitle(subtitle: String?) {
        // An empty string still shows the subtitle; only null hides it.
        if (subtitle != null) {
            gotvItemSubtitle?.visibility = View.VISIBLE
            gotvItemSubtitle?.text = subtitle
        } else {
            gotvItemSubtitle?.visibility = View.GONE
        }
    }

    fun <T> setTags(tagAdapter: TagAdapter2<T>?) {
        // Also removes the name view, so it is added back first and the tags follow it in adapter
        // order. A null adapter leaves only the name.
        nflItemTagContainer.removeAllViews()
        ensureItemNameView()
        if (tagAdapter != null) {
            for (i in 0 until tagAdapter.count) {
                nflItemTagContainer.addView(tagAdapter.getView(nflItemTagContainer, i, tagAdapter.getItem(i)))
            }
        }
    }

    /**
     * 更新身份标识布局约束，根据环境动态调整位置
     */
    fun updateIdentifierConstraints() {
        // Starts from the container's current constraints, so only the external ID's connections
        // to the UPC view are replaced and its other anchors are kept.
        val constraintSet = ConstraintSet()
        constraintSet.clone(clItemIdentifierContainer)

        // 根据环境动态调整外部商品ID的位置
        if (AppUtils.isTestEnvironment()) {
            // UPC在左，外部商品ID在右
            constraintSet.connect(
                    gotvItemExtId.id,
                    ConstraintSet.TOP,
                    gotvItemUpc.id,
                    ConstraintSet.TOP
            )
            constraintSet.connect(
                    gotvItemExtId.id,
                    ConstraintSet.START,
                    gotvItemUpc.id,
                    ConstraintSet.END,
                    ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_24).toInt()
            )
        } else {
            // UPC在上，外部商品ID在下
            constraintSet.connect(
                    gotvItemExtId.id,
                    ConstraintSet.START,
                    gotvItemUpc.id,
                    ConstraintSet.START
            )
            constraintSet.connect(
                    gotvItemExtId.id,
                    ConstraintSet.TOP,
                    gotvItemUpc.id,
                    ConstraintSet.BOTTOM,
                    ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_12).toInt()
            )
        }
        // Applies the edited constraints back to the identifier container's children.
        constraintSet.applyTo(clItemIdentifierContainer)
    }

    /**
     * 确保有ItemNameView
     */
    fun ensureItemNameView() {
        // A newly created name view gets the default size and grey color. The view is added to the
        // flow layout on every call, so it must not already have a parent: Android throws when a
        // view with a parent is added again.
        if (rtvItemName == null) {
            rtvItemName = RFTextView(context)
            rtvItemName?.setTextSize(ViewUtils.getDimension(rtvItemName?.context, com.didi.global.merchant.R.dimen.merchant_font_pad_20_app_32_px).toFloat())
            rtvItemName?.setTextColor(ViewUtils.getColor(rtvItemName?.context, com.didi.global.merchant.R.color.merchant_color_grey_dark))
        }
        nflItemTagContainer.addView(rtvItemName)
    }

    private fun layoutMissWrongTip(itemHeight: Int, startMargin: Int, topMargin: Int) {
        val constraintSet = ConstraintSet()
        // Clones this view's own constraints and changes only the animation's top and start
        // margins, so the anchors set in the layout file stay in place.
        constraintSet.clone(this)
        constraintSet.setMargin(llvMissOrWrongMenuNameBoldTipAnim.id, ConstraintSet.TOP, topMargin)
        constraintSet.setMargin(llvMissOrWrongMenuNameBoldTipAnim.id, ConstraintSet.START, startMargin)
        constraintSet.applyTo(this)

        val lp = llvMissOrWrongMenuNameBoldTipAnim.layoutParams
        // Sets the animation's height to the height of the last name line, so the two line up.
        lp.height = itemHeight
        llvMissOrWrongMenuNameBoldTipAnim.layoutParams = lp

        llvMissOrWrongMenuNameBoldTipAnim.show()
        animShowControlView.visibility = View.VISIBLE
        // The overlay replays the animation on each tap while the miss/wrong state is shown.
        animShowControlView.setOnClickListener { llvMissOrWrongMenuNameBoldTipAnim.show() }
    }

    /**
     * curStyle is -1 whenever none of these three values is in effect.
     */
    companion object {
        const val STYLE_PRIMARY = 1
        const val STYLE_SECONDARY = 2
        const val STYLE_TERTIARY = 3

    }
}
