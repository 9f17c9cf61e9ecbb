/*
 * Wraps a page's content view in a layout that adds a feedback frame, and sends show and hide
 * requests to a FeedbackPresenter created from the page. Only wrapPageView with needFeedback true
 * creates feedbackContainer; until then showFeedback and hideFeedback just log and return. Showing
 * feedback makes the container visible and installs a click listener that hides it again.
 * bindComponent and bindMvpView hand this controller to components and pages so they can call it.
 */
package app.page.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import app.merchant.feedback.FeedbackDisplay
import app.merchant.feedback.FeedbackPresenter
import com.didi.app.nova.skeleton.Component
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.mvp.MvpView
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.widget.feedback.FeedbackConfig
import logging.Logger2

/**
 * 页面反馈控制器
 *
 * 负责管理页面反馈显示相关功能、包装页面布局等功能
 *
 * @param page 页面实例
 */
class PageFeedbackController(page: Page) : FeedbackDisplay {

    /**
     * Set only by wrapPageView when feedback is needed; while null, every feedback call is
     * ignored.
     */
    private var feedbackContainer: ViewGroup? = null
    private val logger = Logger2.getInstance()

    private val feedbackPresenter = FeedbackPresenter(page)


    override fun showFeedback(feedbackModel: FeedbackConfig) {
        // Logs and returns early when no container was created.
        if (feedbackContainer == null) {
            logger.log("showFeedback 失败，请先继承 needFeedback() 设为 true")
            return
        }
        // The null check above returned early, so the force-unwrap cannot fail; a container left
        // GONE by hideFeedback is made visible again before the presenter shows content.
        val container = feedbackContainer!!
        if (container.visibility == View.GONE) {
            container.visibility = View.VISIBLE
        }
        // 点击反馈视图时隐藏反馈
        feedbackModel.setOnClickListener { _ ->
            handleFeedbackClick()
        }
        feedbackPresenter.showFeedback(feedbackModel)
    }

    override fun hideFeedback() {
        if (feedbackContainer == null) {
            logger.log("hideFeedback 失败，请先继承 needFeedback() 设为 true")
            return
        }
        // The presenter hides its content first, then the container is set to GONE so it takes no
        // layout space.
        feedbackPresenter.hideFeedback()
        val container = feedbackContainer!!
        if (container.visibility == View.VISIBLE) {
            container.visibility = View.GONE
        }
    }

    private fun handleFeedbackClick() {
        hideFeedback()
    }

    /**
     * Detaches the view from a different parent first, because ViewGroup.addView rejects a child
     * that already has a parent.
     */
    private fun attachContent(container: ViewGroup, view: View) {
        val parent = view.parent
        if (parent != null && parent is ViewGroup && parent != container) {
            parent.removeView(view)
        }

        container.addView(view)
    }

    fun addFeedbackView(inflater: LayoutInflater, container: ViewGroup) {
        container.addView(feedbackPresenter.createView(inflater, container))
    }

    /**
     * 包装页面布局，添加反馈视图
     *
     * @param inflater 布局填充器
     * @param container 父容器
     * @param contentView 页面内容视图
     * @param needFeedback 是否需要反馈视图
     * @return 包装后的页面视图
     */
    fun wrapPageView(
        inflater: LayoutInflater,
        container: ViewGroup,
        contentView: View,
        needFeedback: Boolean
    ): View {
        // With needFeedback false the content view is returned as is and feedbackContainer stays
        // null, so later feedback calls only log.
        return if (needFeedback) {
            val view =
                inflater.inflate(R.layout.merchant_layout_base_page, container, false)
            val frameContentLayout: FrameLayout =
                view.findViewById(R.id.merchant_fl_base_content)
            feedbackContainer = view.findViewById(R.id.merchant_fl_base_feedback)
            attachContent(frameContentLayout, contentView)

            // The presenter's view goes into the feedback frame, while the page content sits in
            // the separate content frame.
            addFeedbackView(inflater, feedbackContainer!!)
            view
        } else {
            contentView
        }
    }

    /**
     * 为组件设置反馈控制器
     *
     * @param component 组件实例
     */
    fun bindComponent(component: Component) {
        // The MVP check comes first, so a component matching both types takes that branch; other
        // components get no controller.
        when (component) {
            is BaseMvpComponent<*, *> -> component.setFeedbackController(this)
            is BaseComponent -> component.setFeedbackController(this)
            else -> {}
        }
    }

    /**
     * 为 MvpView 设置反馈控制器
     *
     * @param mvpView MVP 视图实例
     */
    fun bindMvpView(mvpView: MvpView<*>) {
        if (mvpView is MerchantPage) {
            mvpView.setFeedbackController(this)
        }
    }
}
