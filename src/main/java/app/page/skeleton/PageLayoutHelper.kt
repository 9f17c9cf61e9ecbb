/*
 * Builds a page shell from merchant_layout_page_hooker with a status bar strip, a title bar frame
 * and a content frame, then moves the page content into it. inflatePage must run first, because it
 * assigns the lateinit view that every other step reads. It then sizes the shell against its
 * container, subscribes to status bar insets, installs the title bar and attaches the content. The
 * strip's height follows the insets unless edge-to-edge mode is set, and the lazy titleBar wrapper
 * is what components receive through bindComponent.
 */
package app.page.skeleton

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import androidx.annotation.ColorRes
import com.didi.app.nova.skeleton.Component
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBar
import com.didi.global.merchant.foundation.skeleton.merchantTitleBar.MerchantTitleBarApi
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didichuxing.foundation.spi.ServiceLoader
import io.reactivex.disposables.Disposable
import window.insets.WindowInsetsRepository

/**
 * 页面布局助手
 *
 * 负责处理页面布局相关功能，包括：
 * - 页面视图的 inflate 和布局引用管理
 * - 容器高度调整
 * - 标题栏管理
 *
 */
class PageLayoutHelper {

    /**
     * Assigned by inflatePage; reading it earlier throws UninitializedPropertyAccessException.
     */
    lateinit var view: View
    /**
     * Wrapper handed to components; bindTitleBar points it at the real implementation through
     * setDelegate.
     */
    val titleBar: MerchantTitleBar by lazy { MerchantTitleBar() }
    private var statusBarView: View? = null
    private var isEdgeToEdge: Boolean = false
    private var insetsSubscription: Disposable? = null

    private fun attachContent(pageContent: View) {
        val contentContainer =
            view.findViewById<FrameLayout>(R.id.merchant_fl_content_container)
        val parent = pageContent.parent
        if (parent != null && parent is ViewGroup && parent != contentContainer) {
            parent.removeView(pageContent)
        }
        contentContainer.addView(pageContent)
    }

    /**
     * The local titleBar and view shadow the fields: the passed or service-loaded implementation
     * creates its view in the title frame and becomes the delegate of the field wrapper. In the
     * test environment the bar is then hidden.
     */
    fun bindTitleBar(inflater: LayoutInflater, titleBarApi: MerchantTitleBarApi?) {
        // 创建TitleBar 实例
        val titleBar = titleBarApi ?: resolveTitleBar()
        // 将标题栏添加到页面中
        val view: FrameLayout = this.view.findViewById(R.id.merchant_fl_title_container)
        titleBar.onCreateView(inflater, view)
        this.titleBar.setDelegate(titleBar)
        if (AppUtils.isTestEnvironment()) {
            titleBar.setBarVisible(false)
        }
    }

    /**
     * 调整容器高度
     *
     * 根据 container 的高度设置决定页面与内容容器的高度
     *
     * @param container 容器 ViewGroup，用于获取期望高度
     */
    fun adjustContainerHeight(container: ViewGroup) {
        // Example: a container with WRAP_CONTENT height makes both the page and the content frame
        // wrap. Any other value, such as MATCH_PARENT or a fixed size, makes the page MATCH_PARENT
        // and gives the content frame height 0, leaving its final size to how the inflated layout
        // constrains it.
        val containerParams = container.layoutParams
        val pageParams = view.layoutParams
        val fmContentContainerParams =
            view.findViewById<FrameLayout>(R.id.merchant_fl_content_container).layoutParams

        // 容器高度为 WRAP_CONTENT 时自适应高度，否则填充容器
        if (containerParams.height == ViewGroup.LayoutParams.WRAP_CONTENT) {
            pageParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
            fmContentContainerParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            pageParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            fmContentContainerParams.height = 0
        }
        view.findViewById<FrameLayout>(R.id.merchant_fl_content_container)
            .requestLayout()
    }

