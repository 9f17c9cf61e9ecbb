/*
 * Hosts the activity sign-up screen and creates ActivitySignUpPresenter and ActivitySignUpView for
 * the MVP base page. launch packs the activity detail as JSON, along with the channel, into the
 * page arguments and pushes the page. Dishes picked on a later page come back through onPageResult
 * and are passed to the presenter.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.signup

import android.os.Bundle
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.dishes.entity.DishEntity
import app.json2.JsonParser2
import app.promotion.model.MerchantPlanStatus
import router.PageRoute

@PageRoute("activitySignUp")
class ActivitySignUpPage : BaseMvpPage<ActivitySignUpContract.View, ActivitySignUpContract.Presenter>() {

    override fun createP(): ActivitySignUpPresenter {
        return ActivitySignUpPresenter()
    }

    override fun createV(view: View?): ActivitySignUpView {
        return ActivitySignUpView()
    }

    override fun getTitle(): String {
        return baseContext.getString(R.string.FoodB_b_Registration_Activities_zQnW)
    }

    override fun onPageResult(data: Bundle?) {
        super.onPageResult(data)

        // Reads the list under the "selectedAllList" key; a null bundle or a missing key skips the
        // presenter call.
        val dishes = data?.getParcelableArrayList<DishEntity>("selectedAllList")
        dishes?.also {
            presenter.setOriginalDishDatas(it)
        }
    }

    override fun onHandleBack(): Boolean {
        // Returning true consumes the back press and leaves closing to the view's double-check.
        logicView.closePageDoubleCheck()
        return true
    }

    override fun onStop() {
        super.onStop()
        // Hides the soft keyboard for this page's view whenever the page stops.
        KeyboardUtils.hideKeyboard(view)
    }

    companion object {

        fun launch(
            scopeContext: ScopeContext,
            activityDetail: MerchantPlanStatus?,
            channel: String,
            forResult: Boolean
        ) {
            val args = Bundle()
            args.putString("key.detail", JsonParser2.toJson(activityDetail))
            args.putString("intent.channel", channel)
            val page = ActivitySignUpPage().apply { setArgs(args) }
            // forResult chooses between the navigator's pushForResult and a plain push.
            if (forResult) {
                scopeContext.getNavigator().pushForResult(page)
            } else {
                scopeContext.getNavigator().push(page)
            }
        }
    }
}
