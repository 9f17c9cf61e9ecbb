/*
 * Shows a floating overlay bubble with an order-count badge while a logged-in user has the app in
 * the background, and removes it when the app comes back to the front. init subscribes to
 * foreground changes once, and showFloatView builds the view and its window params lazily, then
 * adds them to the WindowManager if overlay permission is granted. Drags, release animation frames
 * and clamping all edit the shared layoutParams and push them to the window only while
 * floatViewAttached is true. A tap relaunches the app's launcher activity and sets
 * launchedFromFloat, so the next return to the foreground is tracked as coming from the bubble.
 */
package merchant.floating

import android.annotation.SuppressLint
import android.app.ActivityOptions
import android.app.PendingIntent
import android.content.Context
import android.content.Intent
import android.graphics.PixelFormat
import android.os.Build
import android.view.Gravity
import android.view.WindowManager
import app.anim.AnimationOffsetListener
import com.didi.global.merchant.foundation.interconfig.MerchantLoginService
import com.didi.global.merchant.foundation.utility.support.MerchantActivityManager
import com.garmetro.didi.global.merchant.common.floating.MerchantFloatManager
import com.garmetro.didi.global.merchant.common.floating.inner.anim.SideMovingAnimation
import com.garmetro.didi.global.merchant.common.floating.inner.view.MerchantFloatView
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import density.DensityUtil
import logging.Logger2
import merchant.ui.TouchListener

/**
 * Merchant float view manager.
 */
@SuppressLint("StaticFieldLeak")
object MerchantFloatViewManager : TouchListener, AnimationOffsetListener {


    const val TAG = "MerchantFloatViewManagerTAG"

    private val logger = Logger2.getLogger(TAG)
    /**
     * Set once init finishes; showFloatView refuses to run while it is false, and a second init
     * only logs.
     */
    private var initialized = false
    /**
     * Context given to init and held for the object's lifetime; used for the window service,
     * screen size, permission checks and launching.
     */
    private var appContext: Context? = null
    private var floatView: MerchantFloatView? = null
    private var windowManager: WindowManager? = null
    /**
     * Window position shared by drag, animation and clamping; clampPosition treats x and y as
     * offsets from the screen centre.
     */
    private var layoutParams: WindowManager.LayoutParams? = null
    /**
     * Tracks whether addView has been done, so addView is not repeated and updateViewLayout and
     * removeView only touch an attached view.
     */
    private var floatViewAttached = false
    /**
     * Set by onClick after a launch attempt and cleared on the next foreground entry, which then
     * tracks a back-to-app click.
     */
    private var launchedFromFloat = false
    private var sideAnimation: SideMovingAnimation? = null
    /**
     * Last count set; it is reapplied on every show because the view may not exist yet when
     * setOrderCount runs.
     */
    private var orderCount = 0

    /**
     * Runs when the app is no longer on top; shows the bubble only for a logged-in user.
     */
    private fun onEnterBackground() {
        if (!MerchantLoginService.getInstance().isLoggedIn) {
            logger.info("enterBackground no login")
            return
        }
        showFloatView()
    }

    /**
     * Removes the bubble first, then reports a return only if the last launch came from a bubble
     * tap, clearing the flag so it counts once.
     */
    private fun onEnterForeground() {
        removeFloatView()
        if (launchedFromFloat) {
            launchedFromFloat = false
            MerchantTrackHelper.trackFloatingWindowBackAppClick()
        }
    }

    /**
     * Fetches the WindowManager from appContext on the first call and reuses the cached one
     * afterwards.
     */
    private fun getWindowManager(): WindowManager? {
        if (windowManager == null) {
            windowManager = appContext?.getSystemService(Context.WINDOW_SERVICE) as WindowManager
        }
        return windowManager
    }

    /**
     * Only the first call stores the context and subscribes; later calls only log a warning. A
     * top-activity change maps to foreground, anything else to background.
     */
    fun init(context: Context) {
        if (initialized) {
            logger.warn("init: $initialized")
            return
        }
        appContext = context
        MerchantActivityManager.getInstance().subscribeForeground { isTopActivity: Boolean ->
            if (isTopActivity) {
                onEnterForeground()
            } else {
                onEnterBackground()
            }
        }
        initialized = true
    }

