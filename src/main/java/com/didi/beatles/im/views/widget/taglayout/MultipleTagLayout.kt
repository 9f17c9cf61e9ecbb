/*
 * Lays out adapter-supplied tag views left to right, wrapping to a new line when the next tag no
 * longer fits inside the padding, and lets users toggle each tag's selected state. setAdapter
 * rebuilds the children. onMeasure records each child's bounds in mViewRectMap, and onLayout
 * places the children from those bounds and attaches click handlers. Positions everywhere follow
 * the iteration order of mViewRectMap.
 */
package com.didi.beatles.im.views.widget.taglayout

import android.annotation.SuppressLint
import android.content.Context
import android.graphics.Rect
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import kotlin.math.max

class MultipleTagLayout @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ViewGroup(context, attrs, defStyleAttr) {

    /**
     * setAdapter must set this before getAdapter or changedAdapter runs, and before any measure
     * pass that narrows a tag; reading it earlier throws.
     */
    private lateinit var mAdapter: TagAdapter

    private var onItemClickListener: OnItemClickListener? = null
    private var onMultipleCheckedChangeListener: OnMultipleCheckedChangeListener? = null

    /**
     * Filled in onMeasure and read in onLayout. As a LinkedHashMap from mutableMapOf, it iterates
     * in insertion order, which defines the positions used for selection and for the checked list.
     * It is cleared only when the adapter changes.
     */
    private val mViewRectMap: MutableMap<View, Rect> = mutableMapOf()

    /**
     * When true, a tag that overflows the line may be measured narrower so it stays on that line
     * instead of wrapping.
     */
    private var isNeedScale = true
    /**
     * When true, the left margin is left out of the running width for the very first tag and for
     * the first tag of each wrapped line.
     */
    private var mSupperNoLeftMargin = true

    fun getAdapter(): TagAdapter {
        return mAdapter
    }

    fun setAdapter(adapter: TagAdapter) {
        this.mAdapter = adapter
        changedAdapter()
    }

    /**
     * Returns the pair (line height, line width) in that order; the height becomes the tallest
     * child on the line so far.
     */
    private fun addLineParams(lineWidth: Int, i: Int, childWidth: Int, layoutParams: MarginLayoutParams, lineMaxHeight: Int, childHeight: Int): Pair<Int, Int> {
        var lineWidth = lineWidth
        lineWidth += getRealChildWidth(i == 0 && mSupperNoLeftMargin, childWidth, layoutParams)
        val lineMaxHeight = max(childHeight, lineMaxHeight)
        return Pair(lineMaxHeight, lineWidth)
    }

    private fun changedAdapter() {
        // 清空旧数据
        removeAllViews()
        mViewRectMap.clear()

        val itemCount = mAdapter.getItemCount()
        for (i in 0 until itemCount) {
            val childView = mAdapter.onCreateView(this)
            mAdapter.onBindView(childView, i)
            addView(childView)
        }
    }

    private fun changedCheckedItemView(selectPosition: Int) {
        var realePosition = 0
        // 改变选中状态
        for (entry in mViewRectMap) {
            // Position -1 clears every selection without calling onSelectView.
            if (selectPosition == -1) {
                entry.key.isSelected = false
                continue
            }

            var viewItem = entry.key
            // Only the tag whose iteration index matches is toggled, and only that tag is reported
            // to the adapter.
            if (realePosition == selectPosition) {
                viewItem.isSelected = !viewItem.isSelected
                // 渲染选中的条目：实现元素的 view 向上透传给使用者
                mAdapter.onSelectView(viewItem, viewItem.isSelected)
            }
            realePosition++
        }
    }

    override fun generateDefaultLayoutParams(): LayoutParams {
        return MarginLayoutParams(
            LayoutParams.WRAP_CONTENT,
            LayoutParams.WRAP_CONTENT
        )
    }

    @Override
    override fun generateLayoutParams(p: ViewGroup.LayoutParams?): ViewGroup.LayoutParams {
        return MarginLayoutParams(p)
    }

    override fun generateLayoutParams(attrs: AttributeSet?): ViewGroup.LayoutParams {
        return MarginLayoutParams(context, attrs)
    }

    private fun getRealChildWidth(isHasLeftMargin: Boolean, childWidth: Int, layoutParams: MarginLayoutParams): Int {
        // Example: childWidth 100 with leftMargin 10 gives 90 when the flag is true, and 100
        // otherwise.
        return if (isHasLeftMargin) childWidth - layoutParams.leftMargin else childWidth
    }

    /**
     * 获取选中的list
     */
    fun getCheckedList(): List<Int> {
        // Indices count entries in map order, so the list is ascending; it is empty before the
        // first measure.
        var list = mutableListOf<Int>()
        var i = 0
        for (entry in mViewRectMap) {
            if (entry.key.isSelected) {
                list.add(i)
            }
            i++
        }
        return list
    }

    private fun setItemListener(childView: View, position: Int) {
        // The selection is toggled first, so both callbacks see the new state.
        childView.setOnClickListener {
            changedCheckedItemView(position)

            onItemClickListener?.onItemClick(position, it)
            onMultipleCheckedChangeListener?.onCheckedChanged(getCheckedList())
        }
    }

    /**
     * Only children that already have a rect from onMeasure are placed, and click handlers are
     * reassigned on every layout pass.
     */
    override fun onLayout(changed: Boolean, l: Int, t: Int, r: Int, b: Int) {
        var i = 0
        for (entry in mViewRectMap) {
            var viewItem = entry.key
            val rect = entry.value
            viewItem.layout(rect.left, rect.top, rect.right, rect.bottom)
            setItemListener(viewItem, i)
            i++
        }
    }

