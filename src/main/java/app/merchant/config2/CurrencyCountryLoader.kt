/*
 * Reads the currency-to-country JSON asset and parses it into a string map, with an empty map as
 * the fallback.
 */
package app.merchant.config2

import android.content.Context
import app.asset.AssetConfig
import com.google.gson.Gson

/**
 * 币种-国家代码映射加载器
 * 负责读取 currency_country.json 配置
 */
class CurrencyCountryLoader {

    /**
     * 读取并解析币种-国家代码映射表，内容为空时返回空表
     */
    @Suppress("UNCHECKED_CAST")
    fun loadCurrencyCountryMap(context: Context): Map<String, String> {
        val json = AssetConfig.read(context, CurrencyConfigKeys.currencyCountryFile)
        return if (json.isNullOrEmpty()) {
            // A new empty LinkedHashMap covers both a null and an empty read.
            LinkedHashMap()
        } else {
            // Gson builds the map from the JSON object, and the cast to String values is
            // unchecked.
            Gson().fromJson(json, Map::class.java) as Map<String, String>
        }
    }
}
