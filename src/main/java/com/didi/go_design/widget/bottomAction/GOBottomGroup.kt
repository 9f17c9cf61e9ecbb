/*
 * Hosts a main and a sub GOButton, inflated from a layout, and arranges them by orientation and by
 * a layout type of CENTER, LEFT or RIGHT. The constructor inflates the buttons first, then reads
 * the layout type from XML and applies the layout. The orientation setter and each public setter
 * end by calling updateButtonLayout, which rewrites the two buttons' LinearLayout params. In a
 * horizontal LEFT or RIGHT layout, onMeasure also caps the main button's width so that a visible
 * sub button keeps its minimum width beside it.
 */
package com.didi.go_design.widget.bottomAction

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.LinearLayout
import app.ui.attr.TextAttr2
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.button.GOButtonConstant
import ui.extensions.bindButton

class GOBottomGroup : LinearLayout {

    private var mainButton: GOButton? = null
    private var subButton: GOButton? = null
    private var layoutType: Int = GOBottomGroupConstant.LayoutType.CENTER

    @JvmOverloads
    constructor(
        context: Context,
        attrs: AttributeSet? = null,
        defStyleAttr: Int = 0
    ) : super(context, attrs, defStyleAttr) {
        // The buttons must be found before loadAttributes runs, because updateButtonLayout needs
        // their layout params.
        initView()
        loadAttributes(attrs)
    }

