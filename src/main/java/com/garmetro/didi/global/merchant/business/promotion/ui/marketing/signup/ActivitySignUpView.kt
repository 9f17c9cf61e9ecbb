/*
 * Shows the sign-up form for a marketing activity and passes user actions to the presenter from
 * ActivitySignUpContract. inflateLayout builds the view, and onCreate looks up every widget and
 * wires its listeners. The presenter then fills in activity details through showActivityInfo and
 * reads the typed budget back through getBudget. The create button stays disabled until the terms
 * radio is checked, the budget input appears only while the limit tag is chosen, and a bottom
 * shadow follows whether the scroll view can still scroll down.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputFilter
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import androidx.appcompat.widget.LinearLayoutCompat
import androidx.core.widget.NestedScrollView
import com.didi.app.nova.support.view.recyclerview.view.NovaRecyclerView
import com.didi.app.nova.support.view.recyclerview.view.layoutmanager.NovaLinearLayoutManager
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFGhostButton
import com.didi.rfusion.widget.button.RFMainButton
import com.didi.rfusion.widget.dialog.RFCommonDialog
import com.didi.rfusion.widget.selector.RFRadio
import com.didi.rfusion.widget.selector.RFSelectorButton
import com.didi.rfusion.widget.textfield.RFTextField
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SignUpDishModel
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.binder.ActivitySignUpDishBinder
import com.garmetro.didi.global.merchant.business.promotion.widget.SingleSelectTag
import com.garmetro.didi.global.merchant.business.promotion.widget.SingleSelectTag.SingleSelectTagModel
import com.garmetro.didi.global.merchant.common.util.BraceSpanUtil
import com.garmetro.didi.global.merchant.common.widget.ShadowView
import app.promotion.model.MerchantPlanStatus

class ActivitySignUpView : ActivitySignUpContract.View() {

    /**
     * Display-only labels; showActivityInfo is the only place that writes their text.
     */
    private lateinit var rtvEventPeriod: RFTextView
    private lateinit var rtvActivityPeriod: RFTextView
    private lateinit var rtvEffectiveTime: RFTextView

    private lateinit var rtvDishTip: RFTextView
    private lateinit var nrvDish: NovaRecyclerView
    private lateinit var btnAddDish: RFGhostButton

    /**
     * The tag selector decides whether llBudgetLimit, which holds the budget field, is visible.
     */
    private lateinit var sstBudgetLimit: SingleSelectTag
    private lateinit var llBudgetLimit: LinearLayout
    private lateinit var rtfBudgetLimit: RFTextField

    /**
     * Tapping the row toggles the radio; the radio is not clickable by itself.
     */
    private lateinit var llTerm: LinearLayoutCompat
    private lateinit var radioTerm: RFRadio
    private lateinit var rtvTerm: RFTextView

    private lateinit var btnCancel: RFGhostButton
    private lateinit var btnCreateEvent: RFMainButton

    /**
     * updateShadowVisibility uses these to show the shadow only while content remains below the
     * fold.
     */
    private lateinit var svShadow: ShadowView
    private lateinit var nsvContainer: NestedScrollView

    /**
     * Nullable because it is created in setupDishList, not at construction.
     */
    private var dishBinder: ActivitySignUpDishBinder? = null

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View =
            inflater.inflate(R.layout.merchant_layout_activity_signup, container, false)

    /**
     * Every lateinit field is assigned here, so calling any view method before onCreate throws
     * UninitializedPropertyAccessException.
     */
    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * Measured heights are zero until layout has run, so the shadow is checked on resume rather
     * than in onCreate.
     */
    override fun onResume() {
        super.onResume()
        updateShadowVisibility()
    }

    private fun initView() {
        rtvEventPeriod = view.findViewById(R.id.merchant_custom_rtv_period)
        rtvActivityPeriod = view.findViewById(R.id.merchant_custom_rtv_period_time)
        rtvEffectiveTime = view.findViewById(R.id.merchant_custom_rtv_effective_time)

        rtvDishTip = view.findViewById(R.id.merchant_custom_rtv_item_tip)
        nrvDish = view.findViewById(R.id.merchant_custom_nrv_dish)
        btnAddDish = view.findViewById(R.id.merchant_custom_rfbg_add_dish)

        sstBudgetLimit = view.findViewById(R.id.merchant_custom_sst_tag_select)
        llBudgetLimit = view.findViewById(R.id.merchant_custom_ll_limit)
        rtfBudgetLimit = view.findViewById(R.id.merchant_custom_rtf_limit)

        llTerm = view.findViewById(R.id.merchant_ll_term)
        radioTerm = view.findViewById(R.id.merchant_custom_rfr_term)
        rtvTerm = view.findViewById(R.id.merchant_custom_rtv_term)


        btnCancel = view.findViewById(R.id.merchant_custom_rfgb_cancel)
        // Only the terms radio listener in setupTerm turns this back on.
        btnCreateEvent = view.findViewById(R.id.merchant_custom_rfgb_create)
        // 初始设为不可点击
        btnCreateEvent.isEnabled = false

        svShadow = view.findViewById(R.id.merchant_custom_sv_shadow)
        nsvContainer = view.findViewById(R.id.merchant_nsv_content)

        btnAddDish.setOnClickListener { presenter.onAddDishClick() }

        btnCancel.setOnClickListener { closePageDoubleCheck() }
        btnCreateEvent.setOnClickListener { presenter.onCreateActivityClick() }

        // setupTerm must run after btnCreateEvent is assigned, because its listener writes to that
        // button.
        setupTerm()
        setupDishList()
        setupBudgetLimit()
    }

    fun bindTagItems(configs: List<Int>) {
    }

    override fun notifyDishItems(dishItems: List<SignUpDishModel>) {
    }

    /**
     * Lets the presenter block adding dishes, for example once a dish limit is reached.
     */
    override fun setAddDishBtnEnable(enable: Boolean) {
        btnAddDish.isEnabled = enable
    }

    override fun setBudgetError(error: String?) {
        rtfBudgetLimit.error = error
    }

    /**
     * Returns the raw text, which may be empty; the presenter parses and checks it.
     */
    override fun getBudget(): String = rtfBudgetLimit.text.toString()

    @SuppressLint("StringFormatInvalid")
    override fun showActivityInfo(activityInfo: MerchantPlanStatus?) {
        // A null status leaves every label and the currency suffix unchanged.
        if (activityInfo != null) {
            rtvEventPeriod.text = activityInfo.actTimeDisplay
            rtvActivityPeriod.text = activityInfo.actPeriodDisplay
            rtvEffectiveTime.text = activityInfo.soldInfo
            var itemTip: String? = null
            val to: Int = activityInfo.firstRuleToValue
            val from: Int = activityInfo.firstRuleFromValue
            // With to = 3 and from = 3 the one-number string gets "3"; with to = 5 and from = 2
            // the range string gets "5" and then "2".
            itemTip = if (to == from) {
                context.getString(R.string.FoodB_b_Only_x_njnB, to.toString())
            } else {
                context.getString(R.string.FoodB_b_Select_x_SKyL, to.toString(),
                        from.toString())
            }
            // A rule such as "20% off" yields " <tip> / 20% off", with a leading space before the
            // tip.
            if (!activityInfo.discountsRule.isNullOrEmpty()) {
                itemTip = " $itemTip / ${activityInfo.discountsRule}"
            }
            rtvDishTip.text = itemTip

            rtfBudgetLimit.setSuffixText(LocalizationUtils.CurrencyUtils.getCurrencySymbol(activityInfo.currency))
        }
    }

    private fun updateShadowVisibility() {
        // Example: container 800, child 1200, scrollY 0 gives 0 != 400, so the shadow is visible;
        // at scrollY 400 it is hidden.
        val screenHeight = nsvContainer.measuredHeight
        val contentHeight = nsvContainer.getChildAt(0).measuredHeight
        val scrollY = nsvContainer.scrollY
        if (contentHeight > screenHeight && scrollY != contentHeight - screenHeight) {
            svShadow.visibility = View.VISIBLE
        } else {
            svShadow.visibility = View.GONE
        }

        // 隐藏/显示 底部shadow
        nsvContainer.setOnScrollChangeListener { v: NestedScrollView, _: Int, scrollY: Int, _: Int, _: Int ->
            val contentHeight = v.getChildAt(0).measuredHeight - v.measuredHeight
            // The listener subtracts the container height from the child height itself, so the
            // shadow hides exactly at the bottom scroll offset.
            if (scrollY == contentHeight) {
                svShadow.visibility = View.GONE
            } else {
                svShadow.visibility = View.VISIBLE
            }
        }
    }

    // ---- CompanionObject ----
    companion object {
        /**
         * These ids are matched in setupBudgetLimit's onTagSelect handler.
         */
        const val TAG_UNLIMITED = "unlimited"
        const val TAG_LIMIT = "limit"
    }

    private fun setupTerm() {
        // Starts unchecked, so the create button stays disabled until the user agrees to the
        // terms.
        radioTerm.isChecked = false
        radioTerm.isClickable = false

        llTerm.setOnClickListener { radioTerm.setChecked(!radioTerm.isChecked) }
        radioTerm.setOnCheckedChangeListener { _: RFSelectorButton, isChecked: Boolean ->
            btnCreateEvent.isEnabled = isChecked
        }

        val rtvTermText = context.getString(R.string.FoodB_b_I_have_aiLa)
        // The braced part of the terms text becomes a link that asks the presenter to show the
        // terms.
        BraceSpanUtil.setTextWithClickableBraces(rtvTerm, rtvTermText, 2131101758, { presenter.showTerm() })
    }

    private fun setupBudgetLimit() {
        val budgetTags: MutableList<SingleSelectTagModel> = mutableListOf<SingleSelectTagModel>(
                SingleSelectTagModel(TAG_UNLIMITED, context.getString(R.string.FoodB_b_Unlimited_qGKS)),
                SingleSelectTagModel(TAG_LIMIT, context.getString(R.string.FoodB_b_Restrictions_elvg)),
        )
        // Set before bindTags, so a selection reported while the tags are binding already reaches
        // this handler.
        sstBudgetLimit.onTagSelect = {
            when (it.id) {
                TAG_LIMIT -> {
                    llBudgetLimit.visibility = View.VISIBLE
                    presenter.setLimitBudget(true)
                }
                TAG_UNLIMITED -> {
                    llBudgetLimit.visibility = View.GONE
                    presenter.setLimitBudget(false)
                }
            }
        }
        // Passes 0, the position of the unlimited tag in budgetTags.
        sstBudgetLimit.bindTags(budgetTags, 0)

        // Caps input at 10 characters, so a digits-only value stays within Long range for toLong
        // below.
        rtfBudgetLimit.editText?.filters = arrayOf<InputFilter>(InputFilter.LengthFilter(10))
        rtfBudgetLimit.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) {}
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) {}
            override fun afterTextChanged(s: Editable?) {
                val budget: String = s.toString()
                // An empty field shows the required-field message built from the budget label; any
                // other text clears the error.
                rtfBudgetLimit.error = if (budget.length == 0) context.getString(R.string.FoodB_b__name_IwWT, context.getString(R.string.FoodB_b_Activity_budget_iwKJ)) else null
                // A digits-only value of zero, such as "0" or "000", is cleared, so only positive
                // budgets remain; "007" parses to 7 and is kept.
                if (budget.isDigitsOnly() && budget.toLong() <= 0) rtfBudgetLimit.setText("")
            }
        })
    }

    private fun setupDishList() {
        // The binder's delete callback sends the removed dish to presenter.deleteDish.
        dishBinder = ActivitySignUpDishBinder({ presenter.deleteDish(it) }, presenter.getFloatingController())
        val adapter = presenter.getAdapter()
        // The adapter comes from the presenter, so the presenter owns the dish data this list
        // shows.
        adapter.registerBinder(dishBinder!!)
        nrvDish.adapter = adapter
        nrvDish.layoutManager = NovaLinearLayoutManager(context)

    }

    /**
     * Used by the cancel button: confirming finishes the page through the scope navigator, and
     * cancelling only dismisses the dialog.
     */
    override fun closePageDoubleCheck() {
        RFCommonDialog.Builder()
                .setMessage(context.getString(R.string.FoodB_b_Are_you_xdcz))
                .setMainAction(context.getString(R.string.merchant_common_real_confirm)) { dialog ->
                    scopeContext.getNavigator().finish()
                }
                .setSubAction1(context.getString(R.string.merchant_common_cancel)) { dialog ->
                    dialog.dismiss()
                }
                .create()
                .showIn(scopeContext, "")
    }
}
