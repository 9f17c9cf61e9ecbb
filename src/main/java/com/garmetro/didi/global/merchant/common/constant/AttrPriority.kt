/*
 * Groups constant integer priorities for home title bar items, with one nested object for the
 * right side and one for the left side.
 */
package com.garmetro.didi.global.merchant.common.constant

/**
 * @Description
 * 指标优先级
 */
object AttrPriority {

    /**
     * Each constant is the previous one plus one, so values run from 1 (new store) to 6 (contact
     * info); inserting an entry shifts every later value.
     */
    object AppHomeTitleBarRightPriority {

        // 新店
        const val NEW_STORE_PRIORITY = 1

        // 外卖管理
        const val DIDI_FOOD_MANAGER_PRIORITY = NEW_STORE_PRIORITY + 1

        // 搜索
        const val ONGOING_ORDER_SEARCH_PRIORITY = DIDI_FOOD_MANAGER_PRIORITY + 1

        // im 通知
        const val IM_NOTICE_PRIORITY = ONGOING_ORDER_SEARCH_PRIORITY + 1

        // im 聊天信息
        const val IM_CHAT_PRIORITY = IM_NOTICE_PRIORITY + 1

        // 联系方式
        const val CONTACT_INFO_PRIORITY = IM_CHAT_PRIORITY + 1
    }


    object AppHomeTitleBarLeftPriority {
        //左侧优先级1 ，门店状态
        const val SHOP_STATUS_PRIORITY = 1

        //左侧优先级2 ，餐厅菜单管理
        const val HOME_MENU_PRIORITY = SHOP_STATUS_PRIORITY + 1

    }
}
