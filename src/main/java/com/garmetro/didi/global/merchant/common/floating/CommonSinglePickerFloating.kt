/*
 * Builds a bottom floating panel with a single-column picker over a list of models and hands the
 * chosen model's data to a callback. The nested Builder collects the title, data, callback,
 * starting index and auto-dismiss flag, and the floating copies these into fields when it is
 * constructed. onCreate sets the layout, then initView binds the picker to an adapter and selects
 * the starting row. Only after that does initActionButton wire the confirm button, which reads the
 * picker's selection at the moment it is tapped.
 */
package com.garmetro.didi.global.merchant.common.floating

import android.view.View
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.floating.RFFloating
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didi.rfusion.widget.picker.RFPicker
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating
import picker.PickerAdapter
import picker.PickerItem
import picker.CommonPickerModel

/**
 * Description:单选选择器弹层
 */
class CommonSinglePickerFloating<T>(val builder: CommonSinglePickerFloating.Builder<T>) : MerchantFloating() {

    /**
     *         显示标题
     */
    private val title = builder.title
    /**
     * Called with the selected item's data and this floating; it is skipped when the item's data
     * is null or no callback was set.
     */
    private val onConfirm = builder.onConfirm
    private val datas = builder.datas
    private val currentSelectedIndex = builder.currentSelectedIndex
    /**
     * Nullable, and only true dismisses after confirm; false or null leaves the panel open for the
     * callback to close.
     */
    private val autoDismiss = builder.isAutoDismiss

    /**
     * These lateinit fields are assigned in initView, so nothing may read them before onCreate
     * runs.
     */
    private lateinit var rfPickerSelector: RFPicker
    private lateinit var bavAction: BottomActionView
    private lateinit var adapter: PickerAdapter<T>

    /**
     * Relies on rfPickerSelector and bavAction being set, which is why onCreate calls it after
     * initView.
     */
    private fun initActionButton() {

        val addActionButton = bavAction.createActionButton(1)
        addActionButton.setText(getString(R.string.merchant_common_confirm))
        addActionButton.setOnClickListener {
            // Reads the selection when the button is tapped, so a scroll made just before the tap
            // is what gets confirmed; only the first selected entry is used.
            val selectedItems = rfPickerSelector.selectedItems as List<PickerItem<T>>
            val item = selectedItems[0]
            item.model.data?.let {
                onConfirm?.invoke(it, this)
            }
            // Compared with true so that a null flag counts as no.
            if (autoDismiss == true) {
                dismiss()
            }
        }

    }

    private fun initView() {
        rfPickerSelector = findViewById(R.id.merchant_rfp_picker)
        bavAction = findViewById(R.id.merchant_bav_action)

        adapter = PickerAdapter(datas)

        // rfpicker 通过此方式设置
        rfPickerSelector.setPicker(adapter)
        val size = adapter.itemCount
        // An index outside the data falls back to row 0: with 3 items, an index of 3 or -1 selects
        // row 0, while 2 selects the last row.
        if (currentSelectedIndex >= 0 && currentSelectedIndex < size) {
            rfPickerSelector.setSelectedIndex(DEFAULT_INDEX, currentSelectedIndex)
        } else {
            rfPickerSelector.setSelectedIndex(DEFAULT_INDEX, 0)
        }

    }

    /**
     * With empty data nothing reaches the controller, so no panel is shown.
     */
    fun showIfHasData(floatingController: FloatingController) {
        if (datas.isNotEmpty()) {
            floatingController.showFloating(this)
        }
    }

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        super.setupNavBar(navBar)
        // The title is set only when it is not blank; a null or blank title leaves the nav bar
        // title unset.
        title.whenNotBlank {
            navBar?.setTitle(
                RFFloatingTextAttr.Builder(it).build()
            )
        }
        // The nav bar icon closes the panel without calling onConfirm.
        navBar?.setIcon(
            RFFloatingIconAttr.Builder(1)
                .click {
                    dismiss()
                }.build()
        )
    }


    override fun onCreate(view: View) {
        super.onCreate(view)

        this.setContentLayout(R.layout.merchant_layout_floating_picker)
        this.setHeightMode(1)
        // Makes the panel non-cancelable; within this class it closes only through the nav icon's
        // dismiss or confirm's auto-dismiss.
        setCancelable(false)
        initView()
        initActionButton()
    }

    /**
     * Defaults are empty data, index 0, auto-dismiss true, and no title or callback. Each setter
     * returns this so calls can be chained.
     */
    class Builder<T> {
        var title: String? = null
        var onConfirm: ((T, RFFloating) -> Unit)? = null
        var datas = emptyList<CommonPickerModel<T>>()
        var isAutoDismiss: Boolean? = true
        var currentSelectedIndex = 0

        fun setTitle(title: String?): CommonSinglePickerFloating.Builder<T> {
            this.title = title
            return this
        }

        fun setOnConfirm(onConfirm: ((T, RFFloating) -> Unit)?): CommonSinglePickerFloating.Builder<T> {
            this.onConfirm = onConfirm
            return this
        }

        fun setData(datas: List<CommonPickerModel<T>>): CommonSinglePickerFloating.Builder<T> {
            this.datas = datas
            return this
        }

        /**
         * 设置点击完成后是否自动关闭
         */
        fun setAutoDismiss(autoDismiss: Boolean?): CommonSinglePickerFloating.Builder<T> {
            this.isAutoDismiss = autoDismiss
            return this
        }

        fun setCurrentSelectedIndex(currentSelectedIndex: Int): CommonSinglePickerFloating.Builder<T> {
            this.currentSelectedIndex = currentSelectedIndex
            return this
        }

        fun build(): CommonSinglePickerFloating<T> {
            // The floating reads the builder's values once, at construction, so changing the
            // builder afterwards does not reach an already built floating.
            return CommonSinglePickerFloating(this)
        }
    }

    companion object {
        private const val DEFAULT_INDEX = 0
    }

}
