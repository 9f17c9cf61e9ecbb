/*
 * Holds one preview image's settings: title, optional URL, drawable resource ids, percentage sizes
 * and offsets, a dimension resource id for the corner radius, and a corner type. As a data class,
 * equals, hashCode and copy cover all ten constructor properties. Because every property is a var,
 * changing one after storing the object in a hash-based set or map changes its hashCode.
 */
package app.preview

import androidx.annotation.DimenRes
import androidx.annotation.DrawableRes

data class PreviewCheckImage(
    var title: String,
    var imgUrl: String?,
    @DrawableRes var backgroundResId: Int,
    @DrawableRes var realImageResId: Int,
    var topViewPercentHeight: Float,
    var leftViewPercentWidth: Float,
    var percentWidth: Float,
    var percentHeight: Float,
    @DimenRes var radius: Int,
    var cornerType: Int
) {
    /**
     * Prints under the label PreviewCheckImageModel rather than the class name, listing all ten
     * properties in constructor order.
     */
    override fun toString(): String {
        return "PreviewCheckImageModel(title=$title, " +
                "imgUrl=$imgUrl, " +
                "backgroundResId=$backgroundResId, " +
                "realImageResId=$realImageResId, " +
                "topViewPercentHeight=$topViewPercentHeight, " +
                "leftViewPercentWidth=$leftViewPercentWidth, " +
                "percentWidth=$percentWidth, " +
                "percentHeight=$percentHeight, " +
                "radius=$radius, " +
                "cornerType=$cornerType)"
    }
}
