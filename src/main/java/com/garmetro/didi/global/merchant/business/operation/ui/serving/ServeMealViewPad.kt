/*
 * Inflates the pad layout for a time-setting screen, wires its controls to the presenter and
 * renders the state the presenter pushes back through the overridden view methods. `onCreate` must
 * run `initView` before any other override, because every view field is `lateinit` and is bound
 * only there. User actions such as add, save, mode switch, recommendation and guide clicks become
 * presenter calls. The presenter answers through `updateUI`, `updatePrepareMealTimeListUI`,
 * `showTime` and `isShowTimeSetting`. `dataManager` is shared by the list refresh and the
 * day-choice callback, and both write rows into the same adapter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.serving

import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.ViewTreeObserver
import android.widget.EditText
import android.widget.TextView

import androidx.constraintlayout.widget.ConstraintLayout
import androidx.recyclerview.widget.SimpleItemAnimator

import com.didi.app.nova.support.util.ViewUtils
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.kotlin.ext.whenInt
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.selector.RFRadio
import com.didi.rfusion.widget.selector.RFRadioGroup
import com.didi.rfusion.widget.toast.RFToast
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.home.helper.HomeRemindHelper
import com.garmetro.didi.global.merchant.business.operation.domain.ShopOperationDomain
import com.garmetro.didi.global.merchant.business.operation.entity.MultiPeriodsProduceTimeEntity
import com.garmetro.didi.global.merchant.business.operation.entity.PeriodEntity
import com.garmetro.didi.global.merchant.business.operation.ui.serving.binder.ServeMealTimeBinderPad
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.garmetro.didi.global.merchant.business.operation.ui.serving.util.ServeMealUtil
import com.garmetro.didi.global.merchant.business.operation.ui.serving.widget.UnitTextField
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil

import logging.Logger2

/**
 * 出餐时间 PAD
 */
class ServeMealViewPad : ServeMealContract.View() {

    private lateinit var titleView: TextView
    private lateinit var subTitleView: TextView
    private lateinit var timeLayout: ConstraintLayout
    private lateinit var betaRadio: RFRadio
    private lateinit var customizeRadio: RFRadio
    private lateinit var timeTypeSelector: RFRadioGroup
    private lateinit var averageInput: UnitTextField
    private lateinit var saveButton: RFMainButton
    private lateinit var addButton: RFGhostButton
    private lateinit var serveMealTimeList: NovaRecyclerView
    private lateinit var suggestContainer: View
    private lateinit var suggestCheckView: RFTextView
    private lateinit var guideLayout: ConstraintLayout
    private lateinit var confirmTextView: RFTextView

    /**
     * Character cap applied to the average input in `initView`, so at most 9 characters can be
     * typed.
     */
    private val maxInputLength = 9

    /**
     * Stays null until `setupRecyclerView` creates it; it is only force-unwrapped there, right
     * after assignment.
     */
    private var binder: ServeMealTimeBinderPad? = null
    private var adapter: NovaRecyclerAdapter = NovaRecyclerAdapter()
    /**
     * Starts with an empty list and is attached to `adapter` in `setupRecyclerView`, so each `set`
     * call on it redraws rows of `serveMealTimeList`.
     */
    private val dataManager: ChildDataListManager<MultiPeriodsProduceTimeEntity> =
        ChildDataListManager(adapter, mutableListOf())

    private val logger = Logger2.getInstance()

