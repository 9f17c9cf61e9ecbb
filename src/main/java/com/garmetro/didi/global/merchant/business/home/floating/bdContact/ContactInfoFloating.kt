/*
 * Shows a help panel with entries for the help center, a contact person and a customer-service
 * phone line. AppUtils.isSupported() picks between a phone and a pad layout. The same flag decides
 * whether the action bar shows and how the contact details open: as a nested BdInfoFloatingPhone,
 * or as a GODialog built from a pad layout. onCreate has to apply the layout before initView looks
 * up views, and refreshVisibility runs last so that it works on the found views. refreshVisibility
 * shows the phone-line views only when csPhone is non-empty, and the contact views only when
 * isBdInfoComplete() returns true. Taps are counted through MerchantTrackHelper with a code for
 * each entry.
 */
package com.garmetro.didi.global.merchant.business.home.floating.bdContact

import android.annotation.SuppressLint
import android.view.LayoutInflater
import android.view.View
import androidx.constraintlayout.widget.ConstraintLayout
import app.ui.attr.TextAttr2
import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.global.merchant.foundation.utility.utils.IntentUtils
import com.didi.global.merchant.foundation.utility.utils.MiSafetyDetectServer
import com.didi.go_design.widget.dialog.GODialog
import com.didi.go_design.widget.text.GOTextView
import com.didi.go_design.widget.toast.ToastHelper
import com.didi.rfusion.widget.RFIconView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.model.ShopDetail
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper
import com.garmetro.didi.global.merchant.common.widget.rfusion.MerchantGOFloating
import app.helper.MerchantHelper
import app.utils.ResourceHelper

