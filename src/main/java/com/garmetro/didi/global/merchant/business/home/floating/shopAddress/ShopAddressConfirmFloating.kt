/*
 * Shows a floating panel that asks whether the shop is inside a mall. "Yes" shows inputs for mall
 * name, floor and house number, and "No" hides them. Tapping the mall-name choice lists either the
 * preset proMallList or server suggestions for the typed name, and the picked name is written back
 * into the name field. The main button turns the answer into MallLocation JSON and submits it
 * through fetchShopDetail. On success it shows a toast and dismisses, and onDestroy clears the
 * shown flag on ShopAddressConfirmHelper.
 */
package com.garmetro.didi.global.merchant.business.home.floating.shopAddress

import android.app.Activity
import android.view.View

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.addOnTextChangedListener
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.go_design.widget.input.GOInput
import com.didi.go_design.widget.tab.GOTab
import com.didi.go_design.widget.tab.GOTabData
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.home.helper.ShopAddressConfirmHelper
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating

import app.ui.attr.TextAttr2
import app.repo.RepoProvider
import app.json2.JsonParser2
import merchant.shop.address.AddressSuggestInfo
import merchant.shop.address.MallInfo
import merchant.shop.address.MallLocation

/**
 * proMallList is only used when the name field is empty; a null or empty list produces a failure
 * toast instead of a picker.
 */
