/*
 * Screen for picking several stores, driven by a MultipleShopContract presenter. The list holds
 * MultipleShopEntity rows. Item taps, the select-all checkbox, the submit button and the hide
 * switches all send changes to the presenter, and the presenter calls back through showData,
 * notifyItemChanged, setIsAllSelected and showOnlineShopDialog. The header shows the current
 * store. Its views are looked up in onCreateHeaderView, and its data may come in before or after
 * that through showHeaderData. updateHeaderViews joins the two, so the header shows the latest
 * data whichever comes first. Refresh and errors hide the header and bottom bar until showData
 * shows the bottom bar again.
 */
package com.garmetro.didi.global.merchant.business.account.shop.multipleshop.view

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import butterknife.OnClick
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.didi.rfusion.widget.selector.RFCheckBox
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.model.Shop
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.binder.MultipleShopItemBinder
import com.garmetro.didi.global.merchant.business.account.shop.multipleshop.presenter.MultipleShopContract
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import multipleshop.MultipleShopEntity
import app.repo.RepoProvider
import app.utils.ResourceHelper
import logging.Logger

/**
 * Desc : 入住多门店视图实现
 */
class MultipleShopView: MultipleShopContract.View() {
    private var clHeaderLayout: ConstraintLayout? = null
    /**
     * Last header data from the presenter. It stays null until showHeaderData runs, and while it
     * is null the header is hidden.
     */
    private var headerData: MultipleShopEntity? = null
    private var storeNameView: RFTextView? = null
    private var accountView: RFTextView? = null
    private var addressView: RFTextView? = null
    private val logger = Logger.getLogger("MultipleShopView")
    private val dialogTag: String = "online_shop_dialog_tag"
    /**
     * The switch fields below are assigned only in onCreateHeaderView and must not be read before
     * the header view exists.
     */
    private lateinit var rfAppHideSwitch: RFSwitch
    private lateinit var rfPadHideSwitch: RFSwitch
    private lateinit var clAppSwitchContainer: ConstraintLayout
    private lateinit var clPadSwitchContainer: ConstraintLayout
    private var padSwitchTipView: RFTextView? = null
    private var appSwitchTipView: RFTextView? = null

    /**
     * Assigned in inflateLayout, so onClick and setIsAllSelected depend on the layout being
     * inflated first.
     */
    private lateinit var rfCheckBox: RFCheckBox
    private lateinit var submitButton: RFMainButton
    private lateinit var backIconView: RFIconView
    private lateinit var clTitleApp: ConstraintLayout
    private lateinit var clBtmLayout: ConstraintLayout

    /**
     * Tells the base class which view in the inflated page is the list it drives as mListView.
     */
    override fun getListViewId(): Int = R.id.merchant_custom_multiple_list_view

