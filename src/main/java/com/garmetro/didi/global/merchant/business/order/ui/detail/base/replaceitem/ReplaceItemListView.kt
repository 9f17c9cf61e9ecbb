/*
 * Shows the order items that can be swapped, with a title bar, a tips line ending in a tappable
 * rules link, and a floating footer holding submit and secondary buttons. Rows are drawn by
 * ReplaceItemBinder, which shares this page's presenter, and the presenter drives the page back
 * through showItems, showRefreshError and setSubmitEnabled. The edited flag is assigned only by
 * setSubmitEnabled, and tryExit reads it to decide whether leaving needs a confirmation dialog.
 * Refresh and load-more do nothing, so list data arrives only when the presenter calls showItems.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem

import android.os.Bundle
import android.text.Spannable
import android.text.SpannableStringBuilder
import android.text.TextPaint
import android.text.method.LinkMovementMethod
import android.text.style.ClickableSpan
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.core.content.ContextCompat
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.go_design.widget.dialog.GODialog
import com.didi.go_design.widget.floating.GOFloatingFooter
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.content.model.ReplaceItemModel
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.binder.ReplaceItemBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.rules.ReplaceItemRulesPage
import ui.extensions.bindIcon

/**
 * class       : com.garmetro.didi.global.merchant.business.order.ui.detail.base.replaceitem.ReplaceItemListView
 * description : 替换商品页面
 */
class ReplaceItemListView : BaseListPage<ReplaceItemModel, ReplaceItemListPresenter>() {

    /**
     * Stays null until initFooter runs in onCreate, so setSubmitEnabled before that only records
     * the flag.
     */
    private var footer: GOFloatingFooter? = null
    /**
     * Mirrors the last value passed to setSubmitEnabled and decides whether tryExit asks for
     * confirmation.
     */
    private var edited = false

    override fun getListViewId(): Int {
        return R.id.merchant_list_view
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_view_replace_item_list, container, false)
    }

    override fun initBinders() {
        // Passing the presenter lets row clicks and stepper changes reach it directly, without
        // going through this view.
        registerBinder(ReplaceItemBinder(presenter))
    }

    /**
     * All three init steps look up views through getView(), so they must run after the layout has
     * been inflated.
     */
    override fun onCreate() {
        super.onCreate()
        initTitleBar()
        initTipsText()
        initFooter()
    }

    private fun initFooter() {
        footer = getView().findViewById(R.id.merchant_custom_gf_footer)
        // Starts with submit disabled and edited false, so leaving before any change never shows
        // the dialog.
        setSubmitEnabled(false)
        footer?.setMainButton(TextAttr2(getString(R.string.FoodB_items_IzRr_sTdy)) { onSubmitClick() })
        footer?.setSubButton(TextAttr2(getString(R.string.FoodB_items_ziva_Txut)) { onSubButtonClick() })
    }

    fun setSubmitEnabled(enable: Boolean) {
        edited = enable
        footer?.setMainButtonEnabled(enable)
    }

    private fun initTipsText() {
        val ivTips = getView().findViewById<GOTextView>(R.id.merchant_tv_tips)
        val text1 = getString(R.string.FoodB_items_eXRg_PbVw)
        val text2 = getString(R.string.FoodB_items_UrBm_MooT)

        // Only text2 carries the clickable span; for text1 "A" and text2 "B" the built text is "A
        // B" and the span covers index 2 to 3.
        val spannable = SpannableStringBuilder()
            .append(text1)
            .append(" ")
            .append(text2, object : ClickableSpan() {
                override fun onClick(widget: View) {
                    onRulesLinkClick()
                }

                // Overrides the default link look with the primary content color, an underline and
                // fake bold text.
                override fun updateDrawState(ds: TextPaint) {
                    super.updateDrawState(ds)
                    ds.color = ContextCompat.getColor(
                        ivTips.context,
                        com.didi.go_design.R.color.go_alias_color_content_primary
                    )

                    ds.isUnderlineText = true
                    ds.isFakeBoldText = true
                }
            }, Spannable.SPAN_EXCLUSIVE_EXCLUSIVE)
        ivTips.text = spannable

        // Without LinkMovementMethod the TextView does not send taps to the ClickableSpan.
        ivTips.movementMethod = LinkMovementMethod.getInstance()
    }

    private fun initTitleBar() {
        //返回
        val ivLeft = getView().findViewById<GOIconView>(R.id.merchant_iv_left)
        ivLeft.bindIcon(IconAttr2(resId = com.didi.go_design.R.string.go_icon_left2_outlined) {
            onBackClick()
        })

        //标题
        val tvTitle = getView().findViewById<GOTextView>(R.id.merchant_tv_title)
        tvTitle.setText(getString(R.string.FoodB_items_cqtj_hbnd))

        val ivDivider = getView().findViewById<View>(R.id.merchant_view_divider)
        // The divider is shown only in the test environment.
        ivDivider.visibility = if (AppUtils.isTestEnvironment()) View.VISIBLE else View.GONE
    }

    /**
     * Empty on purpose in effect: this page has no pull-to-refresh or paging of its own.
     */
    override fun onRefresh() {}

    override fun onLoadMore(lastData: ReplaceItemModel?) {}

    fun showRefreshError(code: Int, message: String?) {
        mListView.showRefreshError(code, message)
    }

    fun showItems(data: List<ReplaceItemModel>) {
        mListView.setAllData(data)
    }

    private fun onBackClick() {
        tryExit(needConfirm = true)
    }

    private fun onSubmitClick() {
        presenter.submitReplace()
    }

    /**
     * The secondary footer button follows the same exit path as the back icon.
     */
    private fun onSubButtonClick() {
        tryExit(needConfirm = true)
    }

    private fun onRulesLinkClick() {
        openRulesPage()
    }

    private fun openRulesPage() {
        // Both branches pass presenter.exchangeThreshold under the same "arg_exchange_threshold"
        // key; the test environment builds the rules page itself, while other environments open it
        // through the "/replaceItemRules" route.
        if (AppUtils.isTestEnvironment()) {
            val args = Bundle().apply {
                putParcelable(
                    "arg_exchange_threshold",
                    presenter.exchangeThreshold
                )
            }
            // When getFloatingController returns null, nothing happens on tap.
            getFloatingController()?.let { controller ->
                val page = ReplaceItemRulesPage()
                page.setArgs(args)
                controller.removeFloating(page)
            }
        } else {
            Router2.build()
                .path("/replaceItemRules")
                .putParcelable("arg_exchange_threshold", presenter.exchangeThreshold)
                .open()
        }
    }

    /**
     * 尝试退出页面
     * @param needConfirm       是否需要经过确认
     */
    fun tryExit(needConfirm: Boolean = false) {
        // The dialog appears only when needConfirm and edited are both true; a plain tryExit()
        // call finishes at once because needConfirm defaults to false. The cancel button is given
        // no callback.
        if (needConfirm && edited) {
            GODialog.Builder(context)
                .setContent(context.getString(R.string.FoodB_items_joxF_XWBr))
                .setMainButton(TextAttr2(context.getString(R.string.merchant_common_confirm)) {
                    confirmClose()
                })
                .setSubButton(TextAttr2(context.getString(R.string.merchant_common_cancel)))
                .build()
                .show()
        } else {
            // When hostPage is null the page is not finished.
            hostPage?.finish()
        }
    }

    private fun confirmClose() {
        hostPage?.finish()
    }

}
