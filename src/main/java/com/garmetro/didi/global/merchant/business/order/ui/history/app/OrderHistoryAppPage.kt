/*
 * Shows the phone-layout order history page. The title bar has a title that opens a date picker
 * over the last 30 days, plus search and more-menu buttons. setupComponents builds the date items
 * and creates the list component with the selected day's midnight timestamp. Picking a date stores
 * it in selectedDateItem and calls refreshTitle, which rebuilds the title and calls switchDate on
 * the list. The built TitleAttr is kept so onResume can apply it again.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout
import com.didi.app.nova.skeleton.title.TitleAttr
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.skeleton.page.BasePage
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.CommonActionHelper
import com.garmetro.didi.global.merchant.business.common.ui.guide.GuideHelper
import com.garmetro.didi.global.merchant.business.order.dialog.export.OrderHistoryExportDialog
import com.garmetro.didi.global.merchant.business.order.ui.history.app.list.OrderHistoryListComponent
import com.garmetro.didi.global.merchant.common.dialog.list.full.FullPopupListModel
import com.garmetro.didi.global.merchant.common.dialog.list.full.TipItem
import com.garmetro.didi.global.merchant.common.widget.popup.MenuModel
import com.garmetro.didi.global.merchant.common.widget.popup.MenuPopupWindow
import com.garmetro.didi.global.merchant.common.widget.title.MerchantTextAttr
import java.util.Calendar
import rui.widget.popup.type.list.PopupList
import ui.FullSizeView

/**
 * 历史订单页面
 */
@SuppressLint("MethodLength", "ParameterName")
class OrderHistoryAppPage : BasePage() {
    /**
     * Tag passed with the date-picker dialog to showDialog.
     */
    private val PAGE_TAG = "OrderHistoryPage"

    /**
     * Set in inflateLayout. If it is null, setupComponents creates no list component.
     */
    var listContainer: FrameLayout? = null

    /**
     * Exists only when listContainer was found. refreshTitle reaches it through a safe call, so a
     * missing list is skipped.
     */
    private var listComponent: OrderHistoryListComponent? = null

    /**
     * 标题中日期选择器选项
     */
    private var dateItems: MutableList<TipItem<DataModel>>? = null

    /**
     * 选中的日期
     */
    private var selectedDateItem: TipItem<DataModel>? = null

    /**
     * Created once in refreshTitle and reused by every TitleAttr rebuilt afterwards.
     */
    private var titleClickListener: View.OnClickListener? = null

    /**
     * 右上更多按钮弹出菜单
     */
    private var morePopup: MenuPopupWindow? = null

