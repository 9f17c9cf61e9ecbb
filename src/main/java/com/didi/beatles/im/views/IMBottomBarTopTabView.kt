/*
 * Hosts a horizontal RecyclerView of tabs that is inflated from a layout at construction. Each
 * refresh call builds a fresh adapter over the given list. It then replaces any existing item
 * decorations with a new spacing decoration and only after that sets the adapter.
 */
package com.didi.beatles.im.views

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.LinearLayoutManager
import androidx.recyclerview.widget.RecyclerView

import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.IMViewUtil

class IMBottomBarTopTabView @JvmOverloads constructor (context: Context, attrs: AttributeSet? = null): ConstraintLayout(context, attrs) {

    private var mRecycleView : RecyclerView? = null

    init {
        LayoutInflater.from(context).inflate(R.layout.im_bottom_bar_top_tab, this)
        initView()
    }

    private fun initView() {
        mRecycleView = findViewById(R.id.recycler_view)
        val manager = LinearLayoutManager(context,  LinearLayoutManager.HORIZONTAL, false)
        mRecycleView?.layoutManager = manager
    }

    fun refresh(supportList: ArrayList<BarTabBean>,
                payload: String?,
                productId: Int,
                sid: Long,
                sOrderId: String?,
                listener: IMBottomBarTopTabAdapter.OnItemClickListener?) {
        val mAdapter = IMBottomBarTopTabAdapter(supportList, listener)

        // Spacing is 10dp converted to pixels for the current display, and the list size is passed
        // as the decoration's first argument.
        val tabDecoration = IMGridSpacingItemDecoration(supportList.size, IMViewUtil.dp2px(context, 10f), false)

        mRecycleView?.run {
            //清空ItemDecoration
            this.takeIf {
                val itemDecorationCount = it.itemDecorationCount
                for (i in 0 until itemDecorationCount) {
                    it.removeItemDecoration(it.getItemDecorationAt(i))
                }
                // The predicate always returns true, so the removal loop runs and the new
                // decoration is always added. Removing first stops repeated refreshes from
                // stacking decorations.
                return@takeIf true
            }?.addItemDecoration(tabDecoration)
        }

        mRecycleView?.adapter = mAdapter
    }
}
