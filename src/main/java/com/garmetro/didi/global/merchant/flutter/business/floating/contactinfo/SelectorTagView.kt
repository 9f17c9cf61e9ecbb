/*
 * Shows a set of text tags in a flow layout and keeps single-choice selection among them. setTags
 * clears the layout and adds one tag per model through addTag, preselecting the one matching
 * defaultSelect. Clicking an unselected tag makes it the only selected child and then reports its
 * model through onSelectChanged. Clicking a tag that is already selected does nothing.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo

import android.content.Context
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import androidx.core.view.children
import com.didi.app.nova.support.util.ViewUtils
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

/**
 * DESCRIPTION:可单选的文本Tag流式布局
 */
class SelectorTagView<T> @JvmOverloads
constructor(context: Context, attrs: AttributeSet? = null) : NovaFlowLayout(context, attrs) {

    // A plain class, so equality is by reference: setTags preselects a tag only when its model is
    // the same instance as defaultSelect.
    class SingleSelectTagModel<T>(val id: T, val text: String)

    init {
        setChildSpacing(ViewUtils.getDimension(context, com.didi.rfusion.dimension.R.dimen.rf_dimen_16).toInt())
    }

    // Fires only when a click changes the selection, never when addTag or setTags set isSelected.
    var onSelectChanged: ((SingleSelectTagModel<T>) -> Unit)? = null

    private fun onTagClicked(model: SingleSelectTagModel<T>, tagView: View) {
        // 点击已经选择的TAG，直接返回
        if (tagView.isSelected) {
            return
        }

        // 取消其他所有TAG的选择，并回调onSelectChanged
        children.forEach { it.isSelected = tagView == it  }
        // Runs after deselection, so the listener sees the final selection state.
        onSelectChanged?.invoke(model)
    }

    fun addTag(model: SingleSelectTagModel<T>, selected: Boolean) {
        val tag = RFTextView(context).also {
            it.background = it.context.getDrawable(R.drawable.merchant_bg_selectable_tag)
            it.setTextColor(ResourceUtils.getColorStateList(R.color.merchant_color_text_brand_dark))
            ViewUtils.setTextSize(it, com.didi.rfusion.R.dimen.f_08)
            it.setPadding(ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_24).toInt(), ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_12).toInt(), ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_24).toInt(), ResourceUtils.getDimension3(com.didi.rfusion.dimension.R.dimen.rf_dimen_12).toInt())
            it.layoutParams = ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
            it.text = model.text
            // Inside this lambda, it is the RFTextView from also, because the click parameter is
            // ignored, so the new tag is passed to onTagClicked.
            it.setOnClickListener { _ ->
                onTagClicked(model, it)
            }
            // Sets the state directly without deselecting others or calling onSelectChanged, so
            // passing true for several tags leaves several selected.
            it.isSelected = selected
        }

        addView(tag)
    }

    fun setTags(tags: List<SingleSelectTagModel<T>>, defaultSelect: SingleSelectTagModel<T>? = null) {
        // Clears every existing child first, so repeated calls replace the tags instead of
        // appending to them.
        removeAllViews()
        tags.forEach { singleSelectedTagModel ->
            addTag(singleSelectedTagModel, singleSelectedTagModel == defaultSelect)
        }
    }
}
