/*
 * Keeps a list of dish entries for a discount sign-up screen in step with a RecyclerView adapter,
 * and works out which dishes can be ticked under a per-category maximum. Each change to selection
 * or enablement runs through every item as a DishEntity, reports each item to the dish listener,
 * and writes the item back through set so the adapter is told which rows changed. After a bulk
 * load or a single toggle, the combined select-all state is worked out by getSelectAllState and
 * sent to the select-all listener. The type argument must be DishEntity, or the casts throw.
 */
package com.garmetro.didi.global.merchant.business.dishes.datamanager

import android.util.ArrayMap
import androidx.recyclerview.widget.DiffUtil
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.BaseDataManager
import com.didi.app.nova.support.view.recyclerview.util.DiffUtilCallback
import com.didi.app.nova.support.view.recyclerview.util.PayloadProvider
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import logging.Logger2
import annotations.ExposedApi

class DiscountDataManager<T> @ExposedApi @JvmOverloads constructor(
    adapter: NovaRecyclerAdapter?,
    dataList: List<T> = arrayListOf(),
    payloadProvider: PayloadProvider<T>? = object : PayloadProvider<T> {
        /**
         * Default change check: two items count as unchanged when they are equal under ==.
         */
        override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
            return oldItem == newItem
        }

        /**
         * The default provider gives no partial-update payload, so changed rows are fully rebound.
         */
        override fun getChangePayload(oldItem: T, newItem: T): Any? {
            return null
        }
    }
) :
    BaseDataManager<T>(adapter) {
    private var selectedAllStatusListener: ((Int, Boolean) -> Unit)? = null
    private var dishSelectListener: ((DishEntity, Boolean) -> Unit)? = null
    // Set by initData during construction. The init block comes after this initializer, so the
    // null here does not overwrite the constructor's provider.
    var payloadProvider: PayloadProvider<T>? = null
    private val logger = Logger2.getLogger("DiscountDataManager")

    // A read-only view of the live backing list, not a copy, so later changes show through it.
    val dataList: List<T>
        get() = mDataList

    companion object {
        const val STATE_NONE_SELECTED = 0//没有选中
        const val STATE_ALL_SELECTED = 1//都选中
        const val STATE_PART_SELECTED = 2//部分选中
    }

    init {
        // Loads the items without notifying the adapter, because it runs before any rows are
        // shown.
        initData(dataList, payloadProvider)
    }

    fun initData(dataList: List<T>, payloadProvider: PayloadProvider<T>?) {
        // Rejects the whole list before adding anything, so a null item leaves the manager
        // unchanged.
        dataList.forEach { item ->
            if (item == null) {
                throw IllegalStateException("item should not be null ")
            }

        }

        this.payloadProvider = payloadProvider
        mDataList.addAll(dataList)
    }

    // The all-selected state wins over the partly-selected one. For example, (true, true) gives
    // STATE_ALL_SELECTED, and (false, false) gives STATE_NONE_SELECTED.
    fun getSelectAllState(isAllSelected: Boolean, isPartSelected: Boolean): Int {
        if (isAllSelected) {
            return STATE_ALL_SELECTED
        } else if (isPartSelected) {
            return STATE_PART_SELECTED
        }

        return STATE_NONE_SELECTED
    }

    fun clear() {
        val itemCount = size()
        if (itemCount > 0) {
            mDataList.clear()
            // The removal is reported only when rows existed, so clearing an empty list sends no
            // adapter event.
            onRemoved(0, itemCount)
        }
    }

    fun updateAllData(maxCount: Int, currentCount: Int, dataList: List<T>) {
        logger.log("maxCount = ${maxCount}  currentCount == ${currentCount}  dataList = $dataList")

        var isAllSelected = true
        var isAllCheckBoxEnable = false //用于是否可点击全选checkbox
        var isPartSelected = false
        var isAllStatus: Int
        dataList.forEach { item ->

            val dishEntity = item as DishEntity

            // A non-empty hidden reason always disables the dish. Otherwise a selected dish stays
            // enabled, and an unselected one is enabled only while currentCount < maxCount. With
            // maxCount 5 and currentCount 5, every unselected dish is disabled.
            if (dishEntity.signUpHiddenReason?.isNotEmpty() == true) {
                //有隐藏原因
                dishEntity.isEnable = false
            } else {
                //没有隐藏原因
                //已经选中
                if (dishEntity.isSelected) {
                    dishEntity.isEnable = true
                } else {
                    //判断这个是否可点击
                    dishEntity.isEnable = currentCount < maxCount
                }

            }

            // Only enabled dishes affect the status. If every dish is disabled, or the list is
            // empty, isAllSelected stays true and the select-all box reports disabled.
            if (dishEntity.isEnable) {
                if (!dishEntity.isSelected) {
                    isAllCheckBoxEnable = true
                    //进来的时候, 只要有一个没选中, 那么就不是全选状态
                    isAllSelected = false
                } else {
                    isAllCheckBoxEnable = true
                    //进来的时候, 只要有一个选中, 那么就是部分选中
                    isPartSelected = true
                }
            }

            notifyDishSelectChanged(dishEntity, dishEntity.isSelected)

        }

        isAllStatus = getSelectAllState(isAllSelected, isPartSelected)

        logger.log("notifyAllData isAllSelected = ${isAllSelected}  isAllCheckBoxEnable = ${isAllCheckBoxEnable} isAllStatus = $isAllStatus")
        selectedAllStatusListener?.invoke(isAllStatus, isAllCheckBoxEnable)

        // Clearing first empties mDataList, so set takes its insert path instead of diffing
        // against the old rows.
        clear()
        set(dataList)
    }

    fun selectAll(currentCateIdMaxCount: Int) {
        logger.log("selectAll currentCateIdMaxCount = ${currentCateIdMaxCount}")
        // Counts only dishes this call newly selects. Dishes that were already selected do not use
        // up currentCateIdMaxCount.
        var selectedCount = 0
        mDataList.forEach { item ->
            val dishEntity = item as DishEntity
            dishEntity.isEnable = dishEntity.signUpHiddenReason?.isEmpty() ?: true
            if (dishEntity.isEnable) {
                if (!dishEntity.isSelected) {
                    // With a limit of 2 and three enabled, unselected dishes, the first two are
                    // selected and the third is disabled.
                    if (selectedCount < currentCateIdMaxCount) {
                        dishEntity.isSelected = true
                        selectedCount++
                    } else {
                        dishEntity.isEnable = false
                    }
                }
            }

            notifyDishSelectChanged(dishEntity, dishEntity.isSelected)
            set(mDataList.indexOf(item), item)
        }
    }

    fun setOnSelectedAllStatusListener(selectedAllStatus: (Int, Boolean) -> Unit) {
        selectedAllStatusListener = selectedAllStatus
    }

    fun setOnDishSelectListener(dishSelectStatus: (DishEntity, Boolean) -> Unit) {
        dishSelectListener = dishSelectStatus
    }

    override fun indexOf(item: T): Int {
        return mDataList.indexOf(item)
    }

    /**
     * 取消全选
     */
    fun unselectCategory(
        cateId: String,
        map: ArrayMap<String, List<DishEntity>>
    ) {
        logger.log("unSelectAll cateId = ${cateId}  map == $map")

        // Does nothing unless the map holds a non-empty list for cateId. When it does, every
        // loaded dish is deselected.
        if (map[cateId]?.isNullOrEmpty() == false) {
            mDataList.forEach { item ->
                val dishEntity = item as DishEntity
                if (dishEntity.isSelected) {
                    dishEntity.isSelected = false
                }

                dishEntity.isEnable = true
                // Overrides the line above, so a dish with a non-empty hidden reason stays
                // disabled.
                dishEntity.isEnable = dishEntity.signUpHiddenReason?.isEmpty() ?: true

                notifyDishSelectChanged(dishEntity, dishEntity.isSelected)
                set(mDataList.indexOf(item), item)
            }
        }

    }

    fun notifyDishSelectChanged(dishEntity: DishEntity, isSelected: Boolean) {
        dishSelectListener?.invoke(dishEntity, isSelected)
    }

    /**
     * item的选中状态
     */
    fun updateItemSelection(
        index: Int,
        isSelected: Boolean,
        maxCount: Int,
        currentCount: Int
    ) {
        logger.log("updateOneItem index = ${index}  isSelected == ${isSelected}  maxCount = ${maxCount}  currentCount = ${currentCount}")
        mDataList.forEach { item ->
            val dishEntity = item as DishEntity
            val itemIndex = mDataList.indexOf(item)

            dishEntity.isEnable = dishEntity.signUpHiddenReason?.isEmpty() ?: true

            // Other dishes that are unselected and enabled are re-enabled against the count this
            // toggle will produce. With maxCount 3, selecting at currentCount 1 gives 2 < 3, so
            // they stay enabled. At currentCount 2 it gives 3 < 3, so they are disabled.
            if (itemIndex != index && !dishEntity.isSelected && dishEntity.isEnable) {
                //判断这个是否可点击
                if (isSelected) {
                    dishEntity.isEnable = currentCount + 1 < maxCount
                } else {
                    dishEntity.isEnable = currentCount - 1 < maxCount
                }
            }
            if (itemIndex == index) {
                dishEntity.isSelected = isSelected
            }

            notifyDishSelectChanged(dishEntity, dishEntity.isSelected)
            set(mDataList.indexOf(item), item)
        }

        // Recomputes the select-all state after the toggle, looking only at dishes that are still
        // enabled.
        var isAllSelected = true
        var isPartSelected = false
        mDataList.forEach { item ->
            val dishEntity = item as DishEntity
            //只要可选的菜品, 全不选, 就是全不选状态, 部分选择的话, 只要有一个选择即可
            if (dishEntity.isEnable) {
                if (dishEntity.isSelected) {
                    isPartSelected = true
                } else {
                    isAllSelected = false
                }
            }

        }

        // The select-all checkbox is always reported as enabled here, unlike in updateAllData.
        selectedAllStatusListener?.invoke(
            getSelectAllState(
                isAllSelected,
                isPartSelected
            ), true
        )

    }

    fun set(index: Int, item: T?) {
        if (item == null) {
            throw IllegalStateException("item should not be null ")
        }

        mDataList.set(index, item)
        // A null payload makes the adapter rebind the whole row.
        onChanged(index, 1, null)
    }

    fun set(dataList: List<T>) {
        dataList.forEach { item ->
            if (item == null) {
                throw IllegalStateException("item should not be null ")
            }
        }

        // An empty list takes a plain insert of every row, and no diff is needed.
        if (mDataList.isEmpty()) {
            mDataList.addAll(dataList)
            onInserted(0, dataList.size)
        } else {
            val oldData = mDataList
            val result = DiffUtil.calculateDiff(
                object : DiffUtilCallback<T>(oldData, dataList) {
                    override fun areContentsTheSame(oldItem: T, newItem: T): Boolean {
                        // The diff needs payloadProvider. Constructing with a null provider fails
                        // here once the list is non-empty.
                        return payloadProvider!!.areContentsTheSame(oldItem, newItem)
                    }

                    override fun getChangePayload(oldItem: T, newItem: T): Any {
                        return payloadProvider!!.getChangePayload(oldItem, newItem)
                    }
                }
            )

            // The backing list is replaced with a copy before the updates are dispatched, so
            // adapter callbacks read the new contents. The old list stays in oldData for the diff
            // callback.
            mDataList = ArrayList(dataList)
            result.dispatchUpdatesTo(this)
        }
    }
}
