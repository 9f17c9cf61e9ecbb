/*
 * Declares the abstract View and Presenter pair for the activity sign-up page, each typed on the
 * other through MerchantPage and HostPagePresenter. The View shows dish items, activity info and
 * budget errors, and reports the entered budget as a String. The Presenter owns the list adapter
 * and handles the add-dish, create-activity, delete and term actions.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import com.didi.app.nova.support.view.recyclerview.adapter.NovaRecyclerAdapter
import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SignUpDishModel
import app.promotion.model.MerchantPlanStatus

class ActivitySignUpContract {

    abstract class View : MerchantPage<Presenter>() {

        abstract fun notifyDishItems(dishItems: List<SignUpDishModel>)

        abstract fun closePageDoubleCheck()

        abstract fun getBudget(): String

        abstract fun showActivityInfo(activityInfo: MerchantPlanStatus?)

        abstract fun setAddDishBtnEnable(enable: Boolean)

        abstract fun setBudgetError(error: String?)
    }

    abstract class Presenter : HostPagePresenter<View>() {

        abstract fun getAdapter(): NovaRecyclerAdapter

        abstract fun onAddDishClick()

        abstract fun onCreateActivityClick()

        abstract fun deleteDish(item: SignUpDishModel)

        /**
         * ActivitySignUpPage calls this with the dishes returned from a page result.
         */
        abstract fun setOriginalDishDatas(originalDishDatas: List<DishEntity>)

        abstract fun setLimitBudget(isLimit: Boolean)

        abstract fun showTerm()
    }

}
