package com.didi.beatles.im.views.widget.taglayout

import android.view.View
import android.view.ViewGroup

/**
 * Supplies the tag views of a MultipleTagLayout and restyles them when their selection changes.
 */
abstract class TagAdapter {
    abstract fun getItemCount(): Int

    abstract fun onCreateView(parent: ViewGroup): View

    abstract fun onBindView(itemView: View, position: Int)

    open fun onSelectView(itemView: View, isSelect: Boolean) {
    }

    /**
     * The narrowest width a tag may be shrunk to on a crowded line; 0 lets it shrink freely.
     */
    open fun getChildMiniWidth(childView: View): Int = 0
}
