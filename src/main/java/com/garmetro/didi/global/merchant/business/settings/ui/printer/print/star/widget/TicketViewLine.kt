/*
 * A divider row on the ticket whose child views are looked up once after inflation. Callers switch
 * it between hidden, a plain line, and a line with a left or right icon. The icon setters only
 * turn views on, so an icon stays visible until showLineNoIcons hides both icons.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.printer.print.star.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R

class TicketViewLine(context: Context, attributeSet: AttributeSet?, defStyleAttr: Int) :
    LinearLayout(context, attributeSet, defStyleAttr) {
    var lineView : View? = null
    var showRoot : ConstraintLayout? = null
    var leftIcon : ImageView?= null
    var topLine : GOTextView?= null
    var rightIcon : ImageView? = null
    var storeLine: View ?= null

    constructor(context: Context, attributeSet: AttributeSet?) : this(context, attributeSet, 0)

    constructor(context: Context) : this(context, null)

    init {
        // inflate with this as the parent returns this, so the lookups below search the whole
        // view.
        lineView = LayoutInflater.from(context).inflate(R.layout.merchant_ticket_view_line, this)
        showRoot = lineView?.findViewById(R.id.merchant_cs_show_root)
        leftIcon = lineView?.findViewById(R.id.merchant_iv_left_icon)
        topLine = lineView?.findViewById(R.id.merchant_go_tv_top_line)
        rightIcon = lineView?.findViewById(R.id.merchant_iv_right_icon)
        storeLine = lineView?.findViewById(R.id.merchant_view_line_store)
    }

    /**
     * leftId goes straight to setImageResource, so it must be a drawable resource id.
     */
    fun setLeftIconAndLine(leftId: Int){
        showRoot?.visibility = View.VISIBLE
        topLine?.visibility = View.VISIBLE
        leftIcon?.visibility = View.VISIBLE
        leftIcon?.setImageResource(leftId)
    }

    fun setRightIconAndLine(rightId: Int){
        showRoot?.visibility = View.VISIBLE
        topLine?.visibility = View.VISIBLE
        rightIcon?.visibility = View.VISIBLE
        rightIcon?.setImageResource(rightId)
    }

    /**
     * Hiding replaces the line group with the separate store line. No method here hides storeLine
     * again, so it stays visible after a later showLineNoIcons.
     */
    fun hideLine(){
        showRoot?.visibility = View.GONE
        storeLine?.visibility = View.VISIBLE
    }

    /**
     * Shows the line group and its top line with both icons hidden; storeLine is left unchanged.
     */
    fun showLineNoIcons(){
        showRoot?.visibility = View.VISIBLE
        topLine?.visibility = View.VISIBLE
        leftIcon?.visibility = View.GONE
        rightIcon?.visibility = View.GONE
    }
}
