/*
 * Registers the activity-detail page under the /activityDetail route, guarded by
 * ActivityDetailInterceptor, and wires its view and presenter. launch pushes a new instance whose
 * arguments carry the activity id and the channel.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.marketing.detail

import android.os.Bundle

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.skeleton.page.BaseMvpPage
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.interceptor.ActivityDetailInterceptor

import router.PageRoute

@PageRoute(value = ["/activityDetail"], interceptors = [ActivityDetailInterceptor::class])
class ActivityDetailPage : BaseMvpPage<ActivityDetailContract.View, ActivityDetailContract.Presenter>() {

    companion object {

        const val TAG = "ActivityDetailPageTAG"

        /**
         * Writes the keys the presenter reads back; channel defaults to "104", and an explicit
         * null becomes an empty string there, because Bundle.getString with a default returns the
         * default for null values.
         */
        fun launch(context: ScopeContext, id: String, channel: String? = "104") {
            context.navigator().push(
                ActivityDetailPage().apply {
                    setArgs(
                        Bundle().apply {
                            putString("activityId", id)
                            putString("intent.channel", channel)
                        }
                    )
                }
            )
        }
    }

    override fun createV(view: android.view.View?): ActivityDetailContract.View = ActivityDetailView()

    override fun createP(): ActivityDetailContract.Presenter = ActivityDetailPresenter()

    override fun getTitle(): String {
        return getString(R.string.FoodB_b_Details_of_Juig)
    }

}
