/*
 * Drives a page for editing a shop's delivery settings: range, period, fee and a list of delivery
 * time slots with an all-day switch. The presenter pushes display text through
 * updateDeliveryContent and the initial slots through updateDeliveryTimes. User edits go out
 * through floating inputs, a loop picker dialog and a time picker, and each one calls back into
 * the presenter. timeListManager holds the slots and is shared by the adapter, the time picker and
 * updateTimeEntity. refreshButtonStates recomputes the confirm and add buttons from the switch and
 * the slot count after each change.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.rangeEdit

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.OrientationHelper
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.rswitch.RFSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.R.id as IdResources
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.loop.single.DialogLoopSingle
import com.garmetro.didi.global.merchant.business.operation.entity.DeliveryTimeEntity
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.time.DeliveryTimeBinder
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.time.DeliveryTimeDialog
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget.DeliveryLineView
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.InputWithUnitFloating
import app.dialog.page.DialogPageRenderer
import dialog.DialogViews
import widget.ItemModel
import com.didi.app.nova.support.util.ViewUtils
import util.CollectionUtils

class DeliveryRangeEditView : DeliveryRangeEditContact.View() {

    companion object {
        /**
         * Upper bound on the number of delivery time slots; the add button is disabled once the
         * list holds this many.
         */
        const val MAX_TIME_COUNT = 5
        /**
         * Only used as the visible row count of the range picker wheel.
         */
        const val MAX_RANGE_COUNT = 5
    }

    /**
     * These lateinit view fields are assigned in bindViews, so reading any of them before onCreate
     * has run throws UninitializedPropertyAccessException.
     */
    lateinit var rtvTitle: RFTextView
    lateinit var rtvSubTitle: RFTextView
    lateinit var dlvDeliveryRange: DeliveryLineView
    lateinit var dlvDeliveryPeriod: DeliveryLineView
    lateinit var dlvDeliveryFee: DeliveryLineView
    lateinit var allDayLayout: ConstraintLayout
    lateinit var rfSwitch: RFSwitch
    lateinit var nrvDeliveryTimes: NovaRecyclerView
    lateinit var rbgAddTime: RFGhostButton
    lateinit var rbtConfirm: RFMainButton

    val adapter: NovaRecyclerAdapter by lazy { NovaRecyclerAdapter() }
    /**
     * This is the backing list of the slots recycler. The same manager is handed to
     * DeliveryTimeDialog.showTimePicker, and its size drives the button states.
     */
    val timeListManager: ChildDataListManager<DeliveryTimeEntity> by lazy {
        ChildDataListManager<DeliveryTimeEntity>(adapter, ArrayList())
    }
    val timeBinder: DeliveryTimeBinder by lazy { DeliveryTimeBinder() }

    /**
     * T is inferred from the field receiving the result, so one helper serves every view type in
     * bindViews.
     */
    private fun <T : View> findTypedView(viewId: Int): T {
        return view.findViewById(viewId)
    }

    private fun bindViews() {
        rtvTitle = findTypedView(IdResources.merchant_tv_page_title)
        rtvSubTitle = findTypedView(IdResources.merchant_tv_page_sub_title)
        dlvDeliveryRange = findTypedView(IdResources.merchant_custom_delivery_range)
        dlvDeliveryPeriod = findTypedView(IdResources.merchant_custom_delivery_period)
        dlvDeliveryFee = findTypedView(IdResources.merchant_custom_delivery_fee)
        allDayLayout = findTypedView(IdResources.merchant_cl_delivery_all_day)
        rfSwitch = findTypedView(IdResources.merchant_custom_im_btn_switch)
        nrvDeliveryTimes = findTypedView(IdResources.merchant_custom_edit_add_time)
        rbgAddTime = findTypedView(IdResources.merchant_custom_btn_delivery_add_time)
        rbtConfirm = findTypedView(IdResources.merchant_custom_btn_confirm)
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_delivery_range_edit, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Returns true when the input is empty, after showing a toast, so callers abort on true and
     * keep their floating open.
     */
    private fun validateNotEmpty(inputStr: String): Boolean {
        if (StringUtils.isEmpty(inputStr)) {
            ToastHelper.show(com.didi.global.merchant.R.string.merchant_error_message_data_empty)
            return true
        }
        return false
    }

    /**
     * type selects the target: 1 title, 2 subtitle, 4 range, 5 period, 6 fee; any other value is
     * ignored. Empty content changes nothing except the subtitle, which is hidden. For example,
     * type 5 with "30" shows 30 followed by the minutes string.
     */
    override fun updateDeliveryContent(type: Int, content: String) {
        if (StringUtils.isEmpty(content)) {
            if (type == 2) {
                ViewUtils.hide(rtvSubTitle)
            }
            return
        }
        when (type) {
            1 -> rtvTitle.text = content
            2 -> {
                ViewUtils.show(rtvSubTitle)
                rtvSubTitle.text = content
            }
            4 -> dlvDeliveryRange.setContent(content)
            5 -> dlvDeliveryPeriod.setContent(content + getString(R.string.merchant_common_time_minutes))
            6 -> dlvDeliveryFee.setContent(content)
        }
    }

    /**
     * All-day checks the switch and skips the button refresh. Otherwise, a non-empty list unchecks
     * the switch and appends the slots, while a null or empty list falls back to all-day.
     * refreshButtonStates runs after addAll, so confirm is enabled from the new slot count.
     */
    override fun updateDeliveryTimes(isAllDay: Boolean, timeEntities: List<DeliveryTimeEntity>?) {
        if (isAllDay) {
            rfSwitch.isChecked = true
        } else {
            if (!CollectionUtils.isEmpty(timeEntities)) {
                rfSwitch.isChecked = false
                timeListManager.addAll(timeEntities)
            } else {
                rfSwitch.isChecked = true
            }
            refreshButtonStates()
        }
    }

    private fun closeAfterDismiss() {
        dialogController.close()
        KeyboardUtils.hideKeyboard(context as Activity)
    }

    /**
     * Wraps the renderer model in a new DialogPage and pushes it onto dialogController; the range
     * dialog's buttons pop it again with close().
     */
    private fun <T : DialogPageRenderer<*>> showDialogPage(model: ItemModel<T>) {
        val page = DialogPage()
        page.init(model)
        dialogController.pushPage(page)
    }

    /**
     * Order matters here: bindViews must assign the lateinit fields before the listeners, titles
     * and recycler setup touch them.
     */
    private fun initView() {
        hidePageLoading()
        bindViews()
        bindClickListeners()
        dlvDeliveryRange.setTitle(getString(R.string.merchant_shop_delivery_range_end))
        dlvDeliveryFee.setTitle(getString(R.string.merchant_shop_delivery_fee))
        dlvDeliveryPeriod.setTitle(getString(R.string.merchant_shop_delivery_period))
        initDeliveryTime()
    }

    private fun bindClickListeners() {
        dlvDeliveryRange.setOnClickListener { showRangeDialog() }
        dlvDeliveryPeriod.setOnClickListener { showPeriodInput() }
        dlvDeliveryFee.setOnClickListener { showFeeInput() }
        rbtConfirm.setOnClickListener { presenter.addOrUpdateDeliveryInfo() }
        rbgAddTime.setOnClickListener { showAddTimeDialog() }
        // Turning the switch on hides the add button, drops every slot and reports type 3 to the
        // presenter. Turning it off shows the add button and leaves confirm disabled until a slot
        // exists.
        rfSwitch.setOnCheckedChangeListener { _, isChecked ->
            if (isChecked) {
                ViewUtils.hide(rbgAddTime)
                timeListManager.clear()
                // Type 3 falls into the else branch of updateTimeEntity, so the presenter gets a
                // null entity and index 0.
                updateTimeEntity(3, null, null)
            } else {
                ViewUtils.show(rbgAddTime)
                // Confirm stays disabled until at least one slot is added. The add button's
                // enabled state is recomputed from the slot count.
                rbtConfirm.isEnabled = false
                rbgAddTime.isEnabled = timeListManager.size() < MAX_TIME_COUNT
            }
        }
    }

    /**
     * The adapter is given the list manager and binder before it is attached to the recycler. The
     * binder's first callback edits a tapped slot, and the second deletes it as type 2.
     */
    fun initDeliveryTime() {
        nrvDeliveryTimes.layoutManager =
            NovaLinearLayoutManager(context, OrientationHelper.VERTICAL, false)
        adapter.addDataManager(timeListManager)
        timeBinder.setDeleteVisible(true)
        adapter.registerBinder(timeBinder)
        nrvDeliveryTimes.adapter = adapter
        // The tapped entity is captured as deliveryTimeEntity, so confirming the picker replaces
        // that same entry in place through type 1.
        timeBinder.setClickListeners({ deliveryTimeEntity ->
            DeliveryTimeDialog.showTimePicker(
                deliveryTimeEntity,
                context,
                dialogController,
                timeListManager,
                object : DeliveryTimeDialog.IDeliveryTime {
                    override fun onCloseClicked() {
                    }

                    override fun onConfirm(timeEntity: DeliveryTimeEntity?) {
                        updateTimeEntity(1, timeEntity, deliveryTimeEntity)
                    }
                })
        }, { updateTimeEntity(2, it, null) })
    }

    /**
     * With all-day on, only confirm is touched. With it off, confirm needs at least one slot and
     * adding is allowed below MAX_TIME_COUNT. For example, 5 slots disable add and enable confirm,
     * while 0 slots disable confirm and enable add.
     */
    fun refreshButtonStates() {
        val checked = rfSwitch.isChecked
        if (checked) {
            rbtConfirm.isEnabled = true
        } else {
            rbtConfirm.isEnabled = timeListManager.size() > 0
            rbgAddTime.isEnabled = timeListManager.size() < MAX_TIME_COUNT
        }
    }

    /**
     * The floating opens with the presenter's current fee. Empty input keeps it open with a toast;
     * otherwise the presenter stores the value and the floating is dismissed.
     */
    fun showFeeInput() {
        val floating = InputWithUnitFloating.Builder()
            .setUnitType(2)
            .setTitle(getString(R.string.merchant_shop_delivery_fee))
            .setHint(getString(R.string.merchant_shop_delivery_fee))
            .setDefaultText(presenter.getDeliveryFee())
            .setOnConfirm { str, dialog ->
                if (validateNotEmpty(str)) return@setOnConfirm
                presenter.updateDeliveryFee(str)
                dialog.dismiss()
            }.build()
        floating.showIn(floatingController)
    }

    /**
     * Follows the same flow as the fee input but feeds updateDeliveryPeriod; updateDeliveryContent
     * later appends the minutes unit when the value is displayed.
     */
    fun showPeriodInput() {
        val floating = InputWithUnitFloating.Builder()
            .setUnitType(1)
            .setTitle(getString(R.string.merchant_shop_delivery_period))
            .setHint(getString(R.string.merchant_shop_delivery_period_hint))
            .setDefaultText(presenter.getDeliveryPeriod())
            .setOnConfirm { str, dialog ->
                if (validateNotEmpty(str)) return@setOnConfirm
                presenter.updateDeliveryPeriod(str)
                dialog.dismiss()
            }.build()
        floating.showIn(floatingController)
    }

    /**
     * Items come from the delivery_range string array, and with no current range the entry at
     * index 2 is preselected. Cancelling from outside is disabled, so only the two buttons close
     * the page.
     */
    fun showRangeDialog() {
        val resources = resources.getStringArray(R.array.delivery_range)
        val dialog = DialogLoopSingle()
        dialog.setTitle(getString(R.string.merchant_shop_delivery_range))
        dialog.setItems(resources.asList())
        dialog.setVisibleCount(MAX_RANGE_COUNT)
        val defaultValue =
            if (StringUtils.isEmpty(presenter.getDeliveryRange())) resources[2] else presenter.getDeliveryRange()
        dialog.setSelected(defaultValue)
        dialog.setCancelable(false)
        dialog.addButton(
            getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY"
        ) { dialogController.close() }
        dialog.addButton(
            getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle()
        ) {
            presenter.updateDeliveryRange(dialog.currentSelection!!)
            dialogController.close()
        }
        showDialogPage(dialog)
    }

    /**
     * Opens the picker with no entity to edit; confirming appends the new slot through
     * updateTimeEntity type 0.
     */
    fun showAddTimeDialog() {
        DeliveryTimeDialog.showTimePicker(
            null,
            context,
            dialogController,
            timeListManager,
            object : DeliveryTimeDialog.IDeliveryTime {
                override fun onCloseClicked() {

                }

                override fun onConfirm(timeEntity: DeliveryTimeEntity?) {
                    updateTimeEntity(0, timeEntity, null)
                }
            })
    }

    // type 0 adds, 1 replaces oldTimeEntity, 2 removes; the index passed on is the affected position
    fun updateTimeEntity(type: Int, timeEntity: DeliveryTimeEntity?, oldTimeEntity: DeliveryTimeEntity?) {
        // For type 0 the reported index is 0 whatever the append position. For types 1 and 2 it is
        // the indexOf result, which is -1 when the entity is absent; the list is then left
        // unchanged, but the presenter is still called. For example, replacing B in [A,B,C] with D
        // gives index 1, a removal at 1 and an insert at 1, which yields [A,D,C].
        val adapterIndex = when (type) {
            1 -> {
                val index = timeListManager.indexOf(oldTimeEntity)
                if (index >= 0 && index < timeListManager.size()) {
                    timeListManager.remove(index)
                    timeListManager.add(index, timeEntity)
                }
                index
            }
            0 -> {
                timeListManager.add(timeEntity)
                0
            }
            2 -> {
                val index = timeListManager.indexOf(timeEntity)
                if (index >= 0 && index < timeListManager.size()) {
                    timeListManager.remove(index)
                }
                index
            }
            else -> 0
        }
        // The presenter is notified after the local list has changed. The following refresh
        // disables the add button once a fifth slot arrives and disables confirm when the last
        // slot is removed.
        presenter.updateDeliveryTimesEntity(timeEntity, type, adapterIndex)
        refreshButtonStates()
    }
}
