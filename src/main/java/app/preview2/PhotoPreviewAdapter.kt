/*
 * Shows a list of PreviewCheckImage items, one per row, and leaves all per-item binding to
 * PhotoPreviewViewHolder.bind.
 */
package app.preview2

import android.view.LayoutInflater
import android.view.ViewGroup
import androidx.recyclerview.widget.RecyclerView
import app.preview.PreviewCheckImage
import com.garmetro.didi.global.merchant.R

class PhotoPreviewAdapter(val dataList: List<PreviewCheckImage>) :
    RecyclerView.Adapter<PhotoPreviewViewHolder>() {
    override fun onBindViewHolder(holder: PhotoPreviewViewHolder, position: Int) {
        holder.bind(dataList[position])
    }

    override fun onCreateViewHolder(parent: ViewGroup, viewType: Int): PhotoPreviewViewHolder {
        // viewType is not read, so every row comes from the same layout; attachToRoot is false
        // because RecyclerView attaches rows itself.
        val view =
            LayoutInflater.from(parent.context).inflate(R.layout.merchant_item_preview_photo, parent, false)
        return PhotoPreviewViewHolder(view)
    }

    override fun getItemCount(): Int {
        return dataList.size
    }
}
