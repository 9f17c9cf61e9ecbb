/*
 * Builds the language options once on creation, marking each available locale that
 * MerchantLocale.isSameLocale matches to the current one, then hands the list to the view.
 * Applying a choice sets the locale on the same MerchantLocale singleton.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt

import locale.KLanguageModel
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import java.util.Locale

class LanguagePresenter : KLanguageContract.Presenter() {

    override fun onCreate() {
        super.onCreate()
        val availableLocales = MerchantLocale.getInstance().availableLocales
        val locale = MerchantLocale.getInstance().currentLocale
        val list = mutableListOf<KLanguageModel>()
        for (i in availableLocales) {
            val isSelected = MerchantLocale.isSameLocale(i!!, locale)
            list.add(KLanguageModel(i, isSelected))
        }
        logicView.show(list)
    }

    override fun changeLocale(locale: Locale) {
        MerchantLocale.getInstance().setLocale(locale)
    }
}