    //初始化控件
    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.go_bottom_action_group, this)
        mainButton = findViewById(R.id.go_bottom_main_action)
        subButton = findViewById(R.id.go_bottom_sub_action)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        //水平排列时需要计算按钮最大可用宽度
        val needResetWidth = layoutType == GOBottomGroupConstant.LayoutType.LEFT
                || layoutType == GOBottomGroupConstant.LayoutType.RIGHT
        // CENTER is left out because its widths come from equal weights, not from a cap.
        if (needResetWidth && orientation == HORIZONTAL) {
            //可用的最大宽度
            val maxUsableWidth = MeasureSpec.getSize(widthMeasureSpec)
            //左右两侧的padding总和
            val horizontalPadding = paddingLeft + paddingRight
            //副按钮的最小宽度
            val subButtonMinWidth = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_bottom_group_button_min_width)
            //主副按钮间距
            val spacing = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_bottom_action_group_button_spacing)
            mainButton?.let {
                // Worked example: a 360 px spec with 16 px padding on each side, a 96 px sub
                // minimum and a 12 px gap gives 360 - 32 - 96 - 12 = 220 px for the main button.
                var maxWidth = maxUsableWidth - horizontalPadding
                //副按钮可见时才需要去计算
                if (null != subButton?.visibility && subButton!!.visibility == VISIBLE) {
                    maxWidth -= subButtonMinWidth
                    maxWidth -= spacing
                }
                it.setMaxWidth(maxWidth)

                //需要减去水平内边距
                val textInnerWidth = it.getMaxWidth() - 2 * ResourceHelper.getDimensionPixelSize(it.context, R.dimen.go_button_padding)
                it.setTextMaxWidth(textInnerWidth)
            }
        }
    }

    fun setButtonSize(
        @GOButtonConstant.GOButtonSizeSpec.SizeSpec buttonSpec: Int
    ) {
        mainButton?.setSizeSpec(buttonSpec)
        subButton?.setSizeSpec(buttonSpec)
        updateButtonLayout()
    }

    /**
     * Setting the current type again returns early, so the params are not rewritten.
     */
    fun setLayoutType(
        @GOBottomGroupConstant.LayoutType.Type type: Int
    ) {
        //与当前布局一致
        if (layoutType == type) {
            return
        }
        layoutType = type
        updateButtonLayout()
    }

    fun setMainButton(
        mainBtn: TextAttr2
    ) {
        // If the main button was not found, nothing is bound and the layout is not refreshed.
        mainButton?.let {
            it.bindButton(mainBtn)
            updateButtonLayout()
        }
    }

    fun setMainButtonEnabled(enable: Boolean) {
        // GOButton.setEnabled passes the flag on to its icon and text as well.
        mainButton?.isEnabled = enable
    }

    /**
     * If this runs before initView, both buttons are still null, and updateButtonLayout returns
     * without doing anything.
     */
    override fun setOrientation(orientation: Int) {
        super.setOrientation(orientation)
        updateButtonLayout()
    }

    fun setSubButton(
        subBtn: TextAttr2
    ) {
        subButton?.let {
            it.bindButton(subBtn)
            updateButtonLayout()
        }
    }

    fun setSubButtonEnabled(enable: Boolean) {
        subButton?.isEnabled = enable
    }

    private fun loadAttributes(attrs: AttributeSet? = null) {
        val typeArray = context.obtainStyledAttributes(attrs, R.styleable.GOBottomGroup)

        // When the XML does not set a layout type, it falls back to CENTER.
        layoutType = typeArray.getInt(
            R.styleable.GOBottomGroup_go_action_group_layout_type,
            GOBottomGroupConstant.LayoutType.CENTER
        )

        // The TypedArray is recycled before the layout is applied. It is not read after this
        // point.
        typeArray.recycle()
        updateButtonLayout()
    }

    /**
     * Both buttons' params are needed. If either is missing, the method returns and changes
     * nothing.
     */
    private fun updateButtonLayout() {
        val mainBtnLp = mainButton?.layoutParams as LayoutParams?
        val subBtnLp = subButton?.layoutParams as LayoutParams?
        if (null == mainBtnLp || null == subBtnLp) {
            return
        }
        val spacing = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_bottom_action_group_button_spacing)

        //垂直排列
        if (orientation == VERTICAL) {
            mainBtnLp.width = LayoutParams.MATCH_PARENT
            subBtnLp.width = LayoutParams.MATCH_PARENT

            mainBtnLp.weight = 0f
            subBtnLp.weight = 0f

            // When stacked, only a top margin separates the buttons. The side margins from a
            // horizontal layout are cleared.
            subBtnLp.topMargin = spacing
            subBtnLp.leftMargin = 0
            subBtnLp.rightMargin = 0

            // INHERIT undoes the LTR or RTL that a horizontal layout forced.
            layoutDirection = LAYOUT_DIRECTION_INHERIT
        } else {
            // The top margin from a previous vertical layout is cleared first. A layout type other
            // than the three cases leaves widths, weights and side margins as they were.
            subBtnLp.topMargin = 0
            //水平排列
            when (layoutType) {
                GOBottomGroupConstant.LayoutType.LEFT -> {
                    mainBtnLp.width = LayoutParams.WRAP_CONTENT
                    subBtnLp.width = LayoutParams.WRAP_CONTENT

                    mainBtnLp.weight = 0f
                    subBtnLp.weight = 0f

                    // LTR lays the children out from the left. The gap goes on the sub button's
                    // left side.
                    layoutDirection = LAYOUT_DIRECTION_LTR

                    subBtnLp.leftMargin = spacing
                    subBtnLp.rightMargin = 0
                }

                GOBottomGroupConstant.LayoutType.RIGHT -> {
                    mainBtnLp.width = LayoutParams.WRAP_CONTENT
                    subBtnLp.width = LayoutParams.WRAP_CONTENT

                    mainBtnLp.weight = 0f
                    subBtnLp.weight = 0f

                    // RTL lays the children out from the right, so the gap is put on the sub
                    // button's right margin instead.
                    layoutDirection = LAYOUT_DIRECTION_RTL
                    subBtnLp.rightMargin = spacing
                    subBtnLp.leftMargin = 0
                }

                GOBottomGroupConstant.LayoutType.CENTER -> {
                    // A zero width with weight 1 on both buttons splits the remaining width in
                    // half.
                    mainBtnLp.width = 0
                    subBtnLp.width = 0

                    mainBtnLp.weight = 1f
                    subBtnLp.weight = 1f

                    layoutDirection = LAYOUT_DIRECTION_RTL
                    subBtnLp.rightMargin = spacing
                    subBtnLp.leftMargin = 0
                }
            }
        }

        // The params are assigned back so that the changed values take effect in the next layout.
        mainButton?.layoutParams = mainBtnLp
        subButton?.layoutParams = subBtnLp
    }
}