class ShopAddressConfirmFloating(
    var proMallList: List<MallInfo>? = null
) : MerchantGOFloating() {

    /**
     * The cast requires the panel's baseContext to be an Activity; otherwise hiding the keyboard
     * throws ClassCastException.
     */
    private fun clearFieldFocus() {
        gitShopName.clearFocus()
        gitShopFloorLevel.clearFocus()
        gitShopHouseNumber.clearFocus()
        KeyboardUtils.hideKeyboard(baseContext as Activity)
    }

    /**
     * These are assigned in initView; reading any of them before onCreate runs throws
     * UninitializedPropertyAccessException.
     */
    lateinit var clAddressesContainer: ConstraintLayout
    lateinit var tvShopNameChoice: GOTextView
    lateinit var gtbConfirm: GOTab<Int>
    lateinit var gitShopName: GOInput
    lateinit var gitShopFloorLevel: GOInput
    lateinit var gitShopHouseNumber: GOInput

    /**
     * The main button checks only for TAB_NO, so TAB_YES or any other selected value takes the
     * in-mall path.
     */
    companion object {
        const val TAB_YES = 1
        const val TAB_NO = 2
    }

    /**
     * findViewById only works after setContentLayout, which is why onCreate calls this afterwards.
     */
    private fun initView() {
        gtbConfirm = findViewById(R.id.gtb_addresses_confirm_tab)
        gitShopName = findViewById(R.id.git_addresses_confirm_shop_name)
        gitShopFloorLevel = findViewById(R.id.git_addresses_confirm_floor_level)
        gitShopHouseNumber = findViewById(R.id.git_addresses_confirm_house_number)
        clAddressesContainer = findViewById(R.id.cl_addresses_container)
        tvShopNameChoice = findViewById(R.id.tv_addresses_confirm_name_choice)
    }

    /**
     *  设置Listener
     */
    private fun setupListeners() {
        // Each tab's trailing lambda toggles the input container: Yes makes it visible, and No
        // sets it to GONE so it takes no space.
        gtbConfirm.setTabs(arrayListOf<GOTabData<Int>>().apply {
            add(
                GOTabData<Int>(
                    tabText = getString(R.string.FoodB_REPLACE_Yes_EXnX),
                    value = TAB_YES
                ) {
                    clAddressesContainer.visibility = View.VISIBLE
                }
            )
            add(
                GOTabData<Int>(
                    tabText = getString(R.string.FoodB_REPLACE_No_uIup),
                    value = TAB_NO
                ) {
                    clAddressesContainer.visibility = View.GONE
                }
            )
        })

        // 商场点击事件监听
        tvShopNameChoice.setOnClickListener {
            // 清除焦点事件
            clearFieldFocus()
            // If editTextView is null, the nullable text becomes the string "null" through
            // toString, which is why that value is treated like an empty name.
            val nName = gitShopName.editTextView?.text.toString()
            // An empty name lists the preset malls, while a typed name is sent to the server as a
            // search term.
            if (nName.isEmpty() || nName == "null") {
                // isNullOrEmpty smart-casts it to non-null in the else branch, so it can be passed
                // to showSelectFloating.
                proMallList.let {
                    if (it.isNullOrEmpty()) {
                        ToastHelper.showFail(getString(R.string.FoodB_mall_IwuY_EHuA))
                    } else {
                        showSelectFloating(it)
                    }
                }
            } else {
                requestShopList()
            }
        }

        // Typing in a field clears the error label that the main button may have set on it.
        gitShopName.editTextView?.addOnTextChangedListener { _, _, _, _ ->
            gitShopName.setErrorLabel(null)
        }

        gitShopFloorLevel.editTextView?.addOnTextChangedListener { _, _, _, _ ->
            gitShopFloorLevel.setErrorLabel(null)
        }

        gitShopHouseNumber.editTextView?.addOnTextChangedListener { _, _, _, _ ->
            gitShopHouseNumber.setErrorLabel(null)
        }
    }

    /**
     * The order matters: the layout must exist before initView, and the listeners need the fields
     * that initView assigns.
     */
    override fun onCreate(view: View) {
        super.onCreate(view)
        setType(1)
        setTitle(getString(R.string.FoodB_mall_vCej_Aziq))
        setContentLayout(R.layout.merchant_floating_addresses_confirm)
        MerchantTrackHelper.trackAddressConfirmInsideShoppingSwitch()
        initView()
        setupListeners()
        setupMainButton()
    }

    private fun setupMainButton() {
        getButtonBar().setMainButton(
            TextAttr2(
                text = getString(R.string.FoodB_mall_kLdV_IONt),
                onClick = {
                    val shopName = gitShopName.editTextView?.text?.toString()
                    val shopFloorLevel = gitShopFloorLevel.editTextView?.text?.toString()
                    val shopHouseNum = gitShopHouseNumber.editTextView?.text?.toString()
                    val selectedData = gtbConfirm.getSelectedData()
                    if (selectedData == TAB_NO) {
                        // The tracking argument is 2 for the "not in mall" answer and 1 for a
                        // submitted in-mall address.
                        MerchantTrackHelper.trackAddressConfirmInsideShoppingClick(2)
                        // For "No", only isInMall=false is sent, and any typed name, floor or
                        // house number is ignored.
                        submitAddress(JsonParser2.toJson(MallLocation().also { m ->
                            m.isInMall = false
                        }))
                    } else {
                        // All three fields must be non-empty and not "null" before anything is
                        // submitted. Each empty field gets its own error label, so an empty name
                        // and floor both show errors at once.
                        if(shopName.isNullOrEmpty() || shopName == "null" || shopFloorLevel.isNullOrEmpty() || shopFloorLevel == "null" || shopHouseNum.isNullOrEmpty() || shopHouseNum == "null"){
                            if (shopName.isNullOrEmpty()) {
                                gitShopName.setErrorLabel(getString(R.string.FoodB_mall_JsjN_NDFn))
                            }
                            if (shopFloorLevel.isNullOrEmpty()) {
                                gitShopFloorLevel.setErrorLabel(getString(R.string.FoodB_mall_Ezht_PBPC))
                            }
                            if (shopHouseNum.isNullOrEmpty()) {
                                gitShopHouseNumber.setErrorLabel(getString(R.string.FoodB_mall_RKOx_IZGG))
                            }
                        } else {
                            MerchantTrackHelper.trackAddressConfirmInsideShoppingClick(1)
                            // The JSON carries the three typed values as mallName, layer and
                            // houseNum together with isInMall=true.
                            submitAddress(JsonParser2.toJson(MallLocation().also { m ->
                                m.isInMall = true
                                m.mallName = shopName
                                m.layer = shopFloorLevel
                                m.houseNum = shopHouseNum
                            }))
                        }
                    }
                },
            )
        )
    }

    /**
     * 请求商场列表
     */
    fun requestShopList() {
        // Without a scopeContext the request is skipped silently and no loading indicator appears.
        val lifecycle = scopeContext ?: return
        // The loading indicator is hidden in both callbacks, so it never outlives the request.
        MerchantLoading.showDefault()
        RepoProvider.getMerchantRepo().fetchShopOptions(
            lifecycle,
            gitShopName.editTextView?.text.toString(),
            object : BaseRpcCallback<AddressSuggestInfo>() {
                override fun onRpcSuccess(data: AddressSuggestInfo?) {
                    MerchantLoading.hide()
                    // A null or empty suggestion list gives the same failure toast as an empty
                    // preset list.
                    if (!data?.addrsList.isNullOrEmpty())
                        showSelectFloating(data?.addrsList!!)
                    else
                        ToastHelper.showFail(getString(R.string.FoodB_mall_IwuY_EHuA))
                }

                override fun onRpcFailure(ex: MRpcException?) {
                    // The base failure handling runs first, then the loading indicator is hidden.
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

            }
        )
    }

    /**
     * The picker's callback only fills the name field; submitting still requires the main button.
     */
    fun showSelectFloating(mallInfoList: List<MallInfo>) {
        val lifecycle = scopeContext ?: return
        ShopAddressSelectFloating(mallInfoList) { shopName ->
            gitShopName.setInputValue(shopName)
        }.show(lifecycle)
    }

    /**
     * innerMallDesc is the MallLocation JSON built by the main button.
     */
    fun submitAddress(innerMallDesc: String) {
        val lifecycle = scopeContext ?: return
        MerchantLoading.showDefault()
        RepoProvider.getMerchantRepo().fetchShopDetail(
            lifecycle,
            innerMallDesc,
            object : BaseRpcCallback<NullData>() {
                override fun onRpcSuccess(data: NullData?) {
                    MerchantLoading.hide()
                    ToastHelper.showSuccess(getString(R.string.FoodB_mall_OLBo_EorU))
                    // Focus is cleared and the keyboard hidden before dismissing, so no keyboard
                    // is left over the screen below.
                    clearFieldFocus()
                    dismiss()
                }

                override fun onRpcFailure(ex: MRpcException?) {
                    super.onRpcFailure(ex)
                    MerchantLoading.hide()
                }

            }
        )
    }

    /**
     * Resetting the flag on destroy lets ShopAddressConfirmHelper treat the panel as no longer
     * shown.
     */
    override fun onDestroy() {
        super.onDestroy()
        ShopAddressConfirmHelper.shown = false
    }
}
