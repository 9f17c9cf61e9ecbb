/*
 * Renders the additional-fee edit page: a title, a subtitle, two tappable fee lines and a confirm
 * button. Tapping a line opens an InputWithUnitFloating prefilled from the presenter. A non-empty
 * entry goes to the presenter, which echoes it back through updateDeliveryContent to set the line
 * text. The presenter sets the title and subtitle the same way, and confirm hands submission to
 * the presenter.
 */
package com.garmetro.didi.global.merchant.business.operation.ui.delivery.additionalFeeEdit

import android.app.Activity
import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup
import com.didi.global.merchant.foundation.utility.utils.KeyboardUtils
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didi.global.merchant.foundation.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFTextView
import com.didi.rfusion.widget.button.RFMainButton
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.common.ui.dialog.base.page.DialogPage
import com.garmetro.didi.global.merchant.business.operation.ui.delivery.widget.DeliveryLineView
import com.garmetro.didi.global.merchant.business.operation.ui.serving.floating.InputWithUnitFloating
import app.dialog.page.DialogPageRenderer
import com.didi.app.nova.support.util.ViewUtils
import widget.ItemModel

class DeliveryAdditionalFeeEditView : DeliveryAdditionalFeeEditContact.View() {

    /**
     * Assigned in bindViews during onCreate; reading them earlier throws
     * UninitializedPropertyAccessException.
     */
    lateinit var titleView: RFTextView
    lateinit var subTitleView: RFTextView
    lateinit var additionalFeeLine: DeliveryLineView
    lateinit var clientPayLine: DeliveryLineView
    lateinit var confirmButton: RFMainButton

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    private fun initView() {
        // Starts with loading hidden; the presenter shows it again only while submitting.
        hidePageLoading()
        // Views must be bound before titles and listeners are set on them.
        bindViews()
        additionalFeeLine.setTitle(getString(R.string.merchant_shop_delivery_additional_fee))
        clientPayLine.setTitle(
            getString(R.string.merchant_shop_delivery_additional_client_pay))

        //绑定点击事件
        bindClickListeners()

    }

    private fun bindViews() {
        titleView = findView(R.id.merchant_tv_page_title)
        subTitleView = findView(R.id.merchant_tv_page_sub_title)
        additionalFeeLine = findView(R.id.merchant_custom_additional_fee)
        clientPayLine = findView(R.id.merchant_custom_client_pay)
        confirmButton = findView(R.id.merchant_custom_btn_confirm)
    }

    private fun bindClickListeners() {
        additionalFeeLine.setOnClickListener { view: View? ->
            onAdditionalFeeClick(
                view)
        }
        clientPayLine.setOnClickListener { view: View? ->
            onClientPayClick(
                view)
        }
        confirmButton.setOnClickListener { view: View? ->
            onConfirmClick(
                view)
        }
    }

    private fun onAdditionalFeeClick(view: View?) {
        showAdditionalFeeInput()
    }

    private fun onClientPayClick(view: View?) {
        showClientPayInput()
    }

    private fun onConfirmClick(view: View?) {
        presenter.addAdditionalFeeInfo()
    }

    /**
     * Each tap builds a new floating prefilled with the current client pay.
     */
    fun showClientPayInput() {
        val floating = InputWithUnitFloating.Builder()
            .setUnitType(2)
            .setTitle(getString(R.string.merchant_shop_delivery_additional_client_pay))
            .setHint(getString(R.string.merchant_shop_delivery_additional_client_pay))
            .setDefaultText(presenter.getAdditionalClientPay())
            .setOnConfirm { content: String, floating1: InputWithUnitFloating ->
                this.onClientPayConfirmed(content, floating1)
            }
            .build()
        floating.showIn(floatingController)
    }

    private fun onClientPayConfirmed(content: String, floating: InputWithUnitFloating) {
        // Empty input shows a toast and leaves the floating open so the user can keep typing.
        if (isInputEmpty(content)) {
            return
        }
        presenter.updateAdditionalClientPay(content)
        floating.dismiss()
    }

    fun showAdditionalFeeInput() {
        val floating = InputWithUnitFloating.Builder()
            .setUnitType(2)
            .setTitle(getString(R.string.merchant_shop_delivery_additional_fee))
            .setHint(getString(R.string.merchant_shop_delivery_additional_fee))
            .setDefaultText(presenter.getAdditionalFee())
            .setOnConfirm { content: String, floating1: InputWithUnitFloating ->
                this.onAdditionalFeeConfirmed(content, floating1)
            }
            .build()
        floating.showIn(floatingController)
    }

    private fun onAdditionalFeeConfirmed(content: String, floating: InputWithUnitFloating) {
        // Same rule as the client-pay input: empty text keeps the floating open.
        if (isInputEmpty(content)) {
            return
        }
        presenter.updateAdditionalFee(content)
        floating.dismiss()
    }

    /**
     * Types: 1 title, 2 subtitle, 7 additional-fee line, 8 client-pay line; any other type is
     * ignored.
     */
    override fun updateDeliveryContent(type: Int, content: String) {
        val contentIsNull = StringUtils.isEmpty(content)
        // Empty content changes nothing except for type 2, which hides the subtitle instead of
        // showing a blank one.
        if (contentIsNull) {
            if (type == 2) {
                ViewUtils.hide(subTitleView)
            }
            return
        }
        when (type) {
            1 -> {
                titleView.text = content
            }
            2 -> {
                ViewUtils.show(subTitleView)
                subTitleView.text = content
            }
            // Prefixes the currency symbol, e.g. symbol "$" with content "5.00" gives "$5.00";
            // String?.plus writes a null symbol as the text null.
            7 -> additionalFeeLine.setContent(
                presenter.getCountrySymbol() + content)
            8 -> clientPayLine.setContent(
                presenter.getCountrySymbol() + content)
        }
    }

    /**
     * Shows the generic empty-data toast as a side effect when returning true.
     */
    fun isInputEmpty(inputStr: String): Boolean {
        return if (StringUtils.isEmpty(inputStr)) {
            ToastHelper.show(com.didi.global.merchant.R.string.merchant_error_message_data_empty)
            true
        } else false
    }

    /**
     * attachToRoot is false, so the page host attaches the returned view.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View {
        return inflater.inflate(
            R.layout.merchant_layout_delivery_additional_fee_edit, container, false)
    }

    /**
     * Wraps the model in a new DialogPage and pushes it onto the page's dialog stack.
     */
    fun <T : DialogPageRenderer<*>> showDialog(model: ItemModel<T>) {
        val dialogPage = DialogPage()
        dialogPage.init(model)
        dialogController.pushPage(dialogPage)
    }

    /**
     * The cast throws ClassCastException if the page context is not an Activity.
     */
    fun closePage() {
        dialogController.close()
        KeyboardUtils.hideKeyboard(context as Activity)
    }

    /**
     * Looks the ID up in the inflated page layout; the ID must exist there and match the field's
     * type.
     */
    private fun <T : View?> findView(viewId: Int): T {
        return view.findViewById(viewId)
    }

}
