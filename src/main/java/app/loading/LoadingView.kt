/*
 * Inflates a loading layout into this LinearLayout and sets it up from XML attributes. Init
 * inflates first, then binds the child views, then reads the attributes. That order is required
 * because every setter touches the lateinit views. The type picks a dark or light animation with a
 * matching part-mask color and alpha. The size picks large or small dimensions, and two flags show
 * or hide the full and part masks.
 */
package app.loading

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.FrameLayout
import android.widget.LinearLayout
import app.utils.ResourceHelper
import com.didi.go_design.R
import com.didi.go_design.widget.loading.GOLottieLoadingView
import com.didi.go_design.widget.roundLinearLayout.GORoundLinearLayout

class LoadingView @JvmOverloads constructor(
    context: Context, attributeSet: AttributeSet? = null, defStyleAttr: Int = 0
) : LinearLayout(context, attributeSet, defStyleAttr) {
    /**
     * Bound by initView; reading any of these before it runs throws.
     */
    lateinit var container: FrameLayout
    lateinit var fullMask: FrameLayout
    lateinit var partMask: GORoundLinearLayout
    lateinit var loadingView: GOLottieLoadingView

    init {
        LayoutInflater.from(context).inflate(R.layout.go_loading, this)
        initView()
        applyAttributes(attributeSet)
    }

    fun initView() {
        container = findViewById(R.id.go_loading_container)
        fullMask = findViewById(R.id.go_loading_full_mask)
        partMask = findViewById(R.id.go_loading_part_mask)
        loadingView = findViewById(R.id.go_llv_loading)
    }

    fun setLoadingSize(size: Int) {
        // Falls back to wrap-content params when the view has none yet. The fallback is applied
        // only if its size differs from the target.
        val layoutParams = loadingView.layoutParams
            ?: ViewGroup.LayoutParams(ViewGroup.LayoutParams.WRAP_CONTENT, ViewGroup.LayoutParams.WRAP_CONTENT)
        // Size 0 means large; any other value, including negative ones, means small.
        val widthAndHeight = if (size == 0) {
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_loading_large_width) to
                ResourceHelper.getDimensionPixelSize(context, R.dimen.go_loading_large_height)
        } else {
            ResourceHelper.getDimensionPixelSize(context, R.dimen.go_loading_small_width) to
                ResourceHelper.getDimensionPixelSize(context, R.dimen.go_loading_small_height)
        }

        val w = widthAndHeight.first
        val h = widthAndHeight.second
        // Params are reassigned only on a change, so an unchanged size triggers no new layout
        // pass.
        if (layoutParams.width != w || layoutParams.height != h) {
            layoutParams.width = w
            layoutParams.height = h
            loadingView.layoutParams = layoutParams
        }
    }

    fun setLoadingType(type: Int) {
        // Type 0 pairs the black animation with the white mask at 70% opacity. Every other type
        // pairs the white animation with the black mask at full opacity.
        if (type == 0) {
            loadingView.setAnimation(R.raw.go_loading_black_res)
            partMask.setBackgroundColor(
                ResourceHelper.getColor(
                    context,
                    R.color.go_loading_white_mask_color
                )
            )
            partMask.alpha = 0.7f
        } else {
            loadingView.setAnimation(R.raw.go_loading_white_res)
            partMask.setBackgroundColor(
                ResourceHelper.getColor(
                    context,
                    R.color.go_loading_black_mask_color
                )
            )
            partMask.alpha = 1f
        }
    }

    fun setShowFullMask(show: Boolean) {
        if (show) {
            fullMask.visibility = VISIBLE
        } else {
            fullMask.visibility = GONE
        }
    }

    fun setShowPartMask(show: Boolean) {
        if (show) {
            partMask.visibility = VISIBLE
        } else {
            partMask.visibility = GONE
        }
    }

    fun applyAttributes(attrs: AttributeSet?) {
        // These are the defaults when an attribute is absent: no masks, type 1, size 0.
        val typedArray = context.obtainStyledAttributes(attrs, R.styleable.GOLoading, 0, 0)
        val showFullMask =
            typedArray.getBoolean(R.styleable.GOLoading_go_loading_show_full_mask, false)
        val showPartMask =
            typedArray.getBoolean(R.styleable.GOLoading_go_loading_show_park_mask, false)
        val loadingType = typedArray.getInt(R.styleable.GOLoading_go_loading_type, 1)
        val loadingSize = typedArray.getInt(R.styleable.GOLoading_go_loading_size, 0)

        // Recycled right after reading and before the setters run, because only the extracted
        // values are used after this point.
        typedArray.recycle()
        setShowPartMask(showPartMask)
        setShowFullMask(showFullMask)
        setLoadingType(loadingType)
        setLoadingSize(loadingSize)
        // Empty listener so the container consumes clicks.
        container.setOnClickListener { }
    }
}
