/*
 * A FrameLayout that inflates one layout of empty, error and loading panels and, through setState,
 * shows at most one of them or hides itself. Construction inflates and binds the child views and
 * fills in the empty-state image and text. Callers then supply the error text and a retry callback
 * and switch panels with setState. A click on the error panel calls whatever callback is stored at
 * the moment of the click.
 */
package com.garmetro.didi.global.merchant.common.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.FrameLayout
import android.widget.ImageView
import android.widget.TextView
import androidx.annotation.IntDef
import androidx.constraintlayout.widget.ConstraintLayout
import com.garmetro.didi.global.merchant.R
import kotlin.annotation.AnnotationRetention
import kotlin.annotation.Retention

/**
 * @Desc 空单、错误等状态视图
 */
class OrderHistoryStateView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0,
) : FrameLayout(context, attrs, defStyleAttr) {

    /**
     * Bound in initView, which runs from init, so the fields are set before any public method can
     * be called.
     */
    private lateinit var emptyContainer: ConstraintLayout
    private lateinit var emptyIcon: ImageView
    private lateinit var emptyText: TextView
    private lateinit var errorContainer: ConstraintLayout
    private lateinit var errorIcon: ImageView
    private lateinit var errorText: TextView
    private lateinit var loadingContainer: ConstraintLayout

    init {
        initView()
    }

    /**
     * The layout is inflated with this frame as its root, so its panels become direct children
     * here; because the method is public, calling it again would inflate a second copy.
     */
    fun initView() {
        LayoutInflater.from(context).inflate(
            R.layout.merchant_layout_order_history_exception,
            this
        )
        emptyContainer = this.findViewById(R.id.merchant_include_empty)
        emptyIcon = this.findViewById(R.id.merchant_custom_loading_iv_id)
        emptyText = this.findViewById(R.id.merchant_custom_loading_tv_id)

        errorContainer = this.findViewById(R.id.merchant_include_error)
        errorIcon = this.findViewById(com.didi.global.merchant.R.id.merchant_custom_loading_iv_error)
        errorText = this.findViewById(R.id.merchant_custom_loading_error_tv_id)

        loadingContainer = this.findViewById(R.id.merchant_include_loading)

        emptyIcon.setImageResource(R.drawable.merchant_ic_state_none_order)
        emptyText.text = context.getString(R.string.merchant_common_empty_tip)
        // The lambda reads errorClickListener only when clicked, so a callback registered later is
        // still used.
        errorContainer.setOnClickListener {
            this.errorClickListener?.invoke()
        }
    }

    /**
     * 设置异常错误信息
     */
    fun setErrorMsg(errorMsg: String?) {
        // A null message keeps the previous text instead of clearing it.
        errorMsg?.let {
            errorText.text = it
        }
    }

    /**
     * Declared after the init block, so this null initializer runs after initView; a listener
     * assigned inside initView would be overwritten.
     */
    private var errorClickListener: (() -> Unit)? = null

    fun setOnErrorViewClick(onCLick: () -> Unit) {
        this.errorClickListener = onCLick
    }

    /**
     * Each known state shows this view and exactly one panel, for example STATE_EMPTY gives error
     * GONE, empty VISIBLE, loading GONE. Any other value hides only the frame and leaves the
     * children as they were.
     */
    fun setState(@TYPE status: Int) {
        when (status) {
            STATE_ERROR -> {
                this.visibility = View.VISIBLE
                this.errorContainer.visibility = View.VISIBLE
                this.emptyContainer.visibility = View.GONE
                this.loadingContainer.visibility = View.GONE
            }
            STATE_EMPTY -> {
                this.visibility = View.VISIBLE
                this.errorContainer.visibility = View.GONE
                this.emptyContainer.visibility = View.VISIBLE
                this.loadingContainer.visibility = View.GONE
            }
            STATE_LOADING -> {
                this.visibility = View.VISIBLE
                this.errorContainer.visibility = View.GONE
                this.emptyContainer.visibility = View.GONE
                this.loadingContainer.visibility = View.VISIBLE
            }
            else -> {
                this.visibility = View.GONE
            }
        }
    }


    /**
     * SOURCE retention limits this check to lint, so any Int still reaches setState at runtime and
     * unknown values fall into its else branch.
     */
    @IntDef(
        STATE_ERROR,
        STATE_EMPTY,
        STATE_LOADING,
        STATE_GONE,
        flag = true,
    )
    @Retention(AnnotationRetention.SOURCE)
    annotation class TYPE

    companion object {
        const val STATE_ERROR = 0 //错误
        const val STATE_EMPTY = 1 //空
        const val STATE_LOADING = 2 //加载中
        /**
         * Has no branch of its own in setState and is handled by the else case.
         */
        const val STATE_GONE = 3
    }
}
