/*
 * Chooses the supported-language list from configuration maps, preferring the remote map and
 * falling back to local assets when the remote map lacks the supportList entry. The chosen entry
 * is round-tripped through Gson into lists keyed by string, and LocaleUtils.isGlobal picks either
 * the global list or the default-code list.
 */
package com.didi.foundation.sdk.mlocale

import com.didi.foundation.sdk.utils.LocaleUtils
import com.global.didi.elvish.language.SupportLanguageItemModel
import com.google.gson.Gson
import com.google.gson.reflect.TypeToken

class LoadSupportListUtils {

    companion object {
        private val SUPPORT_LIST_KEY: String = "supportList"

        private val LOG_TAG: String = "LoadSupportListUtils"

        private val DEFAULT_CODE: String = "99"

        private val GLOBAL_KEY: String = "global"


        val tag: String
            get() = LOG_TAG

        /**
         * fetch support list, diff country and language
         */
        @JvmStatic
        fun getSupportList(
            loadRemoteLanguageConfData: Map<String, Any>,
            loadLocalAssetsLanguageConfData: Map<String, Any>
        ): java.util.ArrayList<SupportLanguageItemModel> {
            //remote first
            var loadLanguageMap: Map<String, Any> = loadRemoteLanguageConfData
            //remote not found, load local default
            if (!loadLanguageMap.containsKey(SUPPORT_LIST_KEY)) {
                tag
                loadLanguageMap = loadLocalAssetsLanguageConfData
            }
            val gson = Gson()
            // Gson writes a missing value as the string "null", which then parses to a null map,
            // so that case also ends in an empty list.
            val gsonStr: String? = gson.toJson(loadLanguageMap.get(SUPPORT_LIST_KEY))
            if (!gsonStr.isNullOrEmpty()) {
                // Entries under any other keys are parsed too, but they are ignored.
                val outputType = object : TypeToken<HashMap<String, java.util.ArrayList<SupportLanguageItemModel>>>() {}.type
                val languageJson: HashMap<String, Any>? = gson.fromJson(gsonStr, outputType)
                val languageList: java.util.ArrayList<SupportLanguageItemModel>?

                if (languageJson != null) {
                    languageList = if (LocaleUtils.isGlobal)  {
                        languageJson.get(GLOBAL_KEY) as java.util.ArrayList<SupportLanguageItemModel>?
                    } else {
                        languageJson.get(DEFAULT_CODE) as java.util.ArrayList<SupportLanguageItemModel>?
                    }
                } else {
                    languageList = null
                }

                if (languageList == null || languageList.isEmpty()) {
                    tag
                }
                // Never returns null: a missing or empty list becomes an empty ArrayList.
                return languageList ?: arrayListOf()
            }
            tag
            return arrayListOf()
        }
    }
}
