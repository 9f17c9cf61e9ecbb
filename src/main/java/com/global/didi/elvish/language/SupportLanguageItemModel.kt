/*
 * Gson-mapped serializable holder of one lang string, empty by default.
 */
package com.global.didi.elvish.language

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 支持的多国语种
 */
class SupportLanguageItemModel : Serializable {
    @SerializedName("lang")
    var lang: String = ""
}
