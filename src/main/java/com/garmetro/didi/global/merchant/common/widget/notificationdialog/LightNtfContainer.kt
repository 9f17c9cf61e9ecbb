/*
 * Shows a vertical stack of notification cards inside a scroll view, keeping one card per
 * LightNtfModel in a map that is the source of truth for what is shown. Adding goes through a
 * duplicate and tag check, builds and binds a card, inserts it and plays an entry animation once
 * the card has been measured. Removing drops the map entry, fades the card out and slides the
 * cards below it up, using two shared animators, so a new animation cuts short the running one.
 * Cards with a positive duration get a main-thread removal timer; these timers are cancelled on
 * detach and posted again on attach.
 */
package com.garmetro.didi.global.merchant.common.widget.notificationdialog

import android.animation.ObjectAnimator
import android.annotation.SuppressLint
import android.content.Context
import android.os.Handler
import android.os.Looper
import android.util.AttributeSet
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout

import androidx.core.view.doOnPreDraw
import androidx.core.widget.NestedScrollView

import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.kotlin.ext.getChildren
import com.didi.global.merchant.foundation.kotlin.ext.getChildrenFrom
import com.didi.global.merchant.foundation.kotlin.ext.onAnimationCancel2
import com.didi.global.merchant.foundation.kotlin.ext.onAnimationEnd2
import com.didi.global.merchant.foundation.kotlin.ext.removeIf
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch

import com.didi.app.nova.support.util.ViewUtils

import logging.Logger

import annotations.ExposedApi

class LightNtfContainer @ExposedApi @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : NestedScrollView(context, attrs, defStyleAttr) {

    private val logger = Logger.getLogger()
    /**
     * Keyed by model, so a model that is already in the map is refreshed in place rather than
     * added twice; it also holds cards whose timers must be restored on attach.
     */
    private val views: HashMap<LightNtfModel, NotificationCardView> = hashMapOf()
    private val defaultMargin by lazy {
        ViewUtils.getDimension(context, R.dimen.merchant_4px).toInt()
    }

    // 区分水平滑动和竖直滑动的动画时长是一样的
    private val animDuration: Long = 300L
    private val llContainer by lazy {
        LinearLayout(context)
    }
    private val handler = Handler(Looper.getMainLooper())
    private val pendingRunnables = mutableListOf<Runnable>()

    /**
     * Shared by all removals: starting a new fade cancels the previous one, and the cancel
     * callback removes that earlier card from the layout at once.
     */
    private val disappearingAnimator by lazy {
        ObjectAnimator().apply {
            duration = animDuration
            propertyName = "alpha"
            // The card is detached only when the fade has finished, so until then it still takes
            // up its place in the layout.
            onAnimationEnd2 {
                if (target is View) {
                    llContainer.removeView(target as View)
                }
            }
            onAnimationCancel2 {
                if (target is View) {
                    llContainer.removeView(target as View)
                }
            }
        }
    }

    fun setScrollable(scrollable: Boolean) {
        // Returning true consumes every touch, so with false the user cannot scroll; calling this
        // again replaces the previous listener.
        setOnTouchListener { _, _ -> !scrollable }
    }

    init {
        initView()
    }

    private fun initView() {
        //初始化scrollView
        setScrollable(false)
        llContainer.apply {
            orientation = LinearLayout.VERTICAL
            val padding = ViewUtils.getDimension(context, R.dimen.merchant_10px).toInt()
            setPadding(padding, padding, padding, padding)
        }
        addView(llContainer)
    }

    /**
     * Gives ObjectAnimator a single target that moves several cards together; the
     * "childTranslateY" property resolves to setChildTranslateY by reflection.
     */
    class TranslateYGroup(private val views: List<View?>) {
        @SuppressLint("ObjectAnimatorBinding")
        fun setChildTranslateY(translationY: Float) {
            views.forEach {
                it?.translationY = translationY
            }
        }
    }

    /**
     * The end and cancel handlers set translation back to 0 because, after a removal, the faded
     * card leaves the layout at the same moment (same duration), so the following cards are back
     * in place without any offset.
     */
    private val translateYAnimator by lazy {
        ObjectAnimator().apply {
            duration = animDuration
            propertyName = "childTranslateY"
            onAnimationEnd2 {
                // target 不是 TranslateYGroup 时，重置所有卡片的位移
                if (target is TranslateYGroup) {
                    (target as TranslateYGroup).setChildTranslateY(0f)
                } else {
                    logger.log("target is ${target?.javaClass?.name ?: "null"}")
                    TranslateYGroup(llContainer.getChildren()).setChildTranslateY(0f)
                }
            }
            onAnimationCancel2 {
                // target 不是 TranslateYGroup 时，重置所有卡片的位移
                if (target is TranslateYGroup) {
                    (target as TranslateYGroup).setChildTranslateY(0f)
                } else {
                    logger.log("target is ${target?.javaClass?.name ?: "null"}")
                    TranslateYGroup(llContainer.getChildren()).setChildTranslateY(0f)
                }
            }
        }
    }

