/*
 * Turns raw touches on a floating badge into move deltas, click and release callbacks on a
 * TouchListener. The init block inflates the layout into the view itself and takes a 5 dp touch
 * slop. ACTION_DOWN records the press point and time. Each MOVE after the first reports the delta
 * from the previous MOVE. UP reports the last delta, tests for a click by duration and drift, and
 * then always calls onRelease. The -1 sentinels in downX/downY and pressTime are reset on UP so
 * that each gesture starts fresh.
 */
package com.garmetro.didi.global.merchant.common.floating.inner.view

import android.annotation.SuppressLint
import android.content.Context
import android.view.MotionEvent
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmetro.didi.global.merchant.R
import density.DensityUtil
import logging.Logger2
import kotlin.math.abs
import merchant.ui.TouchListener

class MerchantFloatView(context: Context) : ConstraintLayout(
    context
) {

    private var touchCallback: TouchListener? = null

    //本次touch事件的rawX/rawY
    private var rawX = 0f
    /**
     * These are overwritten at the start of every event, so dispatchMove and isClickIntent always
     * see the latest point.
     */
    private var rawY = 0f

    //上一次touch事件的rawX/rawY
    private var downX = -1f
    /**
     * A value of -1 means no MOVE has been seen yet in this gesture, so the first MOVE only
     * records a position.
     */
    private var downY = -1f

    private var contentView: View? = null
    private var tvNum: TextView? = null

    private var pressX = -1f
    private var pressY = -1f
    /**
     * A value of -1 means no DOWN since the last UP; UP then logs a warning and skips the click
     * test.
     */
    private var pressTime: Long = -1

    private var screenWidth = 0
    private var screenHeight = 0
    private var touchSlop = 0

    init {
        //init R.layout.merchant_layout_float_view
        initView()
        //屏幕宽高
        screenWidth = DensityUtil.getScreenWidth(context)
        screenHeight = DensityUtil.getScreenHeight(context)
        //创建touch事件阈值
        touchSlop = DensityUtil.dp2px(context, 5f)
    }

    private fun initView() {
        contentView = inflate(context, R.layout.merchant_layout_float_view, this)
        tvNum = findViewById(R.id.merchant_tv_num)
        // Being clickable makes super.onTouchEvent consume DOWN, so the view keeps getting MOVE
        // and UP.
        isClickable = true
    }

    fun getFloatViewWidth(): Int {
        // Before layout the width is 0, so the dimension resource stands in.
        return if (width == 0) context.resources.getDimensionPixelSize(com.didi.global.merchant.R.dimen.merchant_100px)
        else width
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onTouchEvent(event: MotionEvent): Boolean {
        rawX = event.rawX
        rawY = event.rawY
        when (event.action) {
            MotionEvent.ACTION_DOWN -> {
                pressTime = System.currentTimeMillis()
                pressX = event.rawX
                pressY = event.rawY
            }

            MotionEvent.ACTION_UP -> {
                // Reports the movement between the last MOVE and the finger lifting, before the
                // reset.
                if (downX != -1f && downY != -1f) {
                    dispatchMove()
                }
                downX = -1f
                downY = -1f
                if (pressTime != -1L) {
                    // A 200 ms press that drifted under touchSlop on both axes counts as a click;
                    // a 350 ms press does not, but onRelease still fires.
                    val pressedTime: Long = System.currentTimeMillis() - pressTime
                    LOGGER.info("ACTION_UP pressedTime = $pressedTime")
                    //10毫秒到300毫秒认为是点击事件
                    if (10 <= pressedTime && pressedTime < 301) {
                        //如果手指抬起时浮球没有发生移动,那么处理点击浮球任务
                        if (isClickIntent()) {
                            LOGGER.info("ACTION_UP isNeedCallClicked = true")
                            touchCallback?.onClick()
                        } else {
                            LOGGER.info("ACTION_UP isNeedCallClicked = false")
                        }
                    }
                } else {
                    LOGGER.warn("ACTION_UP pressedTime == -1")
                }
                //反馈手指UP消息,浮球 面板自行处理业务
                touchCallback?.onRelease()
                pressTime = -1
            }

            MotionEvent.ACTION_MOVE -> {
                if (downX != -1f && downY != -1f) {
                    dispatchMove()
                }
                // Stored after dispatching, so the next MOVE's delta is measured from here: a move
                // from 100 to 112 reports 12.
                downX = event.rawX
                downY = event.rawY
            }
        }
        return super.onTouchEvent(event)
    }

    /**
     * 设置数字角标, 超过9显示最大值文案, 小于等于0时隐藏
     */
    fun setNum(num: Int) {
        tvNum?.run {
            // Values above 9 show the max text, and 0 or below hides the badge: 12 shows the max
            // text, and 0 is hidden.
            text = if (num > MAX_NUM) context.getString(R.string.merchant_float_view_num_max) else num.toString()
            visibility = if (num <= 0) View.GONE else View.VISIBLE
        }
    }

    fun setTouchCallback(callback: TouchListener) {
        this.touchCallback = callback
    }

    // 判断是否是按下手指后没有移动: 手指按下到抬起的位移在两个方向都小于阈值则视作点击浮球, 否则视作拖动浮球
    fun isClickIntent(): Boolean {
        // The current point here is from the latest event, which on UP is the lift point.
        return -1f != pressX && -1f != pressY && (abs(rawX - pressX) < touchSlop && abs(rawY - pressY) < touchSlop)
    }

    fun dispatchMove() {
        // toInt truncates toward zero, so each step drops sub-pixel movement.
        val deltaX = (rawX - downX).toInt()
        val deltaY = (rawY - downY).toInt()
        touchCallback?.onMove(deltaX, deltaY)
    }

    companion object {
        private const val TAG = "MerchantFloatViewTAG"
        private val LOGGER = Logger2.getLogger(TAG)
        private const val DEFAULT_SIZE_DP: Int = 5
        private const val MAX_NUM = 9
    }
}
