/*
 * Drives a promotion sign-up form. It reads the plan detail and channel from the scope bundle,
 * keeps a list of dish rows shown through a recycler adapter, and submits the sign-up. Rows arrive
 * through setOriginalDishDatas, which rebuilds them from DishEntity data and restores the
 * discounts that recordDishDiscount saved before the dish picker opened. On submit, validateForm
 * marks bad rows and the budget. Then checkActivity sends a check request, and only when that
 * succeeds without a type 2 result does createActivity send the update and open the success page.
 * The shared dishItems list feeds the adapter, the rule requests and the add-button state.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import android.annotation.SuppressLint
import app.json2.JsonParser2
import app.promotion.model.MerchantPlanStatus
import app.promotion.model.ResultInfo
import app.repo.RepoProvider
import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.app.nova.support.view.recyclerview.data.ChildDataListManager
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.isDigitsOnly
import com.didi.global.merchant.foundation.kotlin.ext.runIfNoNulls
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import com.garmetro.didi.global.merchant.business.dishes.ui.disount.DiscountDishSelectionPage
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SignUpDishModel
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity
import com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup.term.ActivityTermFloating
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import logging.Logger2

class ActivitySignUpPresenter : ActivitySignUpContract.Presenter() {

    /**
     * When true, the budget typed in the view is validated and sent in the budget rule; when
     * false, null is passed as the budget.
     */
    var limitBudge = false

    private val adapter = NovaRecyclerAdapter()

    override fun getAdapter(): NovaRecyclerAdapter = adapter

    private val dishDataManager = ChildDataListManager<SignUpDishModel>(adapter, arrayListOf())

    /**
     * Backing list for the adapter rows; edits here reach the screen only after
     * dishDataManager.set is called again.
     */
    private val dishItems by lazy { arrayListOf<SignUpDishModel>() }

    /**
     * Discount text keyed by dish name, so that entered amounts survive the rebuild in
     * createDishItems; dishes sharing a name share one entry.
     */
    private val dishDiscounts = hashMapOf<String?, String?>()

    /**
     * Parsed once, on first access, from the JSON string stored under "key.detail" in the scope
     * bundle.
     */
    private val activityDetail: MerchantPlanStatus? by lazy {
        val json = scopeContext?.bundle?.getString("key.detail")
        return@lazy JsonParser2.fromJson(json, MerchantPlanStatus::class.java)
    }

    private val channel: String? by lazy {
        return@lazy scopeContext?.bundle?.getString("intent.channel")
    }

    private val logger = Logger2.getLogger("ActivitySignUpPresenter")

    init {
        adapter.addDataManager(dishDataManager)
    }

    override fun onCreate() {
        super.onCreate()
        // Binds the shared list to the data manager so the adapter starts from the same instance
        // later methods edit.
        dishDataManager.set(dishItems)

        logicView.showActivityInfo(activityDetail)
    }

    override fun setLimitBudget(isLimit: Boolean) {
        limitBudge = isLimit
    }

    override fun setOriginalDishDatas(originalDishDatas: List<DishEntity>) {
        createDishItems(originalDishDatas)
        dishDataManager.set(dishItems)
        refreshAddButton()
    }

    override fun deleteDish(item: SignUpDishModel) {
        if (dishItems.remove(item)) {
            dishDataManager.set(dishItems)
            refreshAddButton()
        }
    }

    override fun onAddDishClick() {
        // Saves the current amounts before leaving, so rows that come back from the picker through
        // setOriginalDishDatas get their amounts restored by name.
        recordDishDiscount()
        if (activityDetail == null) {
            return
        }
        // planId and firstRuleFromValue must both be present here, and the current rows are
        // converted back to DishEntity as the picker's starting selection.
        DiscountDishSelectionPage.launch(
            this.scopeContext,
            activityDetail?.planId!!,
            activityDetail?.firstRuleFromValue!!,
            getOriginalDishes()
        )
    }

    override fun onCreateActivityClick() {
        if (!validateForm()) {
            return
        }
        checkActivity()
    }

    override fun showTerm() {
        ActivityTermFloating.launch(floatingController)
    }

    private fun checkActivity() {
        MerchantLoading.showDefault()
        // Loading stays shown across both requests; it is hidden on either failure, on a type 2
        // result, or after createActivity succeeds.
        RepoProvider.getPromotionRepo().submitPromotionActivity(
            scopeContext,
            activityDetail?.planId.orEmpty(),
            buildRuleRequests(),
            buildBudgetRule(),
            2,
            activityDetail?.planInfo?.actStartTime.orEmpty(),
            activityDetail?.planInfo?.actEndTime.orEmpty(),
            object : BaseRpcCallback<ResultInfo>() {
                override fun onRpcSuccess(data: ResultInfo?) {
                    // The reply can arrive after the presenter is destroyed, so view and loading
                    // work is skipped then.
                    if (isDestroyed()) {
                        return
                    }
                    // A type of 2 shows data.message as the failure reasons and stops; any other
                    // type, or null data, goes on to createActivity.
                    if (data?.type == 2) {
                        MerchantLoading.hide()
                        showFailFloating(data.message)
                        return
                    }
                    createActivity()
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    if (isDestroyed()) {
                        return
                    }
                    MerchantLoading.hide()
                }
            })
    }

    private fun createActivity() {
        RepoProvider.getPromotionRepo().updatePromotionActivity(
            scopeContext,
            activityDetail?.planId.orEmpty(),
            buildRuleRequests(),
            buildBudgetRule(),
            activityDetail?.planInfo?.actStartTime.orEmpty(),
            activityDetail?.planInfo?.actEndTime.orEmpty(),
            object : BaseRpcCallback<NullData>() {
                override fun onRpcSuccess(data: NullData?) {
                    // Tracking runs before the isDestroyed check, so the success is recorded even
                    // when the page is already gone.
                    activityDetail?.run {
                        MerchantTrackHelper.trackOperateSignUpRegisterButtonClick(this.actType, channel)
                    }
                    if (isDestroyed()) {
                        return
                    }
                    MerchantLoading.hide()
                    navigateToSuccess()
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    if (isDestroyed()) {
                        return
                    }
                    MerchantLoading.hide()
                }
            })
    }

    /**
     * Example: if "Soup" was saved with "5", the rebuilt Soup row gets "5", unless its
     * activityType is 3, in which case it keeps what convert produced.
     */
    private fun createDishItems(originalDishDatas: List<DishEntity>) {
        dishItems.clear()
        for (item in originalDishDatas) {
            val dish = SignUpDishModel.convert(item, activityDetail)
            dishDiscounts[dish.dishName]?.run {
                if (dish.activityType != null && dish.activityType == 3) {
                    // ignore
                } else {
                    dish.discountAmount = this
                }
            }
            dishItems.add(dish)
            logger.info("createDishItems : id = ${item.itemId}")
        }
    }

    /**
     * Only rows whose name, amount and type are all non-null become requests, and other rows are
     * left out without notice; the amount sent is getDiscountAmountValue, not the raw text.
     */
    private fun buildRuleRequests(): List<SpecialItemRuleRequestEntity> {
        val requestEntities = arrayListOf<SpecialItemRuleRequestEntity>()
        for (dish in dishItems) {
            runIfNoNulls(
                dish.dishName,
                dish.discountAmount,
                dish.activityType,
            ) {
                requestEntities.add(
                    SpecialItemRuleRequestEntity.create(
                        dish.activityType!!,
                        dish.getDiscountAmountValue(),
                        dish.dishName!!,
                    )
                )
            }
        }
        return requestEntities
    }

    private fun buildBudgetRule(): BaseRuleEntity {
        return BaseRuleEntity.createBudgetStock(
            activityDetail,
            if (limitBudge) logicView.getBudget() else null,
        )
    }

    private fun getOriginalDishes(): ArrayList<DishEntity> {
        val originalDishes = arrayListOf<DishEntity>()
        for (dish in dishItems) {
            originalDishes.add(dish.toDishEntity())
        }
        return originalDishes
    }

    /**
     * Checks every row instead of stopping at the first error, so each bad row gets its own tag.
     * Example: amounts "", "12", "1a" tag the first as required and the third as needing numbers,
     * and the result is false. A type 3 row with a non-empty amount skips the digits check.
     */
    @SuppressLint("NotifyDataSetChanged")
    private fun validateForm(): Boolean {
        var isOk = true

        for (item in dishItems) {
            if (item.discountAmount.isNullOrEmpty()) {
                item.tagText = context.getString(
                    R.string.FoodB_b__name_IwWT,
                    context.getString(R.string.FoodB_b_Items_and_FYrP),
                )
            } else if (item.activityType != null && item.activityType!! == 3) {
                continue
            } else if (!item.discountAmount.isDigitsOnly()) {
                item.tagText = context.getString(R.string.FoodB_b_Enter_numbers_nZEu)
            } else {
                continue
            }
            isOk = false
        }
        // Redraws the whole list so that changed tagText values appear; the SuppressLint above
        // covers this call.
        adapter.notifyDataSetChanged()

        // An empty or non-digit budget returns false even when every row is valid, and the budget
        // error is set in place of any row result.
        if (limitBudge) {
            if (logicView.getBudget().isEmpty()) {
                logicView.setBudgetError(
                    context.getString(
                        R.string.FoodB_b__name_IwWT,
                        context.getString(R.string.FoodB_b_Activity_budget_iwKJ),
                    ),
                )
                return false
            } else if (!logicView.getBudget().isDigitsOnly()) {
                logicView.setBudgetError(
                    context.getString(R.string.FoodB_b_Enter_numbers_nZEu),
                )
                return false
            }
        }

        return isOk
    }

    private fun navigateToSuccess() {
        ActivitySignUpSuccessPage.launch(scopeContext)
    }

    /**
     * For duplicate dish names, the last row's amount wins.
     */
    private fun recordDishDiscount() {
        dishDiscounts.clear()
        for (dish in dishItems) {
            dishDiscounts[dish.dishName] = dish.discountAmount
            logger.info("recordDishDiscount : id = ${dish.dishName}, discount = ${dish.discountAmount}")
        }
    }

    /**
     * Enabled while there are fewer rows than firstRuleFromValue; with no detail the bound is 0,
     * so the button stays disabled. Example: bound 5 and 3 rows leaves it enabled.
     */
    private fun refreshAddButton() {
        logicView.setAddDishBtnEnable(
            dishItems.size < (activityDetail?.firstRuleFromValue ?: 0)
        )
    }

    private fun showFailFloating(reasons: List<String>) {
        floatingController.showFloating(
            ActivitySignUpFailFloating(reasons)
        )
    }
}
