/*
 * Drives a meal-preparation-time settings page. onCreate finds the views and sets their texts,
 * wires the guide and suggestion links, then builds the list of time periods. The presenter pushes
 * state in through the overridden methods, and user actions in onClick and in the dialogs call
 * back into the presenter. Two fields tie the flows together. timeSettingShown chooses between a
 * picker that edits locally and an input box that submits at once. timeMinute holds the locally
 * chosen minutes that confirm and exit compare and submit.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.RelativeLayout
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.RecyclerView

import butterknife.OnClick

import com.didi.app.nova.support.util.ViewUtils
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.garmetro.didi.global.merchant.R
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.selector.RFRadio
import com.didi.rfusion.widget.selector.RFRadioGroup
import com.didi.sdk.util.StringUtils
import com.garmetro.didi.global.merchant.business.home.helper.HomeRemindHelper
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.binder.ServeMealTimeBinderApp
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.InputWithUnitFloating
import com.garmetro.didi.global.merchant.business.operation.ui.serving.widget.TimePeriodHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil

/**
 * Page view that the presenter updates through the ServeMealContract.View overrides below.
 */
class ServeMealViewApp : ServeMealContract.View() {
    companion object {
        /**
         * Tags passed to showIn for the delete-confirmation and exit-confirmation dialogs.
         */
        const val DELETE_DAY_REMIND_DIALOG_TAG = "delete_day_remind_dialog_tag"
        const val EXIT_SERVE_MEAL_REMIND_DIALOG_TAG = "exit_serve_meal_remind_dialog_tag"
    }

    private lateinit var tvTitle: TextView
    private lateinit var tvGuideTitle: TextView
    private lateinit var tvTime: TextView
    private lateinit var tvTip: TextView
    private lateinit var clTime: ConstraintLayout
    private lateinit var oivBeta: RFRadio
    private lateinit var oivCustomize: RFRadio
    private lateinit var timeTypeSelector: RFRadioGroup
    //多时间段相关
    private lateinit var mealTimeRecyclerView: RecyclerView
    private lateinit var mealTimeAddButton: RFGhostButton

    //默认开启
    private lateinit var tempLayout: RelativeLayout

    //默认开启相关UI
    private lateinit var tempOkLayout: ConstraintLayout
    private lateinit var tempBottomLayout: ConstraintLayout

    //建议模式相关------start
    private lateinit var suggestContainer: View
    private lateinit var suggestCheckOut: RFTextView
    //预设说明浮层
    private lateinit var serveMealTimeGuideLayout: ConstraintLayout
    private lateinit var confirmText: RFTextView
    private lateinit var tipsText: RFTextView


    private var binder: ServeMealTimeBinderApp? = null
    /**
     * Local minutes value. It starts at 0, is synced from the presenter in showTime and
     * overwritten by the picker, and is submitted as text on confirm or on the exit dialog's save.
     */
    private var timeMinute = 0

    /**
     * Set only by isShowTimeSetting. It is read by onClick, onSubmitSuccess and
     * showExitServeMealRemindDialog to choose picker-versus-input, finish-versus-stay and
     * prompt-versus-leave.
     */
    private var timeSettingShown = false

