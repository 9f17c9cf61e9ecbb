/*
 * Renders one action-sheet row from its layout, showing a GOActionSheetData label and passing taps
 * on enabled rows to the caller as key and index.
 */
package com.didi.go_design.widget.actionSheet

import android.content.Context
import android.util.AttributeSet
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.go_design.R
import com.didi.go_design.widget.text.GOTextView

class GOActionSheetItem @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {


    init {
        // The children must be inflated before initView runs, because initView looks them up by
        // id.
        inflate(context, R.layout.go_action_sheet_item, this)
        initView()
    }

    private lateinit var gtvItem: GOTextView

    private lateinit var container: ConstraintLayout

    private fun initView() {
        container = findViewById(R.id.go_action_sheet_item_container)
        gtvItem = findViewById(R.id.go_action_sheet_item_text)
    }

    fun setText(text: String?) {
        this.gtvItem.text = text
    }

    /**
     * Disabled rows get the disabled color and no click listener. Enabled rows take the highlight
     * color only when flagged; otherwise they keep the color set by the layout.
     */
    fun bind(action:GOActionSheetData, onClick: ((String, Int) -> Unit)?, index: Int){
        gtvItem.text = action.getLabelText()

        if (!action.isDisabled()) {
            if(action.isHighLight()) gtvItem.setTextColor(context.getColor(R.color.go_comp_action_sheet_text_highLight_color))
            gtvItem.setOnClickListener {
                onClick?.invoke(action.getKeyText(), index)
            }

        } else {
            gtvItem.setTextColor(context.getColor(R.color.go_comp_action_sheet_text_disabled_color))
        }
    }
}
