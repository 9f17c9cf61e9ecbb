/*
 * Adapts an AppCompatTextView to layout direction. It converts the text gravity, then applies
 * weight and direction, moves the side drawables to start/end slots, and finishes with padding and
 * margin.
 */
package drtl.layout

import androidx.appcompat.widget.AppCompatTextView
import com.didichuxing.drtl.auto.IDrtl
import rtl.LayoutGravityUtils
import spi.ServiceProvider

@ServiceProvider(IDrtl::class, alias = "AppCompatTextView")
class AppCompatTextViewHandler : IDrtl<AppCompatTextView> {

    override fun getType(): Class<AppCompatTextView> {
        return AppCompatTextView::class.java
    }

    override fun apply(textView: AppCompatTextView) {
        // 调整文本 gravity
        val originGravity = textView.gravity
        textView.gravity = LayoutGravityUtils.convertGravity(originGravity)
        LayoutGravityUtils.applyLayoutWeight(textView)

        LayoutGravityUtils.applyLayoutDirection(textView)

        // 左右图标改为 start/end 图标
        if (textView.compoundDrawables[0] != null || textView.compoundDrawables[2] != null) {
            // compoundDrawables is ordered left, top, right, bottom, and the relative setter takes
            // start, top, end, bottom. Left therefore becomes start and right becomes end, and
            // they swap sides in right-to-left layouts. This is skipped when neither side drawable
            // exists.
            textView.setCompoundDrawablesRelative(
                    textView.compoundDrawables[0],
                    textView.compoundDrawables[1],
                    textView.compoundDrawables[2],
                    textView.compoundDrawables[3]
            )
        }
        LayoutGravityUtils.applyPadding(textView)
        LayoutGravityUtils.applyMargin(textView)
    }

}