    /**
     * 标题内容
     */
    private var titleAttr: TitleAttr? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val root = inflater.inflate(R.layout.merchant_page_app_order_history, container, false)
        listContainer = root.findViewById(R.id.merchant_fl_list)
        return root
    }

    override fun onCreate(root: View) {
        super.onCreate(root)
        // Called here with false; the guide menu item calls it again with true.
        GuideHelper.showGuide("orderHistory", false)

        // 构建更多按钮弹出菜单
        morePopup = MenuPopupWindow(baseContext)
        // Export and help entries are always added. Each entry's listener runs its action and then
        // dismisses the popup.
        val menuItems = ArrayList<MenuModel>()
        menuItems.add(MenuModel.Builder()
                .setIconFontRes(com.didi.rfusion.R.string.rf_icon_outlined_email_send)
                .setText(getString(R.string.merchant_order_history_export_title))
                .setOnClickListener {
                    OrderHistoryExportDialog.show(dialogController)
                    morePopup?.dismiss()
                }
                .build())
        menuItems.add(MenuModel.Builder()
                .setIconFontRes(com.didi.rfusion.R.string.rf_icon_outlined_help)
                .setText(getString(R.string.merchant_action_help_center))
                .setOnClickListener {
                    CommonActionHelper.openFaq(scopeContext, 1)
                    morePopup?.dismiss()
                }
                .build())
        // The guide entry is added only when hasGuide reports a guide for this page.
        if (GuideHelper.hasGuide("orderHistory")) {
            menuItems.add(MenuModel.Builder()
                    .setIconFontRes(com.didi.rfusion.R.string.rf_icon_outlined_guide)
                    .setText(getString(R.string.FoodB_guide_Operation_Guide_InpA))
                    .setOnClickListener {
                        GuideHelper.showGuide("orderHistory", true)
                        morePopup?.dismiss()
                    }
                    .build())
        }
        morePopup?.setItems(menuItems)

        // The search icon opens the "/orderSearch_kt" route.
        val icon1 = MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_outline_search))
                .type(1)
                .color(ViewUtils.getColor(this.baseContext, com.didi.global.merchant.R.color.merchant_color_000000))
                .click { Router2.request().path("/orderSearch_kt").open() }
                .build()
        val icon2 = MerchantTextAttr.Builder(getString(com.didi.rfusion.R.string.rf_icon_outlined_more_action_android))
                .type(1)
                .color(ViewUtils.getColor(this.baseContext, com.didi.global.merchant.R.color.merchant_color_000000))
                .click {
                    // Shows the menu below the clicked icon, with the y offset set to the negated
                    // value of a dimension resource.
                    morePopup?.showAsDropDown(it, 0, (-ViewUtils.getDimension(this, 2131168357)).toInt())
                }
                .build()
        merchantTitleBar.setRightItems(icon1, icon2) // 右侧搜索和更多按钮
        // Returns without changes if selectedDateItem has not been set yet by initDateItems.
        refreshTitle()
    }

    override fun onResume() {
        super.onResume()
        // Applies the saved title again. This is skipped while refreshTitle has not yet built one.
        if (titleAttr != null) {
            merchantTitleBar.setTitleAttr(titleAttr)
            merchantTitleBar.apply()
        }
    }

    override fun setupComponents(root: View?) {
        initDateItems()
        // After initDateItems, index 0 is always selected, so this is today's midnight. 0L is used
        // only if nothing is selected.
        val date = selectedDateItem?.value?.mDate ?: 0L
        listContainer?.let {
            listComponent = OrderHistoryListComponent(it, date)
            addComponent(listComponent!!)
        }
    }

    /**
     * Replaces dateItems with 30 entries, newest first, each holding a midnight timestamp in
     * seconds. It also resets the selection to today.
     */
    fun initDateItems() {
        val currentTs = LocalizationUtils.DateUtils.getCurrentTimestampSeconds()
        val calendar = Calendar.getInstance()
        calendar.timeInMillis = currentTs * 1000

        // Truncates to midnight in the device's default time zone, so every entry starts on a day
        // boundary.
        calendar.set(Calendar.HOUR_OF_DAY, 0)
        calendar.set(Calendar.MINUTE, 0)
        calendar.set(Calendar.SECOND, 0)
        calendar.set(Calendar.MILLISECOND, 0)

        // 注意，这里是 传过去30天
        val todayTimestamp = calendar.timeInMillis / 1000
        dateItems = ArrayList(30)
        for (i in 0 until 30) {
            // 注意，每天是 86400秒
            val date = todayTimestamp - 86400 * i
            // The !! makes this throw if no localized string is returned for the date.
            val dateStr = LocalizationUtils.DateUtils.getFullLocalDate(date)!!
            val model = DataModel(date, dateStr)
            var item = TipItem(model.mDateStr, model)
            // Only today's entry is flagged. It gets the formatted today label and is rebuilt so
            // its title uses that label instead of the plain date.
            if (i == 0) {
                model.mIsToday = true
                model.mDateStr = getString(R.string.merchant_order_history_today_format, dateStr)
                item = TipItem(model.mDateStr, model)
                selectedDateItem = item
            }
            dateItems?.add(item)
        }
    }

    /**
     * The title text is the fixed today string when mIsToday is set; otherwise it is the selected
     * item's title.
     */
    fun refreshTitle() {
        val dateItem = selectedDateItem ?: return
        val title = if (dateItem.value?.mIsToday == true) {
            getString(R.string.merchant_order_history_today)
        } else {
            selectedDateItem?.title().toString()
        }

        if (titleClickListener == null) {
            titleClickListener = View.OnClickListener {
                showDatePicker()
            }
        }

        titleAttr = TitleAttr.Builder(title, resources.getDrawable(R.drawable.merchant_ic_app_unfold))
                .click(titleClickListener).build()
        merchantTitleBar.setTitleAttr(titleAttr)

        // switchDate runs on every refresh, including the first one, so the list follows the shown
        // date.
        val date = selectedDateItem?.value?.mDate ?: 0L
        listComponent?.switchDate(date)
    }

    /**
     * Does nothing until both the date items and a selection exist.
     */
    fun showDatePicker() {
        val items = dateItems ?: return
        val itemSel = selectedDateItem
        if (itemSel == null) return

        val dlg = FullSizeView(baseContext)
        val model = FullPopupListModel<TipItem<DataModel>>()
        model.title = getString(R.string.merchant_order_history_choose_date)
        model.confirmText = getString(R.string.merchant_common_confirm)
        model.multiSelect = false

        // The current selection is preselected, and multiSelect is off.
        model.defaultSelected = arrayListOf<Any>(itemSel)
        model.items = items
        model.listener = PopupList.OnSelectListener {
            dlg.dismiss()
            // Takes the first selected element as the new date and refreshes the title and list.
            selectedDateItem = it[0] as TipItem<DataModel>
            refreshTitle()
        }
        model.closeListener = FullPopupListModel.OnCloseListener {
            dlg.dismiss()
        }
        dlg.bindModel(model)
        // No dialog is shown if scopeContext or its navigator is null.
        scopeContext?.navigator?.showDialog(dlg, PAGE_TAG)
    }

    /**
     * mDate is a midnight timestamp in seconds and mDateStr is the label shown in the picker.
     * mIsToday is set only for the first entry.
     */
    class DataModel(var mDate: Long, var mDateStr: String) {
        var mIsToday = false
    }
}
