/*
 * The MVP contract for the delivery method settings page. View lists the screen updates a
 * presenter can request, such as the range list, additional fees, mixed delivery, delivery type
 * and mode, the beta entry and loading. Presenter lists the user actions and loads the view
 * forwards to it. The two sides are typed against each other, with MerchantPage parameterised by
 * Presenter and HostPagePresenter by View.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.operation.entity.DeliverySettingEntity

interface DeliveryMethodContract {
    abstract class View : MerchantPage<Presenter>() {

        /**
         * 显示新增配送范围按钮
         */
        abstract fun showDeliveryRangeAddBtn()

        /**
         * 隐藏新增配送范围按钮
         */
        abstract fun hideDeliveryRangeAddBtn()


        /**
         * 显示增费项信息
         */
        abstract fun showAdditionalFeeInfo(additionalFeeDisplay: String?, clientPayDisplay: String?)

        /**
         * 显示增费项增加按钮
         */
        abstract fun showAdditionalFeeAddBtn(btnEnable: Boolean)


        /**
         * 更新下单配送方式是否支持混合配送
         */
        abstract fun updateMixedDelivery(isOpen: Boolean)

        /**
         * 更新配送类型和选中状态
         */
        abstract fun updateDeliveryType(deliveryTypes: List<Int>, curType: Int)

        /**
         * 展示配送范围信息
         */
        abstract fun showDeliveryRangeInfos(list: List<DeliverySettingEntity>?)

        /**
         * 更新配送方式选中状态
         */
        abstract fun updateDeliveryModeSelectState(mode: Int)

        /**
         * 展示配送方式切换失败弹窗
         */
        abstract fun showDeliveryModeSwitchFailDialog(errMsg: String?)

        /**
         * 更新是否支持beta试用入口
         */
        abstract fun updateBETAMode(isSupportBetaMode: Boolean)

        /**
         * 展示loading
         */
        abstract fun showLoading()

        /**
         * Counterpart to showLoading, and hides the loading indicator.
         */
        abstract fun hideLoading()

        /**
         * One flag drives both showing and hiding the arrow tips, instead of a paired show and
         * hide method.
         */
        abstract fun shouldShowArrowTips(isShow: Boolean)
    }

    abstract class Presenter : HostPagePresenter<View>() {
        abstract fun open()
        /**
         * Receives the start value for the new range, unlike the edit action, which receives a
         * list index.
         */
        abstract fun onDeliveryRangeAddClick(startRange: Int)

        /**
         * 修改配送范围
         */
        abstract fun onDeliveryRangeEditClick(index: Int)

        /**
         * 删除配送范围
         */
        abstract fun onDeliveryRangeDelClick(entity: DeliverySettingEntity?)

        /**
         * 新建增加费 按钮点击
         */
        abstract fun onDeliveryFeeAddClick()

        abstract fun loadSettingInfo()

        /**
         * 修改增费项按钮点击
         */
        abstract fun onDeliveryFeeEditClick()

        abstract fun deleteAdditionalFeeInfo()

        /**
         * 下单配送方式点击
         */
        abstract fun onItemDeliveryModeClick(mode: Int)

        /**
         * Takes no argument, so the presenter works out the resulting mixed-delivery state itself.
         */
        abstract fun onDeliveryMixedToggleClick()

        /**
         * Lets the view ask the presenter synchronously whether mixed delivery is available.
         */
        abstract fun isAvailableMixedDelivery(): Boolean
    }
}
