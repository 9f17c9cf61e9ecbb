/*
 * Declares the presenter and view contract for a store category screen. The presenter loads three
 * category levels, fetches options for a clicked level and saves a chosen option. The view renders
 * rows, replaces one row, reports load errors and toggles a loading indicator.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity

interface KStoreCategoryContract {

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun loadData()

        abstract fun requestCategoryList(entity: CategoryEntity)

        abstract fun updateCategoryName(entity: CategoryItemEntity)
    }

    abstract class View : BaseListPage<CategoryEntity, Presenter>() {

        abstract fun showData(list: List<CategoryEntity>?)

        abstract fun updateItem(category: CategoryEntity?)

        abstract fun showLoadError(code: Int, message: String?)

        abstract fun showLoading()

        abstract fun hideLoading()

    }
}
