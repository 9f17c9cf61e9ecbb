package com.garmetro.didi.global.merchant.business.settings.ui.language.kt

import app.locale.LanguageModel
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import java.util.Locale

interface KLanguageContract {
    /**
     * The view receives the full list of selectable languages in one call, with the current one
     * flagged.
     */
    abstract class View : BaseListPage<LanguageModel, Presenter>() {
        /**
         * 显示可选语言数据列表
         *
         * @param list 可选语言数据列表
         */
        abstract fun show(list: List<LanguageModel>)
    }

    /**
     * The presenter is only asked to switch to a single locale.
     */
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 切换语言
         *
         * @param locale 待切换的语言
         */
        abstract fun changeLocale(locale: Locale)

    }
}
