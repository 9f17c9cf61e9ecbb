/*
 * Shows the editor for one set of business or holiday hours: it binds its views, shows time ranges
 * through an adapter the presenter provides, and opens start/end time pickers and a date-range
 * picker in dialogs. Control runs one way: clicks, switch changes and dialog confirmations call
 * the presenter, and the presenter sends state back through the public setters. The type field,
 * set by setType, chooses the labels, whether the rest-all-day switch is shown and how single mode
 * is applied to the list. All views are lateinit, so no setter may run before bindViews has run in
 * onCreate.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.FrameLayout

import androidx.recyclerview.widget.SimpleItemAnimator

import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.garmetro.didi.global.merchant.R
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.datepicker.DatePickerRangeDialog
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.startend.DialogStartEnd
import com.garmetro.didi.global.merchant.business.home.dialog.CommonDialogs
import com.garmetro.didi.global.merchant.business.operation.entity.BizBeginEndEntity
import com.garmetro.didi.global.merchant.business.operation.ui.time.binder.BusinessHourBinder

import com.didi.app.nova.support.util.ViewUtils

import app.biztime.BizTime
import app.biztime.BizTimeUtil

import java.util.Calendar

class BusinessTimeEditView : MerchantPage<BusinessTimeEditPresenter>() {

    // 页面标题
    private lateinit var titleView: RFTextView

    // 页面副标题
    private lateinit var subtitleView: RFTextView

    // 增加营业时间段按钮
    private lateinit var addSettingButton: RFGhostButton

    // 营业时间列表
    private lateinit var recyclerView: NovaRecyclerView

    // 添加营业时间的日期
    private lateinit var dayContainer: ViewGroup
    private lateinit var dayContentView: RFTextView

    // 营业时间编辑器
    private var hourBinder: BusinessHourBinder? = null

    // 确定按钮
    private lateinit var confirmButton: RFGhostButton

    // 取消按钮
    private lateinit var cancelButton: RFGhostButton

    //是否修改开关
    private lateinit var switchContainer: FrameLayout
    private lateinit var switchBtn: RFSwitch

    //Hour Text View
    private lateinit var hourLabelView: RFTextView
    private lateinit var hourLabelHintView: RFTextView

    //Day Text View
    private lateinit var dayLabelView: RFTextView

    //当前页面类型：1 普通营业时间，2 节假日
    private var type: Int? = null

    // 日期选择器上次选中的开始时间
    private var pickedStartMillis: Long? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_business_time_view_edit, container, false)
    }

    /**
     * initView runs after the base page's own creation so that the page's view lookups and dialogs
     * act on a created page.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        hidePageLoading()

        // This must come first: every later step and every public setter reads lateinit view
        // fields, and reading one before it is assigned throws
        // UninitializedPropertyAccessException.
        bindViews()

        // The subtitle starts visible. setSubtitle only hides it when the text is empty.
        ViewUtils.show(subtitleView)

        if (AppUtils.isPad()) {
            ViewUtils.setTextSizeRes(titleView, com.didi.global.merchant.R.dimen.merchant_font_22px)
        }

        // hourBinder is created here. Before this runs, the safe calls in updateSingleMode do
        // nothing.
        setupRecyclerView()

        bindListeners()
    }

    private fun bindListeners() {
        addSettingButton.setOnClickListener {
            // 增加营业时间点击
            onAddBusinessHour()
        }
        // A tap on the day row does not open a picker by itself; the presenter decides what
        // happens next.
        dayContainer.setOnClickListener {
            //营业日期点击
            presenter.onAddClick()
        }

        // Each change of the switch goes straight to the presenter, which decides how the list and
        // buttons react.
        switchBtn.setOnCheckedChangeListener { _, isChecked ->
            presenter.applyRestAllDay(isChecked)
        }

        confirmButton.setOnClickListener {
            // Validation and saving happen in the presenter; the page stays open until something
            // else finishes it.
            presenter.onConfirmClicked()
        }

        cancelButton.setOnClickListener {
            // Cancel asks for confirmation first. Confirming dismisses the dialog and finishes the
            // page without calling the presenter, so edits not yet confirmed are dropped.
            CommonDialogs.showDiscardChangeDialog(context, scopeContext) {
                it.dismiss()
                scopeContext.getNavigator().finish()
            }
        }
    }

    /**
     * V is inferred from the field being assigned, so a view of another type fails with
     * ClassCastException at the assignment.
     */
    private fun <V : View> findViewById2(viewId: Int): V = view.findViewById(viewId)

    private fun bindViews() {
        titleView = findViewById2(R.id.merchant_tv_page_title)
        subtitleView = findViewById2(R.id.merchant_tv_page_sub_title)
        hourLabelView = findViewById2(R.id.merchant_custom_rtv_business_hour_label)
        dayLabelView = findViewById2(R.id.merchant_custom_rtv_business_day_label)
        hourLabelHintView = findViewById2(R.id.merchant_custom_rtv_business_hour_label_hint)
        addSettingButton = findViewById2(R.id.merchant_btn_add_business_hour)
        dayContainer = findViewById2(R.id.merchant_rl_business_day)
        dayContentView = findViewById2(R.id.merchant_custom_rtv_business_day_content)
        switchContainer = findViewById2(R.id.merchant_fl_switch)
        switchBtn = findViewById2(R.id.merchant_custom_switch)
        confirmButton = findViewById2(R.id.merchant_btn_confirm)
        cancelButton = findViewById2(R.id.merchant_btn_cancel)
        recyclerView = findViewById2(R.id.merchant_srv_business_hour)
    }

    private fun setupRecyclerView() {
        // All durations are zero, so added, moved or removed rows show at once instead of
        // animating.
        recyclerView.itemAnimator?.apply {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (recyclerView.itemAnimator as SimpleItemAnimator?)?.let {
            // 禁用变更动画
            it.supportsChangeAnimations = false
        }

        // The binder links row actions to this page: delete goes straight to the presenter, while
        // edit opens the time dialog filled from that row's item.
        hourBinder = object : BusinessHourBinder() {
            override fun onDeleteBusinessHour(item: BizBeginEndEntity) {
                presenter.removeBizTime(item)
            }

            override fun onEditBusinessHour(item: BizBeginEndEntity) {
                showEditDialog(item)
            }
        }.also {
            // The binder is registered on the presenter's adapter before that adapter is attached
            // to the list below.
            presenter.adapter().registerBinder(it)
        }

        recyclerView.adapter = presenter.adapter()
        recyclerView.layoutManager = NovaLinearLayoutManager(context)
    }

    /**
     * 控制增加按钮可用性
     */
    fun setAddEnabled(isEnable: Boolean) {
        addSettingButton.isEnabled = isEnable
    }

    /**
     * 设置日期文本
     */
    fun setDayContent(content: String) {
        dayContentView.setText(content)
    }

    /**
     * 设置营业时间列表 View
     */
    fun setListVisible(isVisible: Boolean) {
        if (isVisible) {
            ViewUtils.show(recyclerView)
        } else {
            ViewUtils.hide(recyclerView)
        }
    }

    /**
     * 根据营业时间段数量更新是否为单条模式
     */
    fun updateSingleMode(listLength: Int) {
        // For type 1, the list is in single mode only when exactly one range exists; for example,
        // listLength 1 gives true and 2 gives false. Type 2 is never single. A null or other type
        // makes no call, so the binder keeps its previous state.
        when (type) {
            1 -> hourBinder?.setSingle(listLength == 1)
            2 -> hourBinder?.setSingle(false)
        }
    }

    fun setSubtitle(subTitle: String?) {
        // Null and empty both hide the subtitle.
        if (TextUtils.isEmpty(subTitle)) {
            ViewUtils.hide(subtitleView)
        } else {
            subtitleView.text = subTitle
        }
    }

    fun setSwitchChecked(checked: Boolean) {
        switchBtn.isChecked = checked
    }

    fun setTitle(title: String?) {
        // A null or empty title leaves whatever text the title view already has.
        if (TextUtils.isEmpty(title)) {
            return
        }
        titleView.text = title
    }

    /**
     * 设置页面类型
     */
    fun setType(type: Int) {
        // The type is stored before the labels change so that updateSingleMode can read it later.
        // Values other than 1 and 2 are stored but change no view.
        this.type = type
        when (type) {
            1 -> {
                //普通营业时间配置页面
                ViewUtils.hide(switchContainer)
                dayLabelView.text = getString(R.string.merchant_store_manage_business_days)
                hourLabelView.text = getString(R.string.merchant_store_manage_business_hours)
                hourLabelHintView.text = getString(R.string.merchant_store_manage_time_quantum_set_limit)
                addSettingButton.text = getString(R.string.merchant_store_manage_add_time_quantum)
            }
            2 -> {
                //节假日配置页面
                ViewUtils.show(switchContainer)
                dayLabelView.text = getString(R.string.merchant_store_manage_holiday_date)
                hourLabelView.text = getString(R.string.merchant_store_manage_holiday_hours)
                hourLabelHintView.text = getString(R.string.FoodB_modification_Up_to_yigY)
                addSettingButton.text = getString(R.string.merchant_store_manage_holiday_hours_add)
            }
        }
    }

    fun onAddBusinessHour() {
        //新增页面
        showEditDialog()
    }

    fun showEditDialog(entity: BizBeginEndEntity? = null) {
        // The dialog has four wheels: start hour, start minute, end hour and end minute. Each
        // wheel is filled from the presenter's option lists.
        val dialog = DialogStartEnd()
        dialog.setCancelable(true)
        dialog.setStartLeftItems(presenter.hourOptions())
        dialog.setStartRightItems(presenter.minuteOptions())
        dialog.setEndLeftItems(presenter.hourOptions())
        dialog.setEndRightItems(presenter.minuteOptions())

        // A null entity means a new range is being added; otherwise the dialog edits that entity.
        if (entity == null) {
            //新增页面默认值:08:00-22:00
            dialog.setStartTitle(presenter.hourOptions()[8])
            dialog.setEndTitle(presenter.minuteOptions()[0])

            dialog.setLeftTitle(presenter.hourOptions()[22])
            dialog.setRightTitle(presenter.minuteOptions()[0])

        } else {
            // Parsing is outside the try, so only the option lookups below are guarded.
            val start = BizTime.parse(entity.begin)
            val end = BizTime.parse(entity.end)
            try {
                dialog.setStartTitle(presenter.hourOptions()[start.hour])
                dialog.setEndTitle(presenter.minuteOptions()[start.minute])

                dialog.setLeftTitle(presenter.hourOptions()[end.hour])
                dialog.setRightTitle(presenter.minuteOptions()[end.minute])
            } catch (e: Exception) {
                e.printStackTrace()
                dialog.setStartTitle(presenter.hourOptions()[0])
                dialog.setEndTitle(presenter.minuteOptions()[0])

                dialog.setLeftTitle(presenter.hourOptions()[0])
                dialog.setRightTitle(presenter.minuteOptions()[0])
            }
        }

        dialog.setListener(object : DialogStartEnd.Listener {
            override fun onCloseClicked() {
                // Closing removes the dialog page that is pushed at the end of this method.
                dialogController.popPage()
            }

            override fun onConfirm(startDataLeft: String?, startDataRight: String?,
                                   endDataLeft: String?, endDataRight: String?) {
                // If any wheel value is null, nothing is built and the dialog stays open.
                if (startDataLeft == null || startDataRight == null || endDataLeft == null || endDataRight == null) {
                    return
                }
                val bizBeginEndEntity = presenter.buildBeginEnd(startDataLeft, startDataRight, endDataLeft, endDataRight)

                //如果重叠,提示重叠
                if (presenter.canUseTime(entity, bizBeginEndEntity)) {
                    ToastHelper.show(R.string.FoodB_modification_Business_hours_edQL)
                } else {
                    presenter.updateBizTime(entity, bizBeginEndEntity)

                    //只有添加成功了才关闭弹窗
                    dialogController.popPage()
                }
            }
        })
        // The dialog is wrapped in a DialogPage and pushed onto dialogController; popPage in the
        // listener removes it.
        val page = DialogPage()
        page.init(dialog)
        dialogController.pushPage(page)
    }

    fun showDatePicker() {
        val editEntity = presenter.currentBizDayItem()
        // 最晚可选到当前时间的五年后
        var maxTimeStamp = (LocalizationUtils.DateUtils.getCurrentTimestampSeconds() + 31536000 * 5) * 1000
        // The earliest pickable date comes from the holiday start of the presenter's current item.
        var minTimeStamp = BizTimeUtil.parseDateToMillis(editEntity?.beginBizHoliday)

        val minCalendar = Calendar.getInstance()
        minCalendar.timeInMillis = minTimeStamp

        val selectedCalendar = Calendar.getInstance()
        // After a first pick, reopening the picker selects the start picked last time; before
        // that, it selects the minimum date.
        pickedStartMillis?.let {
            selectedCalendar.timeInMillis = it
        } ?: run {
            selectedCalendar.timeInMillis = minTimeStamp
        }

        val maxCalendar = Calendar.getInstance()
        maxCalendar.timeInMillis = maxTimeStamp

        // The picker is limited to minCalendar through maxCalendar, and the range limit is passed
        // on as given.
        DatePickerRangeDialog.Builder()
                .setStartDate(minCalendar)
                .setEndDate(maxCalendar)
                .setSelectedDate(selectedCalendar)
                .setDateRange(179)
                .setOnCompleteListener { dialog, s, e ->
                    pickedStartMillis = s.timeInMillis
                    // The picked start is remembered before the presenter is told, so the next
                    // showDatePicker call preselects it. Both ends are passed in milliseconds.
                    presenter.onHolidayRangePicked(s.timeInMillis, e.timeInMillis)
                    dialog.dismiss()
                }.setOnCloseListener {
                    it.dismiss()
                }.build(context, dialogController).show()
    }
}
