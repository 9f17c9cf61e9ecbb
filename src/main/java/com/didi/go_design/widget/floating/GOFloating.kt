/*
 * Shows a floating Page whose rounded container sits over an optional mask and holds a header, an
 * optional content title, a content area and a footer. onCreate inflates go_floating, binds the
 * views, wires the click handlers and a one-shot layout listener, then picks the layout type from
 * FeatureFlags. Content is either a plain View or layout placed in floatingContent, or a child
 * page stack kept in pageInstrument, which setContentPage builds and releasePageInstrument tears
 * down. The isShown flag gates attachTo and hideWithBundle so each runs once per cycle, and hiding
 * plays the change handler's pop animator before finishing.
 */
package com.didi.go_design.widget.floating

import android.animation.Animator
import android.app.Activity
import android.os.Bundle
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.FrameLayout
import android.widget.LinearLayout
import androidx.annotation.LayoutRes
import app.ui.attr.IconAttr2
import app.utils.FeatureFlags
import app.utils.ResourceHelper
import app.utils.StatusBarUtils
import com.didi.app.nova.skeleton.IScopeLifecycle
import com.didi.app.nova.skeleton.Page
import com.didi.app.nova.skeleton.PageInstrument
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.ScopeHost
import com.didi.app.nova.skeleton.conductor.ControllerChangeHandler
import com.didi.go_design.R
import com.didi.go_design.widget.roundLinearLayout.GORoundLinearLayout
import com.didi.go_design.widget.text.GOTextView
import unnamed.GOFloatingProxy

/**
 * Pushing uses floatingChangeHandler but popping uses a NoOpChangeHandler, so the exit animation
 * is run by hideWithBundle itself before finish is called.
 */
open class GOFloating @JvmOverloads constructor() : Page() {

    var floatingLayout: FrameLayout? = null
    /**
     * These lateinit views are bound in initView during onCreate, and reading any of them earlier
     * throws UninitializedPropertyAccessException.
     */
    lateinit var floatingMask: FrameLayout
    /**
     * Holds TYPE_DEFAULT (0) or TYPE_PAD (1) and is written only by setType; computeTopMargin and
     * pushPage read it.
     */
    var pageType = 0
    lateinit var floatingContainer: GORoundLinearLayout
    lateinit var floatingHeader: GOFloatingHeader
    lateinit var floatingContentTitle: GOTextView
    lateinit var floatingContent: FrameLayout
    lateinit var floatingFooter: GOFloatingFooter
    lateinit var floatingFooterDivider: View

    /**
     * When false, taps on the mask are still taken by its listener but do nothing.
     */
    var isMaskCloseable: Boolean = true

    /**
     * 是否显示蒙层
     */
    var isShowMask: Boolean = true
        set(value) {
            // The setter reads floatingMask, so assigning isShowMask before onCreate throws.
            field = value
            updateMaskVisibility()
        }

    /**
     * Set true by attachTo and onCreate and cleared by hideWithBundle and onDestroy; it stops a
     * second push and a second hide.
     */
    var isShown = false

    /**
     * When true, back presses never hide the floating.
     */
    var forceShowFloating = false

    /**
     * Non-null only from a successful setContentPage until releasePageInstrument runs.
     */
    var pageInstrument: PageInstrument? = null

    /**
     * One instance gives both the push animation and the pop animator that hideWithBundle starts.
     */
    private val floatingChangeHandler = GOFloatingChangeHandler(false)

    private var onHideListener: OnHideListener? = null

