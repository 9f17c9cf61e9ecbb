/*
 * Draws a rider rating panel for one order, either as an editable draft or as a read-only view of
 * a finished evaluation. refresh lays out the good and bad buttons, the tag chips and the comment
 * box from the item. A button click stores the choice in item.rateRecord, wipes the earlier tags
 * and text, and then redraws those parts. The tag, input and block-rider updates all read the
 * selected state of the two buttons, so that state must be set before they run. submit turns the
 * checked chips into tag ids and passes them, with the typed text, to the presenter.
 */
package com.garmetro.didi.global.merchant.business.order.ui.rider.floating.rate.components.content

import android.os.Bundle
import android.text.Editable
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.constraintlayout.widget.ConstraintLayout
import androidx.constraintlayout.widget.ConstraintSet
import app.ui.tag.StringTagAdapter
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.go_design.widget.input.GOTextarea
import com.didi.rfusion.utils.ResourceUtils
import com.didi.rfusion.widget.floating.RFFloating
import com.google.android.flexbox.FlexboxLayout
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.model.OrderTag
import com.garmetro.didi.global.merchant.business.order.ui.rider.floating.BlockRiderFloating
import com.garmetro.didi.global.merchant.common.widget.ImageTextView
import util.CollectionUtils
import app.order.keys.OrderRiderRateItem
import app.order.keys.RiderRateRecord
import flowlayout.FlowLayoutHelper

/**
 * item.rateRecord is the mutable draft this view writes into. selectClickCallback receives true
 * for a new good choice and false for a new bad one. It is not called when the tapped button is
 * already selected.
 */
