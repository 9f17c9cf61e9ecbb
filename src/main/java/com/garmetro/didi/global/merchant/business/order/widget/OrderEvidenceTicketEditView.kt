/*
 * Shows a ticket info row with a title, a ticket id, an edit icon and a divider. bind stores the
 * order and scope, and shows the edit icon only when the ticket's isOperate() is true.
 * applyEditable then fills in the ticket id, restyles the title and moves the icon depending on
 * whether an id is present. Tapping the icon opens OrderTicketInfoEditFloating for the bound
 * order, but only once bind has supplied a scope. applyEditable reads mOrderModel, so calling it
 * before a bind with a non-null order throws on the uninitialized lateinit.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.util.AttributeSet
import android.util.TypedValue
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.dialog.ticket_edit.OrderTicketInfoEditFloating
import com.garmetro.didi.global.merchant.business.order.model.OrderModel2
import app.utils.ResourceHelper

class OrderEvidenceTicketEditView@JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : ConstraintLayout(context, attrs, defStyleAttr) {


    lateinit var gtvTicketInfoTitle: GOTextView

    lateinit var gtvTickedId: GOTextView

    lateinit var givEdit: GOIconView

    lateinit var dividerView: View

    private var scopeContext: ScopeContext? = null

    private lateinit var mOrderModel: OrderModel2

    init {
        // With a non-null root, inflate attaches the layout's children directly to this view,
        // which initView's lookups rely on.
        LayoutInflater.from(context)
            .inflate(R.layout.merchant_order_evidence_ticket_id_edit, this)
        initView()
        // The listener is set at construction, but it reads scopeContext and mOrderModel only when
        // clicked.
        setEditClickListener()
    }


    private fun initView() {
        gtvTicketInfoTitle =
            findViewById(R.id.merchant_gtv_ticket_info_title)
        gtvTickedId =
            findViewById(R.id.merchant_gtv_ticket_id)
        givEdit =
            findViewById(R.id.merchant_giv_ticket_edit)
        dividerView =
            findViewById(R.id.merchant_view_divider)
    }

    /**
     * Rebuilds the edit icon's vertical constraints from a clone of the current ones. top=true
     * pins the icon to the parent's top with no bottom constraint. false constrains it between the
     * parent's top and the divider's top.
     */
    private fun setEditIconGravity(top: Boolean) {
        ConstraintSet().apply {
            val constraintSet = this
            clone(this@OrderEvidenceTicketEditView)
            if (top) {
                clear(givEdit.id, ConstraintSet.BOTTOM)
                clear(givEdit.id, ConstraintSet.TOP)
                connect(givEdit.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
            } else {
                clear(givEdit.id, ConstraintSet.TOP)
                connect(givEdit.id, ConstraintSet.TOP, ConstraintSet.PARENT_ID, ConstraintSet.TOP)
                connect(givEdit.id, ConstraintSet.BOTTOM, dividerView.id, ConstraintSet.TOP)
            }
            // ConstraintSet edits have no effect on the views until applyTo runs.
            constraintSet.applyTo(this@OrderEvidenceTicketEditView);
        }

    }

    fun setEditClickListener() {
        //编辑
        givEdit.setOnClickListener {
            // Without a scope from bind, the tap does nothing.
            val scopeContext = scopeContext ?: return@setOnClickListener
            OrderTicketInfoEditFloating(mOrderModel).show(scopeContext)
        }
    }

    fun bind(scopeContext: ScopeContext?, orderModel: OrderModel2?) {
        // A null order returns before anything else, so the earlier model, scope and UI stay as
        // they were.
        this@OrderEvidenceTicketEditView.mOrderModel = orderModel ?: return
        this@OrderEvidenceTicketEditView.scopeContext = scopeContext
        // A missing ticket counts as not editable and hides the icon.
        applyEditable(orderModel.extraGroup.ticket?.isOperate() == true)

    }

    fun applyEditable(isEditable: Boolean = true) {

        if (isEditable) {
            this.givEdit.visibility = View.VISIBLE
        } else {
            this.givEdit.visibility = View.GONE
        }

        // A null ticket or ticketId sets null text, which TextView stores as empty text, so the
        // checks below treat a missing id as empty.
        this.gtvTickedId.text = mOrderModel.extraGroup.ticket?.ticketId
        this.gtvTickedId.visibility = if (this.gtvTickedId.text.isNullOrEmpty()) View.GONE else View.VISIBLE

        // With an id, the title uses the go_alias_font_size_20_14 size and the secondary color,
        // and the icon sits between the top and the divider. Without an id, the title uses
        // go_alias_font_size_28_18 and the primary color, and the icon is pinned to the top.
        if (this.gtvTickedId.text.isNotEmpty()) {
            this.gtvTicketInfoTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimensionSafe(
                    this.context,
                    com.didi.go_design.R.dimen.go_alias_font_size_20_14
                ).toFloat()
            )
            this.gtvTicketInfoTitle.setTextColor(
                ResourceHelper.getColor(
                    this.context,
                    com.didi.go_design.R.color.go_alias_color_content_secondary
                )
            )
            setEditIconGravity(top = false)
        } else {
            this.gtvTicketInfoTitle.setTextSize(
                TypedValue.COMPLEX_UNIT_PX,
                ResourceHelper.getDimensionSafe(
                    this.context,
                    com.didi.go_design.R.dimen.go_alias_font_size_28_18
                ).toFloat()
            )
            this.gtvTicketInfoTitle.setTextColor(
                ResourceHelper.getColor(
                    this.context,
                    com.didi.go_design.R.color.go_alias_color_content_primary
                )
            )
            setEditIconGravity(top = true)
        }
    }
}
