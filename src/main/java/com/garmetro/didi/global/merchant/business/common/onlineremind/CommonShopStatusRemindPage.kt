/*
 * Shows a page built from an OnlineRemindModel: an image, title, description, up to two buttons
 * and an optional countdown, each hidden when the model lacks it. Builder fills the model, build()
 * gives it to a new page, and attachToScope pushes that page onto a scope's navigator. On create
 * the page finds its views, binds the model, subscribes to events that close it and runs the
 * onLeftClick hook. On destroy it cancels the timer and runs onRightClick. Every callback receives
 * the page, so callers can close it from there.
 */
package com.garmetro.didi.global.merchant.business.common.onlineremind

import android.os.CountDownTimer
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.ImageView
import androidx.annotation.DrawableRes
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.TimeUtil
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.home.dialog.ReachDialogHelper
import com.garmetro.didi.global.merchant.common.notification.MerchantNtfManager
import logging.Logger2
import app.remind.ActionModel
import app.remind.CountDownModel
import app.remind.OnlineRemindModel

/**
 * 通用的店铺状态提示页面
 */
class CommonShopStatusRemindPage : BasePage() {

    /**
     * Only Builder.build sets this; a page made with the bare constructor throws on first access
     * in onCreate.
     */
    private lateinit var model: OnlineRemindModel

    private lateinit var titleView: GOTextView
    private lateinit var descView: GOTextView
    private lateinit var mainButton: GOButton
    private lateinit var subButton: GOButton
    private lateinit var imageView: ImageView
    private lateinit var countDownTipView: GOTextView
    private lateinit var countDownTimeView: GOTextView

    private var logger = Logger2.getLogger()
    private var countDownTimer: CountDownTimer? = null

    /**
     * Written only by the timer's onTick and readable from outside; stays 0 when no countdown is
     * set.
     */
    var remainingTime = 0L
        private set

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val layoutView = inflater.inflate(
            R.layout.merchant_page_shop_online_remind,
            container,
            false
        )
        return layoutView
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        logger.info("onCreate")
        // initView must run first, since bindModel writes into the lateinit views it assigns.
        initView()
        bindModel()
        registerListeners()

