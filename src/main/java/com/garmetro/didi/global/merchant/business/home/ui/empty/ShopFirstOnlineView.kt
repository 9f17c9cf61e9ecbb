/*
 * Shows a shop's first-online prompt: a title, a tip, an info line with a clickable bracketed
 * part, and a button. bind fills all three texts from firstOnlineInfo and passes both clicks back
 * to the caller's lambdas. The view keeps no state of its own beyond the looked-up children.
 */
package com.garmetro.didi.global.merchant.business.home.ui.empty

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopOnlineStatusEntity
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil

class ShopFirstOnlineView @JvmOverloads constructor(context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0) : ConstraintLayout(context, attrs, defStyleAttr) {

    private lateinit var mTvTitle: GOTextView
    private lateinit var mTvTip: GOTextView
    private lateinit var mTvInfo: GOTextView
    private lateinit var mBtnOnline: GOButton
    init {
        // The layout is inflated into this view before initView, because the lookups need its
        // children.
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_shop_first_online, this)
        initView()

    }



    private fun initView() {
        mTvTitle = findViewById(R.id.merchant_tv_title_first_online)
        mTvTip = findViewById(R.id.merchant_tv_tip_first_online)
        mTvInfo = findViewById(R.id.merchant_tv_info_first_online)
        mBtnOnline = findViewById(R.id.merchant_bt_start_first_online)
    }

    /**
     * If firstOnlineInfo is null, the title and tip are set to null, which leaves those TextViews
     * empty.
     */
    fun bind(data: ShopOnlineStatusEntity, onBtnClick: () -> Unit, onTipClick: () -> Unit) {
        mTvTitle.text = data.firstOnlineInfo?.displayTitle
        mTvTip.text = data.firstOnlineInfo?.displayTip
        // The info text is built as displayBref, a space, the left-brace string, displayMore, then
        // the right-brace string. For example, with displayBref "A" and displayMore "B", the text
        // is "A", a space, the left brace, "B", the right brace. With null info, only the space
        // and both braces remain.
        val tip = "${data.firstOnlineInfo?.displayBref ?: ""} ${context.getString(R.string.merchant_symbol_brace_left)}${data.firstOnlineInfo?.displayMore ?: ""}${context.getString(R.string.merchant_symbol_brace_right)}"
        // BraceSpanUtil receives the highlight color resource, a click lambda that forwards to
        // onTipClick, and true.
        BraceSpanUtil.setTextWithClickableBraces(mTvInfo, tip, com.didi.go_design.R.color.go_alias_color_content_highlight, {
            onTipClick.invoke()
        }, true)

        // Each bind call replaces the button listener, so only the latest onBtnClick runs.
        mBtnOnline.setOnClickListener {
            onBtnClick.invoke()
        }
    }
}