    override fun finish() {
        scopeContext.getNavigator().finish()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_page_multiple_store, container, false)
        rfCheckBox = view.findViewById(R.id.merchant_custom_multiple_all_checked)
        submitButton = view.findViewById(R.id.merchant_custom_multiple_submit)
        backIconView = view.findViewById(R.id.merchant_custom_rfiv_app_back_icon)
        // The bottom bar stays as the layout defines it until showData shows it or
        // hideBottomAndHeaderLayouts hides it.
        clBtmLayout = view.findViewById(R.id.merchant_cl_multiple_btm_layout)
        /**标题栏*/
        clTitleApp = view.findViewById(R.id.merchant_cl_multiple_title)
        return view
    }

    override fun initBinders() {
        registerBinder(MultipleShopItemBinder(context))
    }

    /**
     * In the test environment the built-in title bar is shown with the select-store title, and the
     * custom title row is hidden. Elsewhere the custom row, with its back icon, is shown instead.
     */
    override fun initMerchantTitleBar() {
        val test: Boolean = AppUtils.isTestEnvironment()
        if(test) {
            ViewUtils.hide(clTitleApp)
            merchantTitleBar.setTitle(getString(R.string.FoodB_orders_Select_Store_gtmG))
                    .show()
        } else {
            ViewUtils.show(clTitleApp)
        }
    }

    override fun onItemClick(data: MultipleShopEntity?, view: View?) {
        super.onItemClick(data, view)
        // The store already current in the merchant repo cannot be toggled, so a click on its row
        // changes nothing.
        val currentDefShop: Shop? = RepoProvider.getMerchantRepo().getCurrentShop()
        if (currentDefShop?.shopId == data?.shopId) return
        // Flips the flag: 1 becomes 0, and any other value, such as 0, becomes 1. The presenter
        // then gets the changed entity.
        data!!.isSelected = if (data.isSelected == 1) 0 else 1
        presenter?.setIsItemSelected(data)
    }

    override fun showData(data: List<MultipleShopEntity>) {
        // The true flag is passed alongside the data, while showEmpty passes null with false.
        mListView.setAllData(data, true)
        //列表有数据之后才显示底部布局
        ViewUtils.show(clBtmLayout)
    }

    override fun showEmpty() {
        mListView.setAllData(null, false)
    }

    override fun showError(code: Int, message: String?) {
        // The header and bottom bar are hidden before the list shows its error, so no stale store
        // info or submit button is left on screen.
        hideBottomAndHeaderLayouts()
        mListView.showRefreshError(code, message)
    }

    @OnClick(R.id.merchant_custom_multiple_all_checked, R.id.merchant_custom_multiple_submit, R.id.merchant_custom_rfiv_app_back_icon)
    fun onClick(view: View) {
        when (view.id) {
            R.id.merchant_custom_multiple_all_checked ->
                presenter?.setIsAllSelected(rfCheckBox.isChecked)
            R.id.merchant_custom_multiple_submit -> presenter?.submitStore()
            R.id.merchant_custom_rfiv_app_back_icon -> finish()
        }
    }

    override fun onCreateHeaderView(headerView: View) {
        super.onCreateHeaderView(headerView)
        clHeaderLayout = headerView.findViewById(R.id.merchant_cl_multiple_header_layout)
        storeNameView = headerView.findViewById(R.id.merchant_custom_multiple_store_name)
        addressView = headerView.findViewById(R.id.merchant_custom_multiple_address)
        accountView = headerView.findViewById(R.id.merchant_custom_multiple_account)
        rfPadHideSwitch = headerView.findViewById(R.id.merchant_custom_pad_rfsw_hide_banned_store)
        rfAppHideSwitch = headerView.findViewById(R.id.merchant_custom_app_rfsw_hide_banned_store)
        clAppSwitchContainer = headerView.findViewById(R.id.merchant_cl_multiple_app_rfsw)
        clPadSwitchContainer = headerView.findViewById(R.id.merchant_cl_multiple_pad_rfsw)
        padSwitchTipView = headerView.findViewById(R.id.merchant_rf_pad_switch_tip)
        appSwitchTipView = headerView.findViewById(R.id.merchant_rf_app_switch_tip)
        headerView.findViewById<View>(R.id.merchant_view_multiple_line)
        padSwitchTipView?.text = getString(R.string.FoodB_stores_Store_in_bjRU)
        appSwitchTipView?.text = getString(R.string.FoodB_stores_Store_in_bjRU)

        /**隐藏营业中分店 开关*/
        rfPadHideSwitch.setOnCheckedChangeListener { _, b ->
            logger.info("rfPadHideSwitch b is $b")
            presenter?.handleStoreShowStatus(!b)
            trackSwitchChange(b)
        }
        rfAppHideSwitch.setOnCheckedChangeListener { _, b ->
            logger.info("rfAppHideSwitch b is $b")
            presenter?.handleStoreShowStatus(!b)
            trackSwitchChange(b)
        }

        // Only one of the two switch containers is shown, chosen by the same test-environment
        // check as the title bar.
        if(AppUtils.isTestEnvironment()) {
            ViewUtils.show(clPadSwitchContainer)
        } else {
            ViewUtils.show(clAppSwitchContainer)
        }
        // The first branch pads the address view using the 40 and 48 dimensions, and the second
        // does nothing. Both return null.
        ChannelSwitch.selectByAppFlag(null, { _ ->
            val horizontalPadding = ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_dimen_40).toInt()
            val bottomPadding = ResourceHelper.getDimensionSafe(context, com.didi.go_design.R.dimen.go_dimen_48).toInt()
            addressView?.setPadding(horizontalPadding, 0, horizontalPadding, bottomPadding)
            null
        }, { _ -> null })

        // Applies any header data that came in before the header views existed.
        updateHeaderViews()
    }

    override fun showHeaderData(data: MultipleShopEntity) {
        headerData = data
        updateHeaderViews()
    }

    private fun updateHeaderViews() {
        if (headerData == null) {
            //头部没有数据的时候不显示
            clHeaderLayout?.let { ViewUtils.hide(it) }
        } else {
            clHeaderLayout?.let { ViewUtils.show(it) }
            // The null check above guarantees data here. The safe calls on the views cover header
            // views that have not been created yet.
            accountView?.text = getString(R.string.FoodB_orders_Current_store_gUrB)
            storeNameView?.text = headerData?.shopName
            addressView?.text = headerData?.address
        }
    }

    override fun notifyItemChanged(data: MultipleShopEntity) {
        mListView.updateData(data)
    }

    override fun notifyListView() {
        mListView.notifyDataChanged()
    }

    /**
     * Hides the header and bottom bar first, then asks the presenter to reload. showData will show
     * the bottom bar again.
     */
    override fun onRefresh() {
        //刷新的时候先隐藏底部按钮和头部的信息
        hideBottomAndHeaderLayouts()
        presenter?.initData()
    }

    override fun setIsAllSelected(isAllSelected: Boolean) {
        // Sets the checkbox state directly, for example after single-item changes alter the
        // all-selected state.
        rfCheckBox.isChecked = isAllSelected
    }

    override fun showOnlineShopDialog() {
        // Yes calls onlineShops(true) and tracks 0, and No calls onlineShops(false) and tracks 1.
        // Each button dismisses the dialog. It is shown in scopeContext under dialogTag.
        RFCommonDialog.Builder()
                .setTitle(getString(R.string.FoodB_orders_Please_note_NZXC))
                .setMessage(getString(R.string.FoodB_orders_Some_of_JPQM))
                .setMainAction(context.getString(R.string.FoodB_orders_Yes_xTNB), { dialog ->
                    presenter?.onlineShops(true)
                    MerchantTrackHelper.trackMultiStoreOnlineConfirm(0)
                    dialog.dismiss()
                })
                .setSubAction1(context.getString(R.string.FoodB_orders_No_aBLH), { dialog ->
                    presenter?.onlineShops(false)
                    MerchantTrackHelper.trackMultiStoreOnlineConfirm(1)
                    dialog.dismiss()
                })
                .create()
                .showIn(scopeContext, dialogTag)
    }

    /**
     * Left empty, so the screen does not load more pages.
     */
    override fun onLoadMore(lastData: MultipleShopEntity?) {}

    private fun hideBottomAndHeaderLayouts() {
        clHeaderLayout?.let { ViewUtils.hide(it) }
        ViewUtils.hide(clBtmLayout)
    }

    /**
     * Tracks 1 when the switch turns on (hide) and 0 when it turns off.
     */
    private fun trackSwitchChange(b: Boolean) {
        logger.info("trackSwitchChange b is $b")
        if(b) {
            //隐藏
            MerchantTrackHelper.trackHideSwitchChange(1)
        } else {
            MerchantTrackHelper.trackHideSwitchChange(0)
        }
    }
}
