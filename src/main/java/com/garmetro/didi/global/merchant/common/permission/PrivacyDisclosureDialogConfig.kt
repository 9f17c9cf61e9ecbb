/*
 * Gives DefaultDisclosureConfig this app's disclosure dialog: its layout, button backgrounds,
 * colors and labels, one description per privacy type and a default state per type. The
 * descriptions and default states are keyed by PrivacyTypeEnum.getTypeId(). Colors and
 * descriptions are read from the context passed at construction, while the two label getters use
 * the context passed to them. getDescriptionMap covers every privacy type that
 * PermissionType.getPrivacyType can return, including BLUETOOTH and LOCATION.
 */
package com.garmetro.didi.global.merchant.common.permission

import android.content.Context
import android.os.Build
import com.didi.global.merchant.foundation.utility.utils.StringUtils
import com.didiglobal.privacy.disclosure.DefaultDisclosureConfig
import com.didiglobal.privacy.disclosure.PrivacyTypeEnum
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.common.util.getStringWithAppName
import com.didi.app.nova.support.util.ViewUtils
import com.didi.rfusion.R as RF_R

class PrivacyDisclosureDialogConfig(
    val context: Context
) : DefaultDisclosureConfig() {

    override fun getAppId(): Int {
        return 50013
    }

    override fun getLayoutId(): Int {
        return R.layout.merchant_dialog_privacy_disclosure
    }

    override fun getPositiveBgRes(): Int {
        return RF_R.drawable.rf_selector_dialog_btn
    }

    override fun getPositiveTextColor(): Int {
        return ViewUtils.getColor(context, R.color.mercant_white)
    }

    override fun getNegativeTextColor(): Int {
        return ViewUtils.getColor(context, R.color.mercant_text_dark)
    }

    override fun getNegativeBgRes(): Int {
        return RF_R.drawable.rf_selector_dialog_btn
    }

    override fun getNegativeText(context: Context?): String {
        // A null context gives null here, and the library's default label is used when
        // StringUtils.isEmpty reports the text empty.
        val negativeText: String? = context?.getString(R.string.FoodB_202302_DTWU_ugzc)
        if (StringUtils.isEmpty(negativeText)) {
            return super.getNegativeText(context)
        }
        return negativeText!!
    }

    override fun getPositiveText(context: Context?): String {
        // Same fallback rule as getNegativeText.
        val positiveText: String? = context?.getString(R.string.FoodB_202302_BPCg_GkXV)
        if (StringUtils.isEmpty(positiveText)) {
            return super.getPositiveText(context)
        }
        return positiveText!!
    }

    /**
     * LOCATION gets one of two descriptions depending on whether the device is below API 31. That
     * is the same line at which bluetooth switches from location permissions to bluetooth
     * permissions.
     */
    override fun getDescriptionMap(): Map<String, String> {
        return mapOf(
            PrivacyTypeEnum.LOCATION.getTypeId() to
                    if (Build.VERSION.SDK_INT < Build.VERSION_CODES.S) {
                        getStringWithAppName(context, R.string.FoodB_inspection_ZtLV_lQuk)
                    } else {
                        getStringWithAppName(context, R.string.FoodB_inspection_nyHJ_mHAI)
                    },
            PrivacyTypeEnum.READ_CONTACTS.getTypeId() to getStringWithAppName(context, R.string.FoodB_202302_NTgy_bHFs),
            PrivacyTypeEnum.ALBUM.getTypeId() to getStringWithAppName(context, R.string.FoodB_202302_VfBO_ZolD),
            PrivacyTypeEnum.CAMERA.getTypeId() to getStringWithAppName(context, R.string.FoodB_202302_UwLI_XPAl),
            PrivacyTypeEnum.BLUETOOTH.getTypeId() to getStringWithAppName(context, R.string.FoodB_202302_pFPJ_SryX),
            PrivacyTypeEnum.PHONE_STATE.getTypeId() to getStringWithAppName(context, R.string.FoodB_202302_MKuz_ZqvQ),
            PrivacyTypeEnum.READ_EXTERNAL_STORAGE.getTypeId() to getStringWithAppName(context, R.string.FoodB_202302_INGe_ljYY),
        )
    }

    /**
     * Builds a new map on each call, with every listed privacy type set to true.
     */
    override fun getDefaultPermissionStates(): Map<String, Boolean>? {
        val permissionStates = HashMap<String, Boolean>()
        permissionStates[PrivacyTypeEnum.LOCATION.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.READ_CONTACTS.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.ALBUM.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.CAMERA.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.RECORD_AUDIO.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.BLUETOOTH.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.PHONE_STATE.getTypeId()] = true
        permissionStates[PrivacyTypeEnum.READ_EXTERNAL_STORAGE.getTypeId()] = true
        return permissionStates
    }
}
