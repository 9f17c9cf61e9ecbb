/*
 * A modal dialog with an optional head image, title and content or a custom view, and either a
 * button group or a custom footer, shown and dismissed with scale, alpha and dim animations.
 * Builder collects the options, and build() copies them into the dialog's private fields. The
 * first show() runs onCreate, which inflates the layout, binds the views in bindViews and fills
 * them once in populateViews. The fields must therefore be set before the first show, and the
 * lateinit views exist only after onCreate has run. show() and dismiss() drive the container and
 * the window dim through the ValueAnimator listeners at the end of the class.
 */
package com.didi.go_design.widget.dialog

import android.animation.Animator
import android.animation.AnimatorSet
import android.animation.ValueAnimator
import android.content.Context
import android.graphics.Color
import android.graphics.drawable.ColorDrawable
import android.graphics.drawable.Drawable
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.widget.ImageView
import android.widget.LinearLayout
import android.widget.ScrollView

import androidx.annotation.LayoutRes
import androidx.annotation.StringRes
import androidx.appcompat.app.AppCompatDialog

import app.ui.attr.TextAttr2
import app.utils.FeatureFlags
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.bottomAction.GOBottomGroup
import com.didi.go_design.widget.roundLinearLayout.GORoundLinearLayout
import com.didi.go_design.widget.text.GOTextView
import ui.extensions.bindText
import ui.image.ImageDisplayer

/**
 * GO设计系统 - Dialog控件
 */
class GODialog(context: Context) : AppCompatDialog(context) {

    @Retention(AnnotationRetention.SOURCE)
    annotation class ButtonType

    /**
     * The title and content text are bound only when no custom view or custom layout is given (see
     * populateViews).
     */
    private var title: String? = null
    private var content: String? = null

    @StringRes
    private var titleRes: Int? = null

    @StringRes
    private var contentRes: Int? = null
    /**
     * Main and sub buttons are not passed on as given: populateViews wraps their text and resId in
     * a new TextAttr2 whose click runs the stored callback and then may dismiss.
     */
    private var mainBtn: TextAttr2? = null
    private var subBtn: TextAttr2? = null
    /**
     * Used only when FeatureFlags.isSupported() is false and no footer is set; null falls back to
     * LinearLayout.VERTICAL.
     */
    private var appBottomGroupOrientation: Int? = null
    private var imageDrawable: Drawable? = null
    private var imageHeight: Int? = null
    /**
     * Controls the static dim in populateViews and whether show() and dismiss() add a dim animator
     * at all.
     */
    private var showMask: Boolean = true
    private var maskCloseable = false
    /**
     * Consulted only when imageDrawable is null; if both are null the head image is GONE.
     */
    private var imageLoadListener: ImageDisplayer? = null
    /**
     * A View here wins over childRes; either one replaces the default title and content.
     */
    private var child: View? = null

    @LayoutRes
    private var childRes: Int? = null
    private var footer: View? = null

    @LayoutRes
    private var footerRes: Int? = null
    /**
     * A View visibility constant; null keeps the layout's own divider visibility, and it is
     * applied only with the default button group.
     */
    private var bottomDividerVisibility: Int? = null
    private var btnCloseable = true
    /**
     * Null falls back to the go_comp_dialog_content_max_height dimension in adjustContentHeight.
     */
    private var maxContentHeight: Int? = null
    /**
     * The dim the show animation ends at and the dismiss animation starts from.
     */
    private val maskDimAmount = 0.35f

    /**
     * Assigned in bindViews during onCreate; the public methods that touch these views throw
     * UninitializedPropertyAccessException if called before the first show().
     */
    private lateinit var llContainer: GORoundLinearLayout
    private lateinit var headImage: ImageView
    private lateinit var svContent: ScrollView
    private lateinit var llDefaultContentContainer: LinearLayout
    private lateinit var gtvTitle: GOTextView
    private lateinit var gtvContent: GOTextView
    private lateinit var llBottomContainer: LinearLayout
    private lateinit var bottomActionGroup: GOBottomGroup
    private lateinit var bottomActionDivider: View

