package com.garmetro.didi.global.merchant.business.account.common.model

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class BdContactInfo {
    @JsonField("bdName")
    var bdName: String? = null

    @JsonField("bdPhone")
    var bdPhone: String? = null

    @JsonField("bdEmail")
    var bdEmail: String? = null

    /**
     * Checks if the BD information is complete
     *
     * @return true if the BD name is valid (not empty or "null") and at least one of
     *         phone or email is valid, false otherwise
     */
    fun isBdInfoComplete(): Boolean {
        // Check if BD name exists and is not "null"
        val name = this.bdName
        // An empty value and the literal string "null" both count as missing. Without a name the
        // info is incomplete, whatever phone or email hold.
        if (name.isNullOrEmpty() || "null" == name) {
            return false
        }

        // A valid BD phone is enough
        val phone = this.bdPhone
        // A valid phone settles it, so the email is only checked when the phone is missing.
        if (!phone.isNullOrEmpty() && "null" != phone) {
            return true
        }

        // Otherwise the BD email has to be valid
        val email = this.bdEmail
        return !email.isNullOrEmpty() && "null" != email
    }
}
