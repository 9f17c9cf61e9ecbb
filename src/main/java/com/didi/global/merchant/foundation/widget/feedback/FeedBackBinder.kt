/*
 * Binds each FeedbackFaceModel to a face image cell and keeps at most one face selected. bind
 * remembers whichever bound model is already selected. A click marks the tapped model selected and
 * reports it through onClick, then unselects the remembered model and reports it through onReset.
 * The owner refreshes the rows from those two callbacks and must call clearSelection when the data
 * is replaced, so no stale item is reset later.
 */
package com.didi.global.merchant.foundation.widget.feedback

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.global.merchant.R

/**
 * 点击之后反馈数据给外部
 */
internal class FeedBackBinder constructor(
    val onClick: (FeedbackFaceModel, Int) -> (Unit),
    val onReset: (FeedbackFaceModel, Int) -> (Unit)
) :
    ItemBinder<FeedbackFaceModel, FeedBackBinder.ViewHolder>() {

    /**
     * Filled in bind when a selected model is bound; onItemClick also updates both. Both
     * are nulled by clearSelection.
     */
    private var selectedItem: FeedbackFaceModel? = null
    private var selectedPosition: Int? = null

    /**
     * 每次点击，都记录被点击的item，然后将之前的item的isSelected变为false
     */
    private fun onItemClick(targetItem: FeedbackFaceModel, holder: ViewHolder, binder: FeedBackBinder, view: View) {
        // Tapping the face that is already selected does nothing, so a second tap cannot undo a
        // selection; -1 means the holder is no longer tied to an adapter row.
        if (targetItem.isSelected || holder.adapterPosition == -1) {
            return
        }

        targetItem.isSelected = !targetItem.isSelected
        // The new item is reported before the old one is reset, so during onClick the previous
        // item is still marked selected.
        binder.onClick(targetItem, holder.adapterPosition)
        val itemSelected = binder.selectedItem
        val positionSelected = binder.selectedPosition
        // On the first click nothing is recorded yet, so only onClick fires.
        if (itemSelected != null && positionSelected != null) {
            itemSelected.isSelected = false
            binder.onReset(itemSelected, positionSelected)
        }
        binder.selectedItem = targetItem
        binder.selectedPosition = holder.adapterPosition
    }

    // 绑定表情图片，记录已选中的item，并注册点击事件
    override fun bind(holder: ViewHolder?, model: FeedbackFaceModel?) {
        if (model == null || holder == null) {
            return
        }
        if (model.isSelected) {
            selectedItem = model
            selectedPosition = holder.adapterPosition
        }
        holder.mIvFeedBackFace.setImageResource(model.getDisplayImageId())
        // The listener is replaced on every bind, so a recycled holder acts on the model it
        // currently shows.
        holder.mLlFeedBackContainer.setOnClickListener { view ->
            onItemClick(model, holder, this@FeedBackBinder, view)
        }
    }

    override fun bindDataType(): Class<FeedbackFaceModel> {
        return FeedbackFaceModel::class.java
    }

    fun clearSelection() {
        selectedItem = null
        selectedPosition = null
    }

    class ViewHolder(itemView: View) : ItemViewHolder<FeedbackFaceModel>(itemView) {
        var mIvFeedBackFace: ImageView =
            itemView.findViewById<View>(R.id.merchant_iv_feed_back_face) as ImageView
        var mLlFeedBackContainer: ConstraintLayout =
            itemView.findViewById<View>(R.id.merchant_ll_feed_back_container) as ConstraintLayout
    }

    override fun create(inflater: LayoutInflater, root: ViewGroup?): ViewHolder {
        val itemView = inflater.inflate(R.layout.merchant_item_feed_back_face, root, false)
        return ViewHolder(itemView)
    }
}
