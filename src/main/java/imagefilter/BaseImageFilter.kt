/*
 * Base class for bitmap filters: subclasses implement transform, and a filter attached to an
 * ImageFilterView through setImageView can make that view redraw via refreshView until
 * clearImageView detaches it, after which refreshView does nothing.
 */
package imagefilter

import android.graphics.Bitmap
import com.garmetro.didi.global.merchant.common.gallery.picker.filter.widget.ImageFilterView

abstract class BaseImageFilter {

    private var imageView: ImageFilterView? = null

    fun setImageView(imageView: ImageFilterView) {
        this.imageView = imageView
    }

    abstract fun transform(src: Bitmap, outWidth: Int, outHeight: Int): Bitmap

    fun refreshView() {
        imageView?.invalidateFilter()
    }
    fun clearImageView(){
        imageView = null
    }

}
