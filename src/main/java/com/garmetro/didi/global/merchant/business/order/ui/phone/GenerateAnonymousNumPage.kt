/*
 * Collects and checks a phone number and calling code, then requests a protection number for an
 * order and routes on the result. `create` packs the order, phone, calling code, country and user
 * type into arguments. `loadArguments` reads them into fields and seeds `selectedCountryCode`.
 * `createBodyView` binds the lateinit views before `initView` wires the actions, the calling-code
 * dropdown and the input watcher. Next validates the input, stores it in `shopPhone` and sends it
 * encrypted. Status 1 pushes the success page, 2 shows an inline error and 3 pushes the fail page.
 */
package com.garmetro.didi.global.merchant.business.order.ui.phone

import android.os.Bundle
import android.text.Editable
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.widget.EditText
import android.widget.LinearLayout
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.utility.utils.AesUtils
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.utility.utils.LocalizationUtils
import com.didi.global.merchant.foundation.widget.IconTextView
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.order.dialog.phone.CallingCodeFilterViewModel
import com.garmetro.didi.global.merchant.business.order.domain.OrderDomain
import com.garmetro.didi.global.merchant.business.order.model.OrderProtectionNumResultEntity
import app.staff.model.CallingCodeEntity
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.DropDownMenu
import com.garmetro.didi.global.merchant.common.widget.dropdownmenu.list.ListFilterItem
import dimens.getDimension

/**
 * Sets up the protection-number input step. The fields are filled from the arguments and later
 * updated by the dropdown and the Next action.
 */
class GenerateAnonymousNumPage : BaseGenerateAnonymousNumPage() {
    private var orderId: String? = null // 订单id
    private var shopPhone: String? = null // 商户电话
    private var callingCode: String? = null // 区号
    private var countryId: String? = null // 国家id
    private var userType: Int? = null // 发起代拨请求方：1-向乘客， 2-向配送员
    /**
     * Starts from the argument calling code and country id, and is replaced when a dropdown item
     * is picked. Its `callingCode` drives the tab label, validation, the request and the success
     * page.
     */
    private var selectedCountryCode: CallingCodeEntity? = null // 选中的国家区号
    private lateinit var viewInput: View
    private lateinit var dropDownMenu: DropDownMenu
    private lateinit var callingCodeFilterVM: CallingCodeFilterViewModel // 国家区号筛选VM
    private lateinit var etInputNum: EditText
    private lateinit var viewInputClear: IconTextView
    private lateinit var tvInputErrorMessage: RFTextView
    private lateinit var viewInputLine: View

    companion object {
        private const val KEY_ORDER_ID = "ORDER_ID_KEY" // 订单id
        private const val KEY_SHOP_PHONE = "SHOP_PHONE_KEY" // 商户电话
        private const val KEY_CALLING_CODE = "CALLING_CODE_KEY" // 期望拨打的区号
        private const val KEY_COUNTRY_ID = "COUNTRY_ID_KEY" // 国家id
        private const val KEY_USER_TYPE = "USER_TYPE_KEY" // 发起代拨请求方：1-向乘客， 2-向配送员

        /**
         * Each value goes in under a companion key. `loadArguments` reads it back by the same key,
         * so the keys must stay in step on both sides.
         */
        fun create(orderId: String, shopPhone: String, callingCode: String, countryId: String, userType: Int): GenerateAnonymousNumPage {
            val page = GenerateAnonymousNumPage()
            val bundle = Bundle().apply {
                putString(KEY_ORDER_ID, orderId)
                putString(KEY_SHOP_PHONE, shopPhone)
                putString(KEY_CALLING_CODE, callingCode)
                putString(KEY_COUNTRY_ID, countryId)
                putInt(KEY_USER_TYPE, userType)
            }
            page.setArgs(bundle)
            return page
        }
    }

    override val pageType: Int get() {
        return 2
    }

    /**
     * Maps `userType` 1 and 2 to the customer and courier reason strings. Any other value,
     * including a missing one, gives an empty string.
     */
    override val reasonText: String get() {
        return when (userType) {
            1 -> getString(R.string.FoodB_cancel_Contact_Customer_QqjD)
            2 -> getString(R.string.FoodB_reason_Contact_Courier_Fqog)
            else -> ""
        }
    }