    /**
     * Zero window animations leave the animators in show() and dismiss() as the only motion, and
     * the transparent background leaves only the rounded container visible.
     */
    init {
        window?.attributes?.windowAnimations = 0
        window?.setBackgroundDrawable(ColorDrawable(Color.TRANSPARENT))
    }

    /**
     * Each lookup uses !!, so a layout missing any of these ids fails here with a
     * NullPointerException.
     */
    private fun bindViews() {
        llContainer = findViewById<GORoundLinearLayout>(R.id.go_rll_dialog)!!
        headImage = findViewById<ImageView>(R.id.go_dialog_head_image)!!
        svContent = findViewById<ScrollView>(R.id.go_dialog_sv_content)!!
        llDefaultContentContainer = findViewById<LinearLayout>(R.id.go_dialog_ll_default_content_container)!!
        gtvTitle = findViewById<GOTextView>(R.id.go_dialog_gtv_title)!!
        gtvContent = findViewById<GOTextView>(R.id.go_dialog_gtv_content)!!
        llBottomContainer = findViewById<LinearLayout>(R.id.go_dialog_footer)!!
        bottomActionGroup = findViewById<GOBottomGroup>(R.id.go_dialog_default_bottom_action)!!
        bottomActionDivider = findViewById<View>(R.id.go_view_bottom_button_divider)!!
        headImage.setColorFilter(ResourceHelper.getColor(context, R.color.go_alias_color_container_overlay))
    }

    private fun applyDimMask(isShowMask: Boolean) {
        val amount = if (isShowMask) maskDimAmount else 0F
        window?.setDimAmount(amount)
    }

    /**
     * Returns null while the dialog is not showing, which also keeps callers from reaching the
     * lateinit group before onCreate has bound it.
     */
    fun getShowingBottomGroup(): GOBottomGroup? {
        return if (isShowing) bottomActionGroup else null
    }

    /**
     * The caller's callback runs before dismiss(), so it still sees the dialog showing; with
     * btnCloseable false the dialog stays open.
     */
    private fun onMainButtonClick(it: View) {
        mainBtn?.onClick?.onClick(it)
        if (btnCloseable) {
            dismiss()
        }
    }

    fun populateViews() {
        // Priority is the drawable first, then the image loader, else GONE; the loader's display()
        // is called here, once, during onCreate.
        headImage.setVisibility(
            when {
                imageDrawable != null -> {
                    headImage.setImageDrawable(imageDrawable);
                    View.VISIBLE
                }
                imageLoadListener == null -> View.GONE
                else -> {
                    imageLoadListener?.display(headImage);
                    View.VISIBLE
                }
            }
        )
        // The height clamp is applied only to a visible image; a GONE image keeps its layout
        // params.
        if (headImage.getVisibility() == View.VISIBLE) {
            adjustHeadImageHeight(imageHeight)
        }

        // A layout resource is inflated with a null root, so the layout_ attributes on its root
        // element are not applied.
        val contentView = when{
            child == null -> childRes?.let { LayoutInflater.from(context).inflate(it, null) }
            else -> child
        }

        when (contentView) {
            null -> {
                gtvTitle.bindText(title, titleRes)
                gtvContent.bindText(content, contentRes)
            }
            else -> {
                // Whatever the layout placed inside the scroll view is removed before the custom
                // view is added. A View that already has a parent makes addView throw
                // IllegalStateException.
                svContent.removeAllViews()
                svContent.addView(contentView)
            }
        }
        // With no custom view, the default title and content container is the one measured.
        adjustContentHeight(contentView)


        val footerView = when {
            footer == null -> {
                footerRes?.let { LayoutInflater.from(context).inflate(it, null) }
            }
            else -> footer
        }

        when (footerView) {
            null -> {
                // When the flag is supported, the group is always horizontal and any orientation
                // from the Builder is ignored.
                if (FeatureFlags.isSupported()) {
                    bottomActionGroup.setOrientation(LinearLayout.HORIZONTAL)
                } else {
                    bottomActionGroup.setOrientation(appBottomGroupOrientation ?: LinearLayout.VERTICAL)
                }
                mainBtn?.let {
                    val btnValue = TextAttr2(it.text,it.resId) { view -> onMainButtonClick(view) }
                    bottomActionGroup.setMainButton(btnValue)
                }
                subBtn?.let {
                    val btnValue = TextAttr2(it.text, it.resId) { view -> onSubButtonClick(view) }
                    bottomActionGroup.setSubButton(btnValue)
                }
                bottomActionGroup.setButtonSize(0)
                // Null leaves the divider as the layout defines it.
                bottomDividerVisibility?.let {
                    bottomActionDivider.visibility = it
                }
            }
            else -> {
                llBottomContainer.removeAllViews()
                llBottomContainer.addView(footerView)
            }
        }

        // Sets the resting dim; when showMask is true, show() then animates it from 0 back to the
        // same value.
        applyDimMask(showMask)
        setCanceledOnTouchOutside(maskCloseable)
    }

