package com.garmetro.didi.global.merchant.business.settings.ui.language.kt.binder

import android.view.View
import app.locale.LanguageModel
import butterknife.ButterKnife
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.rfusion.widget.selector.RFRadio
import com.garmetro.didi.global.merchant.R

class KLanguageBinder : BaseBinder<LanguageModel?>() {
    override fun createItemHolder(): BaseHolder<*> = Holder()

    override fun bindDataType() = LanguageModel::class.java

    inner class Holder : BaseHolder<LanguageModel>() {

        lateinit var language: RFRadio

        override fun getLayoutId(): Int = R.layout.merchant_item_setting_language

        override fun initView(itemView: View) {
            ButterKnife.bind(this, itemView)
            language = itemView.findViewById(R.id.merchant_custom_language)
            // Because the radio does not take clicks, a tap goes to the row and reaches the view's
            // onItemClick.
            language.apply {
                isClickable = false
            }
        }

        override fun setData(item: LanguageModel) {
            language.apply {
                // This uses the same capitalized name as the confirmation dialog, so the row label
                // and the dialog text match.
                title = MerchantLocale.capitalizeLanguageName(item.lang)
                setChecked(item.isChosen)
            }
        }
    }

}
