/*
 * Gson-mapped serializable pair of a locale string and a lang string, both empty by default.
 */
package com.global.didi.elvish.language

import com.google.gson.annotations.SerializedName

import java.io.Serializable

/**
 * 支持的多国语种
 */
class LanguageConfigItemModel : Serializable {
    @SerializedName("locale")
    var locale: String = ""

    @SerializedName("lang")
    var lang: String = ""
}
