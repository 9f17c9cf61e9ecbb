/*
 * Shows the closed-shop state from one inflated layout that holds two alternative containers, an
 * old closed panel and a manual-close panel. bind sets the shared image and title, then shows
 * exactly one container. The manual panel fills description, tips and an optional styled reason,
 * and then shows either a reopen button tied to the callback or a reopen date with an optional
 * button that opens a routed link. The old panel shows a tip and a start button tied to the same
 * callback.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.global.merchant.foundation.kotlin.ext.setTextOrHide
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.utility.utils.TextUtils
import com.didi.global.merchant.foundation.utility.utils.TypefaceSpan
import com.didi.rfusion.utils.RFFontUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.CloseManualDetailEntity
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity

class ShopInTimeClosedView @JvmOverloads constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr) {

    /**
     * Every view field is lateinit and is assigned in init, so none is usable before construction
     * ends.
     */
    lateinit var image: ImageView
    lateinit var title: RFTextView
    lateinit var desc: RFTextView
    lateinit var reason: RFTextView
    lateinit var reopenDate: RFTextView
    lateinit var tips: RFTextView
    lateinit var toManagerButton: RFGhostButton
    lateinit var reopenButton: RFMainButton
    lateinit var tip: RFTextView
    lateinit var startButton: RFMainButton
    lateinit var closedContainer: ConstraintLayout
    lateinit var oldClosedContainer: ConstraintLayout

    init {
        // Inflating first attaches the children to this view, so that the findViewById lookups
        // below can find them.
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_shop_closed, this)
        closedContainer = findViewById(R.id.merchant_cl_shop_closed_container)
        oldClosedContainer = findViewById(R.id.merchant_cl_old_shop_closed_container)
        title = findViewById(R.id.merchant_tv_shop_closed_title)
        image = findViewById(R.id.merchant_iv_shop_closed_biz)
        desc = findViewById(R.id.merchant_tv_shop_closed_desc)
        reason = findViewById(R.id.merchant_tv_shop_closed_reason)
        reopenDate = findViewById(R.id.merchant_tv_shop_closed_reopenDate)
        tips = findViewById(R.id.merchant_tv_tip)
        toManagerButton = findViewById(R.id.merchant_btn_shop_closed_to_manager)
        reopenButton = findViewById(R.id.merchant_btn_shop_closed_reopen)
        tip = findViewById(R.id.merchant_tv_shop_closed_tip_info)
        startButton = findViewById(R.id.merchant_custom_rbt_shop_closed_start)
    }

    /**
     * Routes to the entity's link; the clicked view is ignored.
     */
    private fun openToManager(data: CloseManualDetailEntity, view: View) {
        Router2.getInstance()
                .path(data.link)
                .open()
    }

    private fun onReopenClick(onClick: () -> Unit, view: View) {
        onClick.invoke()
    }

    private fun onStartClick(onClick: () -> Unit, view: View) {
        onClick.invoke()
    }

    fun bind(data: ShopOnlineStatusEntity, onClick: () -> Unit) {
        image.setImageResource(R.drawable.merchant_ic_shop_state_close)
        title.setTextOrHide(data.shopOnlineStatusMsgForB)
        val detail = data.closeManualDetail
        // The manual panel needs a non-null closeManualDetail and one of the two manual flags, and
        // isCloseManualOff becomes isManagerClose. For example, a detail with only isCloseManualOn
        // true shows the reopen button, while a null detail always falls back to the old panel.
        if (detail != null && (data.isCloseManualOff || data.isCloseManualOn)) {
            showManualClosedView(detail, onClick, data.isCloseManualOff)
        } else {
            showOldClosedView(data, onClick)
        }
    }

    fun showOldClosedView(data: ShopOnlineStatusEntity, onClick: () -> Unit) {
        // Both containers are toggled because bind may switch the same view between panels.
        oldClosedContainer.visibility = View.VISIBLE
        closedContainer.visibility = View.GONE
        tip.setTextOrHide(data.shopOnlineStatusDescForB)
        startButton.setOnClickListener { onStartClick(onClick, it) }
    }

    fun showManualClosedView(data: CloseManualDetailEntity, onClick: () -> Unit, isManagerClose: Boolean) {
        oldClosedContainer.visibility = View.GONE
        closedContainer.visibility = View.VISIBLE
        desc.setTextOrHide(data.desc)
        tips.setTextOrHide(data.tips)
        // The line is the prefix resource followed by the reason, with the typeface applied only
        // to the reason text.
        if (!StringUtils.isEmpty(data.reason)) {
            val font = RFFontUtils.getTypeface(reason.context, 2)
            reason.text = TextUtils.applyStyleToMatches(
                    reason.context.getString(
                            R.string.FoodB_2505_guOC_sGDG
                    ) + data.reason,
                    arrayOf(data.reason),
                    TypefaceSpan(font)
            )
            reason.visibility = View.VISIBLE
        } else {
            reason.visibility = View.GONE
        }
        if (isManagerClose) {
            reopenButton.visibility = View.GONE
            // The literal string "null" also counts as missing, and the date text is then replaced
            // by the prefix resource plus the date.
            reopenDate.setTextOrHide(data.reopenDate)
            if (data.reopenDate.isNullOrEmpty() || data.reopenDate == "null") {
                reopenDate.visibility = View.GONE
            } else {
                val text = context.getString(R.string.FoodB_2505_cQPv_RuSE) + data.reopenDate
                reopenDate.text = text
                reopenDate.visibility = View.VISIBLE
            }

            // Shown only when button and link are both non-empty and not "null", and
            // AppUtils.isTestEnvironment() returns true.
            if (data.button.isNullOrEmpty() || data.button == "null" || data.link.isNullOrEmpty()
                    || data.link == "null" || !AppUtils.isTestEnvironment()) {
                toManagerButton.visibility = View.GONE
            } else {
                toManagerButton.visibility = View.VISIBLE
                toManagerButton.text = data.button
                toManagerButton.setOnClickListener { openToManager(data, it) }
            }
        } else {
            // These are hidden explicitly because an earlier bind of this view may have shown
            // them.
            reopenDate.visibility = View.GONE
            toManagerButton.visibility = View.GONE
            reopenButton.visibility = View.VISIBLE
            reopenButton.setOnClickListener { onReopenClick(onClick, it) }
        }
    }

}
