/*
 * A JSON-mapped holder for the login version, which starts at VERSION_1 until something assigns
 * it.
 */
package com.garmetro.didi.global.merchant.business.account.entity

import app.json2.JsonField
import app.json2.JsonNullPolicy

@JsonNullPolicy
class LoginVersionEntity {
    /**
     * 1-1.0.0，2-2.0.0
     */
    @JsonField("loginVersion")
    var loginVersion = VERSION_1

    /**
     * The known values are 1 and 2, but nothing here restricts the field to them.
     */
    companion object {
        /**
         * 登录版本 1.0
         */
        const val VERSION_1 = 1

        /**
         * 登录版本 2.0
         */
        const val VERSION_2 = 2
    }
}
