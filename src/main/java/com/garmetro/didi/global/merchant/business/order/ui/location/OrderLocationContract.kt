/*
 * Contract between the order location map screen and its presenter. The view only displays an
 * OrderLocationEntity. The presenter owns loading, the initial-load flag and whether a manual
 * refresh is allowed.
 */
package com.garmetro.didi.global.merchant.business.order.ui.location

import com.didi.global.merchant.foundation.map.BaseMapPresenter
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.order.model.OrderLocationEntity

interface OrderLocationContract {
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 是否可以手动刷新，部分状态会禁止
         */
        abstract fun isAbleManualRefresh(): Boolean

        /**
         * 是否在首次加载数据中
         */
        abstract fun isInitializing(): Boolean

        /**
         * 手动刷新物流信息
         */
        abstract fun refreshLocationInfoManually()

    }

    /**
     * animate defaults to true, so callers that pass only two arguments get an animated move.
     */
    abstract class View : BaseMapPresenter<Presenter>() {
        /**
         * 显示坐标信息
         * @param locationInfo 坐标信息
         * @param needMoveToBestView 是否需要移动到最佳视野
         * @param animate 是否需要移动动画
         */
        abstract fun showLocationInfo(
                locationInfo: OrderLocationEntity,
                needMoveToBestView: Boolean,
                animate: Boolean = true)
    }
}
