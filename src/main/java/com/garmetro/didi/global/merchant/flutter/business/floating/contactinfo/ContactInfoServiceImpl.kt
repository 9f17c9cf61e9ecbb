/*
 * Opens the contact edit floating for an incoming request through the companion's
 * FloatingController and returns the edited values as a new ContactInfo. Without a controller,
 * which init sets and clear resets, nothing opens and result is never called.
 */
package com.garmetro.didi.global.merchant.flutter.business.floating.contactinfo

import android.os.Bundle
import com.didi.flutter_merchant_manager.merchant_uni_api.operation.contact_info.service.ContactInfoService
import com.didi.global.merchant.foundation.skeleton.dialog.FloatingController
import com.didi.rfusion.widget.floating.RFFloating
import contact.ContactInfo

class ContactInfoServiceImpl: ContactInfoService {
    override fun editContactInfo(contactInfo: ContactInfo?, result: ContactInfoService.Result<ContactInfo>?) {
        floatingController ?: return
        // Only the first confirmation is reported back
        var confirmed = false
        val floating: RFFloating = ContactInfoEditFloating { phoneType, callingCode, phoneNum ->
            if (!confirmed) {
                val info = ContactInfo()
                // A null phone type is returned as 0L.
                info.phoneType = phoneType?.toLong() ?: 0L
                info.callingCode = callingCode
                info.phoneNum = phoneNum
                result?.success(info)
                confirmed = true
            }
        }

        val args = Bundle()
        // A null contactType is stored as 0, which the page treats as editing because only 1 means
        // adding; a null phoneType becomes 0, which preselects the mobile tag.
        args.putInt(ContactInfoEditFloatingPage.KEY_CONTACT_TYPE, contactInfo?.contactType?.toInt() ?: 0)
        args.putInt(ContactInfoEditFloatingPage.KEY_PHONE_TYPE,contactInfo?.phoneType?.toInt() ?: 0)
        args.putString(ContactInfoEditFloatingPage.KEY_CALLING_CODE, contactInfo?.callingCode)
        args.putString(ContactInfoEditFloatingPage.KEY_PHONE_NUM, contactInfo?.phoneNum)
        // The args must be set before showing, since the floating copies them to its page in
        // onCreate.
        floating.args = args
        floatingController!!.showFloating(floating)
    }

    companion object {
        private var floatingController: FloatingController? = null

        fun init(controller: FloatingController?) {
            floatingController = controller
        }

        fun clear() {
            floatingController = null
        }
    }
}
