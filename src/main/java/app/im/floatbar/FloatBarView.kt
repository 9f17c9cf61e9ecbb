/*
 * Inflates the floating-bar layout into this FrameLayout and exposes setters for the order number,
 * shop name, order time and action. The child views are looked up once during construction, so the
 * setters can be called as soon as the view exists. In a test environment the action container is
 * hidden: bindAction still sets its text and listener, but nothing is shown to tap. The padding
 * comes from one shared design dimension.
 */
package app.im.floatbar

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import androidx.appcompat.widget.LinearLayoutCompat
import app.utils.ResourceHelper
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import ui.extensions.setPaddingAll

class FloatBarView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * The lateinit fields are assigned in initView, which init runs before any setter can be
     * called.
     */
    private lateinit var gotvOrderNum: GOTextView

    private lateinit var gotvShopName: GOTextView

    private lateinit var gotvOrderTime: GOTextView

    private lateinit var llActionContainer: LinearLayoutCompat

    private lateinit var gotvAction: GOTextView

    init {
        initView()
    }

    fun initView() {
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_widget_im_floating_bar, this, true)
        gotvOrderNum = findViewById(R.id.merchant_custom_gotv_order_num)
        gotvShopName = findViewById(R.id.merchant_custom_gotv_store_name)
        gotvOrderTime = findViewById(R.id.merchant_custom_gotv_order_time)
        llActionContainer = findViewById(R.id.merchant_ll_action_container)
        gotvAction = findViewById(R.id.merchant_custom_gotv_action)
        // In a test environment only the action row is hidden; the order text still shows.
        if (AppUtils.isTestEnvironment()) {
            llActionContainer.visibility = View.GONE
        }

        // Both arguments read the same dimension, and toInt() truncates it to whole pixels.
        setPaddingAll(
            ResourceHelper.getDimensionSafe(context, com.example.go_design_dimensions.R.dimen.go_dimen_20).toInt(),
            ResourceHelper.getDimensionSafe(context, com.example.go_design_dimensions.R.dimen.go_dimen_20).toInt()
        )
    }

    fun setOrderNum(orderNum: String) {
        gotvOrderNum.text = orderNum
    }

    fun setOrderTime(orderTime: String) {
        gotvOrderTime.text = orderTime
    }

    fun setShopName(shopName: String) {
        gotvShopName.text = shopName
    }

    /**
     * The listener sits on the whole container, not just the text. Each call replaces the previous
     * listener, and a null action leaves a click that does nothing.
     */
    fun bindAction(actionText: String, action: (() -> Unit)?) {
        gotvAction.text = actionText
        llActionContainer.setOnClickListener { action?.invoke() }
    }
}
