package app.preview2

import android.text.TextUtils
import android.view.View
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import app.preview.PreviewCheckImage
import com.didi.app.nova.support.util.ViewUtils
import com.bumptech.glide.Glide
import com.didi.beatles.im.views.imageView.IMRoundedImageView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class PhotoPreviewViewHolder(itemView: View) : RecyclerView.ViewHolder(itemView) {
    val titleView: RFTextView = itemView.findViewById(R.id.merchant_rtv_title)
    val backgroundView: ImageView = itemView.findViewById(R.id.merchant_iv_bg)
    val headImageView: IMRoundedImageView = itemView.findViewById(R.id.merchant_iv_head_image)
    val topPositionView: View = itemView.findViewById(R.id.merchant_view_position_top)
    val leftPositionView: View = itemView.findViewById(R.id.merchant_view_position_left)

    /**
     * Every view is set on each bind because holders are recycled and would otherwise keep values
     * from an earlier item.
     */
    fun bind(data: PreviewCheckImage) {
        titleView.text = data.titleValue
        val topViewParams = topPositionView.layoutParams as ConstraintLayout.LayoutParams
        val leftViewParams = leftPositionView.layoutParams as ConstraintLayout.LayoutParams
        val headViewParams = headImageView.layoutParams as ConstraintLayout.LayoutParams
        // Percent values are fractions of the parent. For example, 0.25 gives a quarter of its
        // height. They only apply to match-constraint dimensions.
        topViewParams.matchConstraintPercentHeight = data.topViewPercentHeightValue
        leftViewParams.matchConstraintPercentWidth = data.leftViewPercentWidthValue
        headViewParams.matchConstraintPercentWidth = data.percentWidthValue
        headViewParams.matchConstraintPercentHeight = data.percentHeightValue
        backgroundView.setImageResource(data.backgroundResIdValue)
        headImageView.setImageResource(data.realImageResIdValue)

        // The params were edited in place. Assigning them back makes the view request a new
        // layout, which editing alone does not.
        topPositionView.layoutParams = topViewParams
        leftPositionView.layoutParams = leftViewParams
        headImageView.setCornerType(data.cornerTypeValue)
        // radiusValue is in dp and is converted to pixels for this view's density.
        headImageView.setRectAdius(ViewUtils.dp2px(itemView.context, data.radiusValue))
        headImageView.layoutParams = headViewParams
        // With an empty URL, the resource image set above stays. Otherwise Glide replaces it once
        // loaded.
        if (!TextUtils.isEmpty(data.imgUrlValue)) {
            Glide.with(itemView.context)
                .load(data.imgUrlValue)
                .into(headImageView)
        }
    }
}
