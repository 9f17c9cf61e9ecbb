/*
 * Draws each language row as a radio control that shows the language name and whether it is the
 * current language. The binder declares KLanguageModel as its data type and creates a Holder for
 * each row. The holder finds the radio in initView and fills it in setData.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt.binder

import android.view.View
import locale.KLanguageModel
import butterknife.ButterKnife
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.selector.RFRadio
import com.garmetro.didi.global.merchant.R

class KLanguageBinder : BaseBinder<KLanguageModel?>() {
    override fun createItemHolder(): BaseHolder<*> = Holder()

    override fun bindDataType() = KLanguageModel::class.java

    inner class Holder : BaseHolder<KLanguageModel>() {

        lateinit var language: RFRadio

        override fun getLayoutId(): Int = R.layout.merchant_item_setting_language

        override fun initView(itemView: View) {
            ButterKnife.bind(this, itemView)
            language = itemView.findViewById(R.id.merchant_custom_language)
            language.apply {
                // Making the radio non-clickable keeps it from toggling on its own; the row click
                // handled in KLanguageView decides what a tap does.
                isClickable = false
            }
        }

        override fun setData(item: KLanguageModel) {
            language.apply {
                title = MerchantLocale.capitalizeLanguageName(item.lang)
                // The checked state is copied from the model's isSelected, so it reflects only
                // what the presenter computed.
                setChecked(item.isSelected)
            }
        }
    }

}
