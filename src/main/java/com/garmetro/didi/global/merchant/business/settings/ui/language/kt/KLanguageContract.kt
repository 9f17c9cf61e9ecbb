/*
 * Declares the view and presenter pair for the language settings page. The view is a list page of
 * KLanguageModel items and gets the whole option list through show. The presenter receives the
 * Locale picked by the user through changeLocale.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt

import locale.KLanguageModel
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import java.util.Locale

interface KLanguageContract {
    abstract class View : BaseListPage<KLanguageModel, Presenter>() {
        /**
         * 显示可选语言数据列表
         *
         * @param list 可选语言数据列表
         */
        abstract fun show(list: List<KLanguageModel>)
    }

    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 切换语言
         *
         * @param locale 待切换的语言
         */
        abstract fun changeLocale(locale: Locale)

    }
}