    @SuppressLint("DrawAllocation")
    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)

        val sizeWidth = MeasureSpec.getSize(widthMeasureSpec)
        val sizeHeight = MeasureSpec.getSize(heightMeasureSpec)
        val modeWidth = MeasureSpec.getMode(widthMeasureSpec)
        val modeHeight = MeasureSpec.getMode(heightMeasureSpec)

        // 自己测量子view
        measureChildren(widthMeasureSpec, heightMeasureSpec)

        // tw is the widest finished line and th the total height of finished lines; lineWidth and
        // lineHeight track the open line.
        var tw = 0
        var th = 0
        var lineHeight = 0
        var lineWidth = 0
        val childCount = childCount

        for (i in 0 until childCount) {
            val child: View = getChildAt(i)

            // 测量子View的宽和高
            val layoutParams = child.layoutParams as MarginLayoutParams
            val childWidth = child.measuredWidth + layoutParams.leftMargin + layoutParams.rightMargin
            val childHeight = child.measuredHeight + layoutParams.topMargin + layoutParams.bottomMargin

            if (lineWidth + childWidth > sizeWidth - paddingLeft - paddingRight) { // 如果需要换行(加上要添加的view宽度,超过了该行可用宽度，就进行换行)
                // isNeedScale :是否需要压缩尺寸
                if (isNeedScale) {
                    // Example: with an available width of 300, lineWidth 200, margins 10+10 and a
                    // minimum of 50, lineLeftWidth is 80. Because 80 > 50, the tag is measured at
                    // exactly 80 and stays on this line; a remaining width of 40 would wrap it
                    // instead.
                    val minWidth = mAdapter.getChildMiniWidth(child)
                    val deltaLeftAndRightWidth = layoutParams.leftMargin + layoutParams.rightMargin
                    // 该行剩余宽度
                    var lineLeftWidth = sizeWidth - paddingLeft - paddingRight - lineWidth - deltaLeftAndRightWidth
                    // This width, derived from the widest line so far, replaces the remaining
                    // width only if it also exceeds the tag's minimum.
                    val maxLineLeftWidth = tw - lineWidth - deltaLeftAndRightWidth
                    //最小尺寸判断
                    if (lineLeftWidth > minWidth) {
                        if (maxLineLeftWidth > minWidth) {
                            lineLeftWidth = maxLineLeftWidth
                        }
                        // 压缩子view宽度后留在当前行
                        child.measure(MeasureSpec.makeMeasureSpec(lineLeftWidth, MeasureSpec.EXACTLY), 0)
                        val pair = addLineParams(lineWidth, i, childWidth, layoutParams, lineHeight, childHeight)
                        lineHeight = pair.first
                        lineWidth = pair.second
                    } else {
                        // Starting a new line: the finished width feeds tw, capped at the parent
                        // width, and its height is added to th.
                        tw = max(tw, lineWidth) //换行了就做一次大小比较
                        if (tw >= sizeWidth) { //最大宽度大于Parent宽度，取Parent宽度
                            tw = sizeWidth
                        }
                        lineWidth = getRealChildWidth(mSupperNoLeftMargin, childWidth, layoutParams)
                        th += lineHeight //只有换行了，高度才会累计
                        lineHeight = childHeight
                    }
                } else {
                    tw = max(tw, lineWidth) //换行了就做一次大小比较
                    if (tw >= sizeWidth) { //最大宽度大于Parent宽度，取Parent宽度
                        tw = sizeWidth
                    }
                    lineWidth = getRealChildWidth(mSupperNoLeftMargin, childWidth, layoutParams)
                    th += lineHeight //只有换行了，高度才会累计
                    lineHeight = childHeight
                }
            } else {
                val pair = addLineParams(lineWidth, i, childWidth, layoutParams, lineHeight, childHeight)
                lineHeight = pair.first
                lineWidth = pair.second
            }

            val childV = child.measuredWidth
            // 记录子view的 l, t, r, b，layout的时候直接使用
            val l = lineWidth - childWidth + layoutParams.leftMargin + paddingLeft
            var r = l + childV
            if (r > sizeWidth - layoutParams.rightMargin - paddingRight) {
                r = sizeWidth - layoutParams.rightMargin - paddingRight
            }
            val t = th + layoutParams.topMargin + paddingTop
            val b = th + childHeight - layoutParams.bottomMargin + paddingTop

            mViewRectMap[child] = Rect(l, t, r, b)

            // 如果是最后一行，做一次换行后的高度累计操作(为了能在最后一行也能算出最大宽度）
            if (i == childCount - 1) {
                // The open line is closed after the last child so that it counts; with no
                // children, tw and th stay 0.
                tw = max(lineWidth, tw)
                th += lineHeight
            }
        }

        var width: Int
        var height: Int
        // EXACTLY takes the spec size; other modes use the content size plus padding, without
        // clamping it to the spec.
        if (modeWidth == MeasureSpec.EXACTLY) {
            width = sizeWidth
        } else {
            width = tw + paddingLeft + paddingRight
        }

        if (modeHeight == MeasureSpec.EXACTLY) {
            height = sizeHeight
        } else {
            height = th + paddingTop + paddingBottom
        }

        setMeasuredDimension(max(width, tw), height)
    }

    fun setOnMultipleCheckedChangeListener(listener: OnMultipleCheckedChangeListener) {
        this.onMultipleCheckedChangeListener = listener
    }

    interface OnItemClickListener {
        fun onItemClick(position: Int, view: View)
    }

    interface OnMultipleCheckedChangeListener {
        fun onCheckedChanged(positionList: List<Int>)
    }

}
