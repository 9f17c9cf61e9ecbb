/*
 * Provides a small draggable badge that sits over a hybrid web page and shows debug details.
 * getInstance builds the view, sizes it and attaches a click listener that copies the web view's
 * current url to the clipboard, shows a toast and opens a scrollable dialog listing
 * offline-package status, key, version and url. onMeasure records the usable screen size and
 * onLayout records the view's own size. onTouchEvent uses both to drag the view by raw pointer
 * deltas without letting it leave the screen. It fires performClick when a press is released
 * quickly.
 */
package com.didi.onehybrid.devmode.view

import android.app.Dialog
import android.content.ClipData
import android.content.ClipboardManager
import android.content.Context
import android.graphics.Canvas
import android.os.Build
import android.util.AttributeSet
import android.util.TypedValue
import android.view.Gravity
import android.view.MotionEvent
import android.view.WindowInsets
import android.view.WindowManager
import android.view.View
import android.widget.FrameLayout
import android.widget.LinearLayout
import android.widget.ScrollView
import android.widget.TextView
import android.widget.Toast

import com.didi.onehybrid.R
import com.didi.onehybrid.container.FusionWebView

class FloatDebugInfoView @JvmOverloads constructor(
    context: Context, attrs: AttributeSet? = null, defStyleAttr: Int = 0, defStyleRes: Int = 0
) : View(context, attrs, defStyleAttr, defStyleRes) {

    private var webView: FusionWebView? = null

    /**
     * Own size in pixels, refreshed by onLayout and read by onTouchEvent for the right and bottom
     * edge checks.
     */
    private var width = 0
    private var height = 0

    /**
     * Usable screen size set by onMeasure; until the first measure the edge checks compare against
     * 0.
     */
    private var screenWidth = 0
    private var screenHeight = 0

    /**
     * Last raw pointer position, truncated to whole pixels; each move's offset is measured from
     * it.
     */
    var lastX = 0
    var lastY = 0

    /**
     * Press and release times; endTime starting at -1 keeps the click check in onTouchEvent out of
     * range before the first release.
     */
    var startTime: Long = 0
    var endTime: Long = -1

    enum class MoveStatus {
        MOVE_UP, MOVE_DOWN, MOVE_LEFT, MOVE_RIGHT
    }

    companion object {
        /**
         * Builds a new view on each call; the listener captures fusionWebView and reads its url
         * and runtime info at click time, not at creation.
         */
        @JvmStatic
        fun getInstance(context: Context, fusionWebView: FusionWebView): FloatDebugInfoView {
            val instance = FloatDebugInfoView(context)
            instance.background = context.getDrawable(R.drawable.fusion_logo)
            instance.tag = "offlineDebugView"

            // 80 by 80 pixels, not dp; the gravity only takes effect when the parent is a
            // FrameLayout.
            val layoutParams = FrameLayout.LayoutParams(80, 80)
            layoutParams.gravity = Gravity.START or Gravity.CENTER_VERTICAL
            instance.layoutParams = layoutParams

            instance.setOnClickListener {
                // The url goes to the clipboard first, then the toast confirms it and the dialog
                // shows it again.
                val url = fusionWebView.getUrl()
                val clipData = ClipData.newPlainText("当前加载的 url", url)
                val clipboardManager =
                    context.getSystemService(Context.CLIPBOARD_SERVICE) as ClipboardManager
                clipboardManager.setPrimaryClip(clipData)

                val canUseOffline = fusionWebView.fusionRuntimeInfo.canUseOffline
                val lanviDexInfo = fusionWebView.fusionRuntimeInfo.lanviDexInfo
                it.context?.let { ctx ->
                    Toast.makeText(ctx, "当前网页 url 已复制", Toast.LENGTH_SHORT).show()
                    val dialog = Dialog(it.context)
                    // set view
                    val scrollView = ScrollView(ctx)

                    val layout = LinearLayout(ctx)
                    layout.orientation = LinearLayout.VERTICAL
                    scrollView.addView(layout)

                    // 10 dp converted to pixels and used as the top margin between rows; at
                    // density 3 this is 30 px.
                    val margin = TypedValue.applyDimension(
                        TypedValue.COMPLEX_UNIT_DIP,
                        10f,
                        ctx.resources.displayMetrics
                    ).toInt()

                    val tv1 = TextView(ctx)

                    tv1.text = "是否使用离线包 : $canUseOffline"
                    tv1.layoutParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )

                    layout.addView(tv1)

                    // Key and version rows appear only when offline use is on, info exists and
                    // that field is not blank; otherwise the dialog shows just the flag and the
                    // url.
                    if (canUseOffline && lanviDexInfo != null) {
                        if (!lanviDexInfo.key.isNullOrBlank()) {
                            val keyView = TextView(ctx)
                            keyView.text = "离线包 key : ${lanviDexInfo.key}"

                            val params =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            params.setMargins(0, margin, 0, 0)
                            keyView.layoutParams = params
                            layout.addView(keyView)
                        }
                        if (!lanviDexInfo.version.isNullOrBlank()) {
                            val keyView = TextView(ctx)
                            keyView.text = "离线包 版本 : ${lanviDexInfo.version}"

                            val params =
                                LinearLayout.LayoutParams(
                                    LinearLayout.LayoutParams.WRAP_CONTENT,
                                    LinearLayout.LayoutParams.WRAP_CONTENT
                                )
                            params.setMargins(0, margin, 0, 0)
                            keyView.layoutParams = params
                            layout.addView(keyView)
                        }
                    }

                    val urlView = TextView(ctx)
                    val urlViewParams = LinearLayout.LayoutParams(
                        LinearLayout.LayoutParams.MATCH_PARENT,
                        LinearLayout.LayoutParams.WRAP_CONTENT
                    )
                    urlViewParams.setMargins(0, margin, 0, 0)
                    urlView.layoutParams = urlViewParams
                    urlView.text = "当前 url : $url"
                    // Lets a long url wrap over as many lines as needed, with the ScrollView
                    // taking any overflow.
                    urlView.isSingleLine = false
                    urlView.maxLines = Int.MAX_VALUE
                    layout.addView(urlView)
                    // These paddings are raw pixels, unlike the dp margin.
                    layout.setPadding(30, 30, 30, 30)
                    scrollView.setPadding(0, 0, 0, 30)

                    // dialog attr
                    dialog.setContentView(scrollView)
                    // Dialog width is 90% of screen pixels, e.g. 1080 gives 972; when the window
                    // is null the default width stays.
                    val window = dialog.window
                    if (window != null) {
                        val layoutParams = window.attributes
                        layoutParams.width =
                            (ctx.resources.displayMetrics.widthPixels.toDouble() * 0.9).toInt()
                        window.attributes = layoutParams
                    }
                    dialog.show()
                }
            }
            return instance
        }
    }

    override fun onDraw(canvas: Canvas?) {
        super.onDraw(canvas)
    }

    /**
     * Records own size on each layout so drag limits follow size changes.
     */
    override fun onLayout(changed: Boolean, left: Int, top: Int, right: Int, bottom: Int) {
        width = right - left
        height = bottom - top
        super.onLayout(changed, left, top, right, bottom)
    }

    override fun onMeasure(widthMeasureSpec: Int, heightMeasureSpec: Int) {
        super.onMeasure(widthMeasureSpec, heightMeasureSpec)
        // From API 30 the height excludes navigation and status bar insets: bounds 2400 tall with
        // a 48 px bottom navigation inset and an 80 px status inset give 2272, while width is the
        // full bounds. Older versions use displayMetrics, falling back to 0 when resources are
        // null.
        if (Build.VERSION.SDK_INT >= 30) {
            val windowManager = context.getSystemService(Context.WINDOW_SERVICE) as WindowManager

            val navigationBarInsets =
                windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.navigationBars())
            val statusBarInsets =
                windowManager.currentWindowMetrics.windowInsets.getInsets(WindowInsets.Type.statusBars())
            screenWidth =
                windowManager.currentWindowMetrics.bounds.right - windowManager.currentWindowMetrics.bounds.left
            screenHeight =
                windowManager.currentWindowMetrics.bounds.bottom - windowManager.currentWindowMetrics.bounds.top -
                        (navigationBarInsets.bottom - navigationBarInsets.top) - (statusBarInsets.top - statusBarInsets.bottom)
        } else {
            screenWidth = context.resources?.displayMetrics?.widthPixels ?: 0
            screenHeight = context.resources?.displayMetrics?.heightPixels ?: 0
        }
    }

    /**
     * Returns true for every event so the view keeps the whole gesture; DOWN records the start,
     * MOVE drags, UP records the end.
     */
    override fun onTouchEvent(event: MotionEvent?): Boolean {
        // A null event matches no branch but still reaches the click check.
        when (event?.action) {
            MotionEvent.ACTION_DOWN -> {
                startTime = System.currentTimeMillis()
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_MOVE -> {
                val rawX = event.rawX // 当前坐标 x
                val rawY = event.rawY

                var currentOffsetX = rawX - lastX // 偏移量
                var currentOffsetY = rawY - lastY

                // A zero offset counts as left or up, which only matters for the edge checks.
                val moveXStatus =
                    if (currentOffsetX > 0) MoveStatus.MOVE_RIGHT else MoveStatus.MOVE_LEFT

                val moveYStatus = if (currentOffsetY > 0) MoveStatus.MOVE_DOWN else MoveStatus.MOVE_UP

                // An edge stop blocks only moving further out and is judged from the position
                // before this step, so the view can overshoot by one step: with screenWidth 1080,
                // width 80 and x 1000, a +30 move is allowed to 1030 and the next rightward move
                // is blocked.
                if (x + width > screenWidth && moveXStatus == MoveStatus.MOVE_RIGHT) {
                    currentOffsetX = 0f
                }
                if (x < 0 && moveXStatus == MoveStatus.MOVE_LEFT) {
                    currentOffsetX = 0f
                }

                if (y + height > screenHeight && moveYStatus == MoveStatus.MOVE_DOWN) {
                    currentOffsetY = 0f
                }
                if (y < 0 && moveYStatus == MoveStatus.MOVE_UP) {
                    currentOffsetY = 0f
                }

                // x and y include translation, so dragging shifts the view through its translation
                // rather than its layout position.
                x += currentOffsetX
                y += currentOffsetY

                // The base updates even when an offset was zeroed, so pointer motion past an edge
                // is dropped rather than saved up.
                lastX = event.rawX.toInt()
                lastY = event.rawY.toInt()
            }
            MotionEvent.ACTION_UP -> {
                endTime = System.currentTimeMillis()
            }
        }

        // A click is decided by elapsed time alone. The check runs on every event but is in range
        // only after UP, since during a gesture endTime is older than startTime. Press at 1000 and
        // release at 1150 gives 150 and fires performClick, while 300 does not. A drag released
        // within 200 ms also clicks.
        if (endTime - startTime in 0..200) {
            performClick()
        }
        return true
    }
}
