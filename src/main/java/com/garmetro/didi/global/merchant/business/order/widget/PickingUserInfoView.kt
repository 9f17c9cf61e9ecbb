/*
 * Builds a header card from an inflated layout: a title, an optional subtitle and content line,
 * tag views that flow after the title container, and a row of action views with dividers between
 * them. Each setter works on child views that are looked up once in init, so the setters can be
 * called in any order after construction. setActions turns each MerchantTextAttr into a view by
 * its type: 0 gives a plain TextView, 1 gives an RFIconView, and any other type gives an
 * IMBubbleView. When an IMBubbleView has chat data, clicking it runs openOrderChat, which hides
 * the bubble, opens the chat and records the action for the order.
 */
package com.garmetro.didi.global.merchant.business.order.widget

import android.content.Context
import android.text.TextUtils
import android.util.AttributeSet
import android.view.Gravity
import android.view.View
import android.widget.LinearLayout
import android.widget.RelativeLayout
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.util.ViewUtils
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.IMActionModel
import com.garmetro.didi.global.merchant.business.order.model.OrderTagModel2
import com.garmetro.didi.global.merchant.business.order.ui.partialRefund.OrderRecordTracker
import com.garmetro.didi.global.merchant.common.im.MerchantIMChat
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr
import app.imchat.ImChatPayload
import app.ui.tag.TagAdapter2