        // onLeftClick is the hook Builder.setOnShow stores, so it runs after the page content is
        // bound.
        model.onLeftClick?.invoke(this)
    }

    override fun onDestroy() {
        super.onDestroy()
        logger.info("onDestroy")
        // Cancelling stops further ticks and keeps onFinish from firing after the page is gone;
        // then the onRightClick hook from setOnDismiss runs.
        countDownTimer?.cancel()

        model.onRightClick?.invoke(this)
    }

    private fun initView() {
        countDownTipView = view.findViewById(R.id.merchant_gotv_countdown_tip)
        countDownTimeView = view.findViewById(R.id.merchant_gotv_countdown_time)
        titleView = view.findViewById(R.id.merchant_custom_gotv_title)
        descView = view.findViewById(R.id.merchant_custom_gotv_desc)
        mainButton = view.findViewById(R.id.merchant_custom_gob_main)
        subButton = view.findViewById(R.id.merchant_custom_gob_sub)
        imageView = view.findViewById(R.id.merchant_iv_shop_status_remind)
        merchantTitleBar.hide()
    }

    fun registerListeners() {
        // Both subscriptions are tied to scopeContext, and either one closes the page: a text
        // notification equal to "new_order", or any reach dialog event.
        MerchantNtfManager.getInstance().subscribeText(scopeContext) {
            logger.info("waitNotify it = $it")
            //当收到新的订单后退出
            if ("new_order" == it) {
                this.closePage()
            }
        }

        /**
         * 监听触达弹窗
         */
        ReachDialogHelper.subscribeWithLifecycle(scopeContext) {
            logger.info("subscribReachDialog")
            closePage()
        }
    }

    /**
     * Returns the opposite of the flag from setCloseable: setCloseable(true) gives false,
     * setCloseable(false) gives true.
     */
    override fun onHandleBack(): Boolean {
        return !model.visible
    }

    private fun bindModel() {
        imageView.setImageDrawable(baseContext.getDrawable(model.iconRes))
        titleView.text = model.title ?: ""
        descView.text = model.subtitle ?: ""

        // With no leftAction the main button is GONE; otherwise its text is the action text, or
        // empty when that is null.
        model.leftAction?.let { leftAction ->
            mainButton.visibility = View.VISIBLE
            mainButton.setText(leftAction.text ?: "")
            // The click reads model.leftAction at click time and passes this page to its onClick,
            // which may be null.
            mainButton.setOnClickListener {
                model.leftAction!!.onClick?.invoke(this)
            }
        } ?: run {
            mainButton.visibility = View.GONE
        }

        // Same rules for subButton, driven by rightAction.
        model.rightAction?.let { rightAction ->
            subButton.visibility = View.VISIBLE
            subButton.setText(rightAction.text ?: "")
            subButton.setOnClickListener {
                model.rightAction!!.onClick?.invoke(this)
            }
        } ?: run {
            subButton.visibility = View.GONE
        }

        model.countDown?.let { countDownModel ->
            countDownTipView.visibility = View.VISIBLE
            countDownTimeView.visibility = View.VISIBLE

            // Counts down countDownTime seconds in 1-second ticks; start() runs at once, so the
            // timer begins while onCreate is still binding.
            countDownTimer =
                object : CountDownTimer(
                    TimeUtil.secondsToMillis(countDownModel.countDownTime),
                    TimeUtil.secondsToMillis(1)
                ) {
                    override fun onTick(millisUntilFinished: Long) {
                        val seconds = TimeUtil.millisToSecondsRounded(millisUntilFinished)
                        countDownTimeView.text = TimeUtil.formatDuration(seconds)
                        // Elapsed seconds: a 60-second countdown with 45 seconds left stores 15.
                        remainingTime = countDownModel.countDownTime - seconds

                    }

                    // The finish hook receives the page, not the timer, so it can close or update
                    // the page.
                    override fun onFinish() {
                        logger.info("countDownTimer onFinish")
                        countDownModel.onFinish?.invoke(this@CommonShopStatusRemindPage)
                    }

                }.apply {
                    start()
                }
        } ?: run {
            countDownTipView.visibility = View.GONE
            countDownTimeView.visibility = View.GONE
        }
    }

    /**
     * 自定义提示页面的建造者
     */
    class Builder {
        /**
         * One model per Builder; build() hands this same object to every page it makes, so later
         * setter calls also change pages already built.
         */
        private val builderModel: OnlineRemindModel = OnlineRemindModel()

        fun build(): CommonShopStatusRemindPage {
            val page = CommonShopStatusRemindPage()
            page.model = builderModel
            return page
        }

        /**
         * Stored as onLeftClick, which onCreate invokes; setOnDismiss below likewise fills
         * onRightClick for onDestroy.
         */
        fun setOnShow(onShow: ((CommonShopStatusRemindPage) -> Unit)?): Builder {
            builderModel.onLeftClick = onShow
            return this
        }

        fun setOnDismiss(onDismiss: ((CommonShopStatusRemindPage) -> Unit)?): Builder {
            builderModel.onRightClick = onDismiss
            return this
        }

        /**
         * 设置图片
         */
        fun setHeadImg(@DrawableRes headImgRes: Int): Builder {
            // A resource id of 0 is ignored, leaving the model's iconRes unchanged.
            if (headImgRes != 0) {
                builderModel.iconRes = headImgRes
            }
            return this
        }

        /**
         * 设置标题
         */
        fun setTitle(title: String?): Builder {
            builderModel.title = title
            return this
        }

        /**
         * 设置描述
         */
        fun setDesc(desc: String?): Builder {
            builderModel.subtitle = desc
            return this
        }

        /**
         * 设置主按钮
         */
        fun setMainAction(
            text: String?,
            onClick: ((CommonShopStatusRemindPage) -> Unit)?
        ): Builder {
            // Replaces any earlier main action; a null onClick keeps the button visible, but
            // clicking it does nothing.
            builderModel.leftAction = ActionModel(
                text,
                onClick
            )
            return this
        }

        /**
         * 设置副按钮
         */
        fun setSubAction(
            text: String?,
            onClick: ((CommonShopStatusRemindPage) -> Unit)?
        ): Builder {
            builderModel.rightAction = ActionModel(
                text,
                onClick
            )
            return this
        }

        /**
         * 设置倒计时时间
         */
        fun setCountDownTime(
            time: Long,
            onFinish: ((CommonShopStatusRemindPage) -> Unit)?
        ): Builder {
            // time is in seconds, since bindModel converts it with secondsToMillis.
            builderModel.countDown = CountDownModel(
                time,
                onFinish
            )
            return this
        }

        /**
         * Stored as visible, which onHandleBack inverts.
         */
        fun setCloseable(closeable: Boolean): Builder {
            builderModel.visible = closeable
            return this
        }
    }


    /**
     * Both event subscriptions close the page through here.
     */
    fun closePage() {
        finish()
    }

    /**
     * Pushes the page onto the given scope's navigator; this is the step after build().
     */
    fun attachToScope(scopeContext: ScopeContext) {
        scopeContext.navigator.push(this)
    }
}
