/*
 * Wires the order history list page together: the component builds a presenter seeded with the
 * initial start time and a matching view, and forwards later date changes to the presenter it
 * holds.
 */
package com.garmetro.didi.global.merchant.business.order.ui.history.app.list

import android.annotation.SuppressLint
import android.view.ViewGroup

import com.didi.global.merchant.foundation.skeleton.component.BaseMvpComponent

@SuppressLint("ParameterName")
internal class OrderHistoryListComponent(viewGroup: ViewGroup, val mStartTime: Long) : BaseMvpComponent<OrderHistoryListContract.View, OrderHistoryListContract.Presenter>(viewGroup) {

    override fun createP(): OrderHistoryListContract.Presenter {
        return OrderHistoryListPresenter(mStartTime)
    }

    override fun createV(): OrderHistoryListContract.View {
        return OrderHistoryListView()
    }

    fun switchDate(startTime: Long) {
        getPresenter()?.switchDate(startTime)
    }

}
