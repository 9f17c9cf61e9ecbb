/*
 * Displays a floating panel that asks for close reasons and is built from a JSON string. show puts
 * the JSON in args, records a tracking event and displays the panel. onCreate parses the entity
 * from the scope context bundle, then sets the layout, binds the views, fills the header and
 * button and renders the content, in that order. Submitting needs at least one checked reason: it
 * tracks the checked items, dismisses the panel and shows a toast. An empty selection shows a
 * different toast and keeps the panel open.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.time.widget

import android.os.Bundle
import android.view.View
import app.json2.JsonParser2
import app.ui.attr.IconAttr2
import app.ui.attr.TextAttr2
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.go_design.widget.selector.GOCheckBoxListData
import com.didi.go_design.widget.selector.GOCheckBoxList
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.operation.entity.ReasonDialogEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

class CloseAutoSwitchReasonFloating : MerchantGOFloating() {

    /**
     * Assigned in initView, so any access before onCreate reaches initView fails as uninitialized.
     */
    private lateinit var mCloseReasonSubTitle: GOTextView
    private lateinit var mCloseReasonList: GOCheckBoxList<Int>

    /**
     * Stays null if getInfo returns null or onCreate returns early; renderContent then leaves the
     * views untouched.
     */
    private var info: ReasonDialogEntity? = null

    companion object{
        private const val INFO_KEY = "intent.key.info"

        private fun getInfo(bundle: Bundle):ReasonDialogEntity?{
            return JsonParser2.fromJson(bundle.getString(INFO_KEY, ""), ReasonDialogEntity::class.java)
        }

        fun show(scopeContext: ScopeContext,data: String){
            val floating = CloseAutoSwitchReasonFloating()
            floating.args =  Bundle().apply {
                putString(INFO_KEY, data)
            }
            MerchantTrackHelper.trackAutoOpenCloseReasonPopupSwitch()
            floating.show(scopeContext)
        }
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // Without a scope context, onCreate stops after super, so no layout, views, header or
        // button are set up.
        val scopeContext = scopeContext ?: return
        info = getInfo(scopeContext.bundle)
        setContentLayout(R.layout.merchant_layout_close_auto_switch_reason_floating)
        // initView must run before renderContent, which reads both lateinit views.
        initView()
        setupHeader()
        initMainButton()
        renderContent()
    }

    private fun initView() {
        mCloseReasonSubTitle = findViewById(R.id.merchant_close_auto_switch_floating_subTitle)
        mCloseReasonList = findViewById(R.id.merchant_close_auto_switch_floating_checkbox)
    }

    /**
     * 设置弹窗Header：Title和右上角的关闭按钮
     */
    fun setupHeader() {
        getActionBar().setTitle(
            title = info?.title,
            leftIconAttr = null,
            rightIconAttr = IconAttr2(
                resId = 2131887495,
                onClick = View.OnClickListener { onCloseClick(this, it) }
            )
        )
    }

    //region configs
    private fun initMainButton(){
        this.getButtonBar().apply {
            setMainButton(
                TextAttr2(resId = R.string.FoodB_orders_Submission_uwwP, onClick = View.OnClickListener { onConfirmClick(this@CloseAutoSwitchReasonFloating, it) })
            )
        }
    }
    //endregion

    private fun renderContent() {
        val info = info ?: return
        // Instruction strings are joined with no separator, so ["Why", " close?"] becomes "Why
        // close?". An empty result or the literal text "null" hides the subtitle.
        val desc = info.instructions.joinToString(separator = "")
        if (desc.isEmpty() || desc == "null"){
            mCloseReasonSubTitle.visibility = View.GONE
        } else {
            mCloseReasonSubTitle.visibility = View.VISIBLE
            mCloseReasonSubTitle.text = desc
        }

        val listData = mutableListOf<GOCheckBoxListData<Int>>()
        // Each reason becomes one checkbox whose label is its reason text and whose data is its
        // reasonId. With no reasons, the list view is hidden.
        for (i in info.reasonList) {
            listData.add(
                GOCheckBoxListData(
                    label = i.reason,
                    data = i.reasonId
                )
            )
        }

        if (listData.isNotEmpty()){
            mCloseReasonList.visibility = View.VISIBLE
            mCloseReasonList.setItems(listData)
        } else {
            mCloseReasonList.visibility = View.GONE
        }

    }

    //region Click
    private fun onConfirmClick(floating: CloseAutoSwitchReasonFloating, view: View) {
        val selectedItems = floating.mCloseReasonList.selectedItems
        // A null or empty selection keeps the panel open and only shows the other toast.
        if (!selectedItems.isNullOrEmpty()){
            // The checked items go to tracking as one comma-joined string, so two items 3 and 8
            // give "3,8".
            MerchantTrackHelper.trackAutoOpenCloseReasonPopupClick(selectedItems?.joinToString(separator = ","))
            floating.dismiss()
            ToastHelper.show(toastText = floating.getString(R.string.FoodB_online_ITxJ_QPmT))
        } else {
            ToastHelper.show(toastText = floating.getString(R.string.FoodB_online_WEHy_Nbbd))
        }
    }

    private fun onCloseClick(floating: CloseAutoSwitchReasonFloating, view: View) {
        floating.dismiss()
    }
    //endregion
}
