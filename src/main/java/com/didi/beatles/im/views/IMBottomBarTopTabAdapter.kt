/*
 * Binds a list of BarTabBean items into tab cells that show a label and an optional image, and
 * passes taps to an optional listener. onCreateViewHolder inflates a cell and keeps its text and
 * image views in the holder. onBindViewHolder then fills those views from the bean at that
 * position.
 */
package com.didi.beatles.im.views

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import android.widget.TextView

import androidx.recyclerview.widget.RecyclerView

import com.didi.beatles.im.library.R
import com.didi.beatles.im.utils.imageloader.BtsImageLoader

class IMBottomBarTopTabAdapter(private val mDataset: ArrayList<BarTabBean>, private val listener: OnItemClickListener?):
        RecyclerView.Adapter<IMBottomBarTopTabAdapter.IMBottomBarTopTabViewHolder>() {

    interface OnItemClickListener {
        fun onItemClick(barTabBean: BarTabBean)
    }

    override fun getItemCount() = mDataset.size

    override fun onBindViewHolder(holder: IMBottomBarTopTabViewHolder, position: Int) {
        holder.textView.text = mDataset[position].name
        // An imgSrc of -1 hides the image view entirely, and any other value is shown and handed
        // to BtsImageLoader.
        if (mDataset[position].imgSrc == -1) {
            holder.imgView.visibility = View.GONE
        } else {
            holder.imgView.visibility = View.VISIBLE
            BtsImageLoader.getInstance().loadInto(mDataset[position].imgSrc, holder.imgView)
        }

        // The click handler reads the list at the position captured during binding, and a null
        // listener makes taps do nothing.
        holder.itemView.setOnClickListener {
            listener?.onItemClick(mDataset[position])
        }
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): IMBottomBarTopTabViewHolder {
        val adapterLayout = LayoutInflater.from(parent.context).inflate(R.layout.im_bottom_bar_top_tab_item, parent, false)
        return IMBottomBarTopTabViewHolder(adapterLayout)
    }


    class IMBottomBarTopTabViewHolder(v: View): RecyclerView.ViewHolder(v) {
        var textView: TextView = v.findViewById(R.id.im_bottom_bar_top_tab_tv)
        var imgView: ImageView = v.findViewById(R.id.im_bottom_bar_top_tab_img)
    }
}
