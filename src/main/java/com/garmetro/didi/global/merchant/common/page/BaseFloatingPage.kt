/*
 * Wraps each subclass's content view in a shared layout that carries its own title bar, and hides
 * the page's built-in navigation bar. inflateLayout builds the root, adds the content and sizes
 * the root to match or wrap like the content, while onCreate looks up the title and button views.
 * Every title-bar layout change and every attribute update recomputes the title width, so the
 * title stays centred between the two buttons. The setLeftAttr, setRightAttr and setTitleAttr
 * setters read lateinit views, so they must run only after onCreate.
 */
package com.garmetro.didi.global.merchant.common.page

import android.annotation.SuppressLint
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import androidx.annotation.ColorInt
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingLifecycleCallbacks
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R

abstract class BaseFloatingPage : BasePage(), RFFloatingLifecycleCallbacks {
    private lateinit var tvTitle: TextView
    private lateinit var tvLeftBtn: TextView
    private lateinit var tvRightBtn: TextView

    private lateinit var vgTitleBar: ViewGroup

    override fun needHookView(): Boolean {
        return false
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        //创建一个根布局
        val rootView = inflater.inflate(
            R.layout.merchant_base_floating_page, container, false
        ) as ViewGroup
        //创建子类实和的布局
        val view = createContentView(inflater, rootView)
        rootView.addView(view, view.layoutParams)

        //监听TitleBar的宽度变更
        vgTitleBar = rootView.findViewById(R.id.include_title_bar)
        // The method reference re-runs the title-width calculation each time the bar's bounds
        // change, such as after a resize or relayout.
        vgTitleBar.addOnLayoutChangeListener(::onTitleBarLayoutChanged)

        //保持一致
        val contentWidth = view.layoutParams.width
        val contentHeight = view.layoutParams.height

        // -1 and -2 are MATCH_PARENT and WRAP_CONTENT. The root fills only in a dimension where
        // the content fills, and otherwise wraps, so content with a fixed 300px width gives a
        // wrapping root.
        var layoutParams = rootView.layoutParams
        if (contentWidth == -1) {
            layoutParams.width = -1
        } else {
            layoutParams.width = -2
        }

        if (contentHeight == -1) {
            layoutParams.height = -1
        } else {
            layoutParams.height = -2
        }

        rootView.layoutParams = layoutParams
        rootView.setBackgroundColor(this.resources.getColor(R.color.white))
        return rootView
    }

    override fun onCreate(view: View) {
        super.onCreate(view)

        tvTitle = findViewById(R.id.header_title)
        tvLeftBtn = findViewById(R.id.header_btn_left)
        tvRightBtn = findViewById(R.id.header_btn_right)

        //隐藏自带的导航栏
        getNavBar(scopeContext)?.setVisible(false)
    }


    private fun onTitleBarLayoutChanged(
        v: View,
        left: Int,
        top: Int,
        right: Int,
        bottom: Int,
        oldLeft: Int,
        oldTop: Int,
        oldRight: Int,
        oldBottom: Int
    ) {
        //更新标题的宽度
        updateTitleWidth()
    }

    /**
     * Reserves the same margin on both sides, the larger of the two button widths plus
     * rf_dimen_48. Example: bar 400 with padding 16+16 gives 368; left 40+48=88, visible right
     * 60+48=108, so offset 108 and title 368-216=152.
     */
    private fun updateTitleWidth() {
        val leftOffset =
            tvLeftBtn.measuredWidth +
                    ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_48)
                        .toInt()
        val width = vgTitleBar.measuredWidth

        val contentWidth = width - (vgTitleBar.paddingLeft + vgTitleBar.paddingRight)
        var offset = leftOffset
        // A hidden right button adds no margin, so only the left side decides the offset.
        if (tvRightBtn.visibility == View.VISIBLE) {
            offset = leftOffset.coerceAtLeast(
                tvRightBtn.measuredWidth +
                        ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_48)
                            .toInt()
            )
        }
        val titleWidth = contentWidth - offset * 2

        val layoutParams = tvTitle.layoutParams
        // Skips reassigning layout params when the width is already right, which avoids an extra
        // layout request.
        if (layoutParams.width == titleWidth) return
        layoutParams.width = titleWidth
        tvTitle.layoutParams = layoutParams
    }

    @SuppressLint("RedundantExplicitType")
    private fun applyAttr(view: TextView, textAttr: Any?) {
        var text: String? = null
        @ColorInt var textColor = -1
        var onClickListener: View.OnClickListener? = null

        // Null resets the view to hidden, with empty text, no listener and the default colour, and
        // returns before the title width is recomputed.
        if (textAttr == null) {
            view.visibility = View.INVISIBLE
            view.setOnClickListener(null)
            view.text = ""
            view.setTextColor(ResourceUtils.getColor(R.color.rf_color_black_1))
            return
        }

        when (textAttr) {
            is RFFloatingTextAttr -> {
                text = textAttr.getText()
                textColor = textAttr.getTextColor()
                onClickListener = textAttr.getOnClickListener()
            }
            is RFFloatingIconAttr -> {
                text = textAttr.getIcon()
                textColor = textAttr.getIconColor()
                onClickListener = textAttr.getOnClickListener()
            }
        }

        // INVISIBLE rather than GONE keeps the view's layout space, so an empty button still takes
        // up room in the bar.
        view.visibility = if (TextUtils.isEmpty(text)) View.INVISIBLE else View.VISIBLE
        view.text = text
        // A textColor of zero or the -1 default falls back to
        // rf_color_black_1.
        if (textColor != 0 && textColor != -1) {
            view.setTextColor(textColor)
        } else {
            view.setTextColor(ResourceUtils.getColor(R.color.rf_color_black_1))
        }

        if (onClickListener == null) view.setOnClickListener(null)
        else {
            view.setOnClickListener(onClickListener)
        }

        // Button text or visibility may have changed here, and that alters the margins used for
        // the title.
        updateTitleWidth()
    }


    /**
     * Passing null hides the left button. The title also goes through applyAttr, so setting it
     * recomputes its own width as well.
     */
    fun setLeftAttr(leftAttr: RFFloatingIconAttr?) {
        applyAttr(tvLeftBtn, leftAttr)
    }

    fun setRightAttr(rightAttr: RFFloatingTextAttr) {
        applyAttr(tvRightBtn, rightAttr)
    }

    fun setTitleAttr(titleAttr: RFFloatingTextAttr) {
        applyAttr(tvTitle, titleAttr)
    }

    abstract fun createContentView(inflater: LayoutInflater, container: ViewGroup): View
}
