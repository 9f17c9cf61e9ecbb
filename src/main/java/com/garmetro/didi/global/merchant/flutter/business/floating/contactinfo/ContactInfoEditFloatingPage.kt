/*
 * Shows a form for adding or editing one phone contact: a phone type picker that is visible only
 * when adding, a calling code and a number. onCreate reads the args first, then builds the views
 * and the title. Each edit updates the state fields and calls refreshConfirmEnabled, which
 * compares them with the original args. The calling code is picked from a list fetched through
 * CountryPlugin. Saving hands the type, code and number to onConfirm and then dismisses the page.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import androidx.appcompat.widget.LinearLayoutCompat
import app.json2.JsonParser2
import app.staff.model.CallingCodeEntity
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.loading.MerchantLoading
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.button.ActionButton
import com.didi.rfusion.widget.floating.RFFloatingIconAttr
import com.didi.rfusion.widget.floating.RFFloatingTextAttr
import com.didiglobal.flutter_merchant_foundation.unify.foundation.i18n.plugin.CountryPlugin
import com.google.gson.reflect.TypeToken
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.floating.CommonSelectorFloatingPage
import com.garmetro.didi.global.merchant.common.page.BaseFloatingPage
import com.garmetro.didi.global.merchant.common.ui.itembinder.CommonSelectorModel
import com.garmetro.didi.global.merchant.common.widget.BottomActionView
import com.garmetro.didi.global.merchant.flutter.PluginRegistry

/**
 * onConfirm receives the phone type, the calling code and the number on each save tap, and the
 * page dismisses itself right after.
 */
class ContactInfoEditFloatingPage(private val onConfirm: (Int?, String, String) -> Unit): BaseFloatingPage() {

    private lateinit var phoneTypeSelectorLayout: LinearLayoutCompat
    private lateinit var phoneTypeSelector: SelectorTagView<Int>
    private lateinit var phoneNumInput: PhoneNumInputView
    private lateinit var bottomActionView: BottomActionView
    private lateinit var confirmButton: ActionButton

    /**
     * Current form state, first copied from args and then updated by the input callbacks;
     * refreshConfirmEnabled reads these fields.
     */
    private var contactType: Int? = null
    private var phoneType: Int? = null
    private var phoneNum: String? = null
    private var callingCode: String? = null

    private fun loadArgs() {
        // A missing contact type counts as adding. getInt gives 0 for a missing phone type, and
        // initView then preselects the mobile tag.
        contactType = args.getInt(KEY_CONTACT_TYPE, TYPE_ADD)
        phoneType = args.getInt(KEY_PHONE_TYPE)
        phoneNum = args.getString(KEY_PHONE_NUM)
        callingCode = args.getString(KEY_CALLING_CODE)
    }

    private fun initTitle() {
        val title = if (contactType == TYPE_ADD) {
            getString(R.string.merchant_store_manage_phone_manager_add_phone)
        } else {
            getString(R.string.FoodB_WhatsappBind_BxFb_bwGF)
        }
        setTitleAttr(RFFloatingTextAttr.Builder(title).build())
        // The left icon closes the page without calling onConfirm.
        setLeftAttr(RFFloatingIconAttr.Builder(1).click { dismiss(scopeContext) }.build())
    }

    private fun initView() {
        phoneTypeSelectorLayout = findViewById(R.id.merchant_ll_phone_type_selector)
        phoneTypeSelector = findViewById(R.id.merchant_custom_sst_phone_type)
        phoneNumInput = findViewById(R.id.merchant_custom_pniv_phone_num)
        bottomActionView = findViewById(R.id.merchant_custom_bav_action)

        // The phone type can only be chosen when adding a contact
        phoneTypeSelectorLayout.visibility = if (contactType == TYPE_ADD) View.VISIBLE else View.GONE
        val phoneTypes = listOf(
                SelectorTagView.SingleSelectTagModel(0, getString(R.string.merchant_phone_manager_type_value_mobile)),
                SelectorTagView.SingleSelectTagModel(1, getString(R.string.merchant_phone_manager_type_value_room))
        )
        // Only 0 and 1 preselect a tag; any other stored value leaves no tag selected.
        val selectPhone = when(phoneType) {
            0 -> phoneTypes[0]
            1 -> phoneTypes[1]
            else -> null
        }
        phoneTypeSelector.setTags(phoneTypes, selectPhone)
        phoneTypeSelector.onSelectChanged = {
            phoneType = it.id
            refreshConfirmEnabled()
        }
        phoneNumInput.setOnCallingCodeClick { requestCallingCodeList() }
        // The input is prefilled from args before the change listener is attached just below.
        phoneNumInput.callingCode = callingCode
        phoneNumInput.phoneNum = phoneNum
        phoneNumInput.setOnPhoneNumChanged {
            phoneNum = it
            refreshConfirmEnabled()
        }
        confirmButton = bottomActionView.createActionButton(1)
        confirmButton.setText(getString(com.didi.global.merchant.R.string.merchant_common_save))
        confirmButton.setOnClickListener {
            // The code and number are read from the input view, not from the callingCode and
            // phoneNum fields.
            onConfirm.invoke(phoneType, phoneNumInput.callingCode, phoneNumInput.phoneNum)
            dismiss(scopeContext)
        }
        // The button starts disabled, so saving needs at least one change reported by a listener
        // or by the calling code picker.
        confirmButton.isEnabled = false

        val cancelButton = bottomActionView.createActionButton(2)
        cancelButton.setText(getString(R.string.merchant_common_cancel))
        cancelButton.setOnClickListener {
            dismiss(scopeContext)
        }
    }