    override fun onInflateView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.go_floating, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
        setupListeners()
        isShown = true
    }

    override fun onDestroy() {
        super.onDestroy()
        isShown = false
        onHideListener?.onHide()
    }

    /**
     * Returns true in every case, so back never reaches the host; the floating hides only when
     * there is no child stack and forceShowFloating is false.
     */
    override fun onHandleBack(): Boolean {
        if ((null == pageInstrument) && !forceShowFloating) {
            hide()
        }
        return true
    }

    override fun getPushHandler(): ControllerChangeHandler {
        return floatingChangeHandler
    }

    override fun getPopHandler(): ControllerChangeHandler {
        return NoOpChangeHandler(false)
    }

    private lateinit var defaultIcon: String

    private fun initView() {
        floatingLayout = findViewById(R.id.go_fl_floating)
        floatingMask = findViewById(R.id.go_fl_mask)
        // mutate gives the mask its own drawable state, so later changes to this background do not
        // reach other views that share the drawable.
        floatingMask.background.mutate()
        floatingContainer = findViewById(R.id.go_rll_floating_container)
        floatingHeader = findViewById(R.id.go_fh_floating_header)
        floatingContentTitle = findViewById(R.id.go_fh_floating_content_title)
        floatingContent = findViewById(R.id.go_rl_floating_content_container)
        floatingFooter = findViewById(R.id.go_ll_floating_footer)
        floatingFooterDivider = findViewById(R.id.go_view_bottom_button_divider)
    }

    private fun setupListeners() {
        defaultIcon = ResourceHelper.getStringRes(baseContext, R.string.go_icon_close2_outlined)
        // The header's default action pops the top child page and does nothing when there is no
        // child stack.
        floatingHeader.setDefaultOnClickListener {
            popPage()
        }

        val closeClickListener = View.OnClickListener {
            hide()
        }
        floatingHeader.updateTitleHeader(
            null,
            IconAttr2(defaultIcon, onClick = closeClickListener), null
        )
        // Runs once after the first layout and then removes itself, so later header changes do not
        // move the title. A visible image header gives the image-header margin, a visible plain
        // header gives 0, and a hidden header gives the standard title margin.
        floatingHeader.viewTreeObserver.addOnGlobalLayoutListener(object : ViewTreeObserver.OnGlobalLayoutListener {
            override fun onGlobalLayout() {
                val layoutParams = floatingContentTitle.layoutParams as LinearLayout.LayoutParams
                val margin: Int
                if (floatingHeader.visibility == View.VISIBLE) {
                    margin = if (floatingHeader.isImageHeaderShowing()) {
                        ResourceHelper.getDimensionSafe(
                            baseContext,
                            R.dimen.go_comp_floating_content_title_image_header_top_margin
                        ).toInt()
                    } else {
                        0
                    }
                } else {
                    margin = ResourceHelper.getDimensionSafe(
                        baseContext,
                        R.dimen.go_comp_floating_content_title_top_margin
                    ).toInt()
                }
                layoutParams.topMargin = margin
                floatingContentTitle.layoutParams = layoutParams;
                floatingHeader.viewTreeObserver.removeOnGlobalLayoutListener(this)
            }
        })

        floatingMask.setOnClickListener {
            if (isMaskCloseable && isShown) {
                hide()
            }
        }
        // 消费容器上的点击事件
        floatingContainer.setOnClickListener {}

        // The initial type is 1 (TYPE_PAD) when the flag is supported, else TYPE_DEFAULT.
        setType(if (FeatureFlags.isSupported()) 1 else 0)

        // The floating's own args get the proxy, just as every child page does through the page
        // listener in setContentPage.
        putProxyArgs(this)

    }

    /**
     * 清空内容区：存在子栈时释放子栈，否则移除所有View
     */
    fun clearContent() {
        // Only one branch runs, so while a child stack exists any views added directly to
        // floatingContent stay.
        if (null != pageInstrument) {
            releasePageInstrument()
        } else {
            floatingContent.removeAllViews()
        }
    }

    fun releasePageInstrument() {
        pageInstrument?.apply {
            // The lifecycle is removed first, so popping the root here does not hide the floating.
            // popToRoot followed by pop empties the stack including its root.
            removeScopeLifecycle(mInnerPageLifecycle)
            popToRoot()
            pop()
            pageInstrument = null
        }
    }

    fun computeTopMargin(): Int {
        // For TYPE_DEFAULT the margin is 20 percent of screen height, e.g. 2000 px gives 400. Any
        // other type uses go_dimen_20, plus the status bar height when the context is an immersive
        // Activity.
        val margin = if (GOFloating.TYPE_DEFAULT == pageType) {
            (StatusBarUtils.getScreenHeight(baseContext) * 0.2).toInt()
        } else {
            var marginBottom = ResourceHelper.getDimensionPixelSize(baseContext, R.dimen.go_dimen_20)
            if (baseContext is Activity && StatusBarUtils.isImmersive(baseContext as Activity)) {
                marginBottom += StatusBarUtils.getStatusBarHeight(baseContext)
            }
            marginBottom
        }
        return margin
    }

    fun hide() {
        hideWithBundle(null)
    }

    fun hideWithBundle(bundle: Bundle?) {
        // isShown is cleared before the animation starts, so repeated taps while it runs return
        // here.
        if (!isShown) return

        isShown = false

        // With no view the page finishes at once; otherwise finishing waits for the animation end,
        // and a cancelled animation never finishes the page.
        if (view == null) {
            finishWith(bundle)
        } else {
            val animator = floatingChangeHandler.createPopAnimator(view)
            animator.addListener(object : Animator.AnimatorListener {
                override fun onAnimationStart(animator: Animator) {}
                override fun onAnimationEnd(animator: Animator) {
                    finishWith(bundle)
                }

                override fun onAnimationCancel(animator: Animator) {}
                override fun onAnimationRepeat(animator: Animator) {}
            })
            animator.start()
        }
    }

    fun finishWith(bundle: Bundle?) {
        // The child stack is popped before finish, while the floating is still live.
        releasePageInstrument()
        finish(bundle)
    }

    /**
     * 直接弹出栈顶Page
     */
    fun popPage() {
        pageInstrument?.pop()
    }

    /**
     * 跳转页面至内容区域
     * page: GOFloatingPage
     */
    fun pushPage(page: GOFloatingPage?) = pushPage(page, 0)

    fun pushPage(page: GOFloatingPage?, routeMode: Int) {
        // The first page makes the child stack, as setContentPage does. After that it is ignored
        // unless a page is given and the type is TYPE_PAD. routeMode 1 replaces the root page
        // instead of pushing.
        if ((page != null) && (pageInstrument == null)) {
            setContentPage(page)
            return
        }
        if ((page != null) && (pageInstrument != null) && (pageType == TYPE_PAD)) {
            if (routeMode == 1) {
                pageInstrument?.setRootPage(page)
                return
            }
            if (pageInstrument?.hasRootPage() == true) {
                pageInstrument?.pushPage(page)
            } else {
                pageInstrument?.setRootPage(page)
            }
        }
    }

    /**
     * 更新Mask蒙层可见性
     */
    fun updateMaskVisibility() {
        // GONE takes the mask out of layout, so its tap-to-hide listener cannot fire.
        floatingMask.visibility = if (isShowMask) View.VISIBLE else View.GONE
    }

    /**
     *  背景色设置
     */
    fun setContainerBackgroundColor(color: Int) {
        floatingContainer.setBackgroundColor(color)
    }

    /**
     * 设置Float类型
     * 自适应组件内容高度
     * @param type
     *      - TYPE_PAD
     *      - TYPE_DEFAULT
     */
    fun setType(type: Int) {
        // Any type other than TYPE_DEFAULT is treated as pad. Default wraps content. Pad uses the
        // fixed pad height when the flag is supported and match-parent otherwise. The top margin
        // is set only when the flag is not supported.
        pageType = type
        val layoutParams = floatingContainer.layoutParams
        if (TYPE_DEFAULT == pageType) {
            layoutParams.height = ViewGroup.LayoutParams.WRAP_CONTENT
        } else {
            if (FeatureFlags.isSupported()) {
                layoutParams.height = ResourceHelper.getDimensionPixelSize(
                    baseContext,
                    R.dimen.go_comp_floating_pad_fixed_height
                )
            } else {
                layoutParams.height = ViewGroup.LayoutParams.MATCH_PARENT
            }
        }
        if ((layoutParams is ViewGroup.MarginLayoutParams) && (!FeatureFlags.isSupported())) {
            /// 根据类型设置留白区域
            layoutParams.topMargin = computeTopMargin()
        }
        floatingContainer.layoutParams = layoutParams
    }

    /**
     * 设置Floating最小高度
     */
    fun setContainerMinHeight(minHeight: Int) {
        // Negative values are ignored and the current minimum height stays.
        if (minHeight >= 0) {
            floatingContainer.minimumHeight = minHeight
        }
    }

    /**
     * 设置Floating标题
     */
    fun setTitle(title: String) {
        // An empty title clears and hides the title view, and a non-empty one shows it.
        if (TextUtils.isEmpty(title)) {
            // 标题为空隐藏标题
            floatingContentTitle.text = ""
            floatingContentTitle.visibility = View.GONE
        } else {
            floatingContentTitle.text = title
            floatingContentTitle.visibility = View.VISIBLE
        }
    }

    /**
     * 设置Floating内容
     */
    fun setContentLayout(@LayoutRes layoutRes: Int) {
        clearContent()
        // Inflates straight into floatingContent, attaching the new views as children.
        LayoutInflater.from(baseContext).inflate(layoutRes, floatingContent)
    }

    /**
     * 直接通过View作为内容区
     * @param contentView
     */
    fun setContent(contentView: View?) {
        clearContent()
        floatingContent.addView(contentView)
    }

    /**
     * 通过Page方式作为内容区
     * @param page
     */
    fun setContentPage(page: GOFloatingPage) {
        // clearContent releases any existing stack first, so each call builds a fresh child stack
        // inside floatingContent with page as its root and switches to TYPE_PAD.
        clearContent()
        setType(TYPE_PAD)
        // 创建子栈Page
        if (null == pageInstrument) {
            val instrument = getInstrument(floatingContent, "", true)
            instrument?.apply {
                // Registering this lifecycle lets the floating hide itself when the child stack is
                // emptied.
                addScopeLifecycle(mInnerPageLifecycle)
                setPageListener {
                    // Every page the child stack reports gets a bundle holding the proxy to this
                    // floating.
                    putProxyArgs(it)
                }
                if (!hasRootPage()) {
                    setRootPage(page)
                }
            }
            // If getInstrument returns null, pageInstrument stays null and the page is not shown.
            pageInstrument = instrument
        }
    }

    fun setOnHideListener(listener: OnHideListener) {
        onHideListener = listener
    }

    /**
     * Only onDestroy acts. It hides the floating when there is no stack or the stack has lost its
     * root page, and releasePageInstrument removes it first so its own pops do not trigger this.
     */
    private val mInnerPageLifecycle = object : IScopeLifecycle {
        override fun onCreate(live: ScopeHost?) {

        }

        override fun onStart(live: ScopeHost?) {

        }

        override fun onResume(live: ScopeHost?) {

        }

        override fun onPause(live: ScopeHost?) {

        }

        override fun onStop(live: ScopeHost?) {

        }

        override fun onDestroy(live: ScopeHost?) {
            if (null == pageInstrument || !pageInstrument!!.hasRootPage()) {
                hide()
            }
        }
    }

    /**
     * With a null page the bundle is built and then dropped.
     */
    fun putProxyArgs(page: Page?) {
        Bundle().apply {
            // Joins the proxy, under PROXY_KEY, to the page's args.
            putSerializable(PROXY_KEY, GOFloatingProxy(this@GOFloating))
        }.let {
            page?.setArgs(it)
        }
    }

    fun setFooterDividerVisibility(visibility: Int) {
        floatingFooterDivider.visibility = visibility
    }

    val titleBar: GOFloatingHeader
        get() = floatingHeader

    fun getActionBar(): GOFloatingHeader = floatingHeader

    fun getButtonBar(): GOFloatingFooter = floatingFooter

    /**
     * show and dismiss are aliases for attachTo and hide.
     */
    fun show(scopeContext: ScopeContext) = attachTo(scopeContext)

    fun dismiss() = hide()

    /**
     * Pushes onto the caller's page stack; the isShown check stops a second push while this one is
     * shown.
     */
    fun attachTo(scopeContext: ScopeContext) {
        if (isShown) return
        scopeContext.pageInstrument.push(this)
        isShown = true
    }

    interface OnHideListener {
        fun onHide()
    }

    companion object {
        const val TYPE_PAD = 1
        const val TYPE_DEFAULT = 0

        /**
         * Bundle key under which putProxyArgs stores the GOFloatingProxy.
         */
        const val PROXY_KEY = "GOFloating:Proxy"
    }
}
