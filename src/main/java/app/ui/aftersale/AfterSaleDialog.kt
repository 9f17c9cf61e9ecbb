/*
 * Shows a dialog that lists after-sale refund orders from an OrderGroupEntity, one inflated row
 * per order, with a title, a close icon, an optional note and two buttons. show builds the content
 * view first, then the GODialog around it, and stores the dialog in the content view's tag. The
 * close icon reads that tag back to dismiss the dialog. Each button and the close icon send a
 * tracking event, and the main button also routes to the main screen.
 */
package app.ui.aftersale

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import app.ui.attr.TextAttr2
import app.utils.ResourceHelper
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.go_design.widget.dialog.GODialog
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.entity.OrderGroupEntity
import com.garmetro.didi.global.merchant.business.order.entity.OrderRefundItemEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil

object AfterSaleDialog {

    /**
     * Example: a hint of "2h" is placed between the two brace symbols and formatted into the
     * template string; a null hint leaves the braces empty. BraceSpanUtil then styles the text
     * with the negative foreground color, and no click handler is passed.
     */
    private fun applyAutoRefundHint(context: Context, textView: TextView, hintText: String?) {
        val auTimeBrackets = context.getString(R.string.merchant_symbol_brace_left) +
            hintText.orEmpty() +
            context.getString(R.string.merchant_symbol_brace_right)
        val string = context.getString(R.string.FoodB_AfterSalesOrder_InbF_QCjq, auTimeBrackets)
        BraceSpanUtil.setTextWithClickableBraces(textView, string, com.didi.go_design.R.color.go_alias_color_foreground_negative_light, null)
    }

    @SuppressLint("SetTextI18n")
    private fun createContentView(context: Context, entity: OrderGroupEntity): View {
        val layoutInflater = LayoutInflater.from(context)
        val rootView = layoutInflater.inflate(R.layout.merchant_dialog_after_sale_accumulation, null, false)

        val titleView = rootView.findViewById<GOTextView>(com.didi.zxing.R.id.tv_title)
        titleView.text = entity.title

        val iconView = rootView.findViewById<GOIconView>(com.didi.zxing.R.id.iv_close)
        iconView.setOnClickListener {
            onDismissClicked(rootView, it)
        }

        val marginPx = context.resources.getDimensionPixelSize(com.didi.go_design.R.dimen.go_dimen_32)

        val container = rootView.findViewById<LinearLayout>(R.id.ll_after_sale_list)

        val orders = entity.orders

        for (i in orders.indices) {
            val item: OrderRefundItemEntity = orders[i]

            val itemView = layoutInflater.inflate(R.layout.merchant_dialog_after_sale_accumulation_item, container, false)

            val tvOrderNo = itemView.findViewById<TextView>(R.id.tv_order_no)
            // A null display number shows as empty text; the amount is shown through toString with
            // no formatting.
            tvOrderNo.text = item.displayNum ?: ""

            val tvRefundAmount = itemView.findViewById<TextView>(R.id.tv_refund_amount)
            tvRefundAmount.text = item.amount.toString()

            val tvRefundAmountLabel = itemView.findViewById<TextView>(R.id.tv_refund_amount_label)
            tvRefundAmountLabel.text = context.getString(R.string.FoodB_AfterSalesOrder_fNQz_zeFE)

            val tvReason = itemView.findViewById<TextView>(R.id.tv_reason)
            tvReason.text = context.getString(R.string.FoodB_AfterSalesOrder_BmRl_DKOL) + item.reason

            val tvAutoRefundHint = itemView.findViewById<TextView>(R.id.tv_auto_refund_hint)
            applyAutoRefundHint(context, tvAutoRefundHint, item.shopAutoConfirmTime)

            // With three orders, row 0 keeps its layout top margin and rows 1 and 2 get marginPx.
            // Inflating with container as root is what gives the row MarginLayoutParams for this
            // cast.
            if (i > 0) {
                val params = itemView.layoutParams as ViewGroup.MarginLayoutParams
                params.topMargin = marginPx
            }
            container.addView(itemView)
        }

        val tvMoreOrders = rootView.findViewById<TextView>(R.id.tv_more_orders)
        val note = entity.note
        // The note is shown only when it is non-empty and is not the literal text null; otherwise
        // the view keeps its layout visibility.
        if (!note.isNullOrEmpty() && note != "null") {
            tvMoreOrders.text = entity.note
            tvMoreOrders.visibility = View.VISIBLE
        }

        return rootView
    }

    /**
     * Routes to /main with the clear_top launcher mode, then records order source 2 in
     * OrderDomain.
     */
    private fun onHomeClicked(buttonView: View) {
        MerchantTrackHelper.trackAfterSaleDialogMainButtonClick()
        Router2.getInstance().path("/main").putString("page_launcher_mode", "clear_top").open()
        OrderDomain.setOrderSource(2)
    }

    private fun onContactClicked(buttonView: View) {
        MerchantTrackHelper.trackAfterSaleDialogClose(true)
    }

    private fun onDismissClicked(dialogView: View, dialogButtonView: View) {
        MerchantTrackHelper.trackAfterSaleDialogClose(false)
        // The tag holds the dialog only after show assigns it; if it is missing or is not a
        // GODialog, only the tracking event runs.
        val dialog = (dialogView.tag as? GODialog)
        dialog?.dismiss()
    }

    fun show(context: Context, scopeContext: ScopeContext, orderGroup: OrderGroupEntity?) {
        // A null group or an empty order list returns before tracking, so the show event is sent
        // only when a dialog is built.
        if (orderGroup == null || orderGroup.orders.isNullOrEmpty()) {
            return
        }
        MerchantTrackHelper.trackAfterSaleDialogShow()

        val contentView = createContentView(context, orderGroup)

        // The content area is capped at the go_dimen_640 size, truncated to whole pixels, and the
        // two buttons are laid out side by side.
        val dialog = GODialog.Builder(context).setCustomView(contentView).setMaxContentHeight(ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_dimen_640).toInt()).setBottomGroupOrientation(LinearLayout.HORIZONTAL).setMainButton(
            TextAttr2(context.getString(R.string.FoodB_AfterSalesOrder_gkiO_RGLz), null
            ) { view -> onHomeClicked(view) }).setSubButton(TextAttr2(context.getString(R.string.FoodB_AfterSalesOrder_IhNU_AXIz), null
            ) { view -> onContactClicked(view) }).build()
        // Set after build and before show, so the close icon can find the dialog once it is on
        // screen.
        contentView.tag = dialog
        dialog.show()
    }
}
