/*
 * Renders the header of a printed ticket: logo, store name, order number and delivery way, plus
 * delivery time, pickup code, customer contact, remark and cutlery rows for orders that are not
 * cancelled. bindEntity first swaps in the layout for the paper width and then fills each text
 * view through setTextOrHide, which shows a view only when its text is non-empty. TicketViewLine
 * dividers in the layout are shown or hidden by which neighbouring sections have content. Views
 * that no branch touches keep the visibility the inflated layout gives them.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.graphics.Color
import android.text.TextUtils
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.TextView
import androidx.annotation.IdRes
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.icon.GOIconView
import com.garmetro.didi.global.merchant.R
import app.print.entity.TicketDataEntity
import app.print.entity.CustomerInfo
import app.print.entity.AddressDisplay
import app.utils.ResourceHelper

class TicketTopView(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * inflate with a non-null parent attaches the layout and returns the parent, so this holds
     * this view itself, and lookups through it search all of its children.
     */
    var layoutView: View? = null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        // Gives the view content before the first bind; setLayoutType removes it again.
        layoutView = LayoutInflater.from(context).inflate(R.layout.merchant_ticket_top_view_80, this)
    }

    /**
     * Applies the small top and bottom margin to the delivery way row; used on cancelled tickets
     * and whenever the delivery time row is not filled.
     */
    private fun setDeliveryWayMargin(layoutView: View) {
        //修改配送方式的上下外边距
        val deliveryWayView = layoutView.findViewById<TextView>(R.id.merchant_go_tv_delivery_way)
        val deliveryWayLayoutParams = (deliveryWayView.layoutParams as ViewGroup.MarginLayoutParams)
        deliveryWayLayoutParams.apply {
            topMargin = ResourceHelper.getDimensionPixelSize(
                context,
                com.didi.global.merchant.R.dimen.merchant_ticket_px_small_margin
            )
            bottomMargin = ResourceHelper.getDimensionPixelSize(
                context,
                com.didi.global.merchant.R.dimen.merchant_ticket_px_small_margin
            )
        }
        // Assigning the params back makes the view request a new layout; editing the object alone
        // would not.
        deliveryWayView.layoutParams = deliveryWayLayoutParams
    }

    /**
     * Shows the remark icon only when the remark title is non-empty; null and "" both hide it.
     */
    private fun setImageView(orderRemark: String?) {
        val imageView = findViewById<ImageView>(R.id.merchant_go_iv_icon_note)
        if (TextUtils.isEmpty(orderRemark)) {
            imageView.visibility = View.GONE
        } else {
            imageView.visibility = View.VISIBLE
        }
    }

    private fun setLayoutType(printSize: Int) {
        // Only exactly 80 picks the 80 layout. Any other size, including 58, gets the 58 layout,
        // in place of the one inflated before (whose views findViewById would find first).
        removeAllViews()
        layoutView = if (80 == printSize) {
            LayoutInflater.from(context).inflate(R.layout.merchant_ticket_top_view_80, this)
        } else {
            LayoutInflater.from(context).inflate(R.layout.merchant_ticket_top_view_58, this)
        }
    }

    /**
     * True only when a pickup code exists and both its name and display are non-empty, the same
     * test bindEntity uses before filling the pickup rows.
     */
    fun hasCollectNumber(entity: TicketDataEntity) : Boolean {
        val takeGoodsCode = entity.takeGoodsCode
        return takeGoodsCode?.let {
            (!TextUtils.isEmpty(takeGoodsCode.name) && !TextUtils.isEmpty(takeGoodsCode.display))
        } ?: false
    }

    /**
     * True when the phone has a non-empty label and number, or the address has a non-empty label
     * and full address; a null customerInfo gives false.
     */
    fun hasCustomerContact(customerInfo: CustomerInfo?) : Boolean {
        val customerPhone: AddressDisplay? = customerInfo?.phoneDisplay
        val customerAddress: AddressDisplay? = customerInfo?.fullAddressDisplay
        val hasPhone =  (!TextUtils.isEmpty(customerPhone?.text) && !TextUtils.isEmpty(customerPhone?.display))
        val hasAddress = (!TextUtils.isEmpty(customerAddress?.text) && !TextUtils.isEmpty(customerAddress?.fullAddress))
        return hasPhone || hasAddress
    }

    fun bindEntity(
        entity: TicketDataEntity,
        printSize: Int,
        isCancel: Boolean
    ) {
        // Must come first: it drops the earlier children, so every lookup below finds the fresh
        // layout.
        setLayoutType(printSize)
        layoutView?.apply {
            setLogo(this, AppUtils.isDidiBrand(), entity.bizLine)

            setTextOrHide(this, R.id.merchant_go_tv_store_name, entity.shopName)
            findViewById<TicketViewLine>(R.id.merchant_view_line_store_bottom).hideLine()

            // The "#" prefix makes the string non-empty, so the order row is always shown.
            setTextOrHide(this, R.id.merchant_go_tv_order, "#" + entity.orderIndex)
            // On cancelled tickets the customer name row is not touched and keeps its layout
            // visibility.
            if (!isCancel) {
                setTextOrHide(this, R.id.merchant_go_tv_customer_name, entity.customer?.name ?: "")
            }

            // Cancelled tickets show the template type in place of the delivery type, use the
            // small margins, and hide the collect number divider.
            if (isCancel) {
                setTextOrHide(this, R.id.merchant_go_tv_delivery_way, entity.templateTypeText)
                // 设置提示框的距离
                setDeliveryWayMargin(this)
                findViewById<TicketViewLine>(R.id.merchant_view_line_collect_number).hideLine()
            } else {
                setTextOrHide(this, R.id.merchant_go_tv_delivery_way, entity.deliveryTypeText)
                // 预计送达时间
                entity.etaTimeDisplay?.let {
                    if (!TextUtils.isEmpty(it.display)) {
                        setTextOrHide(
                            this,
                            R.id.merchant_go_tv_delivery_time,
                            it.text + it.display
                        )
                    } else {
                        setDeliveryWayMargin(this)
                    }
                } ?: setDeliveryWayMargin(this)

                // 取餐号信息
                entity.takeGoodsCode?.let {
                    val takeName = it.name
                    val display = it.display
                    // If either part is empty, both pickup views keep their layout visibility.
                    if (!TextUtils.isEmpty(takeName) && !TextUtils.isEmpty(display)) {
                        setTextOrHide(this, R.id.merchant_go_tv_collect_number, takeName)
                        setTextOrHide(this, R.id.merchant_go_tv_number_des, display)
                    }
                }

                // The divider appears only when both the pickup section and the contact section
                // have content.
                if (hasCollectNumber(entity) && hasCustomerContact(entity.customer)) {
                    //取餐号和客户信息之间的分割线
                    findViewById<TicketViewLine>(R.id.merchant_include_tv_line_goods_code).showLineNoIcons()
                }

                // 客户信息
                setTextOrHide(this, R.id.merchant_go_tv_customer_phone,
                    entity.customer?.phoneDisplay?.text ?: "")
                setTextOrHide(this, R.id.merchant_go_tv_customer_phone_number,
                    entity.customer?.phoneDisplay?.display ?: "")
                setTextOrHide(this, R.id.merchant_go_tv_customer_address,
                    entity.customer?.fullAddressDisplay?.text ?: "")
                setTextOrHide(this, R.id.merchant_go_tv_customer_address_content,
                    entity.customer?.fullAddressDisplay?.fullAddress ?: ""
                )

                //客户信息和备注之间的分割线
                findViewById<TicketViewLine>(R.id.merchant_view_line_collect_number).hideLine()

                // 备注信息
                setImageView(entity.remarkDisplay?.text ?: "")
                // Title and content hide on their own, so a remark with a title but no content
                // shows only the title row.
                setTextOrHide(this, R.id.merchant_go_tv_note, entity.remarkDisplay?.text ?: "")
                setTextOrHide(this, R.id.merchant_go_tv_note_content, entity.remarkDisplay?.remark ?: "")

                //备注和餐具数量之间的分割线
                if (!TextUtils.isEmpty(entity.remarkDisplay?.text)) {
                    findViewById<TicketViewLine>(R.id.merchant_include_tv_line_1).showLineNoIcons()
                }

                //餐具数量
                entity.cutleryDisplay?.let {
                    // The utensil icon and its divider are only ever turned on here; when cutlery
                    // is absent or not needed, they keep the layout's visibility.
                    if (it.isNeeded()) {
                        findViewById<GOIconView>(R.id.merchant_go_iv_utensils).visibility =
                            View.VISIBLE
                        setTextOrHide(this, R.id.merchant_go_tv_utensils, it.text ?: "")
                        findViewById<TicketViewLine>(R.id.merchant_include_tv_line_2).showLineNoIcons()
                    }
                }
            }
        }
    }

    /**
     * Null or empty content hides the view. Otherwise the text color is forced to black, the view
     * is shown and the text is set.
     */
    fun setTextOrHide(layoutView: View, @IdRes id: Int, content: String?) {
        val textView = layoutView.findViewById<TextView>(id)
        if (TextUtils.isEmpty(content)) {
            textView.visibility = View.GONE
        } else {
            textView.setTextColor(Color.BLACK)
            textView.visibility = View.VISIBLE
            textView.text = content
        }
    }

    /**
     * For the DiDi brand the logo is sized px_216 by px_40. For other brands, bizLine 3 selects
     * the grocery logo at width px_160, and any other bizLine selects the default logo at width
     * px_96; both use height px_75.
     */
    fun setLogo(rootView: View, isDiDiBrand: Boolean, bizLine: Int) {
        val logoImageView = rootView.findViewById<ImageView>(R.id.merchant_iv_logo)
        val logoLayoutParams = logoImageView.layoutParams

        val resId: Int
        if (isDiDiBrand) {
            logoLayoutParams.width =
                ResourceHelper.getDimensionSafe(rootView.context, com.didi.global.merchant.R.dimen.merchant_ticket_px_216).toInt()
            logoLayoutParams.height =
                ResourceHelper.getDimensionSafe(rootView.context, com.didi.global.merchant.R.dimen.merchant_ticket_px_40).toInt()
            resId = R.drawable.merchant_ticket_didi_logo
        } else {
            logoLayoutParams.width = ResourceHelper.getDimensionSafe(
                rootView.context,
                (if (bizLine == 3) com.didi.global.merchant.R.dimen.merchant_ticket_px_160 else com.didi.global.merchant.R.dimen.merchant_ticket_px_96)
            ).toInt()
            logoLayoutParams.height =
                ResourceHelper.getDimensionSafe(rootView.context, com.didi.global.merchant.R.dimen.merchant_ticket_px_75).toInt()
            resId = if (bizLine == 3) {
                R.drawable.merchant_ticket_99_grocery_logo
            } else {
                R.drawable.merchant_ticket_99_logo
            }
        }
        // Assigning the params back applies the new size.
        logoImageView.layoutParams = logoLayoutParams

        // FIT_START keeps the image's aspect ratio and aligns it to the start of the box.
        logoImageView.scaleType = ImageView.ScaleType.FIT_START
        logoImageView.setImageResource(resId)
    }
}