    /**
     * Reads `view`, so it must run only after `inflateLayout` has produced the root; `onCreate`
     * calls it after `super.onCreate()`.
     */
    private fun initView() {
        titleView = view.findViewById(R.id.merchant_tv_page_title)
        subTitleView = view.findViewById(R.id.merchant_tv_page_sub_title)
        timeLayout = view.findViewById(R.id.merchant_cl_customer_set)
        betaRadio = view.findViewById(R.id.merchant_custom_oiv_beta)
        customizeRadio = view.findViewById(R.id.merchant_custom_oiv_customize)
        timeTypeSelector = view.findViewById(R.id.merchant_rfrg_time_type_selecter)
        averageInput = view.findViewById(R.id.merchant_custom_utf_average)
        saveButton = view.findViewById(R.id.merchant_custom_rfmb_save)
        addButton = view.findViewById(R.id.merchant_custom_rfgb_add)
        serveMealTimeList = view.findViewById(R.id.merchant_custom_nrv_serve_meal_time)
        suggestContainer = view.findViewById(R.id.merchant_include_suggest)
        suggestCheckView = view.findViewById(R.id.merchant_rtv_check)
        guideLayout = view.findViewById(R.id.merchant_cl_serve_meal_time_guide)
        confirmTextView = view.findViewById(R.id.merchant_rtv_confirm)

        titleView.setText(R.string.FoodB_MultiPreaTime_Preparation_Time_hIZT)
        val tip = getString(R.string.FoodB_Time_Gzph_AXSS)
        // Makes the braced part of the tip clickable; a tap records tracking and asks the
        // presenter for the setup guide.
        BraceSpanUtil.setTextWithClickableBraces(
            subTitleView, tip, 2131101758, {
            MerchantTrackHelper.trackMealPrepViewGuidanceClick()
            presenter.showPreTimeSetGuide()
        })
        subTitleView.isClickable = true

        suggestCheckView.isClickable = true
        suggestCheckView.setOnClickListener {
            MerchantTrackHelper.trackMealPrepRecommendCheckoutClick()
            presenter.showSuggestTimeSetting()
        }

        addButton.setOnClickListener {
            // Each new entry starts with exactly one blank `PeriodEntity`, so a freshly added row
            // has a period to edit.
            presenter.addPeriod(MultiPeriodsProduceTimeEntity().apply { periods = mutableListOf(PeriodEntity()) })
        }
        saveButton.setOnClickListener {
            logger.log("save click")
            // The text is sent as typed; the range errors shown by the text watcher are only
            // displayed and are not checked before this call.
            presenter.submitTime(averageInput.getText())
        }

        // The `isSelected` guard skips the presenter call when the tapped mode is already active;
        // `updateUI` keeps `isSelected` in step, with 1 for this radio and 0 for the custom one.
        betaRadio.setOnClickListener {
            if (!betaRadio.isSelected) {
                presenter.switchTimeMode(1)
            }
        }
        customizeRadio.setOnClickListener {
            if (!customizeRadio.isSelected) {
                presenter.switchTimeMode(0)
            }
        }

        averageInput.setMaxInputLength(maxInputLength)
        averageInput.setTextChangedListener(object :TextWatcher{
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {

            }

            // An empty text gets the "enter a value" error. A numeric text is checked against the
            // configured bounds, falling back to 3 and 30 when no config exists. With those
            // defaults, 2 shows the below-minimum error with 3, 45 shows the above-maximum error
            // with 30, and 15 clears the error.
            override fun afterTextChanged(s: Editable?) {
                val text = s?.toString()
                if (StringUtils.isEmpty(text)){
                    averageInput.setError(getString(R.string.FoodB_MultiPreaTime_Enter_preparation_dRSj))
                }
                text.whenInt {
                    val min = ShopOperationDomain.getProduceTimeConfig()?.minTime ?: 3
                    val max = ShopOperationDomain.getProduceTimeConfig()?.maxTime ?: 30
                    if (it < min) { // 时间小于 min 分钟
                        averageInput.setError(getString(R.string.FoodB_Time__Whei,min))
                    } else if (it > max) { // 时间大于 max 分钟
                        averageInput.setError(getString(R.string.FoodB_Time__bajb,max))
                    } else {
                        averageInput.setError(null)
                    }
                }
            }
        })

        confirmTextView.setOnClickListener {
            MerchantTrackHelper.trackServeMealGuideConfirmClick()
            ViewUtils.hide(guideLayout)
        }

        ViewUtils.show(subTitleView)
        // Runs once after layout, when `subTitleView.bottom` is known. It removes itself first,
        // then places the guide just below the subtitle plus a small dimension offset. Returning
        // true lets the current frame draw.
        subTitleView.viewTreeObserver.addOnPreDrawListener(object :
            ViewTreeObserver.OnPreDrawListener {
            override fun onPreDraw(): Boolean {
                subTitleView.viewTreeObserver.removeOnPreDrawListener(this)
                guideLayout.translationY =
                    (subTitleView.bottom + context.resources.getDimensionPixelOffset(com.didi.rfusion.dimension.R.dimen.rf_dimen_4)).toFloat()
                return true
            }
        })

        // The subtitle was made visible just above, so the inner check passes here. Resetting the
        // shared flag means the guide is shown once and not on later creations.
        if (HomeRemindHelper.remindShown) {
            if (subTitleView.visibility == View.VISIBLE) {
                HomeRemindHelper.remindShown = false
                ViewUtils.show(guideLayout)
            }
        }

        setupRecyclerView()
    }

