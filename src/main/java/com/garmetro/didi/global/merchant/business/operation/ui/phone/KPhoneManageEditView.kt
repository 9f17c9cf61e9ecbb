/*
 * Builds a form for editing one phone entry, with rows for type, country calling code and number
 * plus a confirm button, and passes each user choice to KPhoneManageEditPresenter. The public
 * methods show current values, mostly as row hints. They touch the lateinit row fields, so they
 * are only usable after onCreate. Type and country are picked through single-select DialogList
 * pages pushed onto dialogController. The number is typed inline or entered through a
 * TextInputPage dialog, depending on which ChannelSwitch.biLogic branch runs.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.phone

import android.annotation.SuppressLint
import android.text.Editable
import android.text.InputType
import android.text.TextUtils
import android.text.TextWatcher
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import android.widget.LinearLayout
import android.widget.TextView
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.didi.global.merchant.foundation.utility.utils.ChannelSwitch
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.button.RFGhostButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.common.ui.dialog.type.list.DialogList
import com.didi.app.nova.support.util.ViewUtils
import dialog.DialogViews
import merchant.input.EditInputItem
import merchant.input.InputItem
import merchant.input.TextInputItem
import ui.input.TextInputPage

@SuppressLint("MethodLength", "ParameterName")
class KPhoneManageEditView : MerchantPage<KPhoneManageEditPresenter>() {
    lateinit var mPhoneType: TextInputItem
    lateinit var mPhoneRegion: TextInputItem
    /**
     * Typed as the shared InputItem so it can hold either the TextInputItem or the EditInputItem
     * built in onCreate; updatePhoneNumberInput casts it back to EditInputItem in its second
     * branch.
     */
    lateinit var mPhoneNumber: InputItem

    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(R.layout.merchant_layout_operation_phone_edit, container, false)
    }

    override fun onCreate() {
        super.onCreate()
        // Rows and dividers are appended in call order, so the screen shows type, divider,
        // country, divider, number from top to bottom.
        val linearLayout:LinearLayout = view.findViewById(R.id.merchant_ll_phone_container)
        mPhoneType = TextInputItem(context, linearLayout)
        mPhoneType.setTitle(getString(R.string.merchant_phone_manager_type_title))
        linearLayout.addView(mPhoneType.getView())
        mPhoneType.setOnClickListener { showPhoneTypeDialog() }
        linearLayout.addView(createDivider())
        mPhoneRegion = TextInputItem(context, linearLayout)
        mPhoneRegion.setTitle(getString(R.string.merchant_phone_manager_country_title))
        linearLayout.addView(mPhoneRegion.getView())
        mPhoneRegion.setOnClickListener { showCountryDialog() }
        linearLayout.addView(createDivider())
        // first block runs on pad, second on app
        mPhoneNumber = ChannelSwitch.biLogic(null, {
            val inputItem = TextInputItem(context, linearLayout)
            inputItem.setTitle(getString(R.string.merchant_phone_manager_phone_title))
            inputItem.setHint(getString(R.string.merchant_phone_manager_phone_hint))
            inputItem.setOnClickListener { showPhoneInputDialog() }
            inputItem
        }, {
            val inputItem = EditInputItem(context, linearLayout)
            inputItem.setTitle(getString(R.string.merchant_phone_manager_phone_title))
            inputItem.setInputType(InputType.TYPE_CLASS_PHONE)
            inputItem.setHint(getString(R.string.merchant_phone_manager_phone_hint))
            inputItem.setArrowVisible(View.INVISIBLE)
            inputItem
        })
        linearLayout.addView(mPhoneNumber.getView())
        val confirmBtn = view.findViewById<RFGhostButton>(R.id.merchant_btn_confirm)
        // The first branch keeps the cancel button, which finishes this page through the
        // navigator, and gives the button container a rounded bottom background; the second hides
        // cancel and its divider so only confirm remains.
        ChannelSwitch.biLogic(view, {
            val llBtnContainer = view.findViewById<LinearLayout>(R.id.merchant_ll_btn_container)
            ViewUtils.setBackgroundRes(llBtnContainer, R.drawable.merchant_bg_white_ll_radius_16_bottom)
            view.findViewById<View>(R.id.merchant_btn_cancel).setOnClickListener {
                scopeContext.navigator.finish()
            }
            confirmBtn.spec = 1
        }) {
            ViewUtils.gone(view.findViewById(R.id.merchant_btn_cancel))
            ViewUtils.gone(view.findViewById(R.id.merchant_view_btn_divider))
            confirmBtn.spec = 0
        }
        // Confirm is wired in both branches and only asks the presenter to save, so whatever is
        // saved must already have been passed to the presenter through its setters.
        confirmBtn.setOnClickListener {
            presenter.save()
        }
    }

    private fun createDivider(): View {
        val divider = View(context)
        divider.layoutParams = LinearLayout.LayoutParams(
            LinearLayout.LayoutParams.MATCH_PARENT,
            ViewUtils.dp2px(context, 0.5f).toInt()
        )
        ViewUtils.setBackgroundRes(divider, com.didi.global.merchant.R.color.merchant_color_F7F8F9)
        return divider
    }

    /**
     * Only afterTextChanged does work: after every edit it sends the field's whole current text to
     * the presenter, so intermediate values arrive too, e.g. typing "12" sends "1" and then "12".
     */
    private fun createPhoneTextWatcher(): TextWatcher {
        return object : TextWatcher {
            override fun beforeTextChanged(s: CharSequence, start: Int, count: Int, after: Int) {

            }

            override fun onTextChanged(s: CharSequence, start: Int, before: Int, count: Int) {
            }

            override fun afterTextChanged(s: Editable) {
                presenter.setPhoneNumber(s.toString())
            }
        }
    }

    private fun showPhoneInputDialog() {
        val page = TextInputPage()
        page.setTitle(getString(R.string.merchant_phone_manager_phone_title))
        page.setHint(getString(R.string.merchant_phone_manager_phone_hint))
        page.setKeyboardType(InputType.TYPE_CLASS_PHONE)
        // The current number prefills the dialog only when it is non-empty, so a null or empty
        // value leaves the page's hint showing.
        if(!TextUtils.isEmpty(presenter.getPhone())){
            page.setDefaultText(presenter.getPhone())
        }
        page.addItem(context.getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY") {
            dialogController.popPage()
        }
        // Cancel just pops the dialog; only confirm writes the entered content back through
        // presenter.setPhoneNumber before popping.
        page.addItem(context.getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle()) {
            presenter.setPhoneNumber(page.getContent().toString())
            dialogController.popPage()
        }
        val dialog = DialogPage()
        dialog.init(page)
        dialogController.pushPage(dialog)
    }

    private fun showPhoneTypeDialog() {
        val items = presenter.getPhoneTypeItems()
        val selectionItems = ArrayList<DialogList.Item>()
        // Preselects the first item whose type equals the presenter's current type; if none
        // matches, the list opens with nothing selected. Every item must be a
        // PhoneTypeSelectionItem or the cast throws ClassCastException.
        for (i in items) {
            val item = i as KPhoneManageEditPresenter.PhoneTypeSelectionItem
            if (item.type() == presenter.getType()) {
                selectionItems.add(item)
                break
            }
        }

        val dialogList = DialogList()
        dialogList.setTitle(getString(R.string.merchant_phone_manager_type_title))
        dialogList.setCancelable(false)
        dialogList.setItems(items)
        dialogList.setSelectedItems(selectionItems)
        dialogList.setMultiSelect(false)
        dialogList.addButton(context.getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY") {
            dialogController.popPage()
        }
        // With multi-select off, only the first selected item is read; a null or empty selection
        // closes the dialog and leaves the type unchanged.
        dialogList.addButton(context.getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle()) {
            val items = dialogList.getCurrentSelection()
            if(items.isNullOrEmpty()){
                dialogController.popPage()
            }
            else {
                val item = items[0] as KPhoneManageEditPresenter.PhoneTypeSelectionItem
                presenter.setPhoneType(item.type())
                dialogController.popPage()
            }
        }
        val dialog = DialogPage()
        dialog.init(dialogList)
        dialogController.pushPage(dialog)
    }

    private fun showCountryDialog() {
        val items = presenter.getCountryItems()
        // A null list means no country items are available, so a network-error toast is shown and
        // no dialog opens.
        if (items == null) {
            ToastHelper.show(context, R.string.merchant_common_net_err)
            return
        }
        val selectionItems = ArrayList<DialogList.Item>()
        // The current country is matched by calling code, so the first item sharing the
        // presenter's code is the one preselected.
        for (i in items) {
            val item = i as KPhoneManageEditPresenter.CountrySelectionItem
            if (item.mEntity.callingCode == presenter.getCallingCode()) {
                selectionItems.add(item)
                break
            }
        }
        val dialogList = DialogList()
        dialogList.setTitle(getString(R.string.merchant_phone_manager_country_title))
        dialogList.setCancelable(false)
        dialogList.setItems(items)
        dialogList.setSelectedItems(selectionItems)
        dialogList.setMultiSelect(false)
        dialogList.addButton(context.getString(R.string.merchant_common_cancel), "BUTTON_TEXT_GREY") {
            dialogController.popPage()
        }
        // Same rule as the type dialog: an empty selection keeps the current code, otherwise the
        // first selected country's calling code goes to presenter.setCallingCode.
        dialogList.addButton(context.getString(R.string.merchant_common_confirm), DialogViews.buttonTextStyle()) {
            val items = dialogList.getCurrentSelection()
            if(items.isNullOrEmpty()){
                dialogController.popPage()
            }
            else {
                val item = items[0] as KPhoneManageEditPresenter.CountrySelectionItem
                presenter.setCallingCode(item.mEntity.callingCode)
                dialogController.popPage()
            }

        }
        val dialog = DialogPage()
        dialog.init(dialogList)
        dialogController.pushPage(dialog)
    }

    /**
     * The chosen calling code is shown as the region row's hint rather than as entered text.
     */
    fun setRegionCode(callingCode: String?) {
        mPhoneRegion.setHint(callingCode)
    }

    fun setPageTitle(title: String?) {
        view.findViewById<TextView>(R.id.merchant_tv_page_title).text = title
    }

    /**
     * phoneType is used directly as a position in the presenter's type items, so it must be in
     * range, e.g. 1 shows the title of the second item; an out-of-range value throws an index
     * exception.
     */
    fun updatePhoneTypeTitle(phoneType: Int) {
        val items = presenter.getPhoneTypeItems()
        val selectionItem = items[phoneType] as DialogList.Item
        mPhoneType.setHint(selectionItem.title())
    }

    /**
     * In the first branch the number only becomes the row's hint. In the second it fills the
     * editable field before the watcher is attached, so this initial text is not echoed back
     * through createPhoneTextWatcher but later edits are.
     */
    fun updatePhoneNumberInput(phoneNumber: String?) {
        ChannelSwitch.biLogic(phoneNumber, {
            mPhoneNumber.setHint(phoneNumber)
        }) {
            val editPhoneNumberView = mPhoneNumber as EditInputItem
            editPhoneNumberView.setText(phoneNumber)
            editPhoneNumberView.addTextChangedListener(createPhoneTextWatcher())
        }
    }

    /**
     * Only the first branch has an effect, showing the number as the row's hint.
     */
    fun verifyPhoneNumber(phoneNumber: String) {
        ChannelSwitch.biLogic(phoneNumber, {
            mPhoneNumber.setHint(phoneNumber)
        }) {
        }
    }
}