class ContactInfoFloating(
    var shopInfo: ShopDetail? = null,
) : MerchantGOFloating(), View.OnClickListener {

    private var cancelView: GOTextView? = null
    private var centerHelperView: GOTextView? = null
    private var bdInfoView: GOTextView? = null
    private var csPhoneView: GOTextView? = null
    private var buttonIcon: RFIconView? = null

    private var bdArrowIcon: RFIconView? = null
    private var helperIcon: RFIconView? = null

    private var phoneRootLayout: ConstraintLayout? = null
    private var csView: GOTextView? = null

    override fun onCreate(view: View) {
        super.onCreate(view)
        applyLayout()
        // Tapping the mask does not close this panel, so it closes only through the cancel entry
        // or the click branches that call dismiss.
        isMaskCloseable = false
        // The same pixel size pads all four sides of the content.
        val contentPadding = ResourceHelper.getDimensionPixelSize(view.context, com.didi.global.merchant.R.dimen.merchant_10px)
        floatingContent.setPadding(contentPadding, contentPadding, contentPadding, contentPadding)
        initView()
        refreshVisibility()
    }

    private fun applyLayout() {
        // Both layouts are searched with one set of ids, so any id a layout lacks leaves its field
        // null and the safe calls skip it.
        val layoutId = if (AppUtils.isSupported())
            R.layout.merchant_layout_contact_info_floating_phone
        else
            R.layout.merchant_layout_contact_info_floating_pad
        setContentLayout(layoutId)
    }

    fun initView() {
        cancelView = findViewById(R.id.merchant_gotv_show_cancel)
        centerHelperView = findViewById(R.id.merchant_gotv_show_center_helper)
        bdInfoView = findViewById(R.id.merchant_gotv_show_bd_info)
        csPhoneView = findViewById(R.id.merchant_gotv_show_cs_phone)
        buttonIcon = findViewById(R.id.merchant_rfiv_icon_button)
        bdArrowIcon = findViewById(R.id.merchant_rficon_show_bd_arrow)
        helperIcon = findViewById(R.id.merchant_rficon_show_helper)
        phoneRootLayout = findViewById(R.id.merchant_cs_phone_root)
        csView = findViewById(R.id.merchant_gotv_show_cs)

        bdArrowIcon?.setOnClickListener(this)
        helperIcon?.setOnClickListener(this)
        centerHelperView?.setOnClickListener(this)
        bdInfoView?.setOnClickListener(this)
        cancelView?.setOnClickListener(this)
        phoneRootLayout?.setOnClickListener(this)

        // The action bar is hidden with the phone layout and shown with the pad layout.
        getActionBar().setVisibility(if (AppUtils.isSupported()) View.GONE else View.VISIBLE)
    }

    private fun refreshVisibility() {
        // These four views all hang on the same csPhone test, so they appear or hide together.
        phoneRootLayout?.let {
            val phonePresent = !shopInfo?.csPhone.isNullOrEmpty()
            it.setVisibility(if (phonePresent) View.VISIBLE else View.GONE)
        }
        csPhoneView?.let {
            val phonePresent = !shopInfo?.csPhone.isNullOrEmpty()
            it.setVisibility(if (phonePresent) View.VISIBLE else View.GONE)
            // A null csPhone is shown as empty text.
            it.setText(shopInfo?.csPhone ?: "")
        }
        csView?.let {
            val phonePresent = !shopInfo?.csPhone.isNullOrEmpty()
            it.setVisibility(if (phonePresent) View.VISIBLE else View.GONE)
        }
        buttonIcon?.let {
            val phonePresent = !shopInfo?.csPhone.isNullOrEmpty()
            it.setVisibility(if (phonePresent) View.VISIBLE else View.GONE)
        }
        bdInfoView?.let {
            // Comparing to true turns a null shopInfo or bdInfo into hidden.
            val bdInfoVisible = shopInfo?.bdInfo?.isBdInfoComplete() == true
            it.setVisibility(if (bdInfoVisible) View.VISIBLE else View.GONE)
        }
        bdArrowIcon?.let {
            val bdInfoVisible = shopInfo?.bdInfo?.isBdInfoComplete() == true
            it.setVisibility(if (bdInfoVisible) View.VISIBLE else View.GONE)
        }
    }

    @SuppressLint("InflateParams")
    private fun inflateContactPad(): View {
        // The view is inflated with no parent because it becomes the dialog's custom view, and so
        // root layout_ attributes from the XML are not applied.
        return LayoutInflater.from(getBaseContext()).inflate(
            R.layout.merchant_layout_contact_bd_info_floating_pad,
            null
        )
    }

    @SuppressLint("InflateParams")
    private fun showContactDialog() {
        val contentView = inflateContactPad()
        // The dialog is shown before its views are filled in; the filling still takes effect
        // because bindDialogViews writes into the same contentView instance.
        GODialog.Builder(getBaseContext())
            .setCustomView(contentView)
            .setMainButton(TextAttr2(getBaseContext().getString(R.string.merchant_common_confirm)))
            .build()
            .show()
        bindDialogViews(contentView)
    }

    private fun bindDialogViews(contentView: View?) {
        val tvName = contentView?.findViewById<GOTextView>(R.id.merchant_gotv_bd_show_name)
        val tvPhone = contentView?.findViewById<GOTextView>(R.id.merchant_gotv_bd_show_contact)
        val ivButton = contentView?.findViewById<RFIconView>(R.id.merchant_rfiv_icon_button)
        tvName?.setText(shopInfo?.bdInfo?.bdName)
        val contactInfo = shopInfo?.bdInfo
        // This uses the phone when it is non-empty and otherwise the email. For example, a phone
        // of "" with an email of "x@y" gives "x@y".
        val contactText = contactInfo?.takeIf { !it.bdPhone.isNullOrEmpty() }?.bdPhone
            ?: contactInfo?.bdEmail
        tvPhone?.setText(contactText)

        ivButton?.also {
            // The button's visibility depends on the email being non-empty and not "null".
            // INVISIBLE keeps the button's space in the layout, and a tap copies whatever
            // contactText is shown.
            val visible = !shopInfo?.bdInfo?.bdEmail.isNullOrEmpty() && shopInfo?.bdInfo?.bdEmail != "null"
            it.setVisibility(if (visible) View.VISIBLE else View.INVISIBLE)
            it.setOnClickListener { copyContact(contactText) }
        }
    }

    private fun copyContact(textToCopy: String?) {
        // Nothing is copied and no toast shows without a base context.
        getBaseContext()?.also {
            MiSafetyDetectServer.copyToClipboard(it, textToCopy ?: "")
            val string = it.getString(R.string.FoodB_wordings_zimc_CwCy)
            ToastHelper.showSuccess(string)
        }
    }

    private fun openHomePage() {
        // The help page address is the environment's web base URL with "/home-page.html" appended.
        val url = RepoFactory.getRepo(EnvironmentRepo::class.java).getWebBaseUrl() + "/home-page.html"
        MerchantHelper.openHomeHelper(url)
    }

    private fun showBdInfoFloating(){
        // This panel stays open beneath the nested floating, and nothing opens when there is no
        // scope context.
        getScopeContext()?.also {
            val phone = BdInfoFloatingPhone(shopInfo?.bdInfo)
            phone.show(it)
        }
    }

    /**
     * Each entry has two tap targets, text and icon, that share a branch; only the cancel, help
     * and pad contact paths dismiss this panel.
     */
    override fun onClick(view: View?) {
        when (view?.id) {
            R.id.merchant_gotv_show_cancel -> dismiss()
            R.id.merchant_gotv_show_center_helper, R.id.merchant_rficon_show_helper -> {
                openHomePage()
                MerchantTrackHelper.trackHelpCenterClick(TRACK_CODE_HELPER)
                dismiss()
            }
            R.id.merchant_gotv_show_bd_info, R.id.merchant_rficon_show_bd_arrow -> {
                MerchantTrackHelper.trackHelpCenterClick(TRACK_CODE_BD_INFO)
                if (AppUtils.isSupported()) {
                    showBdInfoFloating()
                } else {
                    // On the pad path the dialog is shown first and this panel is dismissed after
                    // it.
                    showContactDialog()
                    dismiss()
                }
            }
            // Dialing is skipped without a base context, and the panel stays open afterwards.
            R.id.merchant_cs_phone_root -> getBaseContext()?.also {
                IntentUtils.dialPhone(it, shopInfo?.csPhone)
            }
        }
    }

    companion object {
        /**
         * These codes tell trackHelpCenterClick which entry was tapped: "1" for help, "2" for the
         * contact details.
         */
        private const val TRACK_CODE_HELPER = "1"
        private const val TRACK_CODE_BD_INFO = "2"
    }
}