    override fun loadArguments() {
        orderId = args.getString(KEY_ORDER_ID)
        shopPhone = args.getString(KEY_SHOP_PHONE)
        callingCode = args.getString(KEY_CALLING_CODE)
        countryId = args.getString(KEY_COUNTRY_ID)
        // `Bundle.getInt` returns 0 when the key is absent, so `userType` is never null after
        // this. A value of 0 falls into the `else` branches.
        userType = args.getInt(KEY_USER_TYPE)
        // Builds an entity from the argument values, so the dropdown tab and validation have a
        // calling code before the user picks one.
        selectedCountryCode = CallingCodeEntity()
        selectedCountryCode!!.apply {
            this.callingCode = this@GenerateAnonymousNumPage.callingCode
        }
        selectedCountryCode!!.apply {
            this.countryId = this@GenerateAnonymousNumPage.countryId
        }
    }

    override fun createBodyView(): View {
        // Inflated with no parent. The lateinit view fields are assigned here and read by
        // `initView`, so this must run first.
        viewInput = LayoutInflater.from(baseContext).inflate(R.layout.merchant_layout_phone_protection_input_phone, null)
        dropDownMenu = viewInput.findViewById(R.id.merchant_custom_drop_down_menu)
        etInputNum = viewInput.findViewById(R.id.merchant_et_num)
        viewInputClear = viewInput.findViewById(R.id.merchant_custom_delete)
        tvInputErrorMessage = viewInput.findViewById(R.id.merchant_tv_error)
        viewInputLine = viewInput.findViewById(R.id.merchant_view_et_line)
        return viewInput
    }

