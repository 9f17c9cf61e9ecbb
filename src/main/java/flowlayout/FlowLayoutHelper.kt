package flowlayout

import app.ui.tag.FlowTagAdapter
import com.google.android.flexbox.FlexboxLayout

/**
 * Fills a FlexboxLayout with one child view per adapter item.
 */
object FlowLayoutHelper {

    @JvmStatic
    fun bindAdapter(layout: FlexboxLayout, adapter: FlowTagAdapter<*>) {
        layout.removeAllViews()
        adapter.setFlowLayout(layout)
        for (i in 0 until adapter.count) {
            layout.addView(adapter.getView(layout, i))
        }
    }

    @JvmStatic
    fun clear(layout: FlexboxLayout) {
        layout.removeAllViews()
    }
}
