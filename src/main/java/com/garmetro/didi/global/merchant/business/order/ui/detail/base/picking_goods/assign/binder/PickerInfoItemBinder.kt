/*
 * Binds one picker row of the assign-picker list from an OrderActionModel and forwards row taps,
 * radio checks and the assign button to AssignPickerListPresenter as selectPicker or submitPicker
 * calls with the row's data uid. The binder only supplies the data type and a holder factory. The
 * holder looks its views up once in initView, then rewrites every view property in setData,
 * because holders are reused across rows. Rows flagged isTitle are shown disabled and get extra
 * bottom padding. AppUtils.isTestEnvironment decides whether a picker is chosen by radio or by the
 * assign button.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign.binder

import android.text.TextUtils
import android.view.View
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.widget.listview.BaseBinder
import com.didi.global.merchant.foundation.widget.listview.BaseHolder
import com.didi.go_design.widget.button.GOButton
import com.didi.go_design.widget.selector.GORadio
import com.didi.go_design.widget.selector.GOSelectorButton
import com.didi.go_design.widget.text.GOTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.picking_goods.assign.AssignPickerListPresenter
import model.OrderActionModel

/**
 * 单个拣货员信息绑定器
 */
class PickerInfoItemBinder(private val presenter: AssignPickerListPresenter?)
    : BaseBinder<OrderActionModel>() {

    override fun bindDataType(): Class<out OrderActionModel> {
        return OrderActionModel::class.java
    }

    /**
     * Each holder gets the same presenter, which may be null; if it is, every tap is ignored.
     */
    override fun createItemHolder(): BaseHolder<*> {
        return PickerInfoItemHolder(presenter)
    }

    class PickerInfoItemHolder(private val presenter: AssignPickerListPresenter?)
        : BaseHolder<OrderActionModel>() {
        private lateinit var tvGroup: GOTextView
        private lateinit var tvName: GOTextView
        private lateinit var tvDesc: GOTextView
        private lateinit var radioSelect: GORadio
        private lateinit var btnAssign: GOButton

        override fun getLayoutId(): Int {
            return R.layout.merchant_item_picker_info
        }

        /**
         * This must run before setData, because setData uses these lateinit views.
         */
        override fun initView(itemView: View) {
            tvGroup = itemView.findViewById(R.id.merchant_go_tv_group)
            tvName = itemView.findViewById(R.id.merchant_go_tv_name)
            tvDesc = itemView.findViewById(R.id.merchant_go_tv_desc)
            radioSelect = itemView.findViewById(R.id.merchant_go_radio_select)
            btnAssign = itemView.findViewById(R.id.merchant_go_btn_assign)
        }

        override fun setData(item: OrderActionModel) {
            // The radio and the assign button always have opposite visibility: outside the test
            // environment only the radio shows, and inside it only the button shows.
            radioSelect.visibility = if (AppUtils.isTestEnvironment()) {
                View.GONE
            } else {
                View.VISIBLE
            }
            radioSelect.setCheckedState(item.isSelected, false)
            radioSelect.isEnabled = item.isTitle.not()
            // The listener is set on every bind so that it captures this row's item. Only a change
            // to checked selects a picker; unchecking sends nothing.
            radioSelect.setOnCheckedChangeListener(object : GOSelectorButton.OnCheckedChangeListener {
                override fun onCheckedChanged(buttonView: GOSelectorButton, isChecked: Boolean) {
                    if (isChecked) {
                        presenter?.selectPicker(item.data?.uid)
                    }
                }
            })

            // Tapping anywhere on the row also selects, but only while the radio is enabled, which
            // leaves out title rows.
            mItemView.setOnClickListener {
                if (radioSelect.isEnabled) {
                    presenter?.selectPicker(item.data?.uid)
                }
            }

            btnAssign.isEnabled = item.isTitle.not()
            btnAssign.visibility = if (AppUtils.isTestEnvironment()) {
                View.VISIBLE
            } else {
                View.GONE
            }
            btnAssign.setOnClickListener {
                presenter?.submitPicker(item.data?.uid)
            }

            // An empty or null title hides the group header; any other title is shown.
            tvGroup.visibility = if(TextUtils.isEmpty(item.title)) { View.GONE } else { View.VISIBLE }
            tvGroup.text = item.title
            tvName.text = item.data?.name
            tvDesc.text = item.data?.assignedDesc

            // Padding is set in both branches so that a recycled holder does not keep the title
            // padding on a normal row.
            if (item.isTitle) {
                val paddingBottom = ViewUtils.getDimension(mItemView.context,
                    com.didi.global.merchant.R.dimen.merchant_pad_32_app_48_px
                ).toInt()
                mItemView.setPadding(0, 0, 0, paddingBottom)
            } else {
                mItemView.setPadding(0, 0, 0, 0)
            }
        }
    }

}
