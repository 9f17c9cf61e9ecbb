/*
 * Dialog page for choosing which dishes to mark sold out: either only the originally given ids, or
 * every item listed in the batch entity. Two radio views are kept mutually exclusive through their
 * state subscriptions, and each option that turns on sets the result id string. Confirm closes the
 * page and hands that string to the callback, while cancel only closes it. launch pushes a new
 * instance onto a DialogController, and onDestroy disposes the subscriptions.
 */
package com.garmetro.didi.global.merchant.business.order.dialog.batch

import android.content.Context
import android.text.TextUtils
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.Button
import android.widget.TextView
import com.didi.global.merchant.foundation.kotlin.ext.addTo
import com.didi.global.merchant.foundation.skeleton.dialog.DialogController
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.BaseLargeDialogPage
import com.garmetro.didi.global.merchant.business.common.ui.widget.common.MerchantRadioView
import com.garmetro.didi.global.merchant.business.dishes.entity.DishesBatchOutEntity
import io.reactivex.disposables.CompositeDisposable
import java.util.ArrayList

class BatchOutDialogPage(
    private val mOriginIds: String,
    private val mDishesBatchOutEntity: DishesBatchOutEntity,
    private val mCallback: BatchOutCallback?
) : BaseLargeDialogPage() {

    private var itemIds = ""
    /**
     * Starts as the original ids, so confirming without changing the selection returns them
     * unchanged.
     */
    private var mResultItemIds: String


    private lateinit var mBtnConfirm: Button
    private lateinit var mBtnCancel: Button

    private val mDisposables = CompositeDisposable()

    private lateinit var mIncludeOrigin: ViewGroup
    private lateinit var mIncludeAll: ViewGroup

    private lateinit var mRvOrigin: MerchantRadioView
    private lateinit var mRvAll: MerchantRadioView
    private lateinit var mContext: Context

    /**
     * 初始化
     */
    init {

        mResultItemIds = mOriginIds

    }

    override fun inflateContent(inflater: LayoutInflater, container: ViewGroup): View {
        mContext = container.context
        // attachToRoot is true, so the returned view is the container itself; mContext is captured
        // here for initView, which relies on this running before onCreate.
        return inflater.inflate(R.layout.merchant_dialog_batch_out, container, true)
    }

    override fun getTitleStr(): String {
        return baseContext.getString(R.string.FoodB_v2_Select_sold_QNMB)
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        val itemList = ArrayList<String>()
        for (itemInfo in mDishesBatchOutEntity.itemList) {
            itemList.add(itemInfo.ItemId.toString())
        }
        // Joins the entity's item ids with commas, e.g. ids 12 and 34 give "12,34"; an empty item
        // list gives an empty string.
        itemIds =
            TextUtils.join(",", itemList)
        initView()
    }

    private fun initView() {
        mBtnConfirm = findViewById(R.id.merchant_btn_confirm)
        mBtnCancel = findViewById(R.id.merchant_btn_cancel)
        mIncludeOrigin = findViewById(R.id.merchant_include_rv_origin)
        mIncludeAll = findViewById(R.id.merchant_include_rv_all)
        val originTv = mIncludeOrigin.findViewById<TextView>(R.id.merchant_tv_text)
        originTv.text = mContext.getText(R.string.FoodB_v2_Only_sold_RTJh)
        val tvAll = mIncludeAll.findViewById<TextView>(R.id.merchant_tv_text)
        // Counts items and sub-items together, e.g. 3 items and 2 sub-items show 5 as the total
        // and 2 as the sub-item figure.
        val itemCount: Int = mDishesBatchOutEntity.itemCount.ItemNum + mDishesBatchOutEntity.itemCount.SubitemNum

        tvAll.text = mContext.getString(R.string.FoodB_v3_Sold_out_gfCN, Integer.toString(itemCount), Integer.toString(mDishesBatchOutEntity.itemCount.SubitemNum))
        mRvOrigin = mIncludeOrigin.findViewById(R.id.merchant_custom_rv_choose)
        mRvAll = mIncludeAll.findViewById(R.id.merchant_custom_rv_choose)
        // Cancel visibility depends on the app flag: the first branch hides the button, the second
        // shows it.
        ChannelSwitch.selectByAppFlag(null, {
            mBtnCancel.visibility = View.GONE
            null
        }) {
            mBtnCancel.visibility = View.VISIBLE
            null
        }
        mIncludeOrigin.setOnClickListener { onOriginClick() }
        mIncludeAll.setOnClickListener {  onAllClick() }

        // The subscriptions are crossed: origin's state drives onAllStateChanged and all's state
        // drives onOriginStateChanged, so a change in one view updates the other view and the
        // result.
        mRvOrigin.state.subscribe { aBoolean ->  onAllStateChanged(aBoolean) }.addTo(mDisposables)
        mRvAll.state.subscribe { aBoolean ->  onOriginStateChanged(aBoolean) }.addTo(mDisposables)

        //取消
        mBtnCancel.setOnClickListener { onCancelClick() }

        //确定
        mBtnConfirm.setOnClickListener { onConfirmClick() }
        // Selects the origin option at start; through the subscription this keeps the result at
        // mOriginIds and turns the all option off if it is on.
        mRvOrigin.setState(true)
    }

    private fun onOriginClick() {

        // Acts only when the option is unselected, so tapping the current choice cannot leave both
        // options off; !! throws if the state holds no value yet.
        if (!mRvOrigin.state.value!!) {
            mRvOrigin.setState(!mRvOrigin.state.value!!)
        }
    }

    private fun onAllClick() {
        if (!mRvAll.state.value!!) {
            mRvAll.setState(!mRvAll.state.value!!)
        }
    }

    private fun onOriginStateChanged(aBoolean: Boolean) {
        // Called for changes of the all option: turning it on selects every listed item id. If
        // origin holds the same state it is flipped, so on turns origin off and off turns origin
        // on.
        if (aBoolean) {
            mResultItemIds = itemIds
        }
        if (mRvOrigin.state.value == aBoolean) {
            mRvOrigin.setState(!aBoolean)
        }
    }

    private fun onAllStateChanged(aBoolean: Boolean) {
        // Called for changes of the origin option, mirroring onOriginStateChanged but with the
        // original ids.
        if (aBoolean) {
            mResultItemIds = mOriginIds
        }
        if (mRvAll.state.value == aBoolean) {
            mRvAll.setState(!aBoolean)
        }
    }

    private fun onCancelClick() {
        dialogController.close()
    }

    private fun onConfirmClick() {
        // Closes first, then reports the current selection; with a null callback, confirm behaves
        // like cancel.
        dialogController.close()
        mCallback?.onBatchOutResult(mResultItemIds)
    }

    /**
     * 销毁
     */
    override fun onDestroy() {
        super.onDestroy()
        mDisposables.dispose()
    }

    /**
     * 售罄的回调函数
     */
    interface BatchOutCallback {
        fun onBatchOutResult(resultItemIds: String)
    }

    companion object {
        fun launch(
            dialogController: DialogController,
            originIds: String,
            dishesBatchOutEntity: DishesBatchOutEntity,
            callback: BatchOutCallback?
        ) {
            dialogController.pushPage(
                BatchOutDialogPage(
                    originIds,
                    dishesBatchOutEntity,
                    callback
                )
            )
        }
    }
}
