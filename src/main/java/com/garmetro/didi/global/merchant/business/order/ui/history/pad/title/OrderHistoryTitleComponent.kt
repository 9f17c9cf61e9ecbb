/*
 * Title bar of the order history screen, with a search input, a help entry, an export entry and a
 * close button. inflateLayout binds the views and wires export and close to onClick. onCreate
 * attaches the IME search handler and calls initHelpMenu to wire the help entry. A search passes
 * trimmed, non-blank text to the optional SearchTitleListener. Searching, clearSearch, closing,
 * creation and destruction all end in clearSearchFocus, so each of them hides the keyboard.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.pad.title

import android.annotation.SuppressLint
import android.content.Context
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import android.widget.EditText
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.R as BaseR
import com.didi.global.merchant.foundation.skeleton.component.BaseComponent
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.CommonActionHelper
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper
import com.garmetro.didi.global.merchant.business.order.dialog.export.OrderHistoryExportDialog
import com.garmetro.didi.global.merchant.common.widget.popup.MenuModel
import com.garmetro.didi.global.merchant.common.widget.popup.MenuPopupWindow

@SuppressLint("ParameterName")
class OrderHistoryTitleComponent(viewGroup: ViewGroup, private val listener: SearchTitleListener?)
    : BaseComponent(viewGroup), View.OnClickListener {

    interface SearchTitleListener {
        /**
         * 搜索
         */
        fun onSearch(key: String?)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // Inflating with attachToRoot set to true returns the container itself, so the lookups
        // below search the whole container.
        val view = inflater.inflate(R.layout.merchant_component_order_history_title, container, true)

        this.searchInput = view.findViewById(R.id.merchant_et_order_history_search_key)
        this.helpView = view.findViewById(R.id.merchant_ll_help)
        this.exportView = view.findViewById(R.id.merchant_ll_export)
        this.closeView = view.findViewById(R.id.merchant_custom_order_history_close)

        // The help view gets its listener later in initHelpMenu, because its action depends on
        // whether a guide exists.
        exportView?.setOnClickListener(this)
        closeView?.setOnClickListener(this)

        return view
    }

    var searchInput: EditText? = null
    var helpView: View? = null
    var exportView: View? = null
    var closeView: View? = null
    private var menuPopup: MenuPopupWindow? = null

    fun submitSearch(key: String?) {
        var searchText = key
        // trims control characters and spaces (<= ' ') before checking and searching
        if (searchText != null && !StringUtils.isEmpty(searchText.trim { it <= ' ' })) {
            searchText = searchText.trim { it <= ' ' }
            listener?.onSearch(searchText)
        }
        // Runs whether or not a search was sent, so even a rejected search hides the keyboard.
        clearSearchFocus()
    }

    override fun onClick(v: View?) {
        when (v?.id) {
            R.id.merchant_custom_order_history_close -> {
                // Focus and keyboard are cleared before the page navigator finishes the page.
                clearSearchFocus()
                scopeContext.getPageNavigator().finish()
            }
            R.id.merchant_ll_export -> {
                OrderHistoryExportDialog.show(dialogController)
            }
        }
    }

    @SuppressLint("ClickableViewAccessibility")
    override fun onCreate() {
        super.onCreate()

        clearSearchFocus()

        // 搜索
        searchInput?.setOnEditorActionListener { _, actionId, _ ->
            if (actionId == EditorInfo.IME_ACTION_SEARCH) {
                // Returning true only for the search action consumes it; any other action returns
                // false and is left to the default handling.
                submitSearch(searchInput?.text.toString())
                true
            } else false
        }

        // The help menu's guide item calls showGuide with true for the same key.
        GuideHelper.showGuide("orderHistory", false)

        // 菜单
        initHelpMenu()
    }

    override fun onDestroy() {
        super.onDestroy()
        clearSearchFocus()
    }

    fun clearSearch() {
        searchInput?.setText(null)
        clearSearchFocus()
    }

    /**
     * 搜索框取消焦点
     */
    private fun clearSearchFocus() {
        // Focus is first handed to the container, so the input is not left as the focus owner once
        // it drops focus.
        container.requestFocus()
        searchInput?.clearFocus()
        KeyboardUtils.hideKeyboard(searchInput)
    }

    /**
     * 初始化帮助菜单
     */
    fun initHelpMenu() {
        val context: Context? = searchInput?.context

        // With a guide, the help view opens a popup that offers both the FAQ and the guide.
        // Without one, it opens the FAQ directly.
        if (GuideHelper.hasGuide("orderHistory")) {
            // 有引导
            menuPopup = MenuPopupWindow(context)
            val menus = ArrayList<MenuModel>()
            menus.add(
                    MenuModel(R.drawable.merchant_icon_help_center,
                            context?.getString(R.string.merchant_action_help_center)) {
                        // Each menu item closes the popup after running its action.
                        CommonActionHelper.openFaq(scopeContext, 1)
                        menuPopup?.dismiss()
                    })

            menus.add(
                    MenuModel(R.drawable.merchant_ic_usage_guide,
                            context?.getString(R.string.FoodB_guide_Operation_Guide_InpA)) {
                        GuideHelper.showGuide("orderHistory", true)
                        menuPopup?.dismiss()
                    })

            menuPopup?.setItems(menus)
            helpView?.setOnClickListener {
                val targetView = it

                // 宽度
                val marginRight = ViewUtils.getDimension(targetView.context, BaseR.dimen.merchant_40px).toInt()
                // 高度
                val marginTop = ViewUtils.getDimension(targetView.context, BaseR.dimen.merchant_4px).toInt()

                // Negative offsets shift the drop-down left by the 40px dimension and up by the
                // 4px dimension, relative to the help view's bottom-left corner.
                menuPopup?.showAsDropDown(targetView, -marginRight, -marginTop)
            }
        } else {
            // 无引导
            helpView?.setOnClickListener {
                CommonActionHelper.openFaq(scopeContext, 1)
            }
        }
    }
}
