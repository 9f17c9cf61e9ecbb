/*
 * Lets the user pick dishes, one category at a time, up to a total of maxCount, and returns the
 * picked dishes to the caller when the add button is pressed. onCreate reads the arguments, seeds
 * the presenter cache with any dishes already chosen, binds the views and binders, and then asks
 * the presenter for the category menu. showCateMenuData fills the tab bar and loads the first
 * category. Each later tab change goes through refreshDishData, which clears the rows and requests
 * that category's dishes. The presenter keeps the selection, keyed by cateId, and the dish and
 * header listeners update that cache and the count label.
 */
package com.garmetro.didi.global.merchant.business.dishes.ui.disount

import android.content.Context
import android.os.Bundle
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.widget.listview.ItemDataManager
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.tab.RFTabBar
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.dishes.datamanager.DiscountDataManager
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.binder.DiscountDishSelectionHeaderBinder
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.binder.DiscountDishSelectionItemBinder
import com.garmetro.didi.global.merchant.common.widget.rfusion.ShadowRecyclerView
import logging.Logger2
import app.dish.CateItemEntity
import app.dishes.HeaderModel
import java.util.ArrayList

/**
 * Also serves as the retry listener of the list-level loading view, so a retry there reloads only
 * the current category.
 */
class DiscountDishSelectionView(
    val baseContext: Context,
    val args: Bundle
) : DiscountDishSelectionContract.View(), MerchantPageLoadingView.OnRetryListener {

    private lateinit var tabBarDiscountCateSelection: RFTabBar
    private lateinit var sdRvDiscountDishList: ShadowRecyclerView
    private lateinit var rfBtAddItem: RFMainButton
    private lateinit var rfTvCurrentSelectCount: RFTextView
    private lateinit var clTabBarDiscountCateSelection: ConstraintLayout
    private lateinit var discountDishItemBinder: DiscountDishSelectionItemBinder
    private lateinit var discountDishHeaderBinder: DiscountDishSelectionHeaderBinder
    private lateinit var clDiscountDishEmpty: ConstraintLayout
    private lateinit var clBottomAddItemContainer: ConstraintLayout

    private var loadingView: MerchantPageLoadingView? = null
    private var cateMenuList: List<CateItemEntity>? = null
    /**
     * Dishes chosen earlier, passed in under "selectedCateList". When this is null, the presenter
     * cache is not seeded.
     */
    private var selectedDishList: ArrayList<DishEntity>? = null

    /**
     * The cap on selected dishes across all categories. getInt yields 0 when the key is absent.
     */
    private var maxCount = 0
    private var noNeedCheckListen = false
    /**
     * The category now shown; the dish-select listener adds and removes cache entries under this
     * id.
     */
    private var cateId = ""
    /**
     * Kept only so onRetry can repeat the exact refreshDishData call.
     */
    private var oldCateId = ""
    /**
     * Passed along with every dish-list request.
     */
    private var signUpId: String? = ""

    // The first tab callback is skipped; showCateMenuData loads the first category itself
    private var isFirstTabSelect = true

    /**
     * Filled in initBinders with the header manager first and the dish manager second.
     */
    private val dataManagers = mutableListOf<BaseDataManager<*>>()
    private val logger = Logger2.getLogger("DiscountDishsSelectionView")

    val adapter by lazy {
        NovaRecyclerAdapter()
    }

    /**
     * Holds the dish rows and reports select-all status and per-dish check changes through the
     * listeners set in initView.
     */
    val dataManager: DiscountDataManager<DishEntity> by lazy {
        DiscountDataManager(adapter, mutableListOf())
    }

    /**
     * Holds the single "select all" header row.
     */
    val itemDataManager: ItemDataManager<Any> by lazy {
        ItemDataManager<Any>(adapter)
    }

    override fun onCreate() {
        super.onCreate()
        logger.info("onCreate")
        isFirstTabSelect = true
        // Arguments come first so maxCount and the seeded cache exist before initData draws the
        // count label.
        initArguments()
        initView()
        initData()
    }

    fun initArguments() {
        signUpId = args.getString("signUpId")
        maxCount = args.getInt("maxCount")
        selectedDishList = args.getParcelableArrayList("selectedCateList")
        selectedDishList?.let {
            // Seeding lets getTotalSelectedCount include the earlier picks from the start.
            presenter?.initCacheMap(it)
        }
    }

    private fun initView() {
        tabBarDiscountCateSelection =
            getView().findViewById(R.id.tab_bar_discount_cate_selection)
        clTabBarDiscountCateSelection =
            getView().findViewById(R.id.cl_tab_bar_discount_cate_selection)
        sdRvDiscountDishList = getView().findViewById<ShadowRecyclerView>(R.id.sd_rv_discount_dish_list)
        rfTvCurrentSelectCount = getView().findViewById<RFTextView>(R.id.rf_tv_current_select_count)
        clDiscountDishEmpty = getView().findViewById(R.id.cl_discount_dish_empty)
        rfBtAddItem = getView().findViewById<RFMainButton>(R.id.rf_bt_add_item)
        loadingView = getView().findViewById(R.id.merchant_custom_loading_list_view_id)
        clBottomAddItemContainer = getView().findViewById(R.id.cl_bottom_add_item_container)

        initTabBar()
        initBinders()

        rfBtAddItem.setOnClickListener { submitSelection() }
        // The data manager reports a status and whether the header checkbox may be used; the
        // header row is redrawn from both.
        this.dataManager.setOnSelectedAllStatusListener { isAllStatus, isAllCheckBoxEnable ->
            updateSelectAllState(isAllStatus, isAllCheckBoxEnable)
        }

        // The cache entry is filed under the current cateId, and the label is then refreshed.
        this.dataManager.setOnDishSelectListener { itemEntity, isCheck ->
            if (isCheck) {
                presenter?.addCacheData(itemEntity, cateId)
            } else {
                presenter?.removeCacheData(itemEntity, cateId)
            }
            updateSelectedCount()
        }
        loadingView?.setOnRetryListener(this)
        // This view is only for per-category loading and errors, so it starts hidden.
        loadingView?.visibility = View.GONE
    }

    private fun initData() {
        presenter?.getCateMenu()
        updateSelectedCount()
    }

    /**
     * The header row is rebuilt with status 1 or 0. Select-all passes the remaining quota: with
     * maxCount 10 and 7 already selected, it passes 3. Unselect clears the current category using
     * the presenter's map.
     */
    private fun onHeaderCheckChanged(isSelectAll: Boolean) {
        logger.info("setOnHeaderCheckListener isSelectAll${isSelectAll}  noNeedCheckListen = $noNeedCheckListen")
        val allSelectedItem = createSelectAllItem()
        allSelectedItem.selectStatus = if (isSelectAll) 1 else 0
        itemDataManager.setItem(allSelectedItem)
        when (isSelectAll) {
            true -> dataManager.selectAll(maxCount - presenter?.getTotalSelectedCount()!!)
            else -> {
                dataManager.unselectCategory(cateId, presenter!!.getSelectedMap())
            }
        }
    }

    /**
     * The row position comes from indexOf on dataList and is -1 if the entity is not there. The
     * cap and the current total are passed along with it.
     */
    private fun onItemCheckChanged(itemEntity: DishEntity, isSelected: Boolean) {
        dataManager.updateItemSelection(
            dataManager.dataList
                .indexOf(itemEntity),
            isSelected,
            maxCount,
            presenter?.getTotalSelectedCount()!!
        )
    }

    /**
     * The tab index is read against cateMenuList, which is in the same order as the tab names. A
     * missing id becomes "", and the current cateId is passed as the old one.
     */
    private fun onTabSelected(it: Int) {
        if (!isFirstTabSelect) {
            val getCateId = cateMenuList?.get(it)?.cateId
            logger.info("tabBarDiscountCateSelection onSelected $it" + " cateMenuList?.get(it)?.cateId = $getCateId ")
            refreshDishData(getCateId ?: "", cateId)
        }
        isFirstTabSelect = false
    }

    /**
     * The ids are stored first because the listeners and showCateListData read cateId. The
     * presenter's per-category list and the rows are cleared before the request.
     */
    fun refreshDishData(cateId: String, oldCateId: String) {
        logger.info("refreshDishData cateId = $cateId  oldCateId = $oldCateId")
        this.cateId = cateId
        this.oldCateId = oldCateId
        presenter?.clearSelectedDishListByCateId()
        dataManager.clear()
        presenter?.getDishListByCateId(cateId, signUpId)
    }

    /**
     * Calls chain tab bar, then empty state, then list: an empty page hides the tabs, list and
     * bottom bar and shows the empty view.
     */
    fun updateEmptyState(isEmpty: Boolean) {
        updateListVisibility(isEmpty)
        clDiscountDishEmpty.visibility = if (isEmpty) View.VISIBLE else View.GONE
    }

    fun updateListVisibility(isEmpty: Boolean) {
        clBottomAddItemContainer.visibility = if (isEmpty) View.GONE else View.VISIBLE
        sdRvDiscountDishList.visibility = if (isEmpty) View.GONE else View.VISIBLE
    }

    fun updateTabBarVisibility(isEmpty: Boolean) {
        clTabBarDiscountCateSelection.visibility =
            if (isEmpty) View.GONE else View.VISIBLE
        updateEmptyState(isEmpty)
    }

    /**
     * Fills the label with the selected total and maxCount, e.g. 3 and 10.
     */
    fun updateSelectedCount() {
        rfTvCurrentSelectCount.text =
            getString(
                R.string.FoodB_b_Item_selected_KfUu,
                presenter?.getTotalSelectedCount()!!,
                maxCount
            )
    }

    fun updateSelectAllState(isAllStatus: Int, isAllCheckBoxEnable: Boolean) {
        val allSelectedItem = createSelectAllItem()
        // A disabled checkbox is drawn unchecked whatever the status, so (1, false) gives 0.
        allSelectedItem.selectStatus = if ( isAllCheckBoxEnable )  isAllStatus else 0
        allSelectedItem.isEnable = isAllCheckBoxEnable
        itemDataManager.setItem(allSelectedItem)
    }

    /**
     * The presenter's list is copied into an ArrayList so it can go in the bundle under
     * "selectedAllList"; finish then closes the page with that result.
     */
    fun submitSelection() {
        val bundle = Bundle()
        val selectedAllList = ArrayList<DishEntity>().apply {
            addAll(presenter?.getSelectedList()!!)
        }
        bundle.putParcelableArrayList("selectedAllList", selectedAllList)
        logger.info("rfBtAddItem onClick" + presenter?.getSelectedList().toString())
        scopeContext.navigator.finish(bundle)
    }

    /**
     * A new header model each time, labeled with the localized "select all" text.
     */
    fun createSelectAllItem(): HeaderModel {
        return HeaderModel(getString(R.string.FoodB_b_Select_all_YOWs))
    }

    override fun showPageEmptyUI() {
        updateTabBarVisibility(true)
    }

    override fun showCateMenuData(cateList: List<CateItemEntity>) {
        logger.info("showCateMenuData = $cateList")
        updateTabBarVisibility(false)
        val tabNames = mutableListOf<String>()
        for (item in cateList) {
            tabNames.add(item.cateName)
        }
        cateMenuList = cateList
        tabBarDiscountCateSelection.setData(tabNames)
        // The first category is loaded directly because the tab bar's first callback is ignored;
        // there is no previous category, so the old id is "".
        refreshDishData(cateList[0].cateId, "")
    }

    override fun updateUI(dishList: List<DishEntity>) {
        // The cap and the current total go in with the new rows.
        dataManager.updateAllData(maxCount, presenter?.getTotalSelectedCount()!!, dishList)
    }

    override fun hideDiscountListLoading() {
        loadingView?.hideLayout()
    }

    /**
     * Clears the header row, then hands the dishes and the current cateId to the presenter.
     */
    override fun showCateListData(dishList: List<DishEntity>) {
        logger.info("showCateListData = $dishList")
        updateEmptyState(false)
        itemDataManager.clear()
        presenter?.updateUIData(dishList, cateId)
    }

    override fun showCateListEmptyUI() {
        updateEmptyState(true)
    }

    /**
     * Only the list and bottom bar are hidden; the tab bar stays. The error shows in the list
     * loading view, whose retry calls onRetry.
     */
    override fun showCateListErrorUI(code: Int, message: String) {
        updateListVisibility(true)
        loadingView?.showError(code, message)
    }

    override fun showDiscountListLoading() {
        loadingView?.showLoadingView()
    }

    override fun showDiscountPageLoading() {
        showPageLoading()
    }

    override fun hideDiscountPageLoading() {
        hidePageLoading()
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            R.layout.merchant_layout_page_discount_cate_selection, container, false
        )
    }

    /**
     * A page-level error also hides the tabs; its retry goes through onPageRetry, which reloads
     * the whole menu.
     */
    override fun showErrorUI(code: Int, message: String) {
        clTabBarDiscountCateSelection.visibility = View.GONE
        updateListVisibility(true)
        showPageError(code, message)
    }

    override fun initMerchantTitleBar() {
        merchantTitleBar.setTitle(getString(R.string.FoodB_b_Add_Items_AGpT)).apply()
    }

    /**
     * The page-level loading view is separate from the list loading view bound in initView.
     */
    override fun getLoadingViewId() = R.id.merchant_custom_loading_page_view_id

    override fun onPageRetry() {
        super.onPageRetry()
        presenter?.getCateMenu()
    }

    override fun onRetry() {
        refreshDishData(cateId, oldCateId)
    }

    /**
     * The header binder is registered and its manager is added first, then the dish manager; they
     * are attached without a notify.
     */
    fun initBinders() {
        //第一行头部
        discountDishHeaderBinder = DiscountDishSelectionHeaderBinder().apply {
            setCheckChangeListener { checkStatus ->
                onHeaderCheckChanged(checkStatus)
            }
        }
        adapter.registerBinder(discountDishHeaderBinder)
        itemDataManager.let {
            dataManagers.add(it)
        }
        dataManagers.add(dataManager)
        adapter.addDataManagersWithoutNotify(dataManagers)

        //item  binder
        discountDishItemBinder = DiscountDishSelectionItemBinder().apply {
            setDishClickListener { itemEntity, isSelected ->
                onItemCheckChanged(itemEntity, isSelected)
            }
        }
        adapter.registerBinder(discountDishItemBinder)
        sdRvDiscountDishList.layoutManager =
            NovaLinearLayoutManager(baseContext, RecyclerView.VERTICAL, false)
        sdRvDiscountDishList.adapter = adapter
        // Without an item animator, rows redrawn after check changes update in place without
        // change animations.
        sdRvDiscountDishList.itemAnimator = null
    }

    /**
     * Tab taps are routed through onTabSelected, which ignores the first callback.
     */
    fun initTabBar() {
        tabBarDiscountCateSelection.setOnTabSelectedListener {
            onTabSelected(it)
        }
    }
}
