/*
 * Shows a floating sheet that lists discount percentages as a single-choice list and passes the
 * chosen value to onDiscountConfirmed. onCreate inflates the layout and builds discountItems from
 * discountList. initView then finds the views, and bindSelector connects an adapter, binder and
 * listener to the recycler. The listener keeps selectedDiscount in step with taps. OK reads that
 * value, invokes the callback and dismisses, while Cancel and the nav bar icon only dismiss.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import android.view.View
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingNavBar
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorItemBinder
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSingleSelectorModel
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantFloating

class ActivityDiscountListFloating(
    val discountList: List<Int>,
    val onDiscountConfirmed: (discount: Int) -> Unit
) : MerchantFloating() {

    private lateinit var selectorBinder: CommonSingleSelectorItemBinder
    private lateinit var discountRecyclerView: NovaRecyclerView
    private lateinit var okButton: RFMainButton
    private lateinit var cancelButton: RFGhostButton

    /**
     * Holds 0 until the selector listener reports a tap; it is not read from discountList when the
     * sheet opens.
     */
    private var selectedDiscount = 0

    val discountItems = mutableListOf<CommonSingleSelectorModel>()
    /**
     * Checks position 0 at bind time, the same item that buildDiscountItems marks with isChecked.
     */
    val selectedPositions = listOf(0)

    private fun bindSelector() {
        val adapter = NovaRecyclerAdapter()
        selectorBinder = CommonSingleSelectorItemBinder(adapter)
        // Remember the discount value carried by the newly selected item
        selectorBinder.setSelectorListener { position, _ ->
            (selectorBinder.getItem(position) as CommonSingleSelectorModel?)?.let {
                // The cast holds because buildDiscountItems stores each raw Int discount as
                // originData; a null item leaves the previous value in place.
                selectedDiscount = it.originData as Int
            }
        }
        discountRecyclerView.layoutManager = NovaLinearLayoutManager(baseContext)
        discountRecyclerView.adapter = adapter
        discountRecyclerView.itemAnimator = null
        // discountItems must already be filled here, which onCreate ensures by calling
        // buildDiscountItems before initView.
        selectorBinder.replaceData(discountItems)
        selectorBinder.checkPositions(selectedPositions)
    }

    override fun setupNavBar(navBar: RFFloatingNavBar?) {
        navBar?.setTitle(RFFloatingTextAttr.Builder(getString(R.string.FoodB_2_Discount_CiAn)).build())
        navBar?.setIcon(
            RFFloatingIconAttr.Builder(1).click {
                dismiss()
            }.build()
        )
    }

    /**
     * The layout must be set before initView calls findViewById, and the items must be built
     * before bindSelector hands them to the binder.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        setContentLayout(R.layout.merchant_layout_activity_discount_list_select)
        setHeightMode(FLOATING_HEIGHT_RATIO)
        buildDiscountItems()
        initView()
    }

    private fun initView() {
        discountRecyclerView = findViewById(R.id.merchant_nbv_activity_discount_select)
        okButton = findViewById(R.id.merchant_rmb_activity_discount_select_ok)
        cancelButton = findViewById(R.id.merchant_rmb_activity_discount_select_cancel)

        bindSelector()
        okButton.setOnClickListener { onDiscountConfirmed.invoke(selectedDiscount);dismiss() }
        cancelButton.setOnClickListener { dismiss() }
    }

    /**
     * Clears first so that repeated calls do not duplicate rows. For discountList [10, 20] it
     * yields ids "10" and "20", titles of each number followed by the percent symbol string, and
     * only the 10 item checked. An empty list yields no rows.
     */
    fun buildDiscountItems() {
        discountItems.clear()
        discountList.forEachIndexed { index, discount ->
            discountItems += CommonSingleSelectorModel(
                id = discount.toString(),
                title = discount.toString() + getString(R.string.merchant_symbol_percent),
                originData = discount,
                isChecked = index == 0
            )
        }
    }

    companion object {
        private const val FLOATING_HEIGHT_RATIO = 2
    }
}
