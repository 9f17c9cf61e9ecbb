/*
 * Loads the category menu and then one category's dishes through the dishes repo, and keeps
 * selection caches for the view. selectedList holds every chosen dish, selectedMap groups chosen
 * dishes by category id, and currentSelectedList holds dishes added since the last
 * clearSelectedDishListByCateId. addCacheData and removeCacheData change both lists, then rebuild
 * the map entry for the given category from currentSelectedList alone. Each request cancels any
 * earlier request of the same kind before starting.
 */
package com.garmetro.didi.global.merchant.business.dishes.ui.disount

import android.util.ArrayMap
import app.dish.DishListEntity
import app.dish.MenuEntity
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import logging.Logger

class DiscountDishSelectionPresenter : DiscountDishSelectionContract.Presenter() {
    private val logger = Logger.getLogger("DiscountCateSelectionPresenter")
    /**
     * Kept so a repeated request can cancel the one still running.
     */
    private var cateMenuRpc: Rpc<*, *>? = null
    private var dishListRpc: Rpc<*, *>? = null
    private var selectedList = mutableListOf<DishEntity>()
    private var selectedMap = ArrayMap<String, List<DishEntity>>()
    private var currentSelectedList = mutableListOf<DishEntity>()

    override fun onCreate() {
        super.onCreate()
    }

    override fun getCateMenu() {
        getLogicView()?.showDiscountPageLoading()
        cateMenuRpc?.cancel()
        cateMenuRpc = RepoProvider.getDishesRepo().requestDishes(scopeContext,
            object : BaseRpcCallback<MenuEntity>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    getLogicView()?.hideDiscountPageLoading()
                    logger.error("getCateMenu onRpcFailure ex = ${ex?.message}")
                    getLogicView()?.showErrorUI(ex?.code!!, ex.message!!)
                }

                override fun onRpcSuccess(data: MenuEntity?) {
                    getLogicView()?.hideDiscountPageLoading()
                    logger.info("getCateMenu onRpcSuccess $data")
                    // Empty when there is no menu or the first menu has no categories; only the
                    // first menu's categories are ever shown.
                    if (data?.menuList.isNullOrEmpty() || data?.menuList?.get(0)?.cateList.isNullOrEmpty()) {
                        // 分类数据为空 展示空页面UI
                        getLogicView()?.showPageEmptyUI()
                    } else {
                        getLogicView()?.showCateMenuData(data?.menuList?.get(0)?.cateList!!)
                    }
                }

            }
        )
    }

    override fun clearSelectedDishListByCateId() {
        currentSelectedList.clear()
    }

    /**
     * Replaces the entry for cateId entirely, rather than merging into it. Example:
     * currentSelectedList [A selected, B unselected, A again] gives the entry [A], since
     * duplicates are dropped by itemId.
     */
    private fun updateSelectedMap(cateId: String) {
        val items = mutableListOf<DishEntity>()
        for (item in currentSelectedList) {
            // Only dishes whose isSelected is already true are kept; addCacheData does not set
            // that flag itself.
            if (item.isSelected && !items.contains(item)) items.add(item)
        }
        selectedMap[cateId] = items
    }

    // 为列表中的每个商品设置所属分类Id
    private fun assignCateId(
        mutableList: List<DishEntity>,
        cateId: String
    ): List<DishEntity> {
        // onEach changes each dish in place and returns the same list, so the caller's objects
        // carry the new cateId.
        return mutableList.onEach {
            it.cateId = cateId
        }
    }

    override fun getDishListByCateId(cateId: String, signUpId: String?) {
        getLogicView()?.showDiscountListLoading()
        dishListRpc?.cancel()
        dishListRpc = RepoProvider.getDishesRepo().requestDishesByShop(scopeContext,
            cateId,
            signUpId,
            object : BaseRpcCallback<DishListEntity>() {
                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    getLogicView()?.hideDiscountListLoading()
                    logger.error("getDishListByCateId onRpcFailure ex = ${ex?.message}")
                    getLogicView()?.showCateListErrorUI(ex?.code!!, ex.message!!)
                }

                override fun onRpcSuccess(data: DishListEntity?) {
                    getLogicView()?.hideDiscountListLoading()
                    logger.info("getDishListByCateId onRpcSuccess $data")
                    if (data!!.itemList.isNullOrEmpty()) {
                        // 商品列表为空 展示空UI
                        getLogicView()?.showCateListEmptyUI()
                    } else {
                        getLogicView()?.showCateListData(
                            assignCateId(
                                data.itemList!!,
                                cateId
                            )
                        )
                    }
                }

            }
        )
    }

    override fun addCacheData(dishEntity: DishEntity, cateId: String) {
        // contains matches by itemId, so adding another instance of an already chosen dish changes
        // nothing.
        if (!selectedList.contains(dishEntity)) {
            selectedList.add(dishEntity)
        }

        // 保存一下最新的点击数据
        if (!currentSelectedList.contains(dishEntity)) {
            currentSelectedList.add(dishEntity)
        }
        updateSelectedMap(cateId)
    }

    override fun removeCacheData(dishEntity: DishEntity, cateId: String) {
        if (selectedList.contains(dishEntity)) {
            selectedList.remove(dishEntity)
        }

        // Removing by equality removes the first dish with the same itemId, even if it is a
        // different instance.
        if (currentSelectedList.contains(dishEntity)) {
            currentSelectedList.remove(dishEntity)
        }
        updateSelectedMap(cateId)
    }

    /**
     * Marks each dish in dishList as selected when its itemId is in the cached entry for cateId;
     * it never sets isSelected back to false. Example: cache {"1": [A]} and list [A, B] leaves A
     * selected and B unchanged.
     */
    override fun updateUIData(dishList: List<DishEntity>, cateId: String) {
        selectedMap[cateId]?.let {
            val list = ArrayList(it)
            for (item in dishList) {
                if (list.contains(item)) item.isSelected = true
            }
        }
        getLogicView().updateUI(dishList)
    }

    /**
     * Only selectedList is cleared; selectedMap keeps earlier entries and new items are appended.
     * Example: A and B in category "1" and C in "2" give {"1": [A, B], "2": [C]}.
     */
    override fun initCacheMap(initialSelectedDishList: List<DishEntity>) {
        // 先移除已经存在的列表 重新初始化数据
        this.selectedList.clear()
        // 初始化所有数据
        for (item in initialSelectedDishList) {
            // The duplicate check applies to selectedList only; every input item is added to the
            // map.
            if (!this.selectedList.contains(item)) {
                this.selectedList.add(item)
            }

            if (selectedMap[item.cateId] == null) {
                val items = mutableListOf<DishEntity>()
                items.add(item)
                selectedMap[item.cateId] = items
            } else {
                // The cast holds because every entry this class stores is created by
                // mutableListOf.
                val items = selectedMap[item.cateId] as MutableList<DishEntity>
                items.add(item)
                selectedMap[item.cateId] = items
            }
        }
    }

    /**
     * Returns the live list, so callers see later changes and can change it.
     */
    override fun getSelectedList(): MutableList<DishEntity> {
        return selectedList
    }

    override fun getSelectedMap(): ArrayMap<String, List<DishEntity>> {
        return selectedMap
    }

    /**
     * Counts from selectedMap, not selectedList, so it sums every category entry. Example: {"1":
     * [A, B], "2": [C]} gives 3.
     */
    override fun getTotalSelectedCount(): Int {
        var totalSize = 0
        for (item in selectedMap) {
            totalSize += item.value.size
        }
        return totalSize
    }
}
