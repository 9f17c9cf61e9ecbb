/*
 * Vertical LinearLayout that inflates a guide layout holding a title, a content text and a
 * picture. It exposes setters that take resource ids, so callers fill it with string and drawable
 * resources.
 */
package com.garmetro.didi.global.merchant.common.gallery.floating.widget

import android.content.Context
import android.util.AttributeSet
import android.view.LayoutInflater
import android.widget.ImageView
import android.widget.LinearLayout
import androidx.annotation.DrawableRes
import androidx.annotation.StringRes
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R

class MenuCommonGuideView @JvmOverloads constructor(
    context: Context,
    attrs: AttributeSet? = null,
    defStyleAttr: Int = 0
): LinearLayout(context, attrs, defStyleAttr) {
    private lateinit var title: RFTextView
    private lateinit var content: RFTextView
    private lateinit var picture: ImageView

    init {
        // Passing this as the root attaches the children, so the findViewById calls in initView
        // can find them; the lateinit fields throw if they are read before initView has run.
        LayoutInflater.from(context).inflate(R.layout.merchant_widget_menu_common_guide, this)
        initView()
        orientation = VERTICAL
    }

    /**
     * Public; calling it again only looks up the same child views again.
     */
    fun initView() {
        title = findViewById(R.id.merchant_tv_title)
        content = findViewById(R.id.merchant_tv_content)
        picture = findViewById(R.id.merchant_iv_picture)
    }

    /**
     * Each setter passes the id straight to the view, so an id of the wrong resource type fails at
     * run time.
     */
    fun setContent(@StringRes resId: Int) {
        content.setText(resId)
    }

    fun setPicture(@DrawableRes resId: Int) {
        picture.setImageResource(resId)
    }

    fun setTitile(@StringRes resId: Int) {
        title.setText(resId)
    }
}
