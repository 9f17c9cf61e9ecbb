/*
 * Adds a fixed right-hand gap of width pixels after each list item, except items whose type is 64,
 * which get no gap; onDraw draws nothing, so the gap stays empty.
 */
package com.garmetro.didi.global.merchant.common.gallery.picker.filter

import android.graphics.Canvas
import android.graphics.Rect
import android.view.View
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.support.view.recyclerview.decorator.ItemDecorator

class SpaceItemDecoration(private val width: Int) : ItemDecorator {
    override fun getItemOffsets(outRect: Rect, pos: Int, type: Int) {
        outRect.set(0, 0, width, 0)
        if (type == 64) {
            outRect.right = 0
        }
    }

    override fun onDraw(
        canvas: Canvas?,
        parent: RecyclerView?,
        state: View?,
        pos: Int,
        type: Int,
    ) {

    }

}
