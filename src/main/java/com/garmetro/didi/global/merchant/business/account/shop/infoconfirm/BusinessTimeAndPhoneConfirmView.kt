/*
 * Renders the confirmation screen. Three RecyclerViews show the phone entries, the regular
 * business days and the holiday days, and each is fed by its own ChildDataListManager that the
 * presenter fills through bindPhoneList and bindTimeInfo. A bottom bar offers confirm, which hands
 * off to the presenter, and later, which just closes the page. The edit buttons route to the phone
 * or business-hour management screens, and ChannelSwitch picks the destination. Views are bound in
 * onCreate through initView, and the lazy adapters and managers are created on first use there.
 */
package com.garmetro.didi.global.merchant.business.account.shop.infoconfirm

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.annotation.IdRes
import androidx.recyclerview.widget.SimpleItemAnimator

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.binder.ItemBinder
import com.didi.app.nova.support.view.recyclerview.binder.ItemViewHolder
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.MerchantTextButton
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.binder.BusinessTimeItemBinder
import com.garmetro.didi.global.merchant.business.account.shop.infoconfirm.binder.PhoneItemBinder
import com.garmetro.didi.global.merchant.business.account.shop.phonemanager.model.ShopPhoneItemEntity
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity
import com.garmetro.didi.global.merchant.business.operation.entity.OperationTimeEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView

/**
 * 营业时间和联系方式确认
 */
class BusinessTimeAndPhoneConfirmView : MerchantPage<BusinessTimeAndPhoneConfirmPresenter>() {

    /**
     * Each data manager is built around its adapter, so touching a manager creates that adapter
     * first. setupRecyclerView then attaches the same adapter instance to the RecyclerView, which
     * keeps manager updates tied to the rows shown.
     */
    private val phoneAdapter: NovaRecyclerAdapter by lazy { createPhoneAdapter() }
    private val phoneDataManager: ChildDataListManager<ShopPhoneItemEntity> by lazy { createPhoneDataManager() }
    private val regularTimeAdapter: NovaRecyclerAdapter by lazy { createRegularTimeAdapter() }
    private val holidayTimeAdapter: NovaRecyclerAdapter by lazy { createHolidayTimeAdapter() }
    private val regularTimeDataManager: ChildDataListManager<BizDayItemEntity> by lazy { createRegularTimeDataManager() }
    private val holidayTimeDataManager: ChildDataListManager<BizDayItemEntity> by lazy { createHolidayTimeDataManager() }

    /**
     * Assigned in bindViews, which runs from onCreate. Reading any of these earlier throws
     * UninitializedPropertyAccessException.
     */
    private lateinit var mtbPhoneEdit: MerchantTextButton
    private lateinit var nrvPhone: NovaRecyclerView
    private lateinit var mtbTimeEdit: MerchantTextButton
    private lateinit var nrvRegularTime: NovaRecyclerView
    private lateinit var nrvHolidayTime: NovaRecyclerView
    private lateinit var bavAction: BottomActionView

    private fun initView() {
        bindViews()

        // Button slot 1 confirms and slot 2 defers. Both are created after bindViews so that
        // bavAction is already assigned.
        bavAction.createActionButton(1).apply {
            setText(getString(R.string.FoodB_Confirmation_Confirmation_ehFp))
            setOnClickListener { onConfirmClick(it) }
        }

        bavAction.createActionButton(2).apply {
            setText(getString(R.string.FoodB_Confirmation_Confirm_later_DGxa))
            setOnClickListener { onLaterClick(it) }
        }

        // The regular and holiday lists use the same binder class and differ only in the integer
        // passed to it.
        setupRecyclerView(nrvPhone, phoneAdapter, phoneDataManager, PhoneItemBinder())
        setupRecyclerView(nrvRegularTime, regularTimeAdapter, regularTimeDataManager, BusinessTimeItemBinder(1))
        setupRecyclerView(nrvHolidayTime, holidayTimeAdapter, holidayTimeDataManager, BusinessTimeItemBinder(2))

        addEvents()
    }

    private fun addEvents() {
        mtbPhoneEdit.setOnClickListener { onPhoneEditClick(it) }
        mtbTimeEdit.setOnClickListener { onTimeEditClick(it) }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_business_time_and_phone_confirm, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        // Clears any loading state before the views are bound.
        hidePageLoading()
        initView()
    }

