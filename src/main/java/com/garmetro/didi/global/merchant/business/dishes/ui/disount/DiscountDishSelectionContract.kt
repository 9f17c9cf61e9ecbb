/*
 * Defines the presenter and view pair for choosing dishes across categories for a discount. The
 * presenter loads the category menu, then one category's dishes at a time, and caches the chosen
 * dishes both as a flat list and grouped by category id. The view only renders states: loading,
 * error, empty and data, once for the whole page and once for the current category's list. A
 * page-level failure and a list-level failure therefore reach different methods.
 */
package com.garmetro.didi.global.merchant.business.dishes.ui.disount

import android.util.ArrayMap
import app.dish.CateItemEntity
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity

class DiscountDishSelectionContract {
    /**
     * Implementations talk to a View of this same contract; addCacheData and removeCacheData
     * update the cache that updateUIData, getSelectedList, getSelectedMap and
     * getTotalSelectedCount read.
     */
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 获取分类列表
         */
        abstract fun getCateMenu()
        /**
         * 获取分类下的商品列表
         */
        abstract fun getDishListByCateId(cateId: String, signUpId: String?)

        /**
         * 缓存选择的商品列表
         *
         * @param dishEntity 商品数据
         * @param cateId 菜单分类Id
         */
        abstract fun addCacheData(dishEntity: DishEntity, cateId: String)

        /**
         * 缓存取消选择的商品列表
         *
         * @param dishEntity 商品数据
         * @param cateId 菜单分类Id
         */
        abstract fun removeCacheData(dishEntity: DishEntity, cateId: String)

        /**
         * 更新UI数据
         *
         * @param dishList 商品列表数据
         * @param cateId 菜单分类Id
         */
        abstract fun updateUIData(dishList: List<DishEntity>, cateId: String)

        /**
         * 初始化所有缓存数据
         *
         * @param initialSelectedDishList 所有已选择的商品列表数据
         */
        abstract fun initCacheMap(initialSelectedDishList: List<DishEntity>)

        /**
         * 获取所有已选择的商品列表
         *
         * @return [List<DishEntity>]
         */
        abstract fun getSelectedList(): List<DishEntity>

        /**
         * 获取所有已选择的商品数据Map
         *
         * @return [ArrayMap<String, List<DishEntity>>]
         */
        abstract fun getSelectedMap(): ArrayMap<String, List<DishEntity>>

        /**
         * 获取已选择的商品列表总数量
         *
         * @return [Int]
         */
        abstract fun getTotalSelectedCount(): Int

        /**
         * 清空根据Id选择的商品列表
         */
        abstract fun clearSelectedDishListByCateId()
    }

    /**
     * Page-level methods cover the category menu request; the CateList and DiscountList methods
     * cover one category's dish request, so a list failure can be shown without replacing the
     * whole page.
     */
    abstract class View : MerchantPage<Presenter>() {
        /**
         * Called only with a non-empty category list; an empty menu goes to showPageEmptyUI
         * instead.
         */
        abstract fun showCateMenuData(cateList: List<CateItemEntity>)

        abstract fun showDiscountPageLoading()

        abstract fun hideDiscountPageLoading()

        /**
         * 展示页面加载失败的错误UI
         */
        abstract fun showErrorUI(code: Int, message: String)
        abstract fun showPageEmptyUI()

        /**
         * Receives freshly loaded dishes whose cateId is already set to the requested category.
         */
        abstract fun showCateListData(dishList: List<DishEntity>)

        abstract fun showDiscountListLoading()

        abstract fun hideDiscountListLoading()

        /**
         * 列表加载失败的错误UI
         */
        abstract fun showCateListErrorUI(code: Int, message: String)
        abstract fun showCateListEmptyUI()
        /**
         * Called by updateUIData after dishes cached as selected for the category have isSelected
         * set to true.
         */
        abstract fun updateUI(dishList: List<DishEntity>)
    }
}
