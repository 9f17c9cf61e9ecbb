/*
 * Shows a RecyclerView list of guide cards, each with a title, bottom content text and a drawable
 * image. setData replaces the whole backing list and requests a full rebind. RecyclerView then
 * calls onCreateViewHolder to inflate the card layout and onBindViewHolder to fill each card from
 * items by position.
 */
package com.garmetro.didi.global.merchant.common.gallery.gudie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class MenuCameraGuideAdapter(

) : RecyclerView.Adapter<MenuCameraGuideAdapter.ViewHolder>() {

    /**
     * This list is public and mutable, so changing it directly without a notify call leaves rows
     * showing stale data.
     */
    var items = mutableListOf<MenuCameraGuideModel>()

    inner class ViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {

        private val tvTitle = itemView.findViewById<RFTextView>(R.id.merchant_rftv_title)
        private val tvContent = itemView.findViewById<RFTextView>(R.id.merchant_rftv_content_bottom)
        private val ivPicture = itemView.findViewById<ImageView>(R.id.merchant_iv_picture)

        fun onBinder(data: MenuCameraGuideModel, isLastItem : Boolean) {
            tvTitle.text = data.title
            tvContent.text = data.content
            ivPicture.setImageResource(data.imageResId)
        }
    }

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        holder.onBinder(items[position], (items.lastIndex == position))
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        val view = LayoutInflater.from(parent.context)
            .inflate(R.layout.merchant_adapter_menu_camera_guide, parent, false)
        return ViewHolder(view)
    }

    override fun getItemCount(): Int {
        return items.size
    }

    /**
     * A null argument just empties the list. The elements are copied into items, so later changes
     * to the caller's list do not reach the adapter.
     */
    fun setData(data: MutableList<MenuCameraGuideModel>?) {
        items.clear()
        if(data != null){
            items.addAll(data)
        }
        notifyDataSetChanged()
    }
}
