/*
 * Provides a layout that shows removable tags in a flow layout, plus an arrow icon and an error
 * area that can be hidden. The constructor inflates the layout and looks up the child views, so
 * the setters work right after construction. Each setTags call clears the old tags and adds one
 * deletable tag view per model. Tapping a tag's delete removes only that view and reports the
 * model's data through onDelete.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.nova.assembly.ui.flowlayout.NovaFlowLayout
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.didi.app.nova.support.util.ViewUtils

class TagContainer @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null
) : ConstraintLayout(context, attrs) {

    /**
     * These views are set in initView, which the init block calls, so they are ready before any
     * public method runs.
     */
    private lateinit var nflTags: NovaFlowLayout
    private lateinit var rfivArrow: RFIconView
    private lateinit var clError: ConstraintLayout
    private lateinit var rftvError: RFTextView

    /**
     * Receives the data object of a deleted tag. This is read at delete time, so assigning it
     * after setTags still takes effect.
     */
    var onDelete: ((Any) -> Unit)? = null
    var onArrowClick: (() -> Unit)? = null

    init {
        initView()
    }


    private fun initView() {
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_tag_container, this, true)
        nflTags = findViewById(R.id.merchant_custom_nfl_tags)
        rfivArrow = findViewById(R.id.merchant_custom_rfiv_arrow)
        clError = findViewById(R.id.merchant_cl_error)
        rftvError = findViewById(R.id.merchant_custom_rvtv_error)
        rfivArrow.setOnClickListener {
            // The callback is looked up on each click, so it may be set or replaced at any time.
            onArrowClick?.invoke()
        }
    }

    fun setError(error: String?) {
        // A null or empty message hides the whole error area. Any other text shows the area and
        // replaces its text.
        if (error.isNullOrEmpty()) {
            clError.visibility = View.GONE
        } else {
            clError.visibility = View.VISIBLE
            rftvError.text = error
        }
    }

    fun setTags(tags: List<TagModel>) {
        // Old tag views are removed first, so repeated calls do not pile up tags.
        nflTags.removeAllViews()
        tags.forEach {
            DeletableTagView(context).apply {
                // Width wraps the title, and height is a fixed dimension resource converted to
                // whole pixels.
                layoutParams = ConstraintLayout
                    .LayoutParams(
                        ConstraintLayout.LayoutParams.WRAP_CONTENT,
                        ViewUtils
                            .getDimension(
                                context,
                                com.didi.rfusion.R.dimen.rf_dimen_26
                            )
                            .toInt()
                    )
                setContent(it.title)
                // Removes just this view from the flow layout. The list given to setTags is not
                // changed, so the caller must drop the item itself.
                onDeleteClick = {
                    nflTags.removeView(this)
                    onDelete?.invoke(it.data)
                }
                nflTags.addView(this)
            }
        }
    }

    data class TagModel(
        var title: String,
        var data: Any
    )
}
