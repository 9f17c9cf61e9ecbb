/*
 * Shows a confirmation page after sign-up, which launch pushes onto the scope navigator. Both the
 * confirm button and the back action pop to the root page, so the user does not return to the
 * submitted form.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R

class ActivitySignUpSuccessPage : BasePage() {

    lateinit var btnConfirm: RFGhostButton

    companion object {

        fun launch(scopeContext: ScopeContext) {
            val page = ActivitySignUpSuccessPage()
            scopeContext.navigator.push(
                page
            )
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchent_layout_activity_sign_up_success, container, false)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        initView()
    }

    /**
     * Returning true marks back as handled, so the default back handling does not also run after
     * popToRoot.
     */
    override fun onHandleBack(): Boolean {
        popToRoot()
        return true
    }

    private fun initView() {
        btnConfirm = findViewById(R.id.merchant_custom_rfgb_confirm)
        btnConfirm.setOnClickListener {
            popToRoot()
        }
    }
}
