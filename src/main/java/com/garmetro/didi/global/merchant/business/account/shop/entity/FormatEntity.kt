/*
 * Looks up a display string in the currency map for a given key.
 */
package com.garmetro.didi.global.merchant.business.account.shop.entity

import com.google.gson.annotations.SerializedName

class FormatEntity {

    class FormatDisplay {
        var display: String? = null
    }

    @SerializedName("currency")
    var currency: MutableMap<String, FormatDisplay>? = null

    /**
     * Returns null when the map is null, when the key has no entry, or when the entry's display is
     * null.
     */
    fun format(original: String?): String? {
        return currency?.let {
            val formatObj = it[original]
            formatObj?.let { f -> f.display }
        }
    }

}