class RiderRateContentView(
    val item: OrderRiderRateItem,
    private val hideCallback: () -> Unit,
    private val selectClickCallback: (Boolean) -> Unit
) : RiderRateContentContract.View() {

    /**
     * The six lateinit views are bound in onCreate. Every update method touches some of them, so
     * none may run before onCreate.
     */
    lateinit var clRate: ConstraintLayout
    lateinit var itvGood: ImageTextView
    lateinit var itvBad: ImageTextView
    lateinit var nflTags: FlexboxLayout
    lateinit var taInput: GOTextarea
    lateinit var llBlockRiderEntrance: LinearLayoutCompat

    /**
     * Null whenever no chips are shown. submit returns without doing anything in that case.
     */
    private var tagAdapter: StringTagAdapter? = null
    /**
     * Holds the current watcher so updateInput can detach it before attaching a new one, which
     * keeps at most one watcher writing into rateRecord.
     */
    private var textWatcher: TextWatcher? = null

    /**
     * Passes only the order id, under the key "intent.orderId", to a BlockRiderFloating shown
     * through the inherited floatingController.
     */
    private fun openBlockRider(item: OrderRiderRateItem) {
        val floating: RFFloating = BlockRiderFloating()
        floating.args = Bundle().apply {
            putString("intent.orderId", item.orderId)
        }
        floatingController.showFloating(floating)
    }

    /**
     * The early return keeps a repeated tap from wiping the saved draft. saveRate must run before
     * updateTags and updateInput because both read rateRecord. updateRateView must run before them
     * because they read the buttons' selected state.
     */
    private fun onGoodClick(item: OrderRiderRateItem) {
        if (itvGood.isSelected) return
        selectClickCallback.invoke(true)
        saveRate(item, true)

        updateRateView(item, true)
        updateTags(item)
        updateInput(item)
    }

    private fun onBadClick(item: OrderRiderRateItem) {
        if (itvBad.isSelected) return
        selectClickCallback.invoke(false)
        saveRate(item, false)

        updateRateView(item, false)
        updateTags(item)
        updateInput(item)
    }

    /**
     * Ignores index and isChecked. The adapter's full checkedIndexes list replaces the stored one
     * in place, so the record always mirrors the adapter.
     */
    private fun onTagStateChanged(
        rateRecord: RiderRateRecord,
        adapter: StringTagAdapter,
        index: Int,
        isChecked: Boolean
    ) {
        if (rateRecord.selectedTags == null) rateRecord.selectedTags = ArrayList()
        rateRecord.selectedTags?.also {
            it.clear()
            it.addAll(adapter.checkedIndexes)
        }
    }

    fun refresh() {
        updateRateLayout(item)
        updateTags(item)
        updateInput(item)
    }

    /**
     * Shown only when blockCourierGray is set and bad is the selected button. This covers both a
     * bad draft and a finished bad evaluation, because updateRateView sets the selection before
     * calling this.
     */
    private fun updateBlockRiderEntrance(item: OrderRiderRateItem) {
        val blockCourierGray = item.riderRateEntity.blockCourierGray
        if (blockCourierGray && itvBad.isSelected) {
            llBlockRiderEntrance.visibility = View.VISIBLE
            llBlockRiderEntrance.setOnClickListener {
                openBlockRider(item)
            }
        } else {
            llBlockRiderEntrance.visibility = View.GONE
        }
    }

    override fun hide() {
        hideCallback.invoke()
    }

    /**
     * With attachToRoot true, inflate returns the container, not the inflated layout root.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_component_rider_rate_content, container, true)
    }

    private fun updateInput(item: OrderRiderRateItem) {
        val rateRecord = item.rateRecord
        val riderRateEntity = item.riderRateEntity

        // Detaching first stops the old watcher from firing while the box is reset. Hiding the
        // keyboard drops any pending edit focus.
        taInput.editTextView?.removeTextChangedListener(textWatcher)
        taInput.clearFocus()
        KeyboardUtils.hideKeyboard(taInput)

        if (riderRateEntity.isNotEvaluated) {
            taInput.visibility = if (itvGood.isSelected || itvBad.isSelected) View.VISIBLE else View.GONE
            taInput.setHint(when {
                itvGood.isSelected -> ResourceUtils.getString(context, R.string.FoodB_evaluationV1_Talk_about_ngLw)
                itvBad.isSelected -> ResourceUtils.getString(context, R.string.FoodB_evaluationV1_Please_describe_cNjf)
                else -> null
            })
            // keeps the typed text in the rate record
            textWatcher = object : TextWatcher {
                override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {
                }

                override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {
                }

                override fun afterTextChanged(s: Editable?) {
                    rateRecord.inputText = s?.toString()
                }
            }
            taInput.editTextView?.addTextChangedListener(textWatcher)
            // After a new choice, saveRate has set inputText to null, so the box is emptied to "".
            // On a plain refresh, the saved draft text is restored.
            taInput.setInputValue(rateRecord.inputText?.toString().orEmpty())
        } else {
            taInput.visibility = View.GONE
        }
        taInput.setEditMaxLength(200)
    }

    /**
     * Draft mode lets both buttons be clicked. The exception is onlyBad: then bad is pinned to the
     * parent's left edge and good is hidden. Otherwise the buttons sit on either side of the
     * centre guideline. A finished evaluation shows only the button for its result, with clicks
     * removed.
     */
    private fun updateRateLayout(item: OrderRiderRateItem) {
        val rateRecord = item.rateRecord
        val riderRateEntity = item.riderRateEntity
        if (riderRateEntity.isNotEvaluated) {
            val set = ConstraintSet()
            set.clone(clRate)
            if (item.riderRateEntity.onlyBad) {
                set.connect(
                    R.id.merchant_custom_itv_bad, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT
                )
                set.applyTo(clRate)
                itvGood.visibility = View.GONE
                itvGood.setOnClickListener(null)
            } else {
                set.connect(
                    R.id.merchant_custom_itv_good, ConstraintSet.RIGHT,
                    R.id.merchant_gl_center, ConstraintSet.LEFT
                )
                set.connect(
                    R.id.merchant_custom_itv_bad, ConstraintSet.LEFT,
                    R.id.merchant_gl_center, ConstraintSet.RIGHT
                )
                set.applyTo(clRate)
                itvGood.visibility = View.VISIBLE
                itvGood.setOnClickListener { onGoodClick(item) }
            }
            itvBad.visibility = View.VISIBLE
            // rateRecord.isGood can be null, meaning nothing has been chosen yet, which
            // updateRateView treats as the unselected layout.
            updateRateView(item, rateRecord.isGood)
            itvBad.setOnClickListener { onBadClick(item) }
        } else {
            val set = ConstraintSet()
            set.clone(clRate)
            if (riderRateEntity.evaluateResult.isGood) {
                set.connect(
                    R.id.merchant_custom_itv_good, ConstraintSet.RIGHT,
                    ConstraintSet.PARENT_ID, ConstraintSet.RIGHT
                )
                set.applyTo(clRate)
                itvGood.visibility = View.VISIBLE
                itvBad.visibility = View.GONE
            } else {
                set.connect(
                    R.id.merchant_custom_itv_bad, ConstraintSet.LEFT,
                    ConstraintSet.PARENT_ID, ConstraintSet.LEFT
                )
                set.applyTo(clRate)
                itvGood.visibility = View.GONE
                itvBad.visibility = View.VISIBLE
            }
            updateRateView(item, riderRateEntity.evaluateResult.isGood)
            itvGood.setOnClickListener(null)
            itvBad.setOnClickListener(null)
        }
    }

    /**
     * With good null, both buttons are cleared and the panel takes the merchant_pad_92_app_184_px
     * top margin. With true or false, exactly one button is selected and the smaller-named
     * merchant_pad_40_app_100_px margin is used.
     */
    private fun updateRateView(item: OrderRiderRateItem, good: Boolean?) {
        val clRateLoLp = clRate.layoutParams as ConstraintLayout.LayoutParams
        if (good == null) {
            itvGood.isSelected = false
            itvBad.isSelected = false
            val marginTop = resources.getDimensionPixelSize(
                com.didi.global.merchant.R.dimen.merchant_pad_92_app_184_px
            )
            clRateLoLp.setMargins(
                clRateLoLp.leftMargin, marginTop, clRateLoLp.rightMargin,
                clRateLoLp.bottomMargin
            )
        } else {
            itvGood.isSelected = good
            itvBad.isSelected = !good
            val marginTop = resources.getDimensionPixelSize(
                com.didi.global.merchant.R.dimen.merchant_pad_40_app_100_px
            )
            clRateLoLp.setMargins(
                clRateLoLp.leftMargin, marginTop, clRateLoLp.rightMargin,
                clRateLoLp.bottomMargin
            )
        }
        // The params are assigned back so the changed margin takes effect in the layout.
        clRate.layoutParams = clRateLoLp
        updateBlockRiderEntrance(item)
    }

    /**
     * Choosing a side drops the tags and text picked for the other side, because tag indexes refer
     * to a different list.
     */
    private fun saveRate(item: OrderRiderRateItem, good: Boolean) {
        val rateRecord = item.rateRecord
        rateRecord.isGood = good
        rateRecord.inputText = null
        rateRecord.selectedTags = null
    }

    /**
     * refresh runs only after the lookups, since every update method dereferences these fields.
     */
    override fun onCreate() {
        super.onCreate()
        view.apply {
            clRate = findViewById(R.id.merchant_cl_rate)
            itvGood = findViewById(R.id.merchant_custom_itv_good)
            itvBad = findViewById(R.id.merchant_custom_itv_bad)
            nflTags = findViewById(R.id.merchant_custom_nfl_tags)
            taInput = findViewById(R.id.merchant_ta_input)
            llBlockRiderEntrance = findViewById(R.id.merchant_ll_block_rider_entrance)
        }
        refresh()
    }

    /**
     * In draft mode, the chips come from the good or bad tag list matching the selected button,
     * and the saved indexes are re-checked. In review mode, the evaluation's tags are shown with
     * its content text appended as one more chip. For example, two tags plus a reason gives three
     * chips, indexes [0, 1, 2], none of them checkable.
     */
    private fun updateTags(item: OrderRiderRateItem) {
        val rateRecord = item.rateRecord
        val riderRateEntity = item.riderRateEntity
        val tags: MutableList<String>?
        val selectedIndexes: List<Int>?
        if (riderRateEntity.isNotEvaluated) {
            val tagList: List<OrderTag>? = when {
                itvGood.isSelected -> riderRateEntity.tags.goodTags
                itvBad.isSelected -> riderRateEntity.tags.badTags
                else -> null
            }
            tags = tagList?.map { it.text }?.toMutableList()
            selectedIndexes = rateRecord.selectedTags
        } else {
            val resultTags = riderRateEntity.evaluateResult.tags.map { it.text }.toMutableList()
            val reason = riderRateEntity.evaluateResult.content
            if (!TextUtils.isEmpty(reason)) resultTags.add(reason)
            tags = resultTags
            // an existing evaluation shows all of its tags as selected
            selectedIndexes = resultTags.mapIndexed { index, _ -> index }
        }
        // Chips are shown only when a side is selected and there is at least one tag. Otherwise
        // the adapter is dropped and the flow layout is emptied.
        if ((itvGood.isSelected || itvBad.isSelected) && !CollectionUtils.isEmpty(tags)) {
            nflTags.visibility = View.VISIBLE
            // A new adapter is built on every call, so checked state lives in rateRecord and not
            // in the adapter.
            tagAdapter = StringTagAdapter(tags!!).apply {
                FlowLayoutHelper.bindAdapter(nflTags, this)
                if (selectedIndexes != null) selectIndexes(selectedIndexes)
                setAllCheckable(riderRateEntity.isNotEvaluated)
                setOnCheckedChangeListener { index, isChecked ->
                    onTagStateChanged(rateRecord, this, index, isChecked)
                }
            }
        } else {
            tagAdapter = null
            FlowLayoutHelper.clear(nflTags)
            nflTags.visibility = View.GONE
        }
    }

    /**
     * A bad rating needs either text or at least one checked chip, otherwise a toast is shown and
     * nothing is sent. A good rating needs neither.
     */
    override fun submit() {
        val tagValue = if (itvGood.isSelected) "good" else "bad"
        val contentValue = taInput.editTextView?.text?.toString().orEmpty()
        val checkedIndexes = tagAdapter?.checkedIndexes ?: return
        if (itvBad.isSelected && TextUtils.isEmpty(contentValue) && checkedIndexes.isEmpty()) {
            ToastHelper.show(R.string.FoodB_merchants_Please_fill_SVch)
            return
        }
        val tagList: List<OrderTag>? = when {
            itvGood.isSelected -> item.riderRateEntity.tags.goodTags
            itvBad.isSelected -> item.riderRateEntity.tags.badTags
            else -> null
        }
        // Checked chip positions map back to ids in the same tag list that built the chips. For
        // example, checked [0, 2] on good sends the ids of goodTags[0] and goodTags[2].
        val tagKeys = tagList?.let { checkedIndexes.map { i -> it[i].id }.toMutableList() } ?: return
        presenter.submit(item.orderId, tagValue, tagKeys, contentValue)
    }
}
