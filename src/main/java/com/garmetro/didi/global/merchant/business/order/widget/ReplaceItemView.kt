/*
 * Row view for a substitute item within an order dish, showing its image, name, price and quantity
 * plus an optional checkbox. bindItem stores the order id, the parent dish model and the item
 * entity. setCheckable then shows the checkbox and restores its state from
 * OrderChecklistCacheManager, using a key built from that model and entity, so bindItem must run
 * first. Checking the row reports the change to the OrderDishCheckListener, then strikes through
 * and dims the row; unchecking it restores the normal look.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.graphics.Paint
import android.util.TypedValue
import android.view.View
import android.widget.LinearLayout
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ImageLoadUtils
import com.didi.global.merchant.foundation.widget.MerchantRoundedImageView
import com.didi.go_design.widget.text.GOTextView
import com.didi.rfusion.utils.ResourceUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity
import com.garmetro.didi.global.merchant.business.order.ui.detail.OrderChecklistCacheManager
import com.garmetro.didi.global.merchant.common.widget.MerchantCheckbox
import com.garmetro.didi.global.merchant.common.widget.MerchantCheckedListener

class ReplaceItemView(context: Context?) : LinearLayout(context), MerchantCheckedListener {

    /**
     * Together with orderModel and orderEntity, this forms the cache lookup in setCheckable; all
     * three stay null until bindItem runs.
     */
    private var orderId: String? = null

    private var orderModel: OrderDishModel2? = null
    private var orderEntity: OrderDishesItemEntity? = null
    private var menuCheckedListener: OrderDishCheckListener? = null

    private lateinit var titleView: GOTextView
    private lateinit var imageView: MerchantRoundedImageView
    private lateinit var nameView: GOTextView
    private lateinit var priceView: GOTextView
    private lateinit var quantityView: GOTextView
    private lateinit var checkbox: MerchantCheckbox
    private lateinit var rightContainer: LinearLayout

    init {
        inflate(context, R.layout.merchant_widget_replace_item, this)
        titleView = findViewById(R.id.merchant_tv_title)
        imageView = findViewById(R.id.merchant_iv_image)
        nameView = findViewById(R.id.merchant_tv_name)
        priceView = findViewById(R.id.merchant_tv_price)
        quantityView = findViewById(R.id.merchant_tv_quantity)
        checkbox = findViewById(R.id.merchant_cb_selected)
        rightContainer = findViewById(R.id.merchant_ll_right_container)
        // The checkbox ignores direct taps. Toggling goes through the right-hand container below,
        // which does nothing while the checkbox is hidden.
        checkbox.isClickable = false
        checkbox.setTextSize(TypedValue.COMPLEX_UNIT_PX,
                ResourceUtils.getDimension(R.dimen.merchant_product_selector_text_size))
        val addPadding = ResourceUtils.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_16_app_32_px).toInt()
        checkbox.setPadding(addPadding, checkbox.top, checkbox.right, checkbox.bottom)
        // This view is the checkbox's listener, so every state change, whether from the user or
        // from code, reaches onCheckedChanged.
        checkbox.setOnCheckedChangeListener(this)
        rightContainer.setOnClickListener {
            if (checkbox.visibility == View.VISIBLE) {
                checkbox.isChecked = !checkbox.isChecked
            }
        }
    }

    override fun onCheckedChanged(buttonView: MerchantCheckbox, isChecked: Boolean) {
        // The callback fires only once bindItem has set a model, but the strike state is updated
        // either way.
        orderModel?.let { model ->
            menuCheckedListener?.onReplaceItemChecked(model, orderEntity, isChecked)
        }
        updateStrikeState()
    }

    fun setCheckable(checkable: Boolean) {
        checkbox.visibility = if (checkable) VISIBLE else GONE
        // Outside the test environment, the price is hidden whenever the checkbox shows; in the
        // test environment, or when the row is not checkable, the price stays visible.
        priceView.visibility = if (checkable && !AppUtils.isTestEnvironment()) GONE else VISIBLE
        if (checkable) {
            // The listener is detached while the cached state is restored, so the restore is not
            // reported back as a user check; it is then reattached.
            checkbox.setOnCheckedChangeListener(null)
            checkbox.isChecked =
                OrderChecklistCacheManager.isReplaceItemSelected(orderId, OrderChecklistCacheManager.buildReplaceKey(orderModel, orderEntity))
            checkbox.setOnCheckedChangeListener(this)
        }
        updateStrikeState()
    }

    fun setOnMenuCheckedListener(listener: OrderDishCheckListener?) {
        menuCheckedListener = listener
    }


    fun setTitle(title: String?) {
        titleView.text = title
    }

    fun bindItem(orderId: String?, model: OrderDishModel2, entity: OrderDishesItemEntity) {
        this.orderId = orderId
        this.orderModel = model
        this.orderEntity = entity
        nameView.text = entity.name
        priceView.text = entity.amountDisplay
        // Quantity is shown as the localized label, a colon and the count; for example, a count of
        // 3 gives "<label>: 3".
        quantityView.text = context.getString(R.string.FoodB_items_jALm_nnAm) + ": " + entity.count
        ImageLoadUtils.loadImage(imageView, entity.headImg)
    }

    fun updateStrikeState() {
        // A hidden checkbox never counts as checked, so a row that is not checkable always renders
        // normally, even if its checkbox state is true.
        val isChecked = checkbox.visibility == VISIBLE && checkbox.isChecked
        if (isChecked) {
            // The strike flag is OR-ed in here and masked out below, so other paint flags on these
            // text views are kept.
            quantityView.paintFlags = quantityView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            nameView.paintFlags = nameView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
            priceView.paintFlags = priceView.paintFlags or Paint.STRIKE_THRU_TEXT_FLAG
        } else {
            quantityView.paintFlags = quantityView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            nameView.paintFlags = nameView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
            priceView.paintFlags = priceView.paintFlags and Paint.STRIKE_THRU_TEXT_FLAG.inv()
        }
        // A checked row fades every part, including the title and the image, to 40% opacity.
        val alpha = if (isChecked) 0.4f else 1f
        titleView.alpha = alpha
        imageView.alpha = alpha
        quantityView.alpha = alpha
        nameView.alpha = alpha
        priceView.alpha = alpha
    }
}
