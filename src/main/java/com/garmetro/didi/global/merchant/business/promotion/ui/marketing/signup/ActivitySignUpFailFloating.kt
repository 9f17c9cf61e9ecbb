/*
 * Shows a floating sheet that lists sign-up failure reasons, one row per string, with a confirm
 * button that only dismisses it. onCreate sets the layout and height mode. initView then finds the
 * views, and setupReasons builds an adapter whose single data manager feeds the strings to
 * ActivitySignUpFailBinder.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import android.view.View
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.binder.ActivitySignUpFailBinder
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class ActivitySignUpFailFloating(
    private val reasons: List<String>?
) : MerchantFloating() {

    private lateinit var reasonsRecycler: NovaRecyclerView
    private lateinit var confirmButton: RFMainButton

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        navBar?.setTitle(RFFloatingTextAttr.Builder(getString(R.string.FoodB_b_Failed_to_LJnK)).build())
        navBar?.setIcon(
            RFFloatingIconAttr.Builder(1).click {
                dismiss()
            }.build()
        )
    }

    override fun onCreate(view: View) {
        // setContentLayout must run before initView so that findViewById can find the recycler and
        // the button.
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_activity_sign_up_fail)
        setHeightMode(FLOATING_HEIGHT_RATIO)
        initView()
    }

    private fun initView() {
        reasonsRecycler = findViewById(R.id.merchant_custom_nrv_error)
        confirmButton = findViewById(R.id.merchant_custom_rfmb_confirm)
        confirmButton.setOnClickListener { dismiss() }
        setupReasons()
    }

    private fun setupReasons() {
        val adapter = NovaRecyclerAdapter()
        // The manager starts empty and is attached to the adapter before the recycler receives it,
        // so the list shows nothing until set is called.
        val children = ChildDataListManager<String>(adapter, mutableListOf())
        adapter.addDataManager(children)
        adapter.registerBinder(ActivitySignUpFailBinder())
        reasonsRecycler.layoutManager = NovaLinearLayoutManager(baseContext)
        reasonsRecycler.adapter = adapter

        // A null or empty reasons list skips set and leaves the recycler empty.
        if (!reasons.isNullOrEmpty()) {
            children.set(reasons)
        }
    }

    companion object {
        private const val FLOATING_HEIGHT_RATIO = 2
    }
}