    /**
     * The adapter is shared with dataManager below, so setting or changing that list is what the
     * RecyclerView shows once setupRecyclerView attaches the adapter.
     */
    private var adapter = NovaRecyclerAdapter()
    //多段备餐的数据
    val dataManager: ChildDataListManager<MultiPeriodsProduceTimeEntity> =
        ChildDataListManager(adapter, java.util.ArrayList())

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_serve_meal_app, container, false)
    }

    /**
     * Records the flag and shows or hides all three temp layouts together, so they always share
     * one visibility.
     */
    override fun isShowTimeSetting(isShow: Boolean) {
        timeSettingShown = isShow
        tempLayout.visibility = if (isShow) {
            View.VISIBLE
        } else View.GONE
        tempOkLayout.visibility = if (isShow) {
            View.VISIBLE
        } else View.GONE
        tempBottomLayout.visibility = if (isShow) {
            View.VISIBLE
        } else View.GONE
    }

    /**
     * The binder gets two callbacks. The first asks for delete confirmation. The second opens the
     * second page with the tapped entity, its position from dataManager.indexOf and the
     * presenter's data. It reads mealTimeRecyclerView, so it must run after that view is found.
     */
    private fun setupRecyclerView() {
        binder = ServeMealTimeBinderApp(context, {
            showDeleteDialog(it)
        }, {
            ServeMealTimeSecondAppPage.launch(
                scopeContext,
                it,
                dataManager.indexOf(it),
                presenter.getData()
            )
        })
        // binder is a nullable var, so let is needed even though it was just assigned.
        binder?.let {
            adapter.registerBinder(it)
        }
        adapter.addDataManager(dataManager)
        // With nested scrolling off, the list does not scroll on its own and the rest of the page
        // keeps the scroll gesture.
        mealTimeRecyclerView.isNestedScrollingEnabled = false
        mealTimeRecyclerView.layoutManager = NovaLinearLayoutManager(context)
        mealTimeRecyclerView.adapter = adapter
    }

    /**
     * The period is removed only through the confirm action; cancel just dismisses and leaves the
     * list as it is.
     */
    fun showDeleteDialog(period: MultiPeriodsProduceTimeEntity) {
        RFCommonDialog.Builder()
            .setTitle(getString(R.string.FoodB_6_Are_you_gjff))
            .setMainAction(getString(R.string.merchant_common_confirm)) {
                it.dismiss()
                //开始删除
                presenter.removePeriod(period)
            }
            .setSubAction1(getString(R.string.merchant_common_cancel)) {
                it.dismiss()
            }.create().showIn(scopeContext, DELETE_DAY_REMIND_DIALOG_TAG)
    }

    /**
     * Prefilled with the presenter's minutes. Confirm passes the raw input text straight to
     * submitTime and bypasses timeMinute, then dismisses the floating.
     */
    private fun showTimeInputFloating() {
        InputWithUnitFloating.Builder()
            .setTitle(getString(R.string.merchant_operation_serve_meal_edit_time))
            .setUnitType(1)
            .setDefaultText(presenter.getTimeMinute().toString())
            .setHint(getString(R.string.merchant_operation_serve_meal_input_hint))
            .setOnConfirm { input, floating -> presenter.submitTime(input)
                floating.dismiss()
            }
            .build()
            .showIn(floatingController)
    }

    @OnClick(
        R.id.merchant_cl_default_time,
        R.id.merchant_custom_oiv_beta,
        R.id.merchant_custom_oiv_customize,
        R.id.merchant_rgb_operation_serve_meal_time_add,
        R.id.merchant_rmb_serve_meal_confirm
    )
    fun onClick(v: View) {
        when (v.id) {
            R.id.merchant_cl_default_time -> {
                // When the time setting is shown, the picker only changes timeMinute and the
                // label, and nothing is sent until confirm. Otherwise the input floating submits
                // at once.
                if (timeSettingShown) {
                    TimePeriodHelper.showPreparationPicker(
                        context,
                        floatingController,
                        presenter.getTimeMinute()
                    ) {
                        // For example, picking 15 sets timeMinute to 15 and the label to "15"
                        // followed by the minute string.
                        timeMinute = it.toInt()
                        updateTimeText("$it${getString(com.didi.global.merchant.R.string.merchant_common_minute)}")
                    }
                } else {
                    showTimeInputFloating()
                }
            }
            R.id.merchant_custom_oiv_beta -> {
                // Switching happens only if this option is not already selected, so a repeat tap
                // does nothing. Mode 1 is the predicted option and 0 the custom one, matching
                // updateUI.
                if (!oivBeta.isSelected) presenter.switchTimeMode(1)
            }
            R.id.merchant_custom_oiv_customize -> {
                if (!oivCustomize.isSelected) presenter.switchTimeMode(0)
            }
            R.id.merchant_rgb_operation_serve_meal_time_add -> {
                // The presenter checks the current period count. Only if that check passes does an
                // empty entity open on the second page with index 0.
                if (presenter.verifyDay(dataManager.size())) {
                    ServeMealTimeSecondAppPage.launch(
                        scopeContext,
                        MultiPeriodsProduceTimeEntity(),
                        0,
                        presenter.getData()
                    )
                }
            }
            R.id.merchant_rmb_serve_meal_confirm -> {
                // The presenter compares timeMinute with its data. If there is a change, the value
                // is submitted and onSubmitSuccess decides what follows; if not, the page just
                // closes.
                if (presenter.isDataUpdate(timeMinute)) {
                    presenter.submitTime(timeMinute.toString())
                } else {
                    scopeContext.getNavigator().finish()
                }
            }
        }
    }


    override fun onCreate() {
        super.onCreate()
        tvTitle = view.findViewById(R.id.merchant_tv_page_title)
        tvGuideTitle = view.findViewById(R.id.merchant_rftv_set_guide)
        tvTime = view.findViewById(R.id.merchant_tv_time)
        tvTip = view.findViewById(R.id.merchant_tv_tip)
        clTime = view.findViewById(R.id.merchant_cl_time)
        oivBeta = view.findViewById(R.id.merchant_custom_oiv_beta)
        oivCustomize = view.findViewById(R.id.merchant_custom_oiv_customize)
        timeTypeSelector = view.findViewById(R.id.merchant_rfrg_time_type_selecter)
        mealTimeRecyclerView = view.findViewById(R.id.merchant_rv_operation_serve_meal_time)
        tempBottomLayout = view.findViewById(R.id.cl_temp_bottom)
        tempOkLayout = view.findViewById(R.id.cl_temp_ok)
        tempLayout = view.findViewById(R.id.rl_temp)
        suggestCheckOut = view.findViewById(R.id.merchant_rtv_check)
        suggestContainer = view.findViewById(R.id.merchant_include_suggest)
        mealTimeAddButton = view.findViewById(R.id.merchant_rgb_operation_serve_meal_time_add)
        serveMealTimeGuideLayout = view.findViewById(R.id.merchant_cl_serve_meal_time_guide)
        confirmText = view.findViewById(R.id.merchant_rtv_confirm)
        tipsText = view.findViewById(R.id.merchant_rtv_serve_meal_time_guide_tips)
        confirmText.setText(context.getString(R.string.FoodB_Notice_UkOn_soaP))
        tipsText.setText(context.getString(R.string.FoodB_Notice_HTxO_RhKU))
        tvTitle.setText(R.string.FoodB_MultiPreaTime_Preparation_Time_hIZT)

        val guideText = getString(R.string.FoodB_Time_Gzph_AXSS)
        // Braced parts of the guide text become clickable; a tap records a tracking event and asks
        // the presenter to show the guide.
        BraceSpanUtil.setTextWithClickableBraces(tvGuideTitle, guideText,
            2131101758, // color resource id
            {
                MerchantTrackHelper.trackMealPrepViewGuidanceClick()
                presenter.showPreTimeSetGuide()
            })
        tvGuideTitle.isClickable = true

        suggestCheckOut.isClickable = true
        suggestCheckOut.setOnClickListener {
            MerchantTrackHelper.trackMealPrepRecommendCheckoutClick()
            presenter.showSuggestTimeSetting()
        }
        oivBeta.setTitle(getString(R.string.FoodB_MVP_Predicted_meal_klBp))
        oivCustomize.setTitle(getString(R.string.FoodB_MVP_Custom_meal_nzBe))
        mealTimeAddButton.setText(getString(R.string.FoodB_3_Add_Special_rJyP))
        //设置预设时间区域说明
        ViewUtils.show(tvGuideTitle)
        //确认按钮
        confirmText.setOnClickListener {
            MerchantTrackHelper.trackServeMealGuideConfirmClick()
            ViewUtils.hide(serveMealTimeGuideLayout)
        }
        //首次进入弹窗显示
        if (HomeRemindHelper.remindShown) {
            if (tvGuideTitle.visibility == View.VISIBLE) {
                HomeRemindHelper.remindShown = false
                ViewUtils.show(serveMealTimeGuideLayout)
            }
        }

        // Placed last because setupRecyclerView reads mealTimeRecyclerView, which would throw if
        // accessed before its lookup above.
        setupRecyclerView()

    }

    /**
     * A retry reloads everything through the presenter, which then calls back into showTime,
     * updateUI and the list update.
     */
    override fun onPageRetry() {
        presenter.loadData()
    }

    /**
     * With the picker flow, a successful submit closes the page. With the input-floating flow, the
     * page stays and only the loading indicator is hidden.
     */
    override fun onSubmitSuccess() {
        if (timeSettingShown) {
            scopeContext.getNavigator().finish()
        } else {
            hidePageLoading()
        }
    }

    /**
     * The prompt appears only when the picker flow is active and the presenter reports a change
     * against timeMinute; otherwise the page closes at once.
     */
    override fun showExitServeMealRemindDialog() {
        if (timeSettingShown && presenter.isDataUpdate(timeMinute)) {
            showExitDialog()
        } else {
            scopeContext.getNavigator().finish()
        }
    }

    /**
     * timeMinute is resynced after the label so that later isDataUpdate checks measure changes
     * from the loaded value.
     */
    override fun showTime(time: String?) {
        updateTimeText(time)
        timeMinute = presenter.getTimeMinute()
    }

    override fun showTip(tip: String?) {
        tvTip.setText(tip)
        ViewUtils.show(tvTip)
    }

    /**
     * An empty or null time hides the label instead of showing a blank one.
     */
    private fun updateTimeText(time: String?) {
        tvTime.visibility = if (StringUtils.isEmpty(time)) {
            View.GONE
        } else {
            View.VISIBLE
        }
        tvTime.setText(time)
    }

    /**
     * Without BETA support, the mode selector is hidden and the manual time area is shown whatever
     * the mode. With support, mode 1 selects the predicted option and hides the manual time and
     * the suggestion container, overriding the isShowRecMeal result above. Any other mode selects
     * custom. isSelected is set alongside setChecked because onClick reads isSelected.
     */
    override fun updateUI(isSupportBETA: Boolean, mode: Int, isShowRecMeal: Boolean) {
        if (!isShowRecMeal) {
            suggestContainer.visibility = View.GONE
        } else {
            MerchantTrackHelper.trackMealPrepRecommendShowSuccess()
            suggestContainer.visibility = View.VISIBLE
        }
        if (!isSupportBETA) {
            timeTypeSelector.visibility = View.GONE
            clTime.visibility = View.VISIBLE
            tempOkLayout.visibility = View.VISIBLE
        } else {
            if (mode == 1) {
                oivBeta.isSelected = true
                oivCustomize.isSelected = false
                oivBeta.setChecked(true)
                oivCustomize.setChecked(false)
                clTime.visibility = View.GONE
                tempOkLayout.visibility = View.GONE
                suggestContainer.visibility = View.GONE
            } else {
                oivBeta.isSelected = false
                oivCustomize.isSelected = true
                oivBeta.setChecked(false)
                oivCustomize.setChecked(true)
                clTime.visibility = View.VISIBLE
                tempOkLayout.visibility = View.VISIBLE
            }
        }
    }

    /**
     * Replaces the whole period list; the shared adapter then shows the new entries.
     */
    override fun updatePrepareMealTimeListUI(timeList: List<MultiPeriodsProduceTimeEntity>) {
        this.dataManager.set(timeList)
    }

    /**
     * There are three outcomes: save submits timeMinute and leaves closing to onSubmitSuccess, not
     * saved closes without submitting, and cancel keeps the page open.
     */
    private fun showExitDialog() {
        RFCommonDialog.Builder()
            .setTitle(getString(R.string.FoodB_ConfirmWin_Please_confirm_XqBS))
            .setMainAction(getString(R.string.FoodB_MultiPreaTime_Save_PYzR)) {
                it.dismiss()
                presenter.submitTime(timeMinute.toString())
            }
            .setSubAction1(getString(R.string.FoodB_6_Not_saved_gJKd)) {
                it.dismiss()
                scopeContext.getNavigator().finish()
            }
            .setSubAction2(getString(R.string.merchant_common_cancel)) {
                it.dismiss()
            }.create().showIn(scopeContext, EXIT_SERVE_MEAL_REMIND_DIALOG_TAG)
    }

}
