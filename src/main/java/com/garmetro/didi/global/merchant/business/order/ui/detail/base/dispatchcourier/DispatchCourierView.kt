/*
 * Shows the courier list inside a floating page and switches between two modes by the presenter's
 * isSearchMode. In list mode it shows the presenter's given list at once. In search mode the list
 * stays hidden until the keyboard's search action is pressed with a non-empty keyword; that makes
 * the list visible and triggers a refresh, whose onRefresh passes the keyword to searchCouriers.
 * The presenter calls back into setListData, showRefreshError, showResultToast and closePage.
 * initView reads view and mListView, so it runs only after super.onCreate.
 */
package com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier

import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.view.inputmethod.EditorInfo
import app.order.keys.ListItem
import com.didi.global.merchant.foundation.skeleton.mvp.BaseListPage
import com.didi.go_design.widget.floating.GOFloatingPage
import com.didi.go_design.widget.input.GOInput
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.binder.CourierItemBinder
import com.garmetro.didi.global.merchant.business.order.ui.detail.base.dispatchcourier.binder.CourierItemDividerBinder

/**
 * With a null floatingPage, closePage does nothing.
 */
class DispatchCourierView(val floatingPage: GOFloatingPage?): BaseListPage<ListItem, DispatchCourierPresenter>() {

    var tvSubtitle: GOTextView? = null
    var searchInput: GOInput? = null

    override fun getListViewId(): Int {
        return R.id.merchant_list_view
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        // With attachToRoot true, inflate returns the container itself, not the inflated layout
        // root.
        return inflater.inflate(R.layout.merchant_view_dispatch_courier, container, true)
    }

    /**
     * Each row type that showCouriers can produce needs a binder here: CourierItem and
     * DividerItem.
     */
    override fun initBinders() {
        registerBinder(CourierItemBinder(presenter))
        registerBinder(CourierItemDividerBinder())
    }

    private fun initView() {
        tvSubtitle = view.findViewById(R.id.merchant_tv_subtitle)
        searchInput = view.findViewById(R.id.merchant_input_search)
        if (presenter.isSearchMode) {
            // Search mode starts with an empty, hidden list until a keyword is submitted
            presenter.showCouriers(null)
            mListView.visibility = View.GONE
            tvSubtitle?.visibility = View.GONE
            searchInput?.visibility = View.VISIBLE
            searchInput?.editContain?.let { editText ->
                val layoutParams = editText.layoutParams
                val ip = layoutParams as? ViewGroup.MarginLayoutParams
                ip?.topMargin = 0
                editText.layoutParams = ip
            }
            searchInput?.editTextView?.let { et ->
                et.imeOptions = EditorInfo.IME_ACTION_SEARCH
                et.setImeActionLabel(context.getString(R.string.FoodB_0716_KrbM_bCzw), EditorInfo.IME_ACTION_SEARCH)
                // The handler returns true only for the search action, so it consumes just that
                // action and lets others through.
                et.setOnEditorActionListener { v, i, event ->
                    if (i == EditorInfo.IME_ACTION_SEARCH) {
                        // TextUtils.isEmpty checks length only, so a keyword of spaces still
                        // starts a search.
                        if (!TextUtils.isEmpty(et.text?.toString())) {
                            mListView.visibility = View.VISIBLE
                            mListView.refresh()
                        } else {
                            // Submitting an empty keyword clears the rows and hides the list
                            // again.
                            presenter.showCouriers(null)
                            mListView.visibility = View.GONE
                        }
                        true
                    } else {
                        false
                    }
                }
            }
        } else {
            presenter.showCouriers(presenter.courierList)
            tvSubtitle?.visibility = View.VISIBLE
            searchInput?.visibility = View.GONE
        }
    }

    override fun onRefresh() {
        // Only search mode with a non-empty keyword reloads anything; list mode keeps the list it
        // was given.
        if (presenter.isSearchMode) {
            val key = searchInput?.editTextView?.text?.toString()
            if (!TextUtils.isEmpty(key)) {
                presenter.searchCouriers(key)
            }
        }
    }

    fun setListData(data: ArrayList<ListItem>) {
        mListView.setAllData(data)
    }

    /**
     * The list has no paging, so nothing is loaded here.
     */
    override fun onLoadMore(lastData: ListItem?) {

    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    fun showRefreshError(code: Int, message: String?) {
        mListView.showRefreshError(code, message)
    }

    fun showResultToast(isSuccess: Boolean, msg: String?) {
        // A null or empty message shows no toast, even on success.
        if (msg == null) return
        if (!TextUtils.isEmpty(msg)) {
            if (isSuccess) {
                ToastHelper.showSuccess(msg)
            } else {
                ToastHelper.showFail(msg)
            }
        }
    }

    fun closePage() {
        floatingPage?.hide(scopeContext)
    }
}
