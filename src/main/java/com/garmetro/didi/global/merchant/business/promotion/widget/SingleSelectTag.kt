/*
 * Flow layout of RFTag views used as a single-choice group. bindTags rebuilds the tags from the
 * models and can preselect one by index. createView adds each tag both to the layout and to
 * tagViewsLazy. Clicking a tag selects it and clears the others, and each tag's state listener
 * passes a change to selected on to onTagSelect.
 */
package com.garmetro.didi.global.merchant.business.promotion.widget

import android.content.Context
import android.util.AttributeSet
import android.view.View
import com.didi.app.nova.support.util.ViewUtils
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.dimension.R
import com.didi.rfusion.widget.tag.RFTag

class SingleSelectTag @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : NovaFlowLayout(context, attrs) {

    init {
        setChildSpacing(ViewUtils.getDimension(context, R.dimen.rf_dimen_24).toInt())
    }

    /**
     * Holds every tag created since the last bindTags; a click walks it to clear the other tags.
     */
    private val tagViewsLazy = lazy { ArrayList<RFTag>() }

    var onTagSelect: ((SingleSelectTagModel) -> Unit)? = null

    fun createView(model: SingleSelectTagModel): RFTag {
        return RFTag(context).apply {
            val tagView = this
            setTagText(model.text)
            isSelected = false
            setOnTagClickEventListener(object : RFTag.OnTagClickEventListener {
                override fun onDeleteClick() {}

                override fun onTagClick(view: View?) {
                    // Tapping a tag that is already selected does nothing, so a tap never
                    // deselects.
                    if (!tagView.isTagSelected()) {
                        tagView.isSelected = true
                        tagViewsLazy.value.forEach {
                            if (view != it) {
                                it.isSelected = false
                            }
                        }
                    }
                }
            })

            // Only a change to selected calls onTagSelect, and it passes this tag's own model.
            setOnTagStateChangeListener {
                if (it) {
                    onTagSelect?.invoke(model)
                }
            }
        }.also {
            addView(it)
            tagViewsLazy.value.add(it)
        }
    }

    /**
     * A defaultSelect of -1, null or an index past the end matches no tag, so none starts
     * selected.
     */
    fun bindTags(datas: List<SingleSelectTagModel>, defaultSelect: Int? = -1) {
        // The list is cleared along with the layout so old tags drop out of the click group.
        tagViewsLazy.value.clear()
        removeAllViews()
        datas.forEachIndexed { index, t ->
            val tag = createView(t)
            if (defaultSelect != null && index == defaultSelect) {
                tag.isSelected = true
            }
        }
    }

    class SingleSelectTagModel(val id: String, val text: String)
}
