/*
 * Shows a terms floating panel. launch hands a new instance to the given FloatingController;
 * onCreate sets the content layout and height mode, then binds the confirm button. setupNavBar
 * adds a title and a close icon, and both that icon and the confirm button just dismiss the panel.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.term

import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

// 协议弹窗
class ActivityTermFloating : MerchantFloating() {

    companion object {

        fun launch(floatingController: FloatingController) {
            floatingController.showFloating(ActivityTermFloating())
        }

    }

    private lateinit var btnConfirm: RFMainButton

    private fun initView() {
        btnConfirm = findViewById(R.id.merchant_custom_rbtn_confirm)
        btnConfirm.setOnClickListener {
            dismiss()
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_activity_term)
        setHeightMode(1)
        // Runs after setContentLayout so the confirm button is already in the inflated layout when
        // findViewById looks it up.
        initView()
    }

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        navBar?.setTitle(RFFloatingTextAttr.Builder(getString(R.string.FoodB_b_Terms_of_wYxN)).build())
        navBar?.setIcon(RFFloatingIconAttr.Builder(1).click {
            dismiss()
        }.build())
    }

}
