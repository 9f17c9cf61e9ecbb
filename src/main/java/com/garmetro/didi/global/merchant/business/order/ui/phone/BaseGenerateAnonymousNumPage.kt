/*
 * Provides the shared frame for the anonymous-number floating pages: it inflates one fixed layout,
 * binds the title, subtitle, container and bottom action views, and leaves the body, arguments and
 * actions to subclasses. onCreate runs the steps in a fixed order: load arguments, bind views, add
 * the subclass body, build the floating header from reasonText and pageType, then call initView.
 * Subclasses fill in text and buttons through the setter and add helpers.
 */
package com.garmetro.didi.global.merchant.business.order.ui.phone

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

abstract class BaseGenerateAnonymousNumPage : BaseFloatingPage() {

    lateinit var rtvTitle: RFTextView
    lateinit var rtvSubTitle: RFTextView
    lateinit var bavAction: BottomActionView

    lateinit var llContainer:LinearLayout

    /**
     * Null until addPrimaryAction first runs.
     */
    var primaryAction: ActionButton? = null
    var secondaryAction: ActionButton? = null

    abstract fun loadArguments()

    abstract fun createBodyView(): View

    abstract fun initView()

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Runs before setUpFloating, so a subclass's reasonText and pageType can depend on loaded
        // arguments.
        loadArguments()
        llContainer = findViewById<LinearLayout>(R.id.merchant_ll_container)
        rtvTitle = findViewById(R.id.merchant_custom_rft_title)
        rtvSubTitle = findViewById(R.id.merchant_custom_rft_subtitle)
        bavAction = findViewById(R.id.merchant_custom_bav_action)
        // The body is added once the views are bound, so a view kept by createBodyView is ready
        // before initView runs.
        llContainer.addView(createBodyView())
        setUpFloating()
        initView()
    }

    /**
     * Not attached to the container (attachToRoot is false); onCreate later looks up its ids.
     */
    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        val view =
            inflater.inflate(R.layout.merchant_page_generate_anonymous_number, container, false)
        return view
    }

    private fun setUpFloating() {
        // reasonText is read only once, so later changes to it don't update the header.
        val attr = RFFloatingTextAttr.Builder(reasonText).build()
        setTitleAttr(attr)
        val leftAttr = RFFloatingIconAttr.Builder(pageType).click {
            // page type 2 closes only this page, otherwise the whole floating is dismissed
            if (pageType == 2) finish() else dismissFloating(scopeContext)
        }.build()
        setLeftAttr(leftAttr)
    }

    /**
     *  原因
     */
    abstract val reasonText:String

    /**
     *  页面类型
     */
    abstract val pageType: Int

    fun setTitleText(title: CharSequence) {
        rtvTitle.text = title
    }

    fun setSubTitleText(subTitle: CharSequence) {
        rtvSubTitle.text = subTitle
    }

    /**
     * Only the first call has any effect; a later call with new text or a new handler is dropped
     * by the null check.
     */
    fun addPrimaryAction(text: String, onClick: (View) -> Unit) {
        if (primaryAction == null) {
            primaryAction =
                bavAction.createActionButton(1).apply {
                    this.text = text
                    setOnClickListener { onClick.invoke(it) }
                }
        }
    }

    /**
     * Same one-shot rule as addPrimaryAction, tracked in secondaryAction.
     */
    fun addSecondaryAction(text: String, onClick: (View) -> Unit) {
        if (secondaryAction == null) {
            secondaryAction =
                bavAction.createActionButton(2).apply {
                    this.text = text
                    setOnClickListener { onClick.invoke(it) }
                }
        }
    }
}
