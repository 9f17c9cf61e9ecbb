/*
 * Shows the store picture categories as a list built with PicManageItemBinder, and opens the
 * picture edit route when a row is tapped. onCreate sets up the title bar, and onRefresh asks the
 * presenter to load. The presenter's result arrives through showData, which puts the rows into
 * mListView.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.pic.kt

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.rfusion.widget.RFTextView
import com.didi.soda.router.Router2
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.PicManageItem
import com.garmetro.didi.global.merchant.business.operation.ui.pic.kt.binder.PicManageItemBinder
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

import com.didi.app.nova.support.util.ViewUtils

class PicManageView : PicManageContract.View() {
    lateinit var viewTitle: View
    lateinit var rtvTitle: RFTextView

    private fun initView() {
        viewTitle = view.findViewById(R.id.merchant_include_title)
        rtvTitle = view.findViewById(R.id.merchant_tv_page_title)

        // The title text is set only in the branch where the title bar is shown. In a test
        // environment the bar is hidden and its text is left as it is.
        if (AppUtils.isTestEnvironment()) {
            ViewUtils.hide(viewTitle)
        } else {
            ViewUtils.show(viewTitle)
            rtvTitle.setText(R.string.merchant_store_manage_pic_manage)
        }
    }

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        val view = inflater.inflate(R.layout.merchant_layout_operation_pic_manage, container, false)
        return view
    }

    /**
     * A null item is ignored. Otherwise the row's type number is passed as a string under
     * "picManageType" and its name under "picCategoryName". The edit page therefore receives both
     * values as strings.
     */
    override fun onItemClick(item: PicManageItem?, view: View?) {
        if (item == null) {
            return
        }
        Router2.build().putString("picManageType", item.type.toString())
                .putString("picCategoryName", item.name)
                .path("/storeManageStorePicEdit")
                .open()
        MerchantTrackHelper.trackStoreImageManageClick(item.type)
        MerchantTrackHelper.trackStoreImageManageClick(item.type)
    }

    /**
     * Registering this binder lets the list build an ItemManageHolder for each PicManageItem row.
     */
    override fun initBinders() {
        registerBinder(PicManageItemBinder())
    }

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    override fun onLoadMore(lastData: PicManageItem?) {

    }

    override fun onRefresh() {
        presenter.load()
    }

    /**
     * The presenter always passes the complete list it built, not only new rows.
     */
    override fun showData(list: List<PicManageItem>) {
        mListView.setAllData(list)
    }

    override fun showLoadError(code: Int, message: String) {
        mListView.showRefreshError(code, message)
    }
}
