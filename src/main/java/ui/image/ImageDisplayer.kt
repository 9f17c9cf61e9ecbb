/*
 * Strategy contract for binding an image to a given ImageView.
 */
package ui.image

import android.widget.ImageView

/**
 * 实现把图片和image view关联起来的策略接口
 */
interface ImageDisplayer {

    fun display(imageView: ImageView)
}