    /**
     * inflate 页面视图
     *
     * 创建页面布局并绑定所有相关视图控件
     *
     * @param inflater 布局填充器
     * @param container 容器 ViewGroup
     * @return 页面根视图
     */
    fun inflatePage(
        inflater: LayoutInflater,
        container: ViewGroup,
        titleBar: MerchantTitleBarApi?,
        pageContentView: View
    ): View {
        view = inflater.inflate(R.layout.merchant_layout_page_hooker, container, false)
        adjustContainerHeight(container)
        bindStatusBar()
        bindTitleBar(inflater, titleBar)
        attachContent(pageContentView)
        return view
    }

    // ==================== Status Bar Management ====================

    /**
     * 绑定状态栏视图
     */
    private fun bindStatusBar() {
        statusBarView = view.findViewById(R.id.merchant_view_status_bar)
        subscribeInsets()
    }

    /**
     * 订阅 status bar insets 变化
     */
    private fun subscribeInsets() {
        // Each insets emission recomputes the height; the emitted value is ignored and the current
        // insets are read again from the repository.
        insetsSubscription = WindowInsetsRepository.subscribeStatusBarInsets { insets ->
            applyStatusBarHeight()
        }
    }

    /**
     * 根据 isEdgeToEdge 配置动态设置 status bar 高度
     */
    private fun applyStatusBarHeight() {
        // Does nothing before bindStatusBar has found the strip. Example: with edge-to-edge off
        // and a top inset of 72 px the strip becomes 72 px tall; with edge-to-edge on, or with no
        // insets, it becomes 0.
        statusBarView?.let { view ->
            val layoutParams = view.layoutParams
            if (isEdgeToEdge) {
                layoutParams.height = 0
            } else {
                val insets = WindowInsetsRepository.getStatusBarInsets()
                layoutParams.height = insets?.top ?: 0
            }
            view.requestLayout()
        }
    }

    /**
     * 清理 insets 订阅
     */
    fun disposeInsets() {
        // Stops height updates from insets; nothing subscribes again unless inflatePage runs
        // again.
        insetsSubscription?.dispose()
    }

    // ==================== TitleBar Management ====================

    /**
     * 解析标题栏实现
     *
     * @return 标题栏 API 实现
     */
    private fun resolveTitleBar(): MerchantTitleBarApi {
        // The service key depends on the environment, so test and app builds load different
        // registered title bar implementations.
        val appTitleBar =
            if (AppUtils.isTestEnvironment()) "padDefault" else "appDefault"
        return ServiceLoader.load(MerchantTitleBarApi::class.java, appTitleBar).get()
    }

    /**
     * 设置沉浸模式
     *
     * 根据 isEdgeToEdge 配置立即更新 status bar 高度
     *
     * @param isEdgeToEdge true 表示沉浸模式，false 表示非沉浸模式
     */
    fun setEdgeToEdge(isEdgeToEdge: Boolean) {
        // Repeated calls with the same value are ignored. Before inflatePage the flag is only
        // stored and takes effect on the next insets update.
        if (this.isEdgeToEdge == isEdgeToEdge) return
        this.isEdgeToEdge = isEdgeToEdge
        if (statusBarView != null) {
            applyStatusBarHeight()
        }
    }

    /**
     * 设置 status bar 背景色
     *
     * @param colorResId 颜色资源 ID
     */
    fun setStatusBarColor(@ColorRes colorResId: Int) {
        statusBarView?.let { view ->
            val color = view.context.getColor(colorResId)
            view.setBackgroundColor(color)
        }
    }

    /**
     * 为组件设置标题栏
     *
     * @param component 组件实例
     */
    fun bindComponent(component: Component) {
        // The MVP branch is checked first, and other components get no title bar.
        when (component) {
            is BaseMvpComponent<*, *> -> component.setMerchantTitleBar(titleBar)
            is BaseComponent -> component.setMerchantTitleBar(titleBar)
            else -> {}
        }
    }

}
