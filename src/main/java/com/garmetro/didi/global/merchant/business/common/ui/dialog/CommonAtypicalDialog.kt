/*
 * A configurable popup dialog with a head image, a background that is either an image or a rounded
 * colour, a title, content text above or below the title, an action button and a close icon.
 * Builder gathers the settings into a Config, and build() wraps that Config in the dialog.
 * onCreateView inflates the layout, stores the child views and then runs one bind step per
 * feature, each reading only Config. Background images are loaded by Glide as bitmaps into
 * ImageViewTarget, which crops them to the view's aspect ratio and rounds the corners once the
 * view is measured. showIn hands the dialog to the scope's navigator.
 */
package com.garmetro.didi.global.merchant.business.common.ui.dialog

import android.graphics.Bitmap
import android.graphics.BitmapShader
import android.graphics.Canvas
import android.graphics.Paint
import android.graphics.RectF
import android.graphics.Shader
import android.graphics.drawable.Drawable
import android.graphics.drawable.GradientDrawable
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.ColorRes
import androidx.annotation.DrawableRes
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.core.view.doOnPreDraw
import com.bumptech.glide.Glide
import com.bumptech.glide.request.target.CustomTarget
import com.bumptech.glide.request.transition.Transition
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.dialog.Dialog
import com.didi.app.nova.skeleton.dialog.TransformAnimation
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.didi.app.nova.support.util.ViewUtils
import logging.Logger2

/**
 * 异形弹窗：头图、背景、标题、内容、按钮和关闭图标均可配置
 */
