/*
 * RecyclerView adapter for the camera guide slides. Each row loads a drawable with rounded
 * corners, shows a title and a content text, and shows the confirm button only on the last item.
 * Tapping that button invokes the callback passed to the constructor. setData replaces the whole
 * list and refreshes every row.
 */
package com.garmetro.didi.global.merchant.common.gallery.gudie

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.app.nova.skeleton.image.RoundedCornersTransformation
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R

/**
 * One callback is shared by every holder; it takes no arguments, so it cannot tell which row was
 * tapped.
 */
class CameraGuideAdapter(private val listener: () -> Unit) : RecyclerView.Adapter<CameraGuideAdapter.ViewHolder>() {
    private val items: MutableList<CameraGuideModel> = mutableListOf()

    override fun onBindViewHolder(holder: ViewHolder, position: Int) {
        // With 4 items lastIndex is 3, so only position 3 gets isLastItem true. With a single
        // item, position 0 is both the first and the last.
        holder.onBinder(items[position], items.lastIndex == position)
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): ViewHolder {
        return ViewHolder(
            LayoutInflater.from(parent.context).inflate(R.layout.merchant_adpater_camera_guide, parent, false)
        )
    }

    override fun getItemCount(): Int = items.size

    /**
     * A null argument just clears the list and leaves the adapter empty. Elements are copied into
     * the adapter's own list, so later changes to the caller's list do not show up until setData
     * is called again.
     */
    fun setData(items: List<CameraGuideModel>?) {
        this.items.clear()
        items?.let {
            this.items.addAll(it)
        }
        // Every row is rebound because no diff is computed.
        notifyDataSetChanged()
    }

    inner class ViewHolder(itemView: View): RecyclerView.ViewHolder(itemView) {
        private val ivSample: ImageView = itemView.findViewById(R.id.merchant_iv_sample)
        private val tvTitle: RFTextView = itemView.findViewById(R.id.merchant_rtv_title)
        private val tvContent: RFTextView = itemView.findViewById(R.id.merchant_rtv_content)
        private val rmbConfirm: RFMainButton = itemView.findViewById(R.id.merchant_rmb_confirm)

        fun onBinder(data: CameraGuideModel, isLastItem: Boolean) {
            // The corner radius comes from a dimension truncated by toInt and is applied to all
            // four corners.
            ImageLoadReporter.with(itemView.context).loadResource(data.imageResId)
                .transform(
                    RoundedCornersTransformation(
                        itemView.context,
                        itemView.context.resources.getDimension(com.didi.rfusion.dimension.R.dimen.rf_dimen_24).toInt(),
                        0,
                        RoundedCornersTransformation.CornerType.ALL,
                        false
                    )
                )
                .into(ivSample)
            tvTitle.text = data.title
            tvContent.text = data.content

            // The visibility is set on every bind because holders are recycled; a holder reused
            // from the last position would otherwise keep its button visible.
            rmbConfirm.visibility = if (!isLastItem) {
                View.GONE
            } else {
                View.VISIBLE
            }

            // The click listener is reassigned on each bind, so a recycled holder always calls the
            // shared callback.
            rmbConfirm.setOnClickListener {
                listener()
            }
        }

    }
}
