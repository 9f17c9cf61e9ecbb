/*
 * Holds the floating container for the sign-contract page. `launch` builds an instance, stores the
 * `SignContractEntity` in its args under `EXTRA_SIGN_CONTRACT` and shows it through the given
 * controller. `onCreate` then installs `SignContractPage` as the root page.
 */
package com.garmetro.didi.global.merchant.business.home.floating.signContract

import android.view.View
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.garmetro.didi.global.merchant.business.account.shop.entity.SignContractEntity
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import logging.Logger2

class SignContractFloating : MerchantFloating() {

    override fun onCreate(view: View) {
        super.onCreate(view)
        setRootPage(SignContractPage())
        setHeightMode(2)
        setDisplayBackgroundDim(false)
    }

    companion object {
        private val logger = Logger2.getLogger("SignContractFloating")
        /**
         * `SignContractPage.readContractArgs` reads the entity back under this same key.
         */
        const val EXTRA_SIGN_CONTRACT = "extra_sign_contract"

        fun launch(floatingController: FloatingController, entity: SignContractEntity) {
            logger.info("launch")
            val floating = SignContractFloating()
            floating.args.putParcelable(EXTRA_SIGN_CONTRACT, entity)
            floatingController.showFloating(floating)
        }
    }
}
