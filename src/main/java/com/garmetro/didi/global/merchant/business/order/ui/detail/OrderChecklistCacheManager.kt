/*
 * Keeps in-memory checklist state for each order id: whether the checklist is shown, which menu
 * items and replacement sub-items are ticked, and a signature of the dish list. saveChecklist
 * creates or overwrites an entry, and updateChecklist refreshes an existing one. Both rebuild the
 * selection maps through fillSelectionState, which keeps earlier ticks for keys that are still
 * present. The other getters and setters act only when the order already has an entry. An entry is
 * dropped once clearNewRecords, clearOngoingRecords and clearDeliveringRecords have each been
 * called with a list that lacks its order.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail

import com.garmetro.didi.global.merchant.business.order.entity.OrderEntity
import com.garmetro.didi.global.merchant.business.order.model.OrderDishModel2
import com.garmetro.didi.global.merchant.business.order.model.OrderDishesItemEntity
import util.CollectionUtils
import logging.Logger2

object OrderChecklistCacheManager {

    private val logger = Logger2.getInstance()

    /**
     * One entry per order: menuSelectedMap is keyed by pathId, replaceMenuSelectedMap by
     * buildReplaceKey, and checklistId holds the signature built by fillSelectionState.
     */
    class OrderChecklistCacheModel {
        var isEnableChecklist: Boolean? = null
        var menuSelectedMap: MutableMap<String, Boolean>? = null
        var replaceMenuSelectedMap: MutableMap<String, Boolean>? = null
        var checklistId: String? = null

        //  用来记录订单 是否已不在 新单、进行中、待取货订单列表里
        var clearFromNew: Boolean = false
        var clearFromOnGoing: Boolean = false
        var clearFromDelivering: Boolean = false
    }

    /**
     * Keyed by orderId.
     */
    private val modelCache = LinkedHashMap<String, OrderChecklistCacheModel>()

    /**
     * Filled only by addClearedOrder, with no duplicate check, and trimmed only when clearRecords
     * drops an entry.
     */
    private val clearedOrderIds: MutableList<String> = ArrayList()


    fun clearNewRecords(newOrders: List<OrderEntity>?) {
        clearRecords(newOrders, 1)
    }

    fun clearOngoingRecords(ongoingOrders: List<OrderEntity>?) {
        clearRecords(ongoingOrders, 2)
    }

    fun clearDeliveringRecords(deliveringOrders: List<OrderEntity>?) {
        clearRecords(deliveringOrders, 4)
    }

    /**
     * orderType picks which flag to set: 1, 2 or 4. For example, cached order A missing from the
     * new, ongoing and delivering lists in turn gets all three flags and is removed on the third
     * call. A null list changes nothing.
     */
    private fun clearRecords(orders: List<OrderEntity>?, orderType: Int) {
        //  只有订单在新单列表、进行中、待取货列表均不存在的时候，才进行清除操作
        if (orders == null) return
        val ids = ArrayList<String>()
        for (order in orders) {
            ids.add(order.orderId)
        }
        val deletedIds = ArrayList<String>()

        // Keys to delete are collected first and removed after the loop, because removing from
        // modelCache while iterating its keys would throw ConcurrentModificationException.
        for (key in modelCache.keys) {
            if (!ids.contains(key)) {
                // 1: 新单, 2: 进行中, 4: 待取货
                when (orderType) {
                    // Only this code sets these flags, and this object never sets them back to
                    // false.
                    1 -> modelCache[key]?.clearFromNew = true
                    2 -> modelCache[key]?.clearFromOnGoing = true
                    4 -> modelCache[key]?.clearFromDelivering = true
                }

                val orderNewClearState: Boolean = modelCache[key]?.clearFromNew ?: false
                val orderOnGoingClearState: Boolean = modelCache[key]?.clearFromOnGoing ?: false
                val orderDeliverClearState: Boolean = modelCache[key]?.clearFromDelivering ?: false
                if (orderNewClearState && orderOnGoingClearState && orderDeliverClearState) {
                    deletedIds.add(key)
                }
            }
        }

        deletedIds.forEach {
            modelCache.remove(it)
            clearedOrderIds.remove(it)
        }
        logger.log("clearRecord: clear $deletedIds")
    }


    fun hasRecord(orderId: String): Boolean {
        return modelCache[orderId] != null
    }


    fun isOrderCleared(orderId: String): Boolean {
        return clearedOrderIds.contains(orderId)
    }

    fun addClearedOrder(orderId: String) {
        clearedOrderIds.add(orderId)
    }

    fun isMenuItemSelected(orderId: String?, itemId: String?): Boolean {
        orderId ?: return false
        itemId ?: return false
        return modelCache[orderId]?.menuSelectedMap?.get(itemId) ?: false
    }

    fun isReplaceItemSelected(orderId: String?, itemId: String?): Boolean {
        orderId ?: return false
        itemId ?: return false
        return modelCache[orderId]?.replaceMenuSelectedMap?.get(itemId) ?: false
    }

    fun setMenuItemChecked(orderId: String?, itemId: String?, isChecked: Boolean) {
        orderId ?: return
        itemId ?: return
        modelCache[orderId]?.menuSelectedMap?.set(itemId, isChecked)
    }

    /**
     * If the order has no entry, nothing changes. If replaceMenuSelectedMap is null, the second
     * loop returns early.
     */
    fun setAllItemsChecked(orderId: String, isCheckAll: Boolean) {
        for (key in modelCache[orderId]?.menuSelectedMap?.keys ?: emptySet()) {
            modelCache[orderId]?.menuSelectedMap?.set(key, isCheckAll)
        }

        for (key in modelCache[orderId]?.replaceMenuSelectedMap?.keys ?: return) {
            modelCache[orderId]?.replaceMenuSelectedMap?.set(key, isCheckAll)
        }
    }

    fun setReplaceItemChecked(orderId: String?, itemId: String?, isChecked: Boolean) {
        orderId ?: return
        itemId ?: return
        modelCache[orderId]?.replaceMenuSelectedMap?.set(itemId, isChecked)
    }

    /**
     * A missing entry counts as all selected, and so does a null or empty map. Otherwise every
     * value must be true; menu {a:true, b:false} gives false.
     */
    fun isAllSelected(orderId: String): Boolean {
        val model = modelCache[orderId] ?: return true
        return (model.menuSelectedMap?.values?.run { takeIf { isNotEmpty() }?.all { it } } ?: true)
                &&
                (model.replaceMenuSelectedMap?.values?.run { takeIf { isNotEmpty() }?.all { it } } ?: true)
    }

    fun isChecklistEnabled(orderId: String): Boolean = modelCache[orderId]?.isEnableChecklist ?: false

    fun setChecklistEnabled(orderId: String, isShow: Boolean) {
        modelCache[orderId]?.isEnableChecklist = isShow
    }

    /**
     * Does nothing when the order has no entry. New maps start from the old ticks for matching
     * keys.
     */
    fun updateChecklist(orderId: String, itemList: List<OrderDishModel2>) {
        val model = modelCache[orderId] ?: return
        val menuSelectedMap = LinkedHashMap<String, Boolean>()
        val replaceMenuSelectedMap = LinkedHashMap<String, Boolean>()
        val sb = StringBuilder()
        fillSelectionState(model, itemList, menuSelectedMap, replaceMenuSelectedMap, sb)

        // The maps are replaced only when the signature changes. Otherwise the existing maps, and
        // any keys set on them since, are kept.
        if (model.checklistId != sb.toString()) {
            model.menuSelectedMap = menuSelectedMap
            model.replaceMenuSelectedMap = replaceMenuSelectedMap
            model.checklistId = sb.toString()
            logger.log("updateChecklist")
        }
    }

    /**
     * Creates the entry if it is missing, then always overwrites its maps, signature and enabled
     * flag before storing it.
     */
    fun saveChecklist(
            orderId: String,
            itemList: List<OrderDishModel2>,
            showChecklist: Boolean
    ) {
        var model = modelCache[orderId]
        if (model == null) {
            model = OrderChecklistCacheModel()
        }
        val menuSelectedMap = LinkedHashMap<String, Boolean>()
        val replaceMenuSelectedMap = LinkedHashMap<String, Boolean>()
        val sb = StringBuilder()
        fillSelectionState(model, itemList, menuSelectedMap, replaceMenuSelectedMap, sb)
        model.isEnableChecklist = showChecklist
        model.menuSelectedMap = menuSelectedMap
        model.replaceMenuSelectedMap = replaceMenuSelectedMap
        model.checklistId = sb.toString()
        modelCache[orderId] = model
    }

    /**
     * Walks the dish tree depth-first. It fills the maps with previous ticks, or false for new
     * keys, and appends to checklistIdSb. It returns without any change when
     * CollectionUtils.isEmpty reports itemList empty.
     */
    private fun fillSelectionState(
            cacheModel: OrderChecklistCacheModel,
            itemList: List<OrderDishModel2>?,
            selectedMap: MutableMap<String, Boolean>,
            replaceSelectedMap: MutableMap<String, Boolean>?,
            checklistIdSb: StringBuilder
    ) {
        if (CollectionUtils.isEmpty(itemList)) return

        val availableItemList: MutableList<OrderDishModel2> = ArrayList()

        itemList!!.forEach {
            // Only items whose isAvailable() and isOptionFlagOn are both false are kept, despite
            // the list's name.
            if (!it.isAvailable() && !it.isOptionFlagOn) {
                availableItemList.add(it)
            }
        }

        for (model in availableItemList) {
            if (!model.hasSubItems()) {
                val menuId = model.pathId
                selectedMap[menuId] = cacheModel.menuSelectedMap?.get(menuId) ?: false
            } else {
                for (exItem in model.subItems ?: emptyList()) {
                    val key = buildReplaceKey(model, exItem)
                    replaceSelectedMap?.set(key, cacheModel.replaceMenuSelectedMap?.get(key) ?: false)
                    // Dish d1 with sub-item s1, count 2, adds "exs1_2_" and then "d1_".
                    checklistIdSb.append("ex" + exItem.itemId)
                    checklistIdSb.append("_")
                    checklistIdSb.append(exItem.count)
                    checklistIdSb.append("_")
                }
            }
            checklistIdSb.append(model.dishId)
            checklistIdSb.append("_")
            // Children get a null replace map, so their sub-items add to the signature but never
            // to replaceMenuSelectedMap. Children without sub-items still go into selectedMap.
            fillSelectionState(cacheModel, model.children, selectedMap, null, checklistIdSb)
        }
    }

    fun buildReplaceKey(
            parentModel: OrderDishModel2?,
            replaceEntity: OrderDishesItemEntity?
    ): String {
        // pathId p1, itemId s1 and count 2 give "p1_s1_2". Null parts appear as "null".
        return "${parentModel?.pathId}_${replaceEntity?.itemId}_${replaceEntity?.count}"
    }

}
