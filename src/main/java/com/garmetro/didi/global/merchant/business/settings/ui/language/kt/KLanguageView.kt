/*
 * Renders the language list and asks the user to confirm before switching. The presenter pushes
 * the options through show, which loads them into the inherited list, and each row is drawn by
 * KLanguageBinder. Tapping a row that is not selected opens a confirm dialog, and its main action
 * forwards the locale to the presenter. Refresh and load-more do nothing because the full list
 * arrives in a single call.
 */
package com.garmetro.didi.global.merchant.business.settings.ui.language.kt

import android.view.LayoutInflater
import android.view.ViewGroup
import android.widget.TextView
import locale.KLanguageModel
import butterknife.BindView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.ability.locale.MerchantLocale
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.dialog.RFDialog
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.settings.ui.language.kt.binder.KLanguageBinder

class KLanguageView : KLanguageContract.View() {
    @BindView(R.id.merchant_tv_page_title)
    lateinit var mTvTitle: TextView

    @BindView(R.id.merchant_include_title)
    lateinit var mViewTitle: android.view.View

    /**
     * Tag passed to showIn, so the dialog is shown under this fixed name within the page's scope.
     */
    private val dialogTag = "language_switched_dialog_tag"

    override fun onItemClick(data: KLanguageModel, view: android.view.View) {
        // Tapping the language already in use is ignored, so no dialog opens for it.
        if (data.isSelected) {
            return
        }
        // The capitalized name is the single format argument for both the title template and the
        // message template.
        val language: String = MerchantLocale.capitalizeLanguageName(data.lang)
        val dialogTitle = String.format(getString(R.string.merchant_setting_change_language_title), language)
        val dialogMessage = String.format(getString(R.string.merchant_setting_change_language_content), language)
        RFCommonDialog.Builder()
                .setTitle(dialogTitle)
                .setMessage(dialogMessage)
                .setMainAction(context.getString(R.string.merchant_common_confirm)) { dialog ->
                    dialog.dismiss()
                    // The dialog is dismissed before the presenter switches the locale through
                    // MerchantLocale.
                    presenter.changeLocale(data.lang)
                }
                .setSubAction1(context.getString(R.string.merchant_common_cancel)) { dialog: RFDialog ->
                    dialog.dismiss()
                }
                .create()
                .showIn(scopeContext, dialogTag)
    }

    override fun onLoadMore(lastData: KLanguageModel?) {
        // do nothing
    }

    override fun onRefresh() {
        // do nothing
    }

    override fun onCreate() {
        super.onCreate()
        // Title handling depends on the app flag: the first branch hides the included title bar;
        // the second shows it and fills in the language setting title.
        ChannelSwitch.selectByAppFlag(null, {
            // 不显示标题
            ViewUtils.hide(mViewTitle)
        }, {
            // 使用自定义标题
            ViewUtils.show(mViewTitle)
            mTvTitle.setText(R.string.merchant_language_setting)
        })
    }

    override fun initBinders() {
        registerBinder(KLanguageBinder())
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): android.view.View {
        return inflater.inflate(R.layout.merchant_layout_setting_language, container, false)
    }

    override fun show(list: List<KLanguageModel>) {
        // Replaces the list contents with the given set; each row is drawn by the binder
        // registered in initBinders.
        mListView.setAllData(list)
    }

}
