/*
 * Runs named actions against the main activity. Only a MainActivity with a scope context can act.
 * "openHelpCenter" shows a contact floating view with the current contractor detail, and any other
 * action string is ignored.
 */
package app.nav.floating

import android.app.Activity
import app.repo.RepoProvider
import com.garmetro.didi.global.merchant.business.home.floating.bdContact.ContactInfoFloating
import com.garmetro.didi.global.merchant.main.activity.MainActivity

object ActionDispatcher {
    fun handleAction(action: String, activity: Activity) {
        if (activity !is MainActivity) return
        when (action) {
            "openHelpCenter" -> {
                // Checked before the contractor detail is fetched, so nothing is loaded without a
                // scope context.
                if (activity.getScopeContext() != null) {
                    val shopInfo = RepoProvider.getMerchantRepo().getCurrentContractorDetail()
                    ContactInfoFloating(shopInfo).show(activity.getScopeContext()!!)
                }
            }
        }
    }
}