class CommonAtypicalDialog(
    val config: Config
) : Dialog() {

    /**
     * Used only by ImageViewTarget to record failures while cropping the background bitmap.
     */
    private val logger = Logger2.getLogger("CommonAtypicalDialog")

    /**
     * Every bind step reads only these fields. isSetImageBackground decides whether the image
     * fields or backgroundColorRes is used, and isContentTopTitleBottom decides which content view
     * receives the text and the text colour.
     */
    data class Config(
        var headImageRes: Int?,
        var headImageUrl: String?,
        var backgroundColorRes: Int?,
        var backgroundImageRes: Int?,
        var backgroundImageUrl: String?,
        var title: String?,
        var content: String?,
        var buttonText: String?,
        var onBtnClick: ((View, Dialog) -> Unit)?,
        var onCloseClick: (() -> Unit)?,
        var titleVisible: Boolean,
        var closeVisible: Boolean,
        var textColorRes: Int?,
        var isSetImageBackground: Boolean,
        var isContentTopTitleBottom: Boolean
    )

    /**
     * Starts with the title and close icon visible, content below the title and no image
     * background; each setter returns the same Builder so calls can be chained.
     */
    class Builder {
        private var headImageRes: Int? = null
        private var headImageUrl: String? = null
        private var backgroundColorRes: Int? = null
        private var backgroundImageRes: Int? = null
        private var backgroundImageUrl: String? = null
        private var title: String? = null
        private var isContentTopTitleBottom = false
        private var content: String? = null
        private var buttonText: String? = null
        private var onBtnClick: ((View, Dialog) -> Unit)? = null
        private var onCloseClick: (() -> Unit)? = null
        private var titleVisible = true
        private var closeVisible = true
        private var textColorRes: Int? = null
        private var isSetImageBackground = false


        // Copies the current field values into a new Config, so later setter calls on this Builder
        // do not change a dialog that is already built.
        fun build(): CommonAtypicalDialog {
            return CommonAtypicalDialog(
                Config(
                    headImageRes,
                    headImageUrl,
                    backgroundColorRes,
                    backgroundImageRes,
                    backgroundImageUrl,
                    title,
                    content,
                    buttonText,
                    onBtnClick,
                    onCloseClick,
                    titleVisible,
                    closeVisible,
                    textColorRes,
                    isSetImageBackground,
                    isContentTopTitleBottom
                )
            )
        }

        /**
         * 设置按钮文字和点击事件
         */
        fun setAction(
            buttonText: String,
            onBtnClick: ((View, Dialog) -> Unit)?
        ): Builder {
            // The button is bound only when this text is non-empty and the callback is non-null,
            // so a null callback leaves the button without text or listener.
            this.buttonText = buttonText
            this.onBtnClick = onBtnClick
            return this
        }

        /**
         * 设置背景色
         */
        fun setBackgroundColor(@ColorRes colorRes: Int): Builder {
            this.backgroundColorRes = colorRes
            return this
        }

        /**
         * 设置背景图片
         */
        fun setBackgroundImage(@DrawableRes imgRes: Int): Builder {
            // Either overload turns on image mode, and bindBackground then ignores any colour set
            // with setBackgroundColor; if both a resource and a URL are set, the resource wins.
            this.backgroundImageRes = imgRes
            this.isSetImageBackground = true
            return this
        }

        fun setBackgroundImage(url: String): Builder {
            this.backgroundImageUrl = url
            this.isSetImageBackground = true
            return this
        }

        /**
         * 设置中间文字
         */
        fun setContent(
            content: String
        ): Builder {
            this.content = content
            return this
        }

        /**
         * 是否将中间文字放在标题上方
         */
        fun setContentTopTitleBottom(visible: Boolean): Builder {
            // When true, the content goes into the top text view, the bottom one is hidden, and
            // the text colour follows to the top view.
            this.isContentTopTitleBottom = visible
            return this
        }

        /**
         * 设置头图
         */
        fun setHeadImage(@DrawableRes imgRes: Int): Builder {
            // When both a resource and a URL are set, bindHeadImage uses the resource and never
            // loads the URL.
            this.headImageRes = imgRes
            return this
        }

        /**
         * 设置头图
         */
        fun setHeadImage(url: String): Builder {
            this.headImageUrl = url
            return this
        }
        
        /**
         * 设置关闭弹窗点击按钮
         */
        fun setIconClose(
            visible: Boolean,
            onCloseClick: () -> Unit
        ): Builder {
            // Hiding the icon does not stop the listener from being attached, because
            // bindCloseIcon checks visibility and the callback separately.
            this.closeVisible = visible
            this.onCloseClick = onCloseClick
            return this
        }

        /**
         * 设置字体颜色
         */
        fun setTextColor(@ColorRes colorRes: Int): Builder {
            this.textColorRes = colorRes
            return this
        }

        /**
         * 设置标题
         */
        fun setTitle(title: String?): Builder {
            this.title = title
            return this
        }

        /**
         * 标题是否展示
         */
        fun setTitleVisibiliy(visible: Boolean): Builder {
            // When false, the title view is GONE whatever title text was set.
            titleVisible = visible
            return this
        }
    }

    /**
     * Assigned in bindViews; every bind step reads these, so bindViews must run before any of
     * them.
     */
    private lateinit var clContainer: ConstraintLayout
    private lateinit var ivBackground: ImageView
    private lateinit var ivHeadImage: ImageView
    private lateinit var rfTitle: RFTextView
    private lateinit var rfContentTop: RFTextView
    private lateinit var rfContentBottom: RFTextView
    private lateinit var rfButton: RFMainButton
    private lateinit var rfIconClose: RFIconView

    override fun getEnterAnimation(): TransformAnimation? {
        return null
    }

    override fun getExitAnimation(): TransformAnimation? {
        return null
    }

    override fun onCreateView(inflater: LayoutInflater, parent: ViewGroup): View {
        val view = inflater.inflate(
            R.layout.merchant_dialog_common_atypecal,
            parent,
            false
        )
        // bindViews comes first because the later bind calls read the lateinit view fields it
        // assigns.
        bindViews(view)
        bindHeadImage(view)
        bindBackground(view)
        bindTitle()
        bindContent()
        bindActionButton()
        bindTextColor()
        bindCloseIcon()
        // The dialog is marked not cancelable, so it closes through the close icon's handler or
        // through the dialog handed to the button callback.
        setCancelable(false)
        return view
    }

    override fun onCreate() {
    }

    override fun onDestroy() {
    }

    override fun onShow() {
    }

    private fun bindViews(view: View) {
        clContainer = view.findViewById(R.id.merchant_cl_container)
        ivBackground = view.findViewById(R.id.merchant_iv_background)
        ivHeadImage = view.findViewById(R.id.merchant_iv_head)
        rfContentTop = view.findViewById(R.id.merchant_rftv_content_Top)
        rfTitle = view.findViewById(R.id.merchant_rftv_title)
        rfContentBottom = view.findViewById(R.id.merchant_rftv_content_bottom)
        rfButton = view.findViewById(R.id.merchant_rfmb_button)
        rfIconClose = view.findViewById(R.id.merchant_rfiv_close)
    }

    /**
     * 创建圆角背景
     */
    private fun createRoundBackground(cornerRadius: Float, @ColorRes colorRes: Int): Drawable {
        // Produces a rectangle filled with the resolved colour and rounded by cornerRadius, used
        // as the container background in colour mode.
        val bg = GradientDrawable()
        bg.shape = GradientDrawable.RECTANGLE
        bg.setColor(ResourceUtils.getColor(colorRes))
        bg.cornerRadius = cornerRadius
        return bg
    }

    private fun bindHeadImage(view: View) {
        // A resource has priority over a URL; with neither set, the view keeps whatever the layout
        // gives it.
        if (config.headImageRes != null) {
            ivHeadImage.setImageResource(config.headImageRes!!)
        } else if (!StringUtils.isEmpty(config.headImageUrl)) {
            Glide.with(view.context).load(config.headImageUrl).into(ivHeadImage)
        }
    }

    /**
     * 绑定背景
     */
    private fun bindBackground(view: View) {
        // In image mode the background view is shown even when neither a resource nor a URL was
        // set, in which case nothing is loaded into it.
        if (config.isSetImageBackground) {
            ivBackground.visibility = View.VISIBLE
            if ((config.backgroundImageRes != null)) {
                Glide.with(view.context).asBitmap().load(config.backgroundImageRes).into(
                    ImageViewTarget(
                        ivBackground
                    )
                )
            } else if (!StringUtils.isEmpty(config.backgroundImageUrl)) {
                Glide.with(view.context).asBitmap().load(config.backgroundImageUrl).into(
                    ImageViewTarget(
                        ivBackground
                    )
                )
            }
        } else if (config.backgroundColorRes != null) {
            // Colour mode applies only when no image background was requested; the rf_dimen_24
            // radius matches the corner radius ImageViewTarget draws on background images.
            clContainer.setBackground(createRoundBackground(cornerRadius = ResourceUtils.getDimension2(
                view.context, com.didi.rfusion.dimension.R.dimen.rf_dimen_24), config.backgroundColorRes!!))
        }
    }

    private fun bindCloseIcon() {
        // Only a false closeVisible hides the icon; otherwise the layout's visibility stays in
        // place.
        if (!config.closeVisible) {
            rfIconClose.visibility = View.GONE
        }
        
        if (config.onCloseClick != null) {
            rfIconClose.setOnClickListener {
                handleCloseClick()
            }
        }
    }

    private fun bindTextColor() {
        // The title always gets the colour, while only the content view chosen by
        // isContentTopTitleBottom does, the same choice bindContent makes.
        config.textColorRes?.let { color ->
            ViewUtils.setTextColorRes(rfTitle, color)
            if (config.isContentTopTitleBottom) {
                ViewUtils.setTextColorRes(rfContentTop, config.textColorRes!!)
            } else {
                ViewUtils.setTextColorRes(rfContentBottom, config.textColorRes!!)
            }
        }
    }

    /**
     * 绑定标题
     */
    private fun bindTitle() {
        // A visible title with empty text keeps the layout's own text.
        if (!config.titleVisible) {
            rfTitle.visibility = View.GONE
        } else {
            rfTitle.visibility = View.VISIBLE
            if (!StringUtils.isEmpty(config.title)) {
                rfTitle.text = config.title
            }
        }
    }

    /**
     * 绑定内容文字
     */
    private fun bindContent() {
        // Empty content leaves both content views untouched; in the default mode only the bottom
        // text is set and its visibility comes from the layout.
        if (!StringUtils.isEmpty(config.content)) {
            if (config.isContentTopTitleBottom) {
                rfContentBottom.visibility = View.GONE
                rfContentTop.visibility = View.VISIBLE
                rfContentTop.text = config.content
            } else {
                rfContentBottom.text = config.content
            }
        }
    }

    /**
     * 绑定按钮文字和点击事件
     */
    private fun bindActionButton() {
        // Both conditions must hold, which is what lets handleBtnClick assert onBtnClick non-null.
        if (!StringUtils.isEmpty(config.buttonText) && config.onBtnClick != null) {
            rfButton.setText(config.buttonText)
            rfButton.setOnClickListener { view ->
                handleBtnClick(view)
            }
        }
    }


    private fun handleBtnClick(view: View) {
        // The callback gets the dialog itself and decides whether to dismiss it; nothing here
        // dismisses.
        config.onBtnClick!!.invoke(view, this)
    }

    private fun handleCloseClick() {
        // The callback runs before dismiss, so it still sees the dialog showing.
        config.onCloseClick!!.invoke()
        dismiss()
    }

    fun showIn(scopeContext: ScopeContext?, tag: String?) {
        // A null scopeContext or navigator makes this a no-op, but once a navigator exists a null
        // tag throws NullPointerException.
        scopeContext?.getNavigator()?.showDialog(this, tag!!)
    }

    /**
     * Glide bitmap target that turns a loaded background into a bitmap with the view's aspect
     * ratio and rounded corners before showing it.
     */
    inner class ImageViewTarget(val view: ImageView) : CustomTarget<Bitmap>() {
        override fun onResourceReady(
            resource: Bitmap,
            transition: Transition<in Bitmap>?
        ) {
            // Waits for the next pre-draw so measuredWidth and measuredHeight hold real sizes
            // before the crop height is computed.
            view.doOnPreDraw {
                try {
                    // Example: a view 600 wide and 300 high gives raw 0.5, so a 1000-pixel-wide
                    // bitmap is cut to 1000 x 500; a zero measured width or height makes the
                    // bitmap height invalid, and createBitmap throws into the catch.
                    val raw = view.measuredHeight / view.measuredWidth.toDouble()
                    val sHeight = resource.width * raw

                    // 按控件的宽高比截取图片，并绘制成圆角
                    val radius = ResourceUtils.getDimension2(view.context, com.didi.rfusion.dimension.R.dimen.rf_dimen_24)

                    // ARGB_8888 with alpha keeps the areas outside the rounded corners
                    // transparent.
                    val output = Bitmap.createBitmap(
                        resource.width,
                        sHeight.toInt(),
                        Bitmap.Config.ARGB_8888
                    )
                    output.setHasAlpha(true)
                    val canvas = Canvas(output)
                    // The shader samples the source from its top-left corner, so the output keeps
                    // the top rows; if the source is shorter than sHeight, CLAMP repeats its last
                    // row.
                    val shader = BitmapShader(resource, Shader.TileMode.CLAMP, Shader.TileMode.CLAMP)
                    val paint = Paint().apply {
                        isAntiAlias = true
                        setShader(shader)
                    }
                    val rectf = RectF(
                        0f,
                        0f,
                        resource.width.toFloat(),
                        sHeight.toFloat()
                    )
                    // The radius is applied in the bitmap's own pixel space, so its size on screen
                    // changes if the view scales the bitmap.
                    canvas.drawRoundRect(
                        rectf,
                        radius,
                        radius,
                        paint
                    )
                    view.setImageBitmap(output)
                } catch (e: Exception) {
                    // Failures are only logged at debug level, and the view keeps its previous
                    // image.
                    logger.debug("ImageViewTarget error: msg = ${e}")
                }
            }
        }

        override fun onLoadCleared(placeholder: Drawable?) {
            // Shows the placeholder in place of the bitmap when Glide clears the load, so the view
            // no longer holds the released resource.
            view.setImageDrawable(placeholder)
        }
    }

}