    private fun setupRecyclerView() {
        // The first callback forwards row removal to the presenter. The second opens the day
        // picker seeded with the entry's current days and writes the result back into that same
        // entry object.
        binder = ServeMealTimeBinderPad(context, dialogController, {
            presenter.removePeriod(it)
        }, { entity ->
            ServeMealUtil.showPrepareMealDayChoiceDialog(
                floatingController,
                this@ServeMealViewPad.context,
                presenter.getData(),
                entity.days
            ) { list ->
                entity.days = list as MutableList<Int>
                //choice is empty
                entity.note = if (list.isEmpty()) this@ServeMealViewPad.getString(R.string.FoodB_5_Please_a_ZtTL) else null
                // The row is found by indexOf in presenter.getData(), so entity must be the same
                // instance the presenter holds. The note is set only when no day is chosen and
                // cleared once any day is picked.
                dataManager.set(
                    presenter.getData().indexOf(entity),
                    entity
                )
            }
        })
        adapter.registerBinder(binder!!)
        adapter.addDataManager(dataManager)

        // Nested scrolling is turned off on the list.
        serveMealTimeList.setNestedScrollingEnabled(false)
        serveMealTimeList.layoutManager = NovaLinearLayoutManager(context)
        serveMealTimeList.adapter = adapter
        // Zero durations make row inserts, removals and rebinds appear instantly.
        serveMealTimeList.itemAnimator?.run {
            addDuration = 0
            changeDuration = 0
            moveDuration = 0
            removeDuration = 0
        }
        (serveMealTimeList.itemAnimator as SimpleItemAnimator?)?.run {
            supportsChangeAnimations = false
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_serve_meal_pad, container, false)
    }

    /**
     * The add button and the list are always shown or hidden together.
     */
    override fun isShowTimeSetting(isShow: Boolean) {
        if (isShow) {
            addButton.visibility = View.VISIBLE
            serveMealTimeList.visibility = View.VISIBLE
        } else {
            addButton.visibility = View.GONE
            serveMealTimeList.visibility = View.GONE
        }
    }

    override fun showTime(time: String?) {
        // A null time is shown as an empty field.
        averageInput.setText(time ?: "")
    }

    override fun showTip(tip: String?) {
    }

    /**
     * Focus is cleared before rows are replaced, so no `EditText` inside a row being rebound keeps
     * focus.
     */
    override fun updatePrepareMealTimeListUI(timeList: List<MultiPeriodsProduceTimeEntity>) {
        clearEditTextFocus(serveMealTimeList)
        dataManager.set(timeList)
    }

    /**
     * Walks the child tree depth-first. `EditText` is not a `ViewGroup`, so the `else if` reaches
     * every `EditText` leaf and leaves other leaves untouched.
     */
    private fun clearEditTextFocus(viewGroup: ViewGroup) {
        for (i in 0 until viewGroup.childCount) {
            val childView = viewGroup.getChildAt(i)
            if (childView is ViewGroup) {
                clearEditTextFocus(childView)
            } else if (childView is EditText) {
                childView.clearFocus()
            }
        }
    }

    /**
     * `initView` follows `super.onCreate()` so that `view` and `context` are available to it.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * A retry simply asks the presenter to load the data again.
     */
    override fun onPageRetry() {
        presenter.loadData()
    }

    override fun onSubmitSuccess() {
        RFToast.showText(getString(R.string.FoodB_3_Saved_XTEq))
    }

    /**
     * The recommendation container is shown, and its display tracked, whenever `isShowRecMeal` is
     * true. With beta support and mode 1, it is hidden again further down after the tracking call.
     * Without beta support, the mode selector is hidden and the average-time section is always
     * shown.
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
            timeLayout.visibility = View.VISIBLE
            subTitleView.visibility = View.VISIBLE
        } else {
            timeTypeSelector.visibility = View.VISIBLE
            // Both `isSelected` and `isChecked` are set on each radio. `isSelected` is what the
            // click guards in `initView` read, and `isChecked` drives the radio's checked state.
            if (mode == 1) { // 预估备餐时间
                betaRadio.isSelected = true
                customizeRadio.isSelected = false

                betaRadio.isChecked = true
                customizeRadio.isChecked = false

                timeLayout.visibility = View.GONE
                // 预估备餐时间模式，隐藏提示
                suggestContainer.visibility = View.GONE
                subTitleView.visibility = View.VISIBLE
            } else { // 自定义备餐时间
                betaRadio.isSelected = false
                customizeRadio.isSelected = true

                betaRadio.isChecked = false
                customizeRadio.isChecked = true

                timeLayout.visibility = View.VISIBLE
                subTitleView.visibility = View.VISIBLE
            }
        }
    }

    override fun showExitServeMealRemindDialog() {
    }
}
