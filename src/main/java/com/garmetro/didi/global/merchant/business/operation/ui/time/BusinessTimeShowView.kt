/*
 * Renders the store's business-hours and closure-period lists with their two add buttons, acting
 * as the passive view for KBusinessTimeShowPresenter. On creation it looks up its widgets and
 * turns off item animations. It then registers one BusinessDayTimeBinder per list on adapters
 * owned by the presenter, so delete and edit clicks go back to the presenter tagged with their
 * slot kind. The presenter drives all later changes through the public update methods each time
 * its operation entity changes: add buttons are enabled below their caps, the business binder's
 * single flag is toggled, and the subtitle is refreshed.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.recyclerview.widget.SimpleItemAnimator
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.BizDayItemEntity
import com.garmetro.didi.global.merchant.business.operation.ui.time.binder.BusinessDayTimeBinder

class BusinessTimeShowView : MerchantPage<KBusinessTimeShowPresenter>() {

    private lateinit var rtvSubtitle: RFTextView
    private lateinit var rgbSettingAdd: RFGhostButton
    private lateinit var rgbHolidayAdd: RFGhostButton
    private lateinit var nrvBusinessHour: NovaRecyclerView
    private lateinit var nrvHoliday: NovaRecyclerView
    private var businessBinder: BusinessDayTimeBinder? = null
    private var holidayBinder: BusinessDayTimeBinder? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            R.layout.merchant_layout_operation_business_time_view_time,
            container,
            false
        )
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onPageRetry() {
        presenter.loadData()
    }

    /**
     * bindViews must come first because every later step reads the lateinit views, and touching
     * them before assignment throws UninitializedPropertyAccessException.
     */
    private fun initView() {
        bindViews()
        disableItemAnimations(nrvBusinessHour)
        disableItemAnimations(nrvHoliday)
        initBinders()
        bindClickListeners()
    }

    private fun bindViews() {
        rtvSubtitle = view.findViewById(R.id.merchant_custom_rtv_page_sub_title)
        rgbSettingAdd =
            view.findViewById(R.id.merchant_custom_rbt_add_business_hour)
        rgbHolidayAdd = view.findViewById(R.id.merchant_custom_rbt_add_holiday_hour)
        nrvBusinessHour = view.findViewById(R.id.merchant_custom_nrv_business_hour)
        nrvHoliday = view.findViewById(R.id.merchant_custom_nrv_holiday_hour)
    }

    /**
     * Both binders send deletes to the same presenter method, told apart only by slot kind. Edits
     * go to separate presenter methods, so the edit page opens with the matching type.
     */
    private fun initBinders() {
        businessBinder = object : BusinessDayTimeBinder(BusinessTimeConstants.MODE_TYP_BUSINESS) {
            override fun onDeleteClicked(item: BizDayItemEntity) {
                presenter.deleteBusinessHour(
                    item,
                    BusinessTimeConstants.MODE_TYP_BUSINESS
                )
            }

            override fun onEditClicked(item: BizDayItemEntity) {
                presenter.editBusinessHour(item)
            }
        }
        presenter.businessAdapter.registerBinder(businessBinder!!)
        nrvBusinessHour.adapter = presenter.businessAdapter
        nrvBusinessHour.layoutManager = NovaLinearLayoutManager(context)

        holidayBinder = object : BusinessDayTimeBinder(BusinessTimeConstants.MODE_TYP_HOLIDAY) {
            override fun onDeleteClicked(item: BizDayItemEntity) {
                presenter.deleteBusinessHour(
                    item,
                    BusinessTimeConstants.MODE_TYP_HOLIDAY
                )
            }

            override fun onEditClicked(item: BizDayItemEntity) {
                presenter.editHoliday(item)
            }
        }
        presenter.holidayAdapter.registerBinder(holidayBinder!!)
        nrvHoliday.adapter = presenter.holidayAdapter
        nrvHoliday.layoutManager = NovaLinearLayoutManager(context)
    }

    /**
     * Zeroes every duration of the list's item animator and disables change animations, so
     * notifyDataSetChanged redraws rows in place. If the animator is null, both steps do nothing.
     */
    fun disableItemAnimations(recyclerView: NovaRecyclerView) {
        recyclerView.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (recyclerView.itemAnimator as SimpleItemAnimator?)?.supportsChangeAnimations = false
    }

    private fun bindClickListeners() {
        rgbSettingAdd.setOnClickListener {
            presenter.addBusinessHour()
        }
        rgbHolidayAdd.setOnClickListener {
            presenter.addHoliday()
        }
    }

    /**
     * The button is enabled only while below the cap: with a cap of 5, counts 0 to 4 enable it and
     * 5 disables it.
     */
    fun updateBusinessAddState(count: Int) {
        rgbSettingAdd.isEnabled = count < BusinessTimeConstants.MAX_BUSINESS_TIME_COUNT
    }

    /**
     * This uses the same rule with the holiday cap of 30, so the button turns off once 30 entries
     * exist.
     */
    fun updateHolidayAddState(count: Int) {
        rgbHolidayAdd.isEnabled = count < BusinessTimeConstants.MAX_HOLIDAY_COUNT
    }

    /**
     * Runs on every entity update and clears the holiday binder's single flag.
     */
    fun resetHolidayBinder() {
        holidayBinder?.setSingle(false)
        presenter.businessAdapter.notifyDataSetChanged()
    }

    /**
     * The flag is true exactly when one business entry exists, so a count of 1 sets true and
     * counts of 0 or 2 set false. The full adapter refresh redraws existing rows with the new
     * flag.
     */
    fun updateBusinessSingle(count: Int) {
        businessBinder?.setSingle(count == 1)
        presenter.businessAdapter.notifyDataSetChanged()
    }

    /**
     * With a notice present, the subtitle is the notice, a blank line, then the limit text. A null
     * or empty notice leaves only the limit text.
     */
    fun showSubtitle(notice: String?) {
        var hintText = ""
        if (!TextUtils.isEmpty(notice)) {
            hintText += notice + "\n\n"
        }
        hintText += getString(R.string.merchant_store_manage_time_quantum_set_limit)
        rtvSubtitle.text = hintText
    }
}
