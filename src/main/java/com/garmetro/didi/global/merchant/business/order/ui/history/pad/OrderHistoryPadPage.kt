/*
 * Hosts the tablet order history screen, which switches between a full order list and a search
 * result area inside one layout. The title bar's search field passes trimmed, non-blank queries to
 * onSearch, which hides the list and starts the search component. The search component's back
 * callback reverses this. The title bar also holds a help button, whose behavior depends on
 * whether an order history guide exists, and an export button. toggleListVisibility alone decides
 * which of the two areas is shown.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.widget.SearchView2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.CommonActionHelper
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper
import com.garmetro.didi.global.merchant.business.order.dialog.export.OrderHistoryExportDialog
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.list.OrderHistoryListComponent
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.search.OrderHistorySearchComponent
import com.garmetro.didi.global.merchant.business.order.ui.history.pad.title.OrderHistoryTitleComponent
import com.garmetro.didi.global.merchant.common.titleBar.attrs.SearchAttr
import com.garmetro.didi.global.merchant.common.titleBar.attrs.SimpleBtnAttr
import com.garmetro.didi.global.merchant.common.widget.popup.MenuModel
import com.garmetro.didi.global.merchant.common.widget.popup.MenuPopupWindow

@SuppressLint("ParameterName")
class OrderHistoryPadPage : BasePage(),
        OrderHistoryTitleComponent.SearchTitleListener, OrderHistorySearchComponent.OnBackListener {

    /**
     * searchComponent receives every query from onSearch, so it must exist before the first
     * search.
     */
    private var titleComponent: OrderHistoryTitleComponent? = null
    private var listComponent: OrderHistoryListComponent? = null
    private var searchComponent: OrderHistorySearchComponent? = null

    /**
     * These lateinit containers are assigned in inflateLayout. Reading them before that throws,
     * and both toggleListVisibility and setupComponents read them.
     */
    private lateinit var mViewTitle: ViewGroup
    private lateinit var mViewList: ViewGroup
    private lateinit var mViewSearchResult: ViewGroup

    private var helpPopup: MenuPopupWindow? = null

    private var searchHistoryView: SearchView2? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_page_pad_order_history, container, false)
        mViewTitle = view.findViewById(R.id.merchant_fl_title)
        mViewList = view.findViewById(R.id.merchant_fl_list)
        mViewSearchResult = view.findViewById(R.id.merchant_fl_search_result)
        return view
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // The guide is requested here with false, while the help menu's guide entry passes true.
        GuideHelper.showGuide("orderHistory", false)
        // The page starts with the list shown and the search area hidden.
        toggleListVisibility(true)
    }

    override fun setupComponents(view: View?) {
        super.setupComponents(view)
        titleComponent = OrderHistoryTitleComponent(mViewTitle, this)
        listComponent = OrderHistoryListComponent(mViewList)
        searchComponent = OrderHistorySearchComponent(mViewSearchResult, this)

        listComponent?.let { addComponent(it) }
        searchComponent?.let { addComponent(it) }
    }

    override fun initMerchantTitleBar() {
        val titleBar = merchantTitleBar
        titleBar
                .setTitle(getString(R.string.merchant_order_history_text))
                .addRightItem(SearchAttr.Builder().apply {
                    setHintText(getString(R.string.FoodB_Indication_aTIE_gcEr))
                    // phone class | auto-complete | no suggestions
                    setInputType(589827)
                    setOnSearchListener {
                        // Blank or whitespace-only input is ignored. Otherwise the trimmed text is
                        // searched, so " 123 " searches "123".
                        it?.trim()?.whenNotBlank { s -> onSearch(s) }
                    }
                }.build(), 1)
                .apply()

        setupHelpButtons()
    }

    private fun setupHelpButtons() {
        var helpAttr: SimpleBtnAttr
        // When a guide exists, the help button opens a two-entry menu with the FAQ and the usage
        // guide. Without one, it opens the FAQ directly.
        if (GuideHelper.hasGuide("orderHistory")) {
            helpPopup = MenuPopupWindow(baseContext)
            val items = ArrayList<MenuModel>()
            items.add(MenuModel(
                    R.drawable.merchant_icon_help_center,
                    getString(R.string.merchant_action_help_center)
            ) {
                CommonActionHelper.openFaq(scopeContext, 1)
                // Each menu action dismisses the popup after it runs.
                helpPopup?.dismiss()
            })
            items.add(MenuModel(
                    R.drawable.merchant_ic_usage_guide,
                    getString(R.string.FoodB_guide_Operation_Guide_InpA)
            ) {
                GuideHelper.showGuide("orderHistory", true)
                helpPopup?.dismiss()
            })
            helpPopup?.setItems(items)
            helpAttr = SimpleBtnAttr.Builder().apply {
                setContent(getString(R.string.merchant_action_help_center))
                setOnCLickListener {
                    // The drop-down is shifted left by the 40px dimension and up by the 4px
                    // dimension from the button.
                    helpPopup?.showAsDropDown(it,
                            -ViewUtils.getDimension(baseContext, com.didi.global.merchant.R.dimen.merchant_40px).toInt(),
                            -ViewUtils.getDimension(baseContext, com.didi.global.merchant.R.dimen.merchant_4px).toInt())
                }
            }.build()
        } else {
            helpAttr = SimpleBtnAttr.Builder().apply {
                setContent(getString(R.string.merchant_action_help_center))
                setOnCLickListener { CommonActionHelper.openFaq(scopeContext, 1) }
            }.build()
        }
        // The second argument is 1 for search, 2 for help and 3 for export.
        merchantTitleBar.addRightItem(helpAttr, 2)
        // history 导出
        merchantTitleBar.addRightItem(SimpleBtnAttr.Builder().apply {
            setContent(getString(R.string.merchant_order_history_export_title))
            setOnCLickListener {
                OrderHistoryExportDialog.show(dialogController)
            }
        }.build(), 3)
    }

    override fun needMerchantTitleBar(): Boolean {
        return true
    }

    override fun onSearch(key: String?) {
        // The list is hidden before searching, so results show in its place.
        toggleListVisibility(false)
        searchComponent?.search2(key)
    }

    /**
     * The list is shown again, and searchHistoryView is cleared too when it is set.
     */
    override fun onBack() {
        toggleListVisibility(true)
        searchHistoryView?.clear()
    }

    /**
     * Afterwards exactly one of the two containers is visible. GONE removes the hidden one from
     * layout, not just from view.
     */
    private fun toggleListVisibility(isShowList: Boolean) {
        if (isShowList) {
            mViewList.visibility = View.VISIBLE
            mViewSearchResult.visibility = View.GONE
        } else {
            mViewList.visibility = View.GONE
            mViewSearchResult.visibility = View.VISIBLE
        }
    }
}
