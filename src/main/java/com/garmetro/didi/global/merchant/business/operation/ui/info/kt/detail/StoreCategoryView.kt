/*
 * Shows the store category list page as the view side of KStoreCategoryContract, passing user
 * actions to the presenter and rendering what it returns. inflateLayout binds the title views, and
 * onCreate then sets them up according to the app flag. The presenter drives the list through
 * showData, updateItem and showLoadError, and shows or hides the loading dialog. Tapping a
 * category is tracked and sends that entity back to the presenter, refresh reloads the data, and
 * paging does nothing.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.TextView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.CategoryEntity
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder.StoreCategoryItemBinder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

@SuppressLint("ParameterName")
class StoreCategoryView : KStoreCategoryContract.View() {

    /**
     * 标题
     */
    lateinit var mTvTitle: TextView
    /**
     * 副标题
     */
    lateinit var mTvSubTitle: TextView
    /**
     * 标题分割线
     */
    lateinit var mViewLine: View

    /**
     * A null item is ignored, so neither the tracking event nor the request fires.
     */
    override fun onItemClick(data: CategoryEntity?, view: View?) {
        data?.let {
            MerchantTrackHelper.trackStoreCategoryEditClick()
            presenter?.requestCategoryList(it)
        }
    }

    override fun hideLoading() {
        MerchantLoading.hide()
    }

    override fun onLoadMore(lastData: CategoryEntity?) {
    }

    /**
     * The lateinit title fields are assigned here. onCreate reads them, so they must be set before
     * then or access throws.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View? {
        val view = inflater.inflate(R.layout.merchant_layout_operation_dish_category, container, false)
        mTvTitle = view.findViewById(R.id.merchant_tv_page_title)
        mTvSubTitle = view.findViewById(R.id.merchant_tv_page_sub_title)
        mViewLine = view.findViewById(R.id.merchant_view_title_line)
        return view
    }

    override fun initBinders() {
        registerBinder(StoreCategoryItemBinder())
    }

    override fun onCreate() {
        super.onCreate()
        // The first lambda shows the subtitle and title line, and the second hides both. Each sets
        // the same title text and returns null as its callback result.
        ChannelSwitch.selectByAppFlag(null, {
            ViewUtils.show(mTvSubTitle)
            ViewUtils.show(mViewLine)
            mTvTitle.setText(R.string.merchant_store_info_category_1)
            mTvSubTitle.setText(R.string.merchant_store_info_category_subtitle)
            null
        }, {
            ViewUtils.hide(mTvSubTitle)
            ViewUtils.hide(mViewLine)
            mTvTitle.setText(R.string.merchant_store_info_category_1)
            null
        })
    }

    override fun onRefresh() {
        presenter?.loadData()
    }

    /**
     * Replaces the whole list with the presenter's result.
     */
    override fun showData(list: List<CategoryEntity>?) {
        mListView.setAllData(list)
    }

    override fun showLoadError(code: Int, message: String?) {
        mListView.showRefreshError(code, message)
    }

    /**
     * The loading dialog is bound to this scope and is closed again through hideLoading.
     */
    override fun showLoading() {
        MerchantLoading.showWithContext(scopeContext, dialogController)
    }

    override fun updateItem(item: CategoryEntity?) {
        mListView.updateData(item)
    }
}
