/*
 * Builds a floating-panel header that switches between two layouts inflated from one XML: a title
 * bar with optional left and right icons, and an image banner with one corner icon. The two
 * showImage calls and updateTitleHeader each start with setImageHeaderMode, so the last one called
 * decides which layout is visible, and the other is GONE. The whole view's visibility is written
 * both by setHeaderVisibility and by the isHidden logic, and the later write wins. The default
 * close icon forwards clicks to the listener stored by setDefaultOnClickListener.
 */
package com.didi.go_design.widget.floating

import android.content.Context
import android.graphics.drawable.Drawable
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.attr.IconAttr2
import com.didi.go_design.R
import com.didi.go_design.widget.icon.GOIconView
import com.didi.go_design.widget.text.GOTextView
import ui.extensions.bindIcon
import ui.image.ImageDisplayer
import app.utils.ResourceHelper

class GOFloatingHeader  @JvmOverloads constructor(context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0) :
    ConstraintLayout(context, attributeSet, defStyleAttr){
    /**
     * 通用头部
     */
    private lateinit var floatingHeader: ConstraintLayout
    private lateinit var floatingHeaderLeftIcon: GOIconView
    private lateinit var floatingHeaderRightIcon: GOIconView
    private lateinit var floatingHeaderTitle: GOTextView
    /**
     * 图片头部
     */
    private lateinit var floatingImageHeader: FrameLayout
    private lateinit var floatingImageHeaderIcon: GOIconView
    private lateinit var floatingImageHeaderImg: ImageView

    private var imageHeaderShown = false
    /**
     * Receives clicks on the default close icon; while it is null those clicks do nothing.
     */
    private var defaultClickListener :  OnClickListener? = null

        /**
         * This runs before the property initializers below it, because Kotlin runs initializers in
         * declaration order. Inflation must not read minImageHeight, maxImageHeight or closeIcon,
         * which are still unset at this point.
         */
        init {
            init()
        }

    /**
     * Both bounds are used by setImageHeight, and the min is the default height for both show
     * methods; coerceIn throws if the min dimension exceeds the max.
     */
    private val minImageHeight = ResourceHelper.getDimensionPixelSize(context,R.dimen.go_comp_floating_image_header_min_height)
    private val maxImageHeight = ResourceHelper.getDimensionPixelSize(context,R.dimen.go_comp_floating_image_header_max_height)
    /**
     * Glyph text for the default close icon, read from a string resource and passed to IconAttr2
     * as its icon.
     */
    private val closeIcon = ResourceHelper.getStringRes(context, R.string.go_icon_close2_outlined)

        private fun init() {
            initView()
        }

        private fun initView() {
            // Inflating with this as the root attaches the layout's children directly, so the
            // findViewById calls below find them on this view.
            LayoutInflater.from(context).inflate(R.layout.go_floating_header, this)
            floatingHeader =  findViewById(R.id.go_fl_header)
            floatingHeaderLeftIcon = findViewById(R.id.go_fl_header_left_icon)
            floatingHeaderRightIcon = findViewById(R.id.go_fl_header_right_icon)
            floatingHeaderTitle = findViewById(R.id.go_fl_header_title)

            floatingImageHeader = findViewById(R.id.go_fl_image_header)
            floatingImageHeaderIcon = findViewById(R.id.go_fl_image_header_icon)
            floatingImageHeaderImg = findViewById(R.id.go_fl_image_header_img)
            // Applies the overlay colour filter to the banner image view, so any drawable set
            // later or loaded by a displayer is drawn through it.
            floatingImageHeaderImg.setColorFilter(ResourceHelper.getColor(context, R.color.go_alias_color_container_overlay))
        }
        /**
         * 设置图片头部的图标
         */
        private fun setFloatingImageHeaderIcon(iconAttr: IconAttr2?) {
            // A null attr hides the icon with GONE; otherwise the icon is shown and bound, and its
            // click handler is replaced by iconAttr.onClick.
            if (iconAttr != null) {
                floatingImageHeaderIcon.setVisibility(VISIBLE)
                floatingImageHeaderIcon.bindIcon(iconAttr)
                floatingImageHeaderIcon.setOnClickListener(iconAttr.onClick)
            } else {
                floatingImageHeaderIcon.setVisibility(GONE)
            }
        }
        private fun setImageHeight(imageHeight: Int?) {
            if (imageHeight != null) {
                val lp = floatingImageHeaderImg.getLayoutParams()
                // Clamps to the dimension bounds: with bounds 120 and 240, a request of 500
                // becomes 240 and 50 becomes 120. A null height leaves the current layout height
                // as it is.
                lp.height = imageHeight.coerceIn(minImageHeight, maxImageHeight)
                floatingImageHeaderImg.setLayoutParams(lp)
            }
        }
        /**
         * @param iconAttr           图片头部显示的icon，设置了该参数就不用设置useDefaultIcon
         * @param useDefaultIcon     是否使用默认的close icon，
         * @param imageDrawable      头部显示的图片
         * @param imageHeight        可选参数，图片高度，会被限制在minImageHeight与maxImageHeight之间
         */

        fun showImage(
            iconAttr: IconAttr2 ? = null,
            useDefaultIcon: Boolean = true,
            imageDrawable: Drawable? = null,
            imageHeight: Int? = minImageHeight
        ) {
            setImageHeaderMode(true)
            // There are three cases. With no attr and useDefaultIcon, the icon is the close icon
            // wired to defaultClickListener. A given attr is used whatever useDefaultIcon says. No
            // attr without useDefaultIcon hides the icon.
            if (iconAttr == null && useDefaultIcon) {
                setFloatingImageHeaderIcon(
                    iconAttr = IconAttr2(icon = closeIcon, onClick = { defaultClickListener?.onClick(it) })
                )
            }else{
                setFloatingImageHeaderIcon(iconAttr = iconAttr)
            }
            setImageHeight(imageHeight)
            // A null drawable keeps whatever image the view already shows.
            imageDrawable?.let {
                floatingImageHeaderImg.setImageDrawable(it)
            }

        }
        /**
         * Follows the same flow as showImage, but hands the image view to the ImageDisplayer to
         * fill; a null displayer leaves the current image.
         */
        fun showImageWithLoader(
            iconAttr: IconAttr2? = null,
            useDefaultIcon: Boolean = true,
            imageLoadListener: ImageDisplayer? = null,
            imageHeight: Int? = minImageHeight
        ) {
            setImageHeaderMode(true)
            if (iconAttr == null && useDefaultIcon) {
                setFloatingImageHeaderIcon(
                    iconAttr = IconAttr2(icon = closeIcon, onClick = { defaultClickListener?.onClick(it) })
                )
            }else{
                setFloatingImageHeaderIcon(iconAttr = iconAttr)
            }

            setImageHeight(imageHeight)
            imageLoadListener?.let {
                it.display(floatingImageHeaderImg)
            }
        }

        /**
         * 切换头部模式
         */
         fun setImageHeaderMode(showImageHeader: Boolean) {
            // The two layouts are always opposite: true shows the banner and sets the title bar
            // GONE, and false does the reverse.
            this.imageHeaderShown = showImageHeader
            floatingHeader.setVisibility(if (showImageHeader) View.GONE else View.VISIBLE)
            floatingImageHeader.setVisibility(if (showImageHeader) View.VISIBLE else View.GONE)
        }
        internal fun setDefaultOnClickListener( onClickListener:OnClickListener) {
            this.defaultClickListener = onClickListener
        }
        /**
         * Writes the root view's visibility directly; a later isHidden change, or setTitle while
         * hidden, recomputes it and overwrites it.
         */
        fun setHeaderVisibility(visible:Int){
            this.visibility = visible
        }
        /**
         * A hidden header still shows while it holds a title.
         */
        var isHidden = false
            set(value) {
                field = value
                applyHidden()
            }

        private fun applyHidden() {
            // With isHidden true, a null or empty title gives GONE and any text gives VISIBLE;
            // with isHidden false the view is always made VISIBLE.
            visibility = if (isHidden && floatingHeaderTitle.text.isNullOrEmpty()) GONE else VISIBLE
        }

        fun setTitle(title: String?, leftIconAttr: IconAttr2?, rightIconAttr: IconAttr2?) {
            updateTitleHeader(title, leftIconAttr, rightIconAttr)
            // Recomputed only while hidden, because the title just set decides whether a hidden
            // header collapses.
            if (isHidden) applyHidden()
        }

        /**
         * Alias of setTitle with identical behaviour.
         */
        fun setAction(title: String?, leftIconAttr: IconAttr2?, rightIconAttr: IconAttr2?) = setTitle(title, leftIconAttr, rightIconAttr)

        fun isImageHeaderShowing(): Boolean {
            // Reads the banner's actual visibility, so it also reflects direct calls to
            // setImageHeaderMode.
            return floatingImageHeader.getVisibility() == VISIBLE
        }
        /**
         * 更新header信息
         *
         * @param title        标题信息
         * @param leftIconAttr 头部标题左边的icon图标
         * @param rightIconAttr 头部标题右边的icon图标
         */
        fun updateTitleHeader(title: String?, leftIconAttr: IconAttr2 ?, rightIconAttr: IconAttr2 ?) {
            setImageHeaderMode(false)
            // When both attrs are null, both icons become GONE. If only one is given, bindIcon
            // makes the missing one INVISIBLE, so it still takes up its layout space.
            if (leftIconAttr == null && rightIconAttr == null) {
                floatingHeaderLeftIcon.setVisibility(GONE)
                floatingHeaderRightIcon.setVisibility(GONE)
            } else {
                bindIcon(floatingHeaderLeftIcon, leftIconAttr)
                bindIcon(floatingHeaderRightIcon, rightIconAttr)
            }
            // The mode switch above runs first, so this call always leaves the title bar as the
            // shown layout, even with a null title.
            floatingHeaderTitle.setText(title)
        }

        /**
         * Also used for the title-bar icons; unlike setFloatingImageHeaderIcon, it hides an icon
         * with INVISIBLE rather than GONE.
         */
        fun bindIcon(iconView: GOIconView, iconAttr: IconAttr2?) {
            if (iconAttr != null) {
                iconView.visibility = VISIBLE
                iconView.bindIcon(iconAttr)
                iconView.setOnClickListener(iconAttr.onClick)
            } else {
                iconView.visibility = INVISIBLE
            }
        }

}
