/*
 * Defines the contract between the store picture list presenter and its view. The presenter loads
 * the items, and the view either shows the whole list or reports a load error with a code and
 * message.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt

import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageItem

interface PicManageContract {


    /**
     * load() is the single entry point for fetching rows, and the view calls it again on refresh.
     */
    abstract class Presenter : HostPagePresenter<View>() {
        /**
         * 加载数据
         */
        abstract fun load()
    }

    abstract class View : BaseListPage<PicManageItem, Presenter>() {
        /**
         * 显示数据
         */
        abstract fun showData(list: List<PicManageItem>)

        /**
         * 显示刷新错误
         */
        abstract fun showLoadError(code: Int, message: String)
    }
}
