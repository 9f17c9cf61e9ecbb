/*
 * A custom title bar that inflates its layout into itself, binds its title and close views, and
 * shows either a pad title or an app title. Construction runs the inflate and then initView, so
 * the lateinit views are ready before any public call. The close button finishes the screen
 * through scopeContext's navigator. setTitle writes to both title views, so the text is correct
 * whichever one is visible.
 */
package com.garmetro.didi.global.merchant.common.widget.title

import android.annotation.SuppressLint
import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.view.View
import android.widget.TextView
import androidx.constraintlayout.widget.ConstraintLayout
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.R
import annotations.ExposedApi

@SuppressLint("ParameterName")
class MerchantTitleBar @ExposedApi @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
) : ConstraintLayout(context, attrs, defStyleAttr), View.OnClickListener {

    private lateinit var mTvTitleApp: TextView
    private lateinit var mViewTitlePad: View
    private lateinit var mTvTitlePad: TextView
    private lateinit var mViewClose: View

    var scopeContext: ScopeContext? = null

    init {
        // Attaches the inflated children to this view, which the findViewById lookups in initView
        // depend on. initView must therefore run after this call.
        LayoutInflater.from(context).inflate(R.layout.merchant_layout_common_titlebar, this)
        initView()
    }

    private fun initView() {
        mTvTitleApp = findViewById(R.id.merchant_tv_title_app)

        mViewTitlePad = findViewById(R.id.merchant_include_title_pad)
        mTvTitlePad = findViewById(R.id.merchant_tv_title)

        mViewClose = findViewById(R.id.merchant_custom_iv_close)
        mViewClose.setOnClickListener(this)

        // Shows either the pad title or the app title depending on the app flag
        ChannelSwitch.selectByAppFlag(null, { showPadTitle(this, it) }, { showAppTitle(this, it) })
    }

    /**
     * These lambdas take the bar as a parameter instead of capturing it, ignore their second
     * argument, and always return null.
     */
    companion object {
        private val showAppTitle: (MerchantTitleBar, Any?) -> Any? = { bar, _ ->
            ViewUtils.hide(bar.mViewTitlePad)
            ViewUtils.show(bar.mTvTitleApp)
            null
        }
        private val showPadTitle: (MerchantTitleBar, Any?) -> Any? = { bar, _ ->
            ViewUtils.show(bar.mViewTitlePad)
            ViewUtils.hide(bar.mTvTitleApp)
            null
        }
    }

    override fun onClick(v: View) {
        when (v.id) {
            R.id.merchant_custom_iv_close -> {
                // Does nothing when scopeContext has not been set or has no navigator.
                scopeContext?.getNavigator()?.finish()
            }
        }
    }

    fun setTitle(title: String) {
        mTvTitleApp.text = title
        mTvTitlePad.text = title
    }
}
