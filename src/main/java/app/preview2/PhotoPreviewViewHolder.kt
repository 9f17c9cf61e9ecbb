/*
 * Binds one preview item. It sets the title, then sizes the top and left spacer views and the head
 * image as percentages of the ConstraintLayout through their layout params. It also sets the
 * background and corner styling and shows the local image resource. A Glide load into the head
 * image starts when an image URL is given.
 */
package app.preview2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.preview.PreviewCheckImage
import com.bumptech.glide.Glide
import com.didi.global.merchant.foundation.widget.MerchantRoundedImageView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class PhotoPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: RFTextView = itemView.findViewById(R.id.merchant_rtv_title)
    val backgroundView: ImageView = itemView.findViewById(R.id.merchant_iv_bg)
    val headImageView: MerchantRoundedImageView = itemView.findViewById(R.id.merchant_iv_head_image)
    val topPositionView: View = itemView.findViewById(R.id.merchant_view_position_top)
    val leftPositionView: View = itemView.findViewById(R.id.merchant_view_position_left)

    fun bind(data: PreviewCheckImage) {
        titleView.text = data.title
        // The casts require these views to sit directly in a ConstraintLayout; other params would
        // throw ClassCastException.
        val topViewParams = topPositionView.layoutParams as ConstraintLayout.LayoutParams
        val leftViewParams = leftPositionView.layoutParams as ConstraintLayout.LayoutParams
        val headViewParams = headImageView.layoutParams as ConstraintLayout.LayoutParams
        topViewParams.matchConstraintPercentHeight = data.topViewPercentHeight
        leftViewParams.matchConstraintPercentWidth = data.leftViewPercentWidth
        headViewParams.matchConstraintPercentWidth = data.percentWidth
        headViewParams.matchConstraintPercentHeight = data.percentHeight
        backgroundView.setImageResource(data.backgroundResId)
        // A recycled holder may still have a Glide load pending from its previous item, and
        // clearing it first keeps that load from landing on this item.
        Glide.with(itemView.context).clear(headImageView)
        headImageView.setImageResource(data.realImageResId)

        // The params are written back so the changed percents are applied in a new layout pass.
        topPositionView.layoutParams = topViewParams
        leftPositionView.layoutParams = leftViewParams
        headImageView.setCornerType(data.cornerType)
        // data.radius is a dimension resource id, converted to pixels here.
        headImageView.setRectRadius(itemView.resources.getDimension(data.radius))
        headImageView.layoutParams = headViewParams
        // Only a non-empty URL starts a remote load; otherwise the local resource set above stays.
        if (!TextUtils.isEmpty(data.imgUrl)) {
            Glide.with(itemView.context)
                .load(data.imgUrl)
                .into(headImageView)
        }
    }
}
