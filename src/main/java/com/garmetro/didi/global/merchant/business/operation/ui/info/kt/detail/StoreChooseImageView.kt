/*
 * Shows a selectable list of shop images as the view side of KStoreChooseImageContract.
 * inflateLayout binds the app and pad title views, wires the close button to finish the page, and
 * wires the confirm button to the presenter's confirm. Item taps, refresh and paging go to the
 * presenter, which sends results back through setAllData, updateItem and showRefreshError.
 * showTitle chooses one of two title layouts based on the app flag.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.info.kt.detail

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.didi.app.nova.support.util.ViewUtils
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.shop.common.model.ShopImageEntity
import com.garmetro.didi.global.merchant.business.operation.ui.info.detail.binder.StoreChooseImageBinder

@SuppressLint("ParameterName")
class StoreChooseImageView : KStoreChooseImageContract.View() {
    /**
     * app 标题
     */
    lateinit var mViewTitleApp: View
    /**
     * 标题分割线
     */
    lateinit var mViewLine: View
    /**
     * pad 标题
     */
    lateinit var mViewTitlePad: View
    /**
     * 关闭按钮
     */
    lateinit var mViewClose: View
    /**
     * app 标题
     */
    lateinit var mTvTitleApp: TextView
    /**
     * pad 标题
     */
    lateinit var mTVTitlePad: TextView
    /**
     * 确认按钮
     */
    lateinit var mBtnConfirm: Button

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View? {
        val view = inflater.inflate(R.layout.merchant_layout_operation_info_choose_image, container, false)
        mViewTitleApp = view.findViewById(R.id.merchant_include_title_app)
        mTvTitleApp = view.findViewById(R.id.merchant_tv_page_title)
        mViewTitlePad = view.findViewById(R.id.merchant_include_title_pad)
        mViewClose = view.findViewById(R.id.merchant_custom_iv_close)
        mTVTitlePad = view.findViewById(R.id.merchant_tv_title)
        mViewLine = view.findViewById(R.id.merchant_view_title_line)
        mBtnConfirm = view.findViewById(R.id.merchant_btn_confirm)

        mViewClose.setOnClickListener {
            // Finishes the page through the scope navigator without involving the presenter.
            scopeContext.navigator.finish()
        }
        mBtnConfirm.setOnClickListener {
            presenter?.confirm()
        }

        return view
    }

    override fun initBinders() {
        registerBinder(StoreChooseImageBinder())
    }

    override fun initData() {
        presenter?.initData()
    }

    override fun onItemClick(data: ShopImageEntity.ShopImage?, view: View?) {
        // The !! throws if the list ever reports a tap with null data.
        presenter?.itemClick(data!!)
    }

    override fun onRefresh() {
        // Null means no anchor, unlike onLoadMore, which passes the last shown image as the anchor
        // for the next load.
        presenter?.loadImages(null)
    }

    override fun onLoadMore(lastData: ShopImageEntity.ShopImage?) {
        presenter?.loadImages(lastData)
    }

    override fun setAllData(list: List<ShopImageEntity.ShopImage>?) {
        mListView.setAllData(list)
    }

    override fun showRefreshError(code: Int, message: String?) {
        mListView.showRefreshError(code, message)
    }

    override fun showTitle(title: String?) {
        // The first branch hides both built-in title layouts and the line, uses the merchant title
        // bar only when the title is non-null, and still writes the pad title text. The second
        // branch hides the pad title and shows the app title and the line.
        ChannelSwitch.selectByAppFlag(null, {
            ViewUtils.hide(mTvTitleApp)
            ViewUtils.hide(mViewLine)
            ViewUtils.hide(mViewTitlePad)
            if (title != null) {
                merchantTitleBar.setTitle(title).show()
            }
            mTVTitlePad.setText(title)
            null
        }, {
            ViewUtils.hide(mViewTitlePad)
            ViewUtils.show(mViewLine)
            ViewUtils.show(mViewTitleApp)
            mTvTitleApp.setText(title)
            null
        })
    }

    override fun updateItem(item: ShopImageEntity.ShopImage?) {
        mListView.updateData(item)
    }
}
