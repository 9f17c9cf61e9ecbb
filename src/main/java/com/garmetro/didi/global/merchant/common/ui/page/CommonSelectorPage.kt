/*
 * Shows a selector page: it inflates a list layout with a bottom action bar and hands subclasses a
 * single-select item binder that feeds the list. onCreate hides the page loading state, resets the
 * title bar, then looks up the views and builds the adapter. selectorItemBinder and buttonAction
 * rely on lateinit fields, so they can only be read after onCreate has run.
 */
package com.garmetro.didi.global.merchant.common.ui.page

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView

open class CommonSelectorPage : BasePage() {

    @SuppressLint("MemberName")
    lateinit var selectorItemBinder: CommonSingleSelectorItemBinder
        private set

    @SuppressLint("MemberName")
    private lateinit var srvSelector: ShadowRecyclerView
    private lateinit var bavAction: BottomActionView

    private fun initSelector() {
        val adapter = NovaRecyclerAdapter()
        // The binder wraps the same adapter that is set on the recycler view below, so items it
        // binds show up in this list.
        selectorItemBinder = CommonSingleSelectorItemBinder(adapter)

        srvSelector.let {
            it.layoutManager = NovaLinearLayoutManager(baseContext)
            it.adapter = adapter
            // With no item animator, item updates are redrawn in place without change animations.
            it.itemAnimator = null
        }
    }

    private fun initView() {
        srvSelector = findViewById(R.id.merchant_custom_srv_selector)
        bavAction = findViewById(R.id.merchant_custom_bav_action)

        // Must come after the view lookups, because initSelector uses srvSelector.
        initSelector()
    }

    /**
     * Reading this before onCreate throws UninitializedPropertyAccessException, since bavAction is
     * lateinit.
     */
    val buttonAction: BottomActionView
        get() = bavAction

    override fun inflateLayout(
        inflater: LayoutInflater,
        container: ViewGroup
    ): View {
        return inflater.inflate(
            R.layout.merchant_page_common_selector,
            container,
            false
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        hidePageLoading()
        merchantTitleBar.reset()
        initView()
    }
}
