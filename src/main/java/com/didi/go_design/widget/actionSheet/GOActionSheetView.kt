/*
 * A constraint layout for the action sheet, built from R.layout.go_action_sheet. Its setters hide
 * the description, the cancel button and the divider when their text is null or empty. setActions
 * clears the rows and adds up to maxItemNum item views. It then posts adjustScrollHeight, which
 * caps the scroll area near 80% of the screen height unless FeatureFlags.isSupported() is true.
 * setMaxItemNum must be called before setActions for the limit to apply.
 */
package com.didi.go_design.widget.actionSheet

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.LinearLayout
import android.widget.ScrollView
import androidx.constraintlayout.widget.ConstraintLayout
import app.utils.FeatureFlags
import app.utils.ResourceHelper
import app.utils.StatusBarUtils
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView

class GOActionSheetView @JvmOverloads constructor(context: Context, attr: AttributeSet? = null) :
    ConstraintLayout(context, attr) {

    lateinit var gtvDescription: GOTextView
    lateinit var gtvCancel: GOTextView
    lateinit var llContentContainer: LinearLayout
    lateinit var llScrollContainer: ScrollView
    lateinit var vDivider: View


    var maxItemNum = DEFAULT_MAX_ITEM_NUM

    companion object {
        const val DEFAULT_MAX_ITEM_NUM = 5
    }

    init {
        // The layout is inflated into this view before initView, because the lateinit views are
        // looked up among the inflated children.
        LayoutInflater.from(context).inflate(R.layout.go_action_sheet, this)
        initView()
    }

    private fun initView() {
        gtvDescription = findViewById(R.id.go_action_sheet_desc)
        llContentContainer = findViewById(R.id.go_action_sheet_content)
        llScrollContainer = findViewById(R.id.go_action_sheet_scroll_content)
        gtvCancel = findViewById(R.id.go_action_sheet_cancel)
        vDivider = findViewById(R.id.go_action_sheet_divider)
    }

    fun setCancelText(cancelText: String?) {
        // The divider only separates the cancel button, so it is hidden and shown together with
        // it.
        if (cancelText.isNullOrEmpty()) {
            gtvCancel.visibility = GONE
            vDivider.visibility = GONE
        } else {
            gtvCancel.text = cancelText
            gtvCancel.visibility = VISIBLE
            vDivider.visibility = VISIBLE
        }
    }

    fun setDescription(description: String?) {
        if (description.isNullOrEmpty()) {
            gtvDescription.visibility = GONE
        } else {
            gtvDescription.text = description
            gtvDescription.visibility = VISIBLE
        }
    }

    fun setMaxItemNum(maxItemNum: Int?) {
        // Null, zero or negative values are ignored and the current limit stays. For example, -1
        // leaves it at 5.
        if (maxItemNum != null && maxItemNum > 0) {
            this.maxItemNum = maxItemNum
        }
    }

    fun setOnCancelClick(cancelClick: OnClickListener?) {
        gtvCancel.setOnClickListener(cancelClick)
    }

    fun setActions(actions: List<GOActionSheetData>?, onClick: ((String, Int) -> Unit)?) {
        // Returns early without clearing, so a null or empty list leaves any earlier rows in
        // place.
        if (actions.isNullOrEmpty()) return
        llContentContainer.removeAllViews()
        llContentContainer.visibility = VISIBLE
        // For example, 8 actions with a limit of 5 keep the first 5, so the rows get indices 0 to
        // 4.
        val list = actions.limit()
        list.forEachIndexed { ind, item ->
            val itemView = GOActionSheetItem(context)
            itemView.bind(item, onClick, ind)
            itemView.layoutParams = LinearLayout.LayoutParams(
                LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT
            )
            llContentContainer.addView(itemView)
        }
        // Posted so that it runs after layout. measureHeight uses each view's current width, and
        // that width is 0 before layout.
        llScrollContainer.post {
            adjustScrollHeight()
        }
    }

    private fun List<GOActionSheetData>.limit(): List<GOActionSheetData> {
        return this.take(maxItemNum)
    }

    // 计算scrollview高度，超出屏幕80%时限定scrollview高度
    fun adjustScrollHeight() {
        // On the feature-flag path the scroll height is left as the layout defines it.
        if (FeatureFlags.isSupported()) {
            return
        }
        val descH = gtvDescription.measureHeight()
        val contentH = llContentContainer.measureHeight()
        val cancelH = gtvCancel.measureHeight()
        val divH = vDivider.measureHeight()

        val scrollContentHeight = contentH + descH + divH + cancelH

        // This dimension is used only if reading the screen height throws.
        var maxContainerHeight = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_action_sheet_max_container_height)
        try {
            maxContainerHeight = (StatusBarUtils.getScreenHeight(context) * 0.8).toInt()
        } catch (e: Exception) {
            // ignore error
        }

        val scrollContentLayoutParams = llScrollContainer.layoutParams
        // For example, a screen height of 2000 gives a cap of 1600. Description 100, divider 2,
        // cancel 150 and content 1500 add up to 1752. That is over the cap, so the scroll area
        // gets 1600 - 100 - 2 - 150 = 1348.
        if (scrollContentHeight > maxContainerHeight) {
            scrollContentLayoutParams.height = maxContainerHeight - descH - divH - cancelH
        } else {
            scrollContentLayoutParams.height = LayoutParams.WRAP_CONTENT
        }
        llScrollContainer.layoutParams = scrollContentLayoutParams

    }

    // 测量view的高，GONE时为0
    private fun View.measureHeight(): Int {
        if (visibility == GONE) {
            return 0
        }
        // The width is exact and the height unconstrained, so the inner container reports its full
        // height even while the scroll view clips it.
        measure(
            MeasureSpec.makeMeasureSpec(this.width, MeasureSpec.EXACTLY),
            MeasureSpec.makeMeasureSpec(0, MeasureSpec.UNSPECIFIED)
        )
        return measuredHeight
    }

}