    override fun createContentView(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_floating_contact_info_edit, container, false)
    }

    /**
     * Shows a loading indicator, fetches calling codes as JSON through CountryPlugin and opens a
     * selector with one entry per code. The callback hides the loading indicator before it checks
     * for success, so both outcomes clear it.
     */
    fun requestCallingCodeList() {
        MerchantLoading.showDefault()
        val countryPlugin = PluginRegistry.getPlugin(CountryPlugin::class.java)
        countryPlugin?.requestCallingCode { result ->
            MerchantLoading.hide()
            if (result.isSuccess) {
                // If parsing yields null, callingCodeList stays empty and the selector still
                // opens.
                val callingCodeEntities: List<CallingCodeEntity>? = JsonParser2.fromJsonType(
                        result.data, object : TypeToken<ArrayList<CallingCodeEntity>>() {}.type)
                val callingCodeList = ArrayList<CommonSelectorModel<CallingCodeEntity>>()
                callingCodeEntities?.let {
                    callingCodeList.addAll(
                            callingCodeEntities.flatMap {
                                // Each label joins the code and the country name with a space, for
                                // example "+52 Mexico", and the entry matching the current
                                // callingCode starts selected.
                                listOf(
                                        CommonSelectorModel(
                                                "${it.callingCode} ${it.countryName}",
                                                null,
                                                it,
                                                it.callingCode == callingCode,
                                                true
                                        )
                                )
                            }
                    )
                }
                val page = CommonSelectorFloatingPage.Builder<CallingCodeEntity>()
                        .setTitle(getString(R.string.merchant_phone_manager_country_title))
                        .setDatas(callingCodeList)
                        .setOnConfirm {
                            // Takes the first selected entry and pushes its code into both the
                            // field and the input view, then re-checks the save button.
                            callingCode = it[0].callingCode
                            phoneNumInput.callingCode = callingCode
                            refreshConfirmEnabled()
                        }
                        .build()
                page.showIn(scopeContext!!)
            } else {
                // Same as the phone manager's country list: a failed load shows a toast and no
                // selector opens.
                ToastHelper.show(phoneNumInput.context, R.string.merchant_common_net_err)
            }
        }
    }

    /**
     * Save is enabled only when four things hold: the type is set or not needed, the calling code
     * is non-empty, the number is non-empty, and something differs from args. For example, editing
     * the number 123 to 1234 enables save, and typing 123 back disables it again.
     */
    fun refreshConfirmEnabled() {
        val phoneTypeValid = (contactType != TYPE_ADD) || (phoneType != null)
        val callingCodeInvalid = StringUtils.isEmpty(callingCode)
        val phoneNumInvalid = StringUtils.isEmpty(phoneNum)
        // Saving is only allowed once something differs from the initial values
        val needSave = phoneType != args.getInt(KEY_PHONE_TYPE)
                || callingCode != args.getString(KEY_CALLING_CODE)
                || phoneNum != args.getString(KEY_PHONE_NUM)
        confirmButton.isEnabled = phoneTypeValid && !callingCodeInvalid
                && !phoneNumInvalid && needSave
    }

    override fun onCreate(view: View) {
        super.onCreate(view)
        // loadArgs must run first because initView and initTitle read contactType and phoneType.
        loadArgs()
        initView()
        initTitle()
    }

    companion object {
        /**
         * These arg keys are shared with ContactInfoServiceImpl, which fills the Bundle under the
         * same names.
         */
        const val KEY_CONTACT_TYPE = "key_contact_type"
        const val KEY_PHONE_TYPE = "key_phone_type"
        const val KEY_PHONE_NUM = "key_phone_num"
        const val KEY_CALLING_CODE = "key_calling_code"

        /**
         * Only TYPE_ADD is tested by the page; any other value, including 0, is handled as
         * editing.
         */
        const val TYPE_ADD = 1
        const val TYPE_EDIT = 2
    }
}