    override fun initView() {
        setTitleText(getString(R.string.merchant_phone_protection_input_view_title))
        setSubTitleText(getString(R.string.FoodB_reason_Enter_the_MZFk))
        addPrimaryAction(getString(R.string.merchant_common_next_step)) { onNextClick(it) }
        addSecondaryAction(getString(R.string.merchant_common_cancel)) { onCancelClick(it) }
        // The dropdown has a single tab, labelled with the current calling code.
        dropDownMenu.setTabs(arrayOf(selectedCountryCode?.callingCode))
        // The tab content is not built up front. It is created on each tab click by
        // `createTabContentView`.
        dropDownMenu.setOnTabClickListener { createTabContentView(it) }
        dropDownMenu.setGetContentLayoutParamsListener { createContentLayoutParams() }
        // Built after `dropDownMenu` is bound, because the view model is handed the menu itself.
        callingCodeFilterVM = CallingCodeFilterViewModel(baseContext, scopeContext, dropDownMenu)
        callingCodeFilterVM.setOnFilterItemClickListener { item -> onCountryCodeSelected(item) }
        etInputNum.addTextChangedListener(object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence?, start: Int, count: Int, after: Int) = Unit
            override fun onTextChanged(s: CharSequence?, start: Int, before: Int, count: Int) = Unit
            override fun afterTextChanged(s: Editable?) {
                // Next is enabled only while the input holds at least one character. Clearing the
                // field to length 0 disables it, and every edit also clears the error text.
                primaryAction?.isEnabled = etInputNum.length() > 0
                onPhoneInputChanged()
            }
        })
        viewInputClear.setOnClickListener { clearInputText(it) }
        // Prefills the shop phone. The watcher registered above also runs for this text, so the
        // Next state and error text follow the prefill.
        etInputNum.setText(shopPhone)
        // Puts the cursor after the prefilled number.
        etInputNum.setSelection(etInputNum.text.length)
    }

    // 外呼输入框内容发送改变
    private fun onPhoneInputChanged() {
        clearErrorMessage()
    }

    // 点击清除本次输入
    private fun clearInputText(view: View?) {
        // Setting empty text fires the watcher, which disables Next and clears any error.
        etInputNum.setText("")
    }

    private fun onCountryCodeSelected(item: ListFilterItem?) {
        // Expects the picked item to be a non-null `CallingCodeEntity`; the cast throws otherwise.
        selectedCountryCode = item as CallingCodeEntity
    }

    // 点击关闭
    private fun onCancelClick(view: View?) {
        KeyboardUtils.hideKeyboard(etInputNum)
        finishPage(scopeContext)
    }

    // 点击下一步
    private fun onNextClick(view: View?) {
        KeyboardUtils.hideKeyboard(etInputNum)
        // Checks the typed number against the selected calling code. On failure a toast is shown
        // and the method returns before `shopPhone` is overwritten or any request is sent.
        if (!LocalizationUtils.PhoneUtils.verifyPhoneNumber(selectedCountryCode!!.callingCode, etInputNum.text.toString())) {
            ToastHelper.show(R.string.merchant_store_manage_add_contact_number_limit)
            return
        }
        // Keeps the entered number so it can be shown on the success page.
        shopPhone = etInputNum.text.toString()
        requestProtectionNum()
        // The click is only tracked for user type 2 (courier).
        if (userType == 2) {
            MerchantTrackHelper.trackCourierNextStepClick()
        }
    }

    // 请求代拨号码
    private fun requestProtectionNum() {
        // Clears the error text of an earlier attempt before the new request.
        clearErrorMessage()
        // The loading indicator is dismissed in both the failure and the success callback.
        MerchantLoading.showDefault()
        // The phone number is sent AES-encrypted. `userType!!` holds because `loadArguments`
        // always sets it.
        OrderDomain.getProtectionNumber(scopeContext, orderId, selectedCountryCode?.callingCode, AesUtils.encrypt(shopPhone), userType!!,
                object : BaseRpcCallback<OrderProtectionNumResultEntity>() {
                    override fun onRpcFailure(ex: MRpcException?) {
                        // Keeps the base failure handling and only adds dismissing the loading
                        // indicator.
                        super.onRpcFailure(ex)
                        MerchantLoading.dismiss()
                    }

                    override fun onRpcSuccess(data: OrderProtectionNumResultEntity?) {
                        MerchantLoading.dismiss()
                        // 页面已销毁时不再处理结果
                        val owner = scopeContext?.scopeHost
                        // The result is dropped when the scope host is missing or destroyed, or
                        // when `data` is null, so views of a closed page are never touched.
                        if (owner != null && !owner.isDestroyed && data != null) {
                            onNumberResult(data)
                        }
                    }
                })
    }

    // 处理代拨号码结果
    private fun onNumberResult(data: OrderProtectionNumResultEntity) {
        handleProtectionResult(data)
    }

    private fun doNothing() {}

    // 根据代拨状态作出处理
    private fun handleProtectionResult(data: OrderProtectionNumResultEntity) {
        // The virtual number is decrypted once, before branching. Statuses 1 and 3 both pass it
        // on.
        val callNumber = AesUtils.decrypt(data.virtualPhone)
        when (data.status) {
            // Success pushes the next page with the entered number (empty if null), the decrypted
            // number, the user type and the calling code.
            1 -> {
                userType?.let {
                    GenerateAnonymousNumSuccessPage.show(scopeContext, shopPhone
                            ?: "", callNumber!!, it, selectedCountryCode?.callingCode)
                }
            }
            // The user stays on this page with `errInfo` under the input. The next edit clears it
            // through the watcher.
            2 -> {
                // 更新输入框，底部提示错误信息
                tvInputErrorMessage.text = data.errInfo
            }
            // Failure pushes the fail page with the decrypted number.
            3 -> {
                userType?.let { GenerateAnonymousNumFailPage.show(scopeContext, callNumber!!, it) }
            }
        }
    }

    /**
     * Runs on each tab click. It prepares the view model with the tab position and the current
     * selection, starts loading the calling codes, and returns the view model's content view.
     */
    private fun createTabContentView(position: Int): View {
        callingCodeFilterVM.setup(position, selectedCountryCode)
        callingCodeFilterVM.loadCallingCodes()
        return callingCodeFilterVM.contentView
    }

    /**
     * The dropdown panel gets a fixed width and height, taken from dimension resources.
     */
    private fun createContentLayoutParams(): LinearLayout.LayoutParams {
        return LinearLayout.LayoutParams(
                baseContext.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_206_app_300_px).toInt(),
                baseContext.getDimension(com.didi.global.merchant.R.dimen.merchant_pad_168_app_272_px).toInt()
        )
    }

    // 清除提示语错误信息
    private fun clearErrorMessage() {
        // Called before each request and on each input change.
        tvInputErrorMessage.text = ""
    }
}
