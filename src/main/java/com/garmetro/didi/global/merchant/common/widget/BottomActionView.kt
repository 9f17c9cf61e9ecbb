/*
 * Lays out merchant action buttons in a padded, full-width container.
 * ChannelSwitch.selectByAppFlag picks one of two layouts: a horizontal row aligned by the
 * padGravity attribute, or a vertical stack of full-width buttons. initView runs once from init
 * and fixes the orientation and alignment. Every later createActionButton call reads that
 * alignment and the current child count to decide where the new button goes, which margin it gets
 * and which spec it uses. Callers attach click handling and enabled state themselves.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.Gravity
import android.widget.LinearLayout
import androidx.annotation.IntDef
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.utility.utils.FuncUtils.Func1
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.button.BaseButton
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import kotlin.annotation.AnnotationRetention

@SuppressLint("ConstantName")
class BottomActionView @JvmOverloads constructor(
    context: Context,
    private val attributeSet: AttributeSet? = null,
    defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * This is declared before the init block, so its ALIGN_END default is assigned before initView
     * runs. If it were declared after init, this default would overwrite the value read from XML.
     */
    private var actionAlignment = ALIGN_END

    companion object {
        private const val TAG: String = "ShadowRecyclerView"
        const val ACTION_TYPE_MAIN = 1
        const val ACTION_TYPE_GHOST = 2
        const val ALIGN_START = 1
        const val ALIGN_END = 2

        @Retention(AnnotationRetention.SOURCE)
        @IntDef(
            ACTION_TYPE_MAIN,
            ACTION_TYPE_GHOST
        )
        annotation class ActionType
    }

    init {
        initView()
    }

    @SuppressLint("WrongConstant")
    protected fun initView() {

        // Only views inflated from XML have attributes, so code-built instances keep ALIGN_END.
        if (attributeSet != null) {
            val array = context.obtainStyledAttributes(
                attributeSet,
                R.styleable.BottomActionView
            )
            actionAlignment = array.getInt(
                R.styleable.BottomActionView_padGravity,
                ALIGN_END
            )
            array.recycle()
        }

        val paddingVertical = ResourceUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_16_app_48_px).toInt()
        val paddingHorizontal = ResourceUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_pad_24_app_32_px).toInt()
        setPadding(paddingHorizontal, paddingVertical, paddingHorizontal, paddingVertical)

        // In the row layout, ALIGN_START packs buttons to the left and any other value packs them
        // to the right. The stack layout ignores alignment.
        ChannelSwitch.selectByAppFlag(null, Func1 {
            orientation = HORIZONTAL
            gravity = if (actionAlignment == ALIGN_START) Gravity.LEFT else Gravity.RIGHT

        }, Func1 {
            orientation = VERTICAL
        })

        // Fills the parent's width and wraps its content height, whatever params the caller had
        // before.
        layoutParams = LayoutParams(LayoutParams.MATCH_PARENT, LayoutParams.WRAP_CONTENT)
    }

    /**
     * 创建 ActionButton 并按对齐方式加入本容器
     * 注意：
     * 1) ActionButton 的点击事件需要Activity自行附加，工具类只负责排列顺序
     * 2) ActionButton 失效时候，自行管理失效效果，工具类仅仅负责新增，不负责管理状态
     */
    @SuppressLint("RestrictedApi")
    fun createActionButton(@ActionType actionType: Int): ActionButton {
        val actionView: BaseButton

        if (actionType == ACTION_TYPE_MAIN) {
            actionView = RFMainButton(context)
        } else {
            actionView = RFGhostButton(context)
            // The ghost button's type is chosen by the same app flag as the layout, so its style
            // matches the row or stack form.
            ChannelSwitch.selectByAppFlag(null, Func1 { actionView.setType(1) },
                Func1 { actionView.setType(0) })
        }
        // This is lateinit var because it is assigned inside a lambda.
        lateinit var layoutParams: LinearLayout.LayoutParams
        var btnSpec = 0
        ChannelSwitch.selectByAppFlag(null, Func1 {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.WRAP_CONTENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )

            val actionMargin = ResourceUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_16px).toInt()
            // Only the second and later buttons get a gap. Example with ALIGN_END: A is added at
            // index 0 with no margin, then B is inserted at index 0 with a 16px rightMargin,
            // giving the order B, A with a gap between them.
            if (childCount != 0) {
                if (actionAlignment == ALIGN_START) {
                    layoutParams.leftMargin = actionMargin
                } else {
                    layoutParams.rightMargin = actionMargin
                }
            }
            btnSpec = 1
            // ALIGN_START appends, so the first button stays leftmost. Right alignment inserts at
            // 0, so the first button stays at the right edge.
            val index: Int = if (actionAlignment == ALIGN_START) {
                childCount
            } else {
                0
            }
            addView(actionView, index, layoutParams)
        }, Func1 {
            layoutParams = LinearLayout.LayoutParams(
                LinearLayout.LayoutParams.MATCH_PARENT,
                LinearLayout.LayoutParams.WRAP_CONTENT
            )
            // Stacked buttons are always appended, and each one after the first gets a 24px top
            // gap.
            if (childCount != 0) {
                layoutParams.topMargin =
                    ResourceUtils.getDimension(context, com.didi.global.merchant.R.dimen.merchant_24px).toInt()
            }
            btnSpec = 0
            addView(actionView, layoutParams)
        })
        // The spec follows the branch taken: 1 for row buttons and 0 for full-width stacked
        // buttons.
        actionView.setSpec(btnSpec)
        return actionView
    }

    fun removeAction(action: ActionButton) {
        this.removeView(action)
    }

}