    /**
     * 向容器里添加通知
     */
    fun addNotification(model: LightNtfModel) {
        // If the model is already shown, canShowNotification has refreshed its card and this
        // returns without firing onShowListener again.
        if (!canShowNotification(model)) {
            return
        }
        val view = createNotificationView(model).apply {
            model.container = this@LightNtfContainer
        }
        // Fires before the card is inserted; the entry animation runs later, in the pre-draw
        // callback.
        model.onShowListener?.invoke()
        if (!AppUtils.isTestEnvironment()) {
            // 新通知插入到最上面
            llContainer.addView(view, 0)
        } else {
            // In the test environment cards are appended in arrival order instead of being put on
            // top.
            llContainer.addView(view)
        }
    }

    fun setNotifications(models: List<LightNtfModel>) {
        // Pending removal timers are not cleared here; a timer for a model that is gone finds
        // nothing in views and does nothing.
        views.clear()
        llContainer.removeAllViews()
        models.forEach {
            addNotification(it)
        }
    }

    fun addNotifications(models: List<LightNtfModel>) {
        models.forEach {
            addNotification(it)
        }
    }

    fun removeNotification(model: LightNtfModel) {
        // Only a model that is still mapped triggers onRemoveListener and the animation, so a
        // second call or a late timer does nothing.
        views.remove(model)?.let { view ->
            model.onRemoveListener?.invoke()
            removeViewAnimated(view)
        }
    }

    fun removeNotifications(models: List<LightNtfModel>) {
        models.forEach {
            removeNotification(it)
        }
    }

    fun refreshNotificationView(model: LightNtfModel) {
        views[model]?.let {
            bindNotificationView(it, model)
        }
    }

    private fun bindNotificationView(view: NotificationCardView, model: LightNtfModel) {
        view.apply {
            setTitle(model.title)
            setMessage(model.message)
            setEmotionIcon(model.leftIcon, model.leftIconColor)
            setLeftImage(model.leftImage)
            onActionClickListener = model.action
            setActionContent(model.actionContent)
            setActionIcon(model.actionIcon, model.actionIconColor)
            setBrightnessMode(model.brightnessMode)
            // bindOnCloseClick
            if (model.closeable) {
                // With no custom close handler, tapping close removes the card with the usual
                // animation; with one, the model's handler decides.
                onCloseClickListener = {
                    if (model.onCloseClickListener != null) {
                        model.onCloseClickListener?.invoke(model)
                    } else {
                        removeNotification(model)
                    }
                }
            }
            // At creation the model is not in views yet, because createNotificationView stores it
            // only after binding, so the timer starts once; later refreshes find the model and do
            // not start another timer.
            if (!containsModel(model) && model.duration > 0L) {
                // 当前通知的自动消失
                scheduleRemoval(model)
            }
        }
    }

    private fun createNotificationView(model: LightNtfModel): NotificationCardView {
        return NotificationCardView(context)
            .apply {
                bindNotificationView(this, model)
                layoutParams = FrameLayout.LayoutParams(
                    FrameLayout.LayoutParams.MATCH_PARENT, FrameLayout.LayoutParams.WRAP_CONTENT
                ).apply {
                    topMargin = defaultMargin
                }
                // Must come after bindNotificationView so that the containsModel check above sees
                // a new model and schedules its timer.
                views[model] = this
                // measuredWidth and measuredHeight are only valid after layout, so the slide
                // offsets are computed just before the first draw.
                doOnPreDraw {
                    startEntryAnimation(this)
                }
            }
    }

    /**
     * 为消失的动画添加动效
     */
    private fun removeViewAnimated(view: View) {
        // A card that addMode 1 has already detached has no index here and is not animated again.
        if (llContainer.indexOfChild(view) != -1) {
            animateRemoveView(view)
        }
    }

    private fun animateRemoveView(view: View) {
        // 让当前的卡片消失
        cancelRunningAnimators(disappearingAnimator)
        // Cancelling the running fade first removes the previous card, so only one card is ever
        // fading.
        disappearingAnimator.target = view
        disappearingAnimator.setFloatValues(1f, 0f)
        disappearingAnimator.start()

        // 让其余的卡片向上滑动
        val index = llContainer.indexOfChild(view)
        // The index is read before the fade ends, while the card is still a child, so the cards
        // after it can be found.
        val childrenFromNext = llContainer.getChildrenFrom(index + 1)
        // Removing the last card needs no slide; only the fade runs.
        if (childrenFromNext.isNullOrEmpty()) {
            return
        }
        val group = TranslateYGroup(childrenFromNext!!)
        cancelRunningAnimators(translateYAnimator)
        translateYAnimator.target = group
        // Example: a removed card measuring 120 px with a 4 px margin moves the cards below it
        // from 0 to -124, into the space it leaves.
        translateYAnimator.setFloatValues(
            0f, -(view.measuredHeight + defaultMargin).toFloat()
        )
        translateYAnimator.start()
    }