    /**
     * Clamps between two dimensions, for example with min 100 and max 200: 250 becomes 200 and 50
     * becomes 100. Null leaves the layout height, and coerceIn throws if min is greater than max.
     */
    fun adjustHeadImageHeight(imageHeight: Int?) {
        imageHeight?.let { height ->
            val min = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_dialog_head_image_default_height)
            val max = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_dialog_head_image_max_height)
            val lp = headImage.layoutParams
            lp.height = height.coerceIn(min, max)
            headImage.layoutParams = lp
        }
    }

    /**
     * 调整Content容器高度
     */
    fun adjustContentHeight(customView: View?) {
        // Measures the view at exactly the dialog width and with unbounded height to get its
        // natural height. Example: with maxHeight 300, a measured 450 fixes the scroll view at 300
        // so the content scrolls, while a measured 200 leaves the scroll view's layout height
        // untouched.
        val dialogWidth = ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_dialog_width)
        val maxHeight =
            maxContentHeight ?: ResourceHelper.getDimensionPixelSize(context, R.dimen.go_comp_dialog_content_max_height)
        val adjustView = customView ?: llDefaultContentContainer
        val widthSpec = View.MeasureSpec.makeMeasureSpec(dialogWidth, View.MeasureSpec.EXACTLY)
        val heightSpec = View.MeasureSpec.makeMeasureSpec(0, View.MeasureSpec.UNSPECIFIED)
        adjustView.measure(widthSpec, heightSpec)
        if (adjustView.measuredHeight > maxHeight) {
            val lp = svContent.layoutParams
            lp.height = maxHeight
            svContent.layoutParams = lp
        }
    }


    /**
     * 副按钮点击回调
     */
    private fun onSubButtonClick(it: View) {
        // Same flow as onMainButtonClick: the callback first, then dismiss() only if btnCloseable.
        subBtn?.onClick?.onClick(it)
        if (btnCloseable) {
            dismiss()
        }
    }


    /**
     * 显示
     */
    override fun show() {
        // The first animator drives the container: alpha and scale go 0→1 over 200 ms after a 40
        // ms delay. The optional second animator raises the window dim 0→0.35 in 80 ms.
        val animators = mutableListOf<Animator>()
        val dimAnimator = ValueAnimator.ofFloat(0F, 1F).apply {
            startDelay = 40L
            duration = 200L
            addUpdateListener(::onShowContainerUpdate)
        }
        animators.add(dimAnimator)
        if (showMask) {
            val alphaAnimator = ValueAnimator.ofFloat(0F, maskDimAmount).apply {
                duration = 80L
                addUpdateListener(::onShowDimUpdate)
            }
            animators.add(alphaAnimator)
        }
        val set = AnimatorSet().apply {
            playTogether(animators)
        }
        // prepareShow must come before start: super.show() runs onCreate on the first call, so
        // llContainer is bound, and attaches the window, without which every update listener
        // returns early. It also sets scale to 0 so no full-size frame appears before the first
        // update.
        prepareShow()
        set.start()
    }

    /**
     * 准备显示
     */
    fun prepareShow() {
        // Called on its own, this leaves the dialog showing but with its container at scale 0.
        super.show()
        llContainer.scaleX = 0F
        llContainer.scaleY = 0F
    }

    /**
     * 隐藏
     */
    override fun hide() {
        // Hiding is routed to the animated dismiss, so the dialog is removed rather than kept
        // hidden.
        dismiss()
    }

    /**
     * 取消显示
     */
    override fun dismiss() {
        // A window that is not attached has nothing to animate, so the real dismiss runs at once.
        if (window?.decorView?.isAttachedToWindow != true) {
            super.dismiss()
            return
        }

        // The container fades and shrinks 1→0 over 400 ms. The dim falls 0.35→0 from 300 ms to 500
        // ms, so with a mask the set ends at 500 ms, otherwise at 400 ms.
        val set = AnimatorSet()
        val animators = mutableListOf<Animator>()
        ValueAnimator.ofFloat(1F, 0F).apply {
            duration = 400L
            addUpdateListener(::onDismissContainerUpdate)
            animators.add(this)
        }
        if (showMask) {
            ValueAnimator.ofFloat(maskDimAmount, 0F).apply {
                duration = 200L
                startDelay = 300L
                addUpdateListener(::onDismissDimUpdate)
                animators.add(this)
            }
        }
        set.apply {
            addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animation: Animator) {
                    //Ignore
                }

                // Also reached after a cancel, since Android delivers onAnimationEnd after
                // onAnimationCancel. Any exception from the real dismiss is caught and dropped.
                override fun onAnimationEnd(animation: Animator) {
                    try {
                        super@GODialog.dismiss()
                    } catch (e: Exception) {
                    }
                }

                override fun onAnimationCancel(animation: Animator) {
                    //Ignore
                }

                override fun onAnimationRepeat(animation: Animator) {
                    //Ignore
                }

            })
            playTogether(animators)
            start()
        }
    }

    /**
     * Updates that arrive after the container has left the window are ignored.
     */
    private fun onDismissContainerUpdate(it: ValueAnimator) {
        if (!llContainer.isAttachedToWindow) {
            return
        }
        val value = it.animatedValue as Float
        llContainer.alpha = value
        llContainer.scaleX = value
        llContainer.scaleY = value
    }

    /**
     * Skips the update once the decor view is detached, for example after the real dismiss has
     * already run.
     */
    private fun onDismissDimUpdate(it: ValueAnimator) {
        if (window?.decorView?.isAttachedToWindow != true) {
            return
        }
        val value = it.animatedValue as Float
        window?.setDimAmount(value)
    }

    /**
     * Alpha and scale share one value, so the container grows from its pivot while it fades in.
     */
    private fun onShowContainerUpdate(it: ValueAnimator) {
        if (!llContainer.isAttachedToWindow) {
            return
        }
        val value = it.animatedValue as Float
        llContainer.alpha = value
        llContainer.scaleX = value
        llContainer.scaleY = value
    }

    private fun onShowDimUpdate(it: ValueAnimator) {
        if (window?.decorView?.isAttachedToWindow != true) {
            return
        }
        val value = it.animatedValue as Float
        window?.setDimAmount(value)
    }


    /**
     * 创建回调
     */
    override fun onCreate(savedInstanceState: Bundle?) {
        // Order matters: the content view must be set before bindViews can find the views, and
        // bindViews must run before populateViews reads them.
        super.onCreate(savedInstanceState)
        setContentView(R.layout.go_dialog)
        bindViews()
        populateViews()
    }



    /**
     * Holds the same options as the dialog; every setter returns this so calls can be chained, and
     * nothing is validated until populateViews runs.
     */
    class Builder(private val context: Context) {

        private var title: String? = null
        private var content: String? = null

        @StringRes
        private var titleRes: Int? = null

        @StringRes
        private var contentRes: Int? = null
        private var mainBtn: TextAttr2? = null
        private var subBtn: TextAttr2? = null
        private var appBottomGroupOrientation: Int? = null
        private var imageDrawable: Drawable? = null
        private var imageHeight: Int? = null
        private var showMask: Boolean = true
        private var maskCloseable: Boolean = false
        private var imageLoadListener: ImageDisplayer? = null
        private var child: View? = null

        @LayoutRes
        private var childRes: Int? = null
        private var footer: View? = null

        @LayoutRes
        private var footerRes: Int? = null
        private var bottomDividerVisibility: Int? = null
        private var btnCloseable: Boolean = true
        private var maxContentHeight: Int? = null

        /**
         * Bottom分隔线的可见性
         */
        fun setBottomDividerVisible(bottomDividerVisibility: Int): Builder {
            this.bottomDividerVisibility = bottomDividerVisibility
            return this
        }

        /**
         * 按钮Group方向
         */
        fun setBottomGroupOrientation(orientation: Int): Builder {
            appBottomGroupOrientation = orientation
            return this
        }

        /**
         * 设置点击按钮后是否关闭对话框
         */
        fun setBtnCloseable(btnCloseable: Boolean): Builder {
            this.btnCloseable = btnCloseable
            return this
        }
        /**
         * The string and resource setters fill separate fields; both are handed to bindText.
         */
        fun setContent(content: String): Builder {
            this.content = content
            return this
        }
        fun setContent(contentRes: Int): Builder {
            this.contentRes = contentRes
            return this
        }
        /**
         * A custom view replaces the title and content; the same View instance cannot go into two
         * dialogs, since addView needs it without a parent.
         */
        fun setCustomView(child: View): Builder {
            this.child = child
            return this
        }
        fun setCustomView(@LayoutRes childRes: Int): Builder {
            this.childRes = childRes
            return this
        }
        /**
         * A footer replaces everything in the bottom container, so the buttons, orientation and
         * divider settings are not applied.
         */
        fun setFooter(footer: View): Builder {
            this.footer = footer
            return this
        }
        fun setFooter(@LayoutRes footerRes: Int): Builder {
            this.footerRes = footerRes
            return this
        }
        fun setImageDrawable(imageDrawable: Drawable): Builder {
            this.imageDrawable = imageDrawable
            return this
        }
        fun setImageHeight(imageHeight: Int): Builder {
            this.imageHeight = imageHeight
            return this
        }
        fun setImageLoadListener(imageLoadListener: ImageDisplayer): Builder {
            this.imageLoadListener = imageLoadListener
            return this
        }
        fun setMainButton(mainBtn: TextAttr2): Builder {
            this.mainBtn = mainBtn
            return this
        }
        fun setMaskCloseable(maskCloseable: Boolean): Builder {
            this.maskCloseable = maskCloseable
            return this
        }
        fun setMaxContentHeight(maxContentHeight: Int): Builder {
            this.maxContentHeight = maxContentHeight
            return this
        }
        /**
         * 显示/隐藏弹窗蒙层
         */
        fun setShowMask(showMask: Boolean): Builder {
            this.showMask = showMask
            return this
        }
        fun setSubButton(subBtn: TextAttr2): Builder {
            this.subBtn = subBtn
            return this
        }
        fun setTitle(title: String): Builder {
            this.title = title
            return this
        }

        fun setTitle(titleRes: Int): Builder {
            this.titleRes = titleRes
            return this
        }
        /**
         * 创建Dialog对象
         *
         * @return 创建的Dialog对象
         */
        fun build(): GODialog {
            // Each call creates a new, unshown dialog from the current option values; later setter
            // calls do not affect dialogs that were already built.
            val dialog = GODialog(context).also {
                it.title = title
                it.content = content
                it.titleRes = titleRes
                it.contentRes = contentRes
                it.mainBtn = mainBtn
                it.subBtn = subBtn
                it.appBottomGroupOrientation = appBottomGroupOrientation
                it.imageDrawable = imageDrawable
                it.imageHeight = imageHeight
                it.showMask = showMask
                it.maskCloseable = maskCloseable
                it.imageLoadListener = imageLoadListener
                it.child = child
                it.childRes = childRes
                it.footer = footer
                it.footerRes = footerRes
                it.bottomDividerVisibility = bottomDividerVisibility
                it.btnCloseable = btnCloseable
                it.maxContentHeight = maxContentHeight
            }
            return dialog
        }
    }

}