    private fun bindViews() {
        mtbPhoneEdit = findView(R.id.merchant_custom_mtb_phone_edit)
        nrvPhone = findView(R.id.merchant_nrv_phone)
        mtbTimeEdit = findView(R.id.merchant_custom_mtb_time_edit)
        nrvRegularTime = findView(R.id.merchant_nrv_business_regular_time)
        nrvHolidayTime = findView(R.id.merchant_nrv_business_holiday_time)
        bavAction = findView(R.id.merchant_custom_bav_action)
    }

    private fun createPhoneAdapter(): NovaRecyclerAdapter {
        return NovaRecyclerAdapter()
    }

    private fun createPhoneDataManager(): ChildDataListManager<ShopPhoneItemEntity> {
        // Holds an empty list until bindPhoneList calls set().
        return ChildDataListManager(phoneAdapter, mutableListOf())
    }

    private fun createRegularTimeAdapter(): NovaRecyclerAdapter {
        return NovaRecyclerAdapter()
    }

    private fun createRegularTimeDataManager(): ChildDataListManager<BizDayItemEntity> {
        return ChildDataListManager(regularTimeAdapter, mutableListOf())
    }

    private fun createHolidayTimeAdapter(): NovaRecyclerAdapter {
        return NovaRecyclerAdapter()
    }

    private fun createHolidayTimeDataManager(): ChildDataListManager<BizDayItemEntity> {
        return ChildDataListManager(holidayTimeAdapter, mutableListOf())
    }

    /**
     * The shared type T ties the manager's item type to the binder's, so a manager can only be
     * paired with a binder for the same entity type.
     */
    private fun <T, VH : ItemViewHolder<T>> setupRecyclerView(rv: NovaRecyclerView, adapter: NovaRecyclerAdapter, dataManager: ChildDataListManager<T>, binder: ItemBinder<T, VH>) {
        // Zeroing every duration and turning off change animations makes each set() redraw rows at
        // once, with no animated transition.
        rv.itemAnimator?.apply {
            addDuration = 0L
            changeDuration = 0L
            moveDuration = 0L
            removeDuration = 0L
        }
        (rv.itemAnimator as SimpleItemAnimator).supportsChangeAnimations = false

        adapter.registerBinder(binder)
        adapter.addDataManager(dataManager)
        // Each list gets its own linear layout manager, because one layout manager instance cannot
        // be shared between RecyclerViews.
        rv.layoutManager = NovaLinearLayoutManager(context)
        rv.adapter = adapter
    }


    private fun onConfirmClick(view: View) {
        MerchantTrackHelper.trackPhoneBhConfirmClick()
        presenter.submitConfirm()
    }

    /**
     * Deferring closes the page without sending any request. Only the tracking event is sent.
     */
    private fun onLaterClick(view: View) {
        MerchantTrackHelper.trackPhoneBhLaterClick()
        scopeContext.navigator.finish()
    }

    private fun onPhoneEditClick(view: View) {
        MerchantTrackHelper.trackPhoneEditClick()
        // ChannelSwitch chooses one of two routes by app flag. The first opens the store-manage
        // route with subPathName set to phoneManager, and the second opens the /phoneManager path.
        ChannelSwitch.selectByAppFlag(null, {
            Router2.build()
                .path("gsodamerchant://router.example/storeManage")
                .putString("subPathName", "phoneManager")
                .open()
        }, {
            Router2
                .build().path("/phoneManager").open()
        })
    }

    private fun onTimeEditClick(view: View) {
        MerchantTrackHelper.trackBhEditPopupClick()
        // Follows the same pattern as phone editing, but targets the businessHour subpage or the
        // /businessHour path.
        ChannelSwitch.selectByAppFlag(null, {
            Router2.build()
                .path("gsodamerchant://router.example/storeManage")
                .putString("subPathName", "businessHour")
                .open()
        }, {
            Router2
                .build().path("/businessHour").open()
        })
    }

    fun bindTimeInfo(data: OperationTimeEntity?) {
        // Regular days come from businessDayTime and holiday days from holidayTime. A null entity
        // passes null to both managers.
        regularTimeDataManager.set(data?.businessDayTime)
        holidayTimeDataManager.set(data?.holidayTime)
    }

    fun bindPhoneList(data: List<ShopPhoneItemEntity>?) {
        phoneDataManager.set(data)
    }

    /**
     * V is inferred from the assignment target, so an id whose view has a different type fails
     * only at runtime.
     */
    private fun <V : View> findView(@IdRes resId: Int): V {
        return view.findViewById(resId)
    }
}
