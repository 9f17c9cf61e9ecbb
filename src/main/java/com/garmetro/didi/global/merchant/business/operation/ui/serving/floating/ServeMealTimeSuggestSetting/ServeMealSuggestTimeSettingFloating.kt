/*
 * Lets a merchant apply a suggested normal meal preparation time and suggested peak periods that
 * are loaded from the server. onCreate builds the views and the recycler, starts loadProduceTimes
 * and then sets the title bar. loadProduceTimes fills selectedHours and the periods list that
 * backs the recycler through dataManager. The peak binder's callback and the checkbox click both
 * re-run canApply to enable or disable Apply. Apply opens a confirmation dialog whose main action
 * calls submit, which builds the multi-period JSON, saves through ShopOperationDomain and closes
 * the floating on success.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.ServeMealTimeSuggestSetting

import android.view.View
import app.json2.JsonParser2
import app.repo.RepoProvider
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.doIfNotEmpty
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.loading.MerchantPageLoadingView
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.selector.RFCheckBox
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.binder.PeakTimeBinder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import logging.Logger2

class ServeMealSuggestTimeSettingFloating : MerchantFloating() {

    private lateinit var normalCheckBox: RFCheckBox
    private lateinit var loadingView: MerchantPageLoadingView
    private lateinit var peakTimeRecycler: NovaRecyclerView
    private lateinit var bottomActionView: BottomActionView
    private lateinit var btnApply: ActionButton

    /**
     * Created in initRecycler; its change callback keeps the Apply button's enabled state current.
     */
    private var peakTimeBinder: PeakTimeBinder? = null

    private val logger = Logger2.getLogger()

    private var adapter = NovaRecyclerAdapter()
    /**
     * Built at construction so that it already wraps the adapter when initRecycler registers it.
     */
    private val dataManager = ChildDataListManager<PeriodEntity>(adapter, ArrayList())
    /**
     * The list passed to dataManager.set on load; canApply and submit read the checked flag of its
     * entries.
     */
    private val periods = mutableListOf<PeriodEntity>()
    private var multiPeriods: List<MultiPeriodsProduceTimeEntity> = ArrayList()
    /**
     * Begins at the companion's 15 so the checkbox title shows a number before loading ends; a
     * null load result sets it to null, and submit then returns without saving.
     */
    var selectedHours: Int? = defaultHours

    private fun initRecycler() {
        // The callback reads btnApply, which initView assigns only after initRecycler returns.
        peakTimeBinder = PeakTimeBinder(baseContext) {
            btnApply.isEnabled = canApply()
        }
        adapter.registerBinder(peakTimeBinder!!)
        adapter.addDataManager(dataManager)
        peakTimeRecycler.isNestedScrollingEnabled = false
        peakTimeRecycler.layoutManager = NovaLinearLayoutManager(baseContext)
        peakTimeRecycler.adapter = adapter
    }

    private fun initView() {
        logger.log("initing view")
        setHeightMode(2)
        setCancelable(true)
        normalCheckBox = findViewById(R.id.merchant_cb_normal_check)
        bottomActionView = findViewById(R.id.merchant_cl_btn_content)
        loadingView = findViewById(R.id.merchant_custom_loading_default_view_id)
        peakTimeRecycler = findViewById(R.id.merchant_nrv_peak_time_suggest)
        initRecycler()

        // Filled with the default hours now, and filled again with the loaded hours in
        // onRpcSuccess.
        normalCheckBox.title =
                getString(R.string.FoodB_Time_lzmU_qwlb).format(selectedHours.toString())
        normalCheckBox.setOnClickListener {
            btnApply.isEnabled = canApply()
        }
        loadingView.setOnRetryListener {
            loadProduceTimes()
        }

        // The Apply button does not save directly; the dialog's main action calls submit, and the
        // sub action runs an empty lambda.
        btnApply = bottomActionView.createActionButton(1)
        btnApply.text = getString(R.string.FoodB_Time_BRdZ_niXe)
        btnApply.setOnClickListener {
            MerchantTrackHelper.trackMealPrepRecommendApplyClick()
            RFCommonDialog.Builder()
                    .setMessage(getString(R.string.FoodB_Time_Qwfh_aEXC))
                    .setMainAction(getString(R.string.FoodB_Time_uCAg_izPl)) {
                        submit()
                    }
                    .setSubAction1(getString(R.string.FoodB_Time_oAFV_lYcN)) {}
                    .create()
                    .showIn(scopeContext, "discard_change_dialog_tag")
        }

        // Cancel records its tracking event and closes without saving.
        val cancelButton = bottomActionView.createActionButton(2)
        cancelButton.text = getString(R.string.merchant_common_cancel)
        cancelButton.setOnClickListener {
            MerchantTrackHelper.trackMealPrepRecommendCancelClick()
            dismiss()
        }
    }

    private fun loadProduceTimes() {
        // The loading view stays up until success hides it or a non-null failure shows the error,
        // whose retry calls this method again.
        loadingView.showLoadingView()
        RepoProvider.getMerchantRepo().fetchShopPartner(
                scopeContext,
                object : BaseRpcCallback<ProduceTimeEntity>() {
                    override fun onRpcFailure(ex: MRpcException?) {
                        if (ex != null) {
                            loadingView.showError(ex.code, ex.message)
                        }
                    }

                    override fun onRpcSuccess(result: ProduceTimeEntity?) {
                        // Integer division turns seconds into the displayed unit, so
                        // avgProduceTime 930 gives 15 and the remainder is dropped; submit later
                        // sends 15 * 60 = 900.
                        selectedHours = result?.let {
                            it.avgProduceTime / 60
                        }

                        normalCheckBox.title =
                                getString(R.string.FoodB_Time_lzmU_qwlb).format(selectedHours.toString())

                        // A null peak list leaves both periods and the recycler as they were;
                        // otherwise the periods list is refilled and handed to dataManager.
                        result?.peakProduceTime?.apply {
                            periods.clear()
                            periods.addAll(this)
                            dataManager.set(periods)
                        }

                        loadingView.hideLayout()
                    }
                })
    }

    /**
     * Returns true if the normal checkbox is checked or at least one period is checked, so with no
     * periods and the box unchecked, Apply stays disabled.
     */
    fun canApply(): Boolean {
        var flag = false
        periods.forEach {
            if (it.checked) {
                flag = true
            }
        }
        return normalCheckBox.isChecked || flag
    }

    fun submit() {
        // Takes a local copy so the save below uses the hours from the last load, and returns
        // before any loading is shown if nothing was loaded.
        val hours = selectedHours ?: return
        MerchantLoading.showDefault()
        var submitPeriods: MutableList<MultiPeriodsProduceTimeEntity> = ArrayList()
        // Example: periods A (checked) and B (unchecked) produce a single entity with days 1 to 7
        // and the list [A].
        if (periods.size > 0) {
            val productiveTimeList: MutableList<PeriodEntity> = ArrayList()
            productiveTimeList.clear()
            for (period in periods) {
                if (period.checked) {
                    productiveTimeList.add(period)
                }
            }
            // Checked peak periods are applied to all seven days
            if (productiveTimeList.size > 0) {
                val days = java.util.ArrayList<Int>()
                days.addAll(listOf(1, 2, 3, 4, 5, 6, 7))
                val newP = MultiPeriodsProduceTimeEntity()
                newP.days = days
                newP.periods = productiveTimeList
                submitPeriods.clear()
                submitPeriods.add(newP)
            }
        }
        // Nothing checked: keep the shop's current multi-period settings
        if (submitPeriods.size <= 0) {
            val oldPeriods = ShopOperationDomain.getMultiPeriodsProduceTimes()
            submitPeriods = oldPeriods as MutableList<MultiPeriodsProduceTimeEntity>
        }
        // Stored in the field, then serialized only when the list is not empty.
        multiPeriods = submitPeriods
        var multiPeriodsString = ""
        multiPeriods.doIfNotEmpty {
            multiPeriodsString = JsonParser2.toJson(multiPeriods)
        }
        // selectedHours is converted back by multiplying by 60, the reverse of the division on
        // load. Unchecked, the shop's current normal time is sent unchanged.
        ShopOperationDomain.saveProduceTimeSettings(
                scopeContext,
                if (normalCheckBox.isChecked) hours * 60 else ShopOperationDomain.getShopSettingInfo().avgProduceTime,
                multiPeriodsString,
                "1",
                {
                    // On success the floating closes and shows a toast; on failure only the
                    // loading indicator is hidden, so the user can try Apply again.
                    MerchantLoading.hide()
                    RFToast.showText(getString(R.string.FoodB_Time_SmCW_buPL))
                    dismiss()
                },
                {
                    MerchantLoading.hide()
                }
        )
    }

    private fun initFloatingButtons() {
        titleBar.setTitle(RFFloatingTextAttr.Builder(getString(R.string.FoodB_Time_kRns_BtaN)).build())
        titleBar.setIcon(
                RFFloatingIconAttr.Builder(
                        1
                ).click {
                    dismiss()
                }.build()
        )
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_floating_serve_meal_suggest_time_setting)
        initView()
        // Runs after initView because the loading view and checkbox it updates are bound there.
        loadProduceTimes()
        initFloatingButtons()
    }

    companion object {
        private val logger = Logger2.getLogger("ServeMealSuggestTimeSettingFloating")
        private const val defaultHours = 15

        fun launch(floatingController: FloatingController) {
            logger.log("launch")
            floatingController.showFloating(ServeMealSuggestTimeSettingFloating())
        }
    }
}
