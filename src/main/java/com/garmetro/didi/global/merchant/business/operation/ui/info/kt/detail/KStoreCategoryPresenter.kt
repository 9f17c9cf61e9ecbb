/*
 * Drives the store category editor. loadData fetches the store's three category levels, records
 * each non-empty id in a map keyed by level and hands three rows to the view. Clicking a row goes
 * through requestCategoryList, which remembers that row, fetches every option, stamps each option
 * with the row's level and opens a selector. Confirming a choice calls updateCategoryName, which
 * saves it and, on success, renames the remembered row. The level map is shared by all these
 * steps, so the selector can mark the current pick and disable ids that another level already
 * uses.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.annotation.SuppressLint
import android.text.TextUtils
import android.util.SparseArray
import app.repo.RepoProvider
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.doIfNotEmpty
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryItemEntity
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryListEntity
import com.garmetro.didi.global.merchant.business.operation.entity.ThreeLevelCategoryEntity
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloating
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel

@SuppressLint("TypeName")
class KStoreCategoryPresenter : KStoreCategoryContract.Presenter() {

    /**
     * Row last passed to requestCategoryList; a successful save renames this row, so a choice
     * always lands on the most recently clicked row.
     */
    private var currentClickCategory: CategoryEntity? = null

    /**
     * Chosen category id per level, keyed 1 to 3; filled by loadData, written again when the
     * selector confirms and again after a successful save.
     */
    private val selectedNames = SparseArray<String>()

    /**
     * Null options are skipped. Example: if level 1 holds id A, option A is disabled when the
     * selector is opened for level 2, but is shown as selected when it is opened for level 1.
     */
    private fun showCategorySelector(list: List<CategoryItemEntity?>?) {
        val items = ArrayList<CommonSelectorModel<Any>>();
        list?.forEach {
            if (it != null) {
                items.add(
                    CommonSelectorModel(
                        it.name, null,
                        it, isNameSelected(it),
                        enable = !isDuplicateName(it)
                    )
                )
            }
        }
        CommonSelectorFloating.Builder<Any>()
            .setTitle(currentClickCategory?.code)
            .setDatas(items)
            .setOnConfirm {
                // Only the first confirmed entry is used. The map is updated before the save
                // request is sent, so the pick stays recorded even if that request fails.
                it.doIfNotEmpty {
                    val item = it[0] as CategoryItemEntity
                    selectedNames.put(item.index, item.id)
                    updateCategoryName(item)
                }
            }
            .build().showIn(floatingController)
    }

    /**
     * True when the option's id equals the id recorded for the level it was stamped with.
     */
    private fun isNameSelected(item: CategoryItemEntity): Boolean {
        return item.id == selectedNames.get(item.index)
    }

    /**
     * True when some other level already holds this id; the option's own level is skipped, so
     * re-picking the current value stays allowed.
     */
    private fun isDuplicateName(item: CategoryItemEntity): Boolean {
        if (selectedNames.size() == 0) {
            return false
        }
        for (i in 0 until selectedNames.size()) {
            if (item.index != selectedNames.keyAt(i) && item.id == selectedNames.valueAt(i)) {
                return true
            }
        }
        return false
    }

    /**
     * A null result gives the view an empty list; a failure is ignored once the presenter is
     * destroyed.
     */
    override fun loadData() {
        ShopOperationDomain.queryStoreSettings(scopeContext, object :
            BaseRpcCallback<ThreeLevelCategoryEntity?>() {
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                if (isDestroyed) {
                    return
                }
                logicView?.showLoadError(ex.code, ex.message)
            }

            override fun onRpcSuccess(result: ThreeLevelCategoryEntity?) {
                if (result == null) {
                    logicView?.showData(ArrayList())
                    return
                }
                val list = ArrayList<CategoryEntity>()
                // A level with an empty id still produces a row but stays out of the map, so it
                // neither marks nor blocks any option.
                if (!TextUtils.isEmpty(result.mainCategory.id)) {
                    selectedNames.put(1, result.mainCategory.id)
                }
                list.add(
                    CategoryEntity(
                        1,
                        context.getString(R.string.merchant_store_info_category_1),
                        result.mainCategory.name,
                        result.mainCategory.id
                    )
                )
                if (!TextUtils.isEmpty(result.secondCategory.id)) {
                    selectedNames.put(2, result.secondCategory.id)
                }
                list.add(
                    CategoryEntity(
                        2,
                        context.getString(R.string.merchant_store_info_category_2),
                        result.secondCategory.name,
                        result.secondCategory.id
                    )
                )
                if (!TextUtils.isEmpty(result.thirdCategory.id)) {
                    selectedNames.put(3, result.thirdCategory.id)
                }
                list.add(
                    CategoryEntity(
                        3,
                        context.getString(R.string.merchant_store_info_category_2),
                        result.thirdCategory.name,
                        result.thirdCategory.id
                    )
                )
                logicView?.showData(list)
            }
        })
    }

    /**
     * On failure only the loading indicator is hidden and no selector opens.
     */
    override fun requestCategoryList(entity: CategoryEntity) {
        currentClickCategory = entity
        logicView?.showLoading()
        ShopOperationDomain.queryOperationList(scopeContext, object :
            BaseRpcCallback<CategoryListEntity>() {
            override fun onRpcFailure(ex: MRpcException) {
                super.onRpcFailure(ex)
                logicView?.hideLoading()
            }

            override fun onRpcSuccess(data: CategoryListEntity?) {
                logicView?.hideLoading()
                // A null body or a null category list ends here without opening the selector.
                val list = data?.categories ?: return
                // The clicked row's level is written into every option; it later becomes the level
                // sent by updateCategoryName and the map key checked by the selector.
                for (i in list.indices) {
                    list[i].index = entity.level
                }
                showCategorySelector(list)
            }
        })
    }

    /**
     * Sends the option's level and id. On failure only the loading indicator is hidden, and the
     * row keeps its old name.
     */
    override fun updateCategoryName(entity: CategoryItemEntity) {
        logicView?.showLoading()
        ShopOperationDomain.requestOperationStatus(
            scopeContext,
            entity.index,
            entity.id,
            object : BaseRpcCallback<Any>() {
                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    logicView?.hideLoading()
                }

                override fun onRpcSuccess(data: Any?) {
                    logicView?.hideLoading()
                    selectedNames.put(entity.index, entity.id)
                    // If no row has been clicked yet, the map is still updated but no row is
                    // renamed and nothing is emitted.
                    currentClickCategory?.also {
                        it.name = (entity.name)
                        logicView?.updateItem(it)
                        // 一级类目变化时通知订阅方
                        if (entity.index == 1) {
                            // The emitted value is the new name, not the id.
                            RepoProvider.getShopOperationRepo().getStatusMessage().onNext(entity.name)
                        }
                    }
                }

            })
    }
}