class PickingUserInfoView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Flow layout whose first child is always the title container, followed by one view per tag.
     */
    private lateinit var nflTagContainer: NovaFlowLayout
    private lateinit var rlTitleContainer: RelativeLayout
    private lateinit var tvContent: TextView
    private lateinit var llBtnContainer: LinearLayout
    private lateinit var tvSubTitle: TextView
    private lateinit var tvTitle: TextView

    init {
        initView()
    }

    private fun initView() {
        inflate(context, R.layout.merchant_widget_picking_user_info, this)
        tvTitle = findViewById(R.id.merchant_tv_title)
        tvSubTitle = findViewById(R.id.merchant_tv_subTitle)
        tvContent = findViewById(R.id.merchant_tv_content)
        llBtnContainer = findViewById(R.id.merchant_ll_btn_container)
        rlTitleContainer = findViewById(R.id.merchant_rl_title_container)
        nflTagContainer = findViewById(R.id.merchant_custom_nfl_tag_container)
    }

    fun setTitle(title: String?) {
        tvTitle.text = title
    }

    fun setSubTitle(subTitle: String?) {
        // TextUtils.isEmpty is true for both null and "", so either value hides the subtitle and
        // leaves its old text in place.
        if (TextUtils.isEmpty(subTitle)) {
            tvSubTitle.visibility = GONE
        } else {
            tvSubTitle.text = subTitle
            tvSubTitle.visibility = VISIBLE
        }
    }

    fun setContent(content: String?) {
        if (TextUtils.isEmpty(content)) {
            tvContent.visibility = GONE
        } else {
            tvContent.text = content
            tvContent.visibility = VISIBLE
        }
    }

    /**
     * Clearing the container and then adding the title container back keeps the title first, with
     * the tags flowing after it. Each call replaces the earlier tags instead of appending to them.
     */
    fun setTags(tagAdapter: TagAdapter2<OrderTagModel2>?) {
        nflTagContainer.removeAllViews()
        nflTagContainer.addView(rlTitleContainer)
        // A null adapter or an adapter with zero items leaves only the title container in the flow
        // layout.
        if (tagAdapter != null && tagAdapter.count > 0) {
            val count = tagAdapter.count
            for (pos in 0 until count) {
                nflTagContainer.addView(tagAdapter.getView(nflTagContainer, pos, tagAdapter.getItem(pos)))
            }
        }
    }


    /**
     * A divider goes before every action except the first. For example, three attrs give five
     * children: action, divider, action, divider, action. An empty vararg just clears the row.
     */
    fun setActions(vararg attrs: MerchantTextAttr) {
        llBtnContainer.removeAllViews()
        for (attr in attrs) {
            if (llBtnContainer.childCount != 0) {
                llBtnContainer.addView(createDivider())
            }
            llBtnContainer.addView(createActionView(attr))
        }
    }

    private fun createActionView(attr: MerchantTextAttr): View {
        return when (attr.type) {
            0 -> {
                TextView(context).also { tv ->
                    bindTextAttr(tv, attr)
                }
            }
            1 -> {
                RFIconView(context).also { iconView ->
                    bindTextAttr(iconView, attr)
                }
            }
            else -> IMBubbleView(context).apply {
                val imInfo: ImChatPayload?
                val flag: Int
                // The `is` check is already false for null, so a missing or wrong extraInfo falls
                // through to the else branch.
                if (attr.extraInfo != null && attr.extraInfo is IMActionModel) {
                    val actionModel = attr.extraInfo as IMActionModel
                    imInfo = actionModel.imInfo
                    flag = actionModel.fromFlag
                } else {
                    imInfo = null
                    flag = 6
                }
                // return@apply leaves only the apply block, so the bubble is still returned, but
                // without a peer uid, text or click handler.
                if (imInfo == null) return@apply
                setPeerUid(imInfo.cUid)
                // Text styling goes to the bubble's icon, and the click listener below is set on
                // the bubble itself.
                bindTextAttr(icon, attr)
                setOnClickListener { openOrderChat(this@apply, imInfo, flag, it) }
            }

        }
    }

    /**
     * The divider's width, height and equal left and right margins are each read from a dimension
     * resource, and its background is the divider colour.
     */
    private fun createDivider(): View {
        val view = View(context)
        val params = LinearLayout.LayoutParams(ViewUtils.getDimension(context, 2131168346).toInt(), ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_20_app_40_px).toInt())
        val margin = ViewUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_40_px).toInt()
        params.rightMargin = margin
        params.leftMargin = margin
        view.layoutParams = params
        view.setBackgroundColor(ViewUtils.getColor(context, R.color.merchant_color_user_info_divider))
        return view
    }

    /**
     * Defaults are applied first: a fixed text colour, centred gravity and a default text size.
     * Non-zero attr.textColor (a colour int) and attr.textSize (a dimension resource id) then
     * override them, and zero keeps the default.
     */
    private fun bindTextAttr(tv: TextView, attr: MerchantTextAttr) {
        tv.setTextColor(ViewUtils.getColor(context, com.didi.rfusion.R.color.rf_color_brands_3_25_333740))
        tv.gravity = Gravity.CENTER
        // When type is 2, this method leaves the view's layout params and click listener alone.
        if (attr.type != 2) tv.layoutParams = LinearLayout.LayoutParams(LayoutParams.WRAP_CONTENT, LayoutParams.WRAP_CONTENT)
        if (attr.type != 2) {
            tv.setOnClickListener(attr.listener)
        }
        ViewUtils.setTextSizeRes(tv, 2131169613)
        tv.text = attr.text
        if (attr.textColor != 0) {
            tv.setTextColor(attr.textColor)
        }
        if (attr.textSize != 0) {
            ViewUtils.setTextSizeRes(tv, attr.textSize)
        }
        // The typeface changes only when textType is non-null.
        attr.textType?.apply {
            tv.typeface = this
        }
    }

    companion object {
        /**
         * Hides the bubble, opens the chat for the order and records the IM action.
         */
        fun openOrderChat(bubbleView: IMBubbleView, imPayload: ImChatPayload, flag: Int, view: View) {
            // The bubble is hidden before the chat opens. The session id is then sent with the
            // peer's cUid, and the action is recorded against the payload's order id.
            bubbleView.hideBubble()
            MerchantIMChat.getShared().openChatDetail(bubbleView.context, imPayload, flag)
            MerchantIMChat.getShared().emitSessionId(imPayload.cUid)
            val orderId = imPayload.orderId
            OrderRecordTracker.addRecord(orderId, 2)
        }
    }

}
