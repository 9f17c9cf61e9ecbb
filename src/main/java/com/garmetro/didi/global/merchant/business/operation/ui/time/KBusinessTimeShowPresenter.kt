/*
 * Loads the store's operation settings, mirrors them into two list adapters, and turns list
 * actions into edit-page navigation or delete requests. onCreate subscribes to
 * ShopOperationDomain's entity stream and only then calls loadData. That one subscriber pushes
 * each entity to the view, refreshing the subtitle, both lists, the add-button states and the
 * single-row flag. Deleting edits a list on the domain's cached entity, submits it, and on success
 * calls dispatchToStorePlugin, the same call loadData uses. The subscription is held in
 * disposables and released in onDestroy.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

import android.os.Bundle
import bundle.BundleBuilder
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.global.merchant.R
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import io.reactivex.disposables.CompositeDisposable
import app.json2.JsonParser2

/**
 * subPageNavigator receives the page target and argument bundle built in goEditPage, and the
 * presenter performs no navigation itself.
 */
class KBusinessTimeShowPresenter internal constructor(
    private val subPageNavigator: (Any, Bundle) -> Unit
) : HostPagePresenter<BusinessTimeShowView>() {

    /**
     * These are public so the view can register binders and attach them to its lists. Their data
     * comes only through the list managers below.
     */
    val businessAdapter = NovaRecyclerAdapter()
    val holidayAdapter = NovaRecyclerAdapter()
    private val businessList =
        ChildDataListManager(businessAdapter, ArrayList<BizDayItemEntity?>())
    private val holidayList =
        ChildDataListManager(holidayAdapter, ArrayList<BizDayItemEntity?>())
    /**
     * Holds the last notice from the entity stream. It is passed on to business add and edit
     * pages, while holiday pages get an empty string.
     */
    private var notice: String? = null
    private val disposables by lazy { CompositeDisposable() }

    /**
     * Each adapter gets its list manager here, so later set calls on the managers change what the
     * adapters show.
     */
    init {
        businessAdapter.addDataManager(businessList)
        holidayAdapter.addDataManager(holidayList)
    }


    /**
     * Does nothing when there is no current shop. It runs after a successful delete so the shop's
     * online status is requested again.
     */
    private fun loadShopStatus() {
        val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)
        val currentShop = merchantRepo.currentShop
        if (currentShop == null) {
            return
        }
        merchantRepo.requestShopOnlineStatus()
    }

    fun addBusinessHour() {
        MerchantTrackHelper.trackOpDateAddClick()
        goEditPage(BusinessTimeConstants.MODE_TYP_BUSINESS, BusinessTimeConstants.MODE_ADD, notice)
    }

    fun editBusinessHour(entity: BizDayItemEntity) {
        goEditPage(
            BusinessTimeConstants.MODE_TYP_BUSINESS,
            BusinessTimeConstants.MODE_EDIT,
            notice,
            JsonParser2.toJson(
                entity
            )
        )
    }

    /**
     * mode selects which list on the cached operation entity is changed. The item is removed from
     * that list in place, matched by equals, and the whole remaining list is submitted. If no
     * entity is cached, the method returns before showing loading.
     */
    fun deleteBusinessHour(item: BizDayItemEntity, mode: Int) {
        val merchantRepo = RepoFactory.getRepo(MerchantRepo::class.java)
        val operationEntity = ShopOperationDomain.getOperationEntity() ?: return
        val timeList: MutableList<BizDayItemEntity>? = if (mode == BusinessTimeConstants.MODE_TYP_BUSINESS) {
            operationEntity.businessDayTime
        } else {
            operationEntity.holidayTime
        }
        timeList?.remove(item)
        val storeId = merchantRepo.getCurrentShop().getShopId()
        // Loading is hidden in three places: on RPC failure, in the success callback, and in the
        // dispatch error handler.
        logicView.showPageLoading()
        ShopOperationDomain.submitBizDays(

            scopeContext,
            mode,
            storeId,
            timeList,
            ShopOperationDomain.getDayCount(),
            object : BaseRpcCallback<Any?>() {
                override fun onRpcFailure(e: MRpcException?) {
                    super.onRpcFailure(e)
                    logicView.hidePageLoading()
                }

                // Loading stays visible and the success toast waits until the following dispatch
                // finishes.
                override fun onRpcSuccess(response: Any?) {
                    val successCallback = Runnable {
                        logicView.hidePageLoading()
                        ToastHelper.showToastRes(R.string.merchant_common_success_delete)
                        loadShopStatus()
                    }
                    ShopOperationDomain.dispatchToStorePlugin(
                        scopeContext,
                        successCallback
                    ) { err ->
                        ToastHelper.showToast(err)
                        logicView.hidePageLoading()
                    }
                }
            })
    }

    /**
     * No notice is passed, so goEditPage's defaults give an empty notice and an empty payload.
     */
    fun addHoliday() {
        goEditPage(BusinessTimeConstants.MODE_TYP_HOLIDAY, BusinessTimeConstants.MODE_ADD)
    }

    fun editHoliday(itemEntity: BizDayItemEntity?) {
        goEditPage(
            BusinessTimeConstants.MODE_TYP_HOLIDAY,
            BusinessTimeConstants.MODE_EDIT,
            "",
            JsonParser2.toJson(
                itemEntity
            )
        )
    }

    /**
     * Packs slot kind, add/edit mode, notice and JSON payload into a Bundle. For example, editing
     * a business hour gives type 1, mode 101 and the serialized entity. ChannelSwitch.biLogic
     * picks either the PadPage class or a new AppPage instance, which is why the target is typed
     * Any.
     */
    fun goEditPage(
        type: Int,
        mode: Int,
        notice: String? = "",
        payLoad: String? = ""
    ) {
        val bundle = BundleBuilder(Bundle())
            .putInt(BusinessTimeConstants.TYPE, type)
            .putInt(BusinessTimeConstants.MODE, mode)
            .putString(BusinessTimeConstants.NOTICE, notice)
            .putString(BusinessTimeConstants.PAYLOAD, payLoad)
            .build()
        val params = bundle

        val pageTarget: Any = ChannelSwitch.biLogic(
            null,
            { BusinessTimeEditPageDispatcher.PadPage::class.java },
            { BusinessTimeEditPageDispatcher.AppPage() }
        )

        subPageNavigator(pageTarget, params!!)
    }

    /**
     * On error the page switches to its error state, and the view's onPageRetry calls this method
     * again. On success only loading is hidden, because data arrives through the subscription made
     * in onCreate.
     */
    fun loadData() {
        logicView.showPageLoading()
        ShopOperationDomain.dispatchToStorePlugin(
            scopeContext,
            { logicView.hidePageLoading() }) { throwable ->
            ToastHelper.showToast(throwable)
            logicView.showPageError(throwable)
        }
    }

    override fun onCreate() {
        super.onCreate()
        // The subscription is made before loadData runs, so entity updates from that load reach
        // this subscriber.
        val disposable =
            ShopOperationDomain.observeOperationEntity().subscribe { entity ->
                notice = entity.notice
                logicView.showSubtitle(notice)
                businessList.set(entity.businessDayTime)
                holidayList.set(entity.holidayTime)
                // Size drives both the add state and the single flag: for example, 5 business
                // entries disable the add button and set single to false.
                val businessSize = entity.businessDayTime.size
                logicView.updateBusinessAddState(businessSize)
                logicView.updateBusinessSingle(businessSize)
                val holidaySize = entity.holidayTime.size
                logicView.updateHolidayAddState(holidaySize)
                logicView.resetHolidayBinder()
            }
        disposables.add(disposable)
        loadData()
    }

    override fun onDestroy() {
        super.onDestroy()
        // Disposing ends the entity subscription, so the view receives no more updates after
        // destroy.
        disposables.dispose()
    }
}