    private fun cancelRunningAnimators(vararg animators: ObjectAnimator) {
        animators.forEach {
            if (it.isRunning) {
                it.cancel()
            }
        }
    }

    fun containsModel(model: LightNtfModel): Boolean {
        return views.containsKey(model)
    }

    private fun canShowNotification(model: LightNtfModel): Boolean {
        // Adding a model that is already shown counts as an update: the card is rebound and no new
        // card is created.
        if (containsModel(model)) {
            refreshNotificationView(model)
            return false
        }
        when (model.addMode) {
            0 -> {
                // 直接添加
            }
            1 -> {
                // 移除同 tag 的通知后再添加
                views.removeIf { t: LightNtfModel, v: NotificationCardView ->
                    if (model.isSameTag(t)) {
                        // Same-tag cards are detached at once, without fade or onRemoveListener;
                        // any timer they had later finds no map entry and does nothing.
                        llContainer.removeView(v)
                        true
                    } else {
                        false
                    }
                }
            }
            else -> {
                // 已有同 tag 的通知时不添加
                views.forEach { (t: LightNtfModel, _: NotificationCardView) ->
                    if (model.isSameTag(t)) {
                        // This returns from canShowNotification itself, because the forEach is
                        // inlined, so any card with the same tag blocks the new one.
                        return false
                    }
                }
            }
        }
        return true
    }

    private fun startEntryAnimation(view: NotificationCardView) {
        // Both entry animations are handed to ChannelSwitch.biLogic as alternatives.
        ChannelSwitch.biLogic(
            null,
            {
                // 水平向右滑入
                slideInFromRight(view)
            },
            {
                // 竖直方向滑入
                slideInFromTop(view)
            }
        )
    }

    private fun slideInFromRight(view: NotificationCardView) {
        // The card starts one full card width to the right, e.g. 1000 px, and slides to 0 over
        // animDuration.
        ObjectAnimator.ofFloat(view, "translationX",
            view.measuredWidth.toFloat(), 0f).apply {
            duration = animDuration
            start()
        }
    }

    private fun slideInFromTop(view: NotificationCardView) {
        cancelRunningAnimators(disappearingAnimator, translateYAnimator)
        // The new card is already at index 0, so every child, itself included, starts one card
        // height plus margin higher and drops to 0, which hides the jump from the insertion.
        val group = TranslateYGroup(llContainer.getChildren())
        translateYAnimator.target = group
        translateYAnimator.setFloatValues(
            -(view.measuredHeight + defaultMargin).toFloat(),
            0f
        )
        translateYAnimator.start()
    }

    override fun setLayoutParams(params: ViewGroup.LayoutParams?) {
        params?.let {
            // The inner list wraps its content when this container wraps, and fills it for any
            // other height, fixed or match_parent.
            llContainer.layoutParams = FrameLayout.LayoutParams(FrameLayout.LayoutParams.MATCH_PARENT,
                if (it.height == FrameLayout.LayoutParams.WRAP_CONTENT) {
                    FrameLayout.LayoutParams.WRAP_CONTENT
                } else {
                    FrameLayout.LayoutParams.MATCH_PARENT
                })
        }
        super.setLayoutParams(params)
    }

    fun cancelPendingRemovals() {
        pendingRunnables.forEach {
            handler.removeCallbacks(it)
        }
        pendingRunnables.clear()
    }

    private fun scheduleRemoval(model: LightNtfModel) {
        // Declared as a var first so that the runnable can refer to itself and take itself out of
        // pendingRunnables after it runs.
        var runnable: Runnable? = null
        runnable = Runnable {
            removeNotification(model)
            pendingRunnables.remove(runnable)
        }
        pendingRunnables.add(runnable)
        handler.postDelayed(runnable, model.duration)
    }

    override fun onAttachedToWindow() {
        super.onAttachedToWindow()
        // Auto-dismiss timers of the cards still shown are posted again when the container is attached.
        cancelPendingRemovals()
        // Each timer starts again with the model's full duration; the time that had passed before
        // detach is not counted.
        views.keys.filter { it.duration > 0L }.forEach { scheduleRemoval(it) }
    }

    override fun onDetachedFromWindow() {
        // Stops timers from removing cards while detached; onAttachedToWindow posts them again.
        cancelPendingRemovals()
        super.onDetachedFromWindow()
    }

    /**
     * Rebinds every shown card from its model; no timers are added, because each model is already
     * in views.
     */
    fun notifyDataChanged() {
        views.forEach { (t, _) ->
            refreshNotificationView(t)
        }
    }
}