    /**
     * Does nothing once the view exists, so its position survives repeated show and hide cycles.
     */
    private fun createFloatView(context: Context) {
        if (null != floatView) {
            return
        }
        floatView = MerchantFloatView(context)
        floatView!!.setTouchCallback(this)
        layoutParams = WindowManager.LayoutParams()
        // Android O and above require TYPE_APPLICATION_OVERLAY for app overlay windows; TYPE_PHONE
        // is used only below that.
        layoutParams!!.type = if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.O) {
            WindowManager.LayoutParams.TYPE_APPLICATION_OVERLAY
        } else {
            WindowManager.LayoutParams.TYPE_PHONE
        }
        // Not focusable and not touch-modal, so touches outside the bubble and key input still
        // reach the windows underneath.
        layoutParams!!.flags = (WindowManager.LayoutParams.FLAG_NOT_FOCUSABLE
                or WindowManager.LayoutParams.FLAG_NOT_TOUCH_MODAL
                or WindowManager.LayoutParams.FLAG_LAYOUT_IN_SCREEN)
        layoutParams!!.format = PixelFormat.RGBA_8888
        layoutParams!!.gravity = Gravity.NO_GRAVITY
        val shadowRadius = (floatView?.getFloatViewWidth() ?: 0)
        // Starts at the right edge: for a 1080-wide screen and a 120-wide view, baseX = 540 - 60 =
        // 480, the largest x clampPosition allows; y stays 0.
        val baseX = DensityUtil.getScreenWidth(context) / 2 - shadowRadius / 2
        layoutParams!!.x = baseX
        layoutParams!!.width = WindowManager.LayoutParams.WRAP_CONTENT
        layoutParams!!.height = WindowManager.LayoutParams.WRAP_CONTENT
        floatViewAttached = false
    }

    /**
     * Keeps the centre-based position on screen. At 1080x1920 with view 120: x in [-480, 480], y
     * in [-900, 900].
     */
    private fun clampPosition() {
        // Screen size is read on every call, so the bounds follow the current screen dimensions at
        // each move.
        val width = DensityUtil.getScreenWidth(appContext)
        val height = DensityUtil.getScreenHeight(appContext)

        layoutParams?.let { params ->
            val shadowRadius = (floatView?.getFloatViewWidth() ?: 0)
            // The view width serves as the margin, so half of it stays inside each half of the
            // screen.
            if (params.x > width / 2 - shadowRadius / 2) {
                params.x = width / 2 - shadowRadius / 2
            }
            if (params.x < -width / 2 + shadowRadius / 2) {
                params.x = -width / 2 + shadowRadius / 2
            }
            if (params.y > height / 2 - shadowRadius / 2) {
                params.y = height / 2 - shadowRadius / 2
            }
            if (params.y < -height / 2 + shadowRadius / 2) {
                params.y = -height / 2 + shadowRadius / 2
            }
        }
    }

    /**
     * Stores the count even when no view exists; the badge updates now if the view exists and
     * again on the next show.
     */
    fun setOrderCount(count: Int) {
        orderCount = count
        logger.info("newOrderCount: $orderCount")
        refreshOrderBadge()
    }


    private fun refreshOrderBadge() {
        floatView?.setNum(orderCount)
    }

    /**
     * Clears the flag before removing; the view and its params are kept for the next show.
     */
    private fun removeFloatView() {
        if (floatViewAttached) {
            floatViewAttached = false
            floatView?.let {
                getWindowManager()?.removeView(it)
            }
        }
    }

    /**
     * Finds the app's own launcher activity by querying MAIN/LAUNCHER intents limited to this
     * package and taking the first match; if none resolves, only the click is tracked.
     */
    override fun onClick() {
        val packageManager = appContext?.packageManager
        val intent = Intent(Intent.ACTION_MAIN, null)
        intent.addCategory(Intent.CATEGORY_LAUNCHER)
        intent.setPackage(appContext?.packageName)
        val resolveList = packageManager?.queryIntentActivities(intent, 0)
        if (resolveList != null && resolveList.size > 0) {
            val ri = resolveList[0]
            val mIntent = Intent(Intent.ACTION_MAIN)
            mIntent.addCategory(Intent.CATEGORY_LAUNCHER)
            mIntent.setClassName(ri.activityInfo.packageName, ri.activityInfo.name)
            // NEW_TASK is needed to start an activity from a non-activity context such as this
            // stored context.
            mIntent.flags = (Intent.FLAG_ACTIVITY_RESET_TASK_IF_NEEDED
                    or Intent.FLAG_ACTIVITY_NEW_TASK)
            mIntent.addFlags(Intent.FLAG_ACTIVITY_NEW_TASK)
            try {
                // Android 12 and above require a PendingIntent to declare mutability, so
                // FLAG_IMMUTABLE is used there and 0 below.
                val flag = when {
                    Build.VERSION.SDK_INT >= Build.VERSION_CODES.S -> {
                        PendingIntent.FLAG_IMMUTABLE
                    }

                    else -> 0
                }
                var pendingIntent: PendingIntent
                // On Android 14 and above the sender opts in to a background activity start
                // through ActivityOptions; older versions use the plain call.
                if (Build.VERSION.SDK_INT >= Build.VERSION_CODES.UPSIDE_DOWN_CAKE) {
                    val activityOptions: ActivityOptions = ActivityOptions.makeBasic()
                    activityOptions.setPendingIntentBackgroundActivityStartMode(ActivityOptions.MODE_BACKGROUND_ACTIVITY_START_ALLOWED)
                    pendingIntent =
                        PendingIntent.getActivity(appContext!!, 0, mIntent, flag, activityOptions.toBundle())
                } else {
                    pendingIntent =
                        PendingIntent.getActivity(appContext!!, 0, mIntent, flag)
                }

                // Sending the PendingIntent is tried first; any failure falls back to
                // startActivity, and a second failure is tracked as a business error.
                pendingIntent.send()
            } catch (e: Throwable) {
                e.printStackTrace()
                try {
                    appContext?.startActivity(mIntent)
                } catch (e: Throwable) {
                    e.printStackTrace()
                    MerchantTrackHelper.trackBizError(
                        "float",
                        "",
                        "",
                        e.message
                    )
                }

            }
            // Set whether or not the launch succeeded, as long as a launcher activity was found.
            launchedFromFloat = true
        }
        MerchantTrackHelper.trackFloatingWindowClick()
    }

    /**
     * On finger release, animates toward a fixed target: toX is half the screen width and toY
     * minus half of it, 540 and -540 on a 1080-wide screen. Each frame is clamped in
     * onAnimationOffset, so x stops at 480 for a 120-wide view.
     */
    override fun onRelease() {
        // Created on the first release and reused; it reports its frames back through
        // onAnimationOffset.
        if (sideAnimation == null) {
            sideAnimation = SideMovingAnimation()
            sideAnimation?.setCallback(this)
        }
        sideAnimation?.let { animation ->
            val width = DensityUtil.getScreenWidth(appContext)
            val toX = width / 2
            val toY = -width / 2
            animation.startAnimation(toX, toY, layoutParams?.x ?: 0, layoutParams?.y ?: 0)
            animation.start()
        }
    }

    /**
     * Adds the drag deltas to the stored offset and clamps it; the window is updated only while
     * attached.
     */
    override fun onMove(moveX: Int, moveY: Int) {
        layoutParams?.let { params ->
            params.x = params.x + moveX
            params.y = params.y + moveY
            clampPosition()
            if (null != floatView && floatViewAttached) {
                getWindowManager()?.updateViewLayout(floatView, layoutParams)
            }
        }
    }

    /**
     * Returns false without showing if init has not run or overlay permission is missing;
     * otherwise creates the view if needed and refreshes the badge.
     */
    private fun showFloatView(): Boolean {
        if (!initialized || appContext == null) {
            logger.warn("showFloatView: $initialized, $appContext")
            return false
        }
        if (!MerchantFloatManager.hasPermission(appContext!!)) {
            logger.warn("showFloatView: no permission")
            return false
        }
        createFloatView(appContext!!)
        refreshOrderBadge()
        // The attached flag stops a second addView for a view already in the window.
        if (!floatViewAttached && null != floatView && null != layoutParams) {
            getWindowManager()?.addView(floatView, layoutParams)
            floatViewAttached = true
        }
        return true
    }

    /**
     * The detached view keeps its old badge number until the next show refreshes it with zero.
     */
    fun resetOrderCount() {
        removeFloatView()
        orderCount = 0
    }

    /**
     * Animation frames set absolute positions, unlike onMove's deltas, and go through the same
     * clamp and attached check.
     */
    override fun onAnimationOffset(animX: Int, animY: Int) {
        layoutParams?.let { params ->
            params.x = animX
            params.y = animY
            clampPosition()
            if (null != floatView && floatViewAttached) {
                getWindowManager()?.updateViewLayout(floatView, layoutParams)
            }
        }
    }

    private const val ANIM_MIN_X = 0
    private const val ANIM_MIN_Y = 0
}
