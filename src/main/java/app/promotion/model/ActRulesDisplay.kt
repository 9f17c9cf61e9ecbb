package app.promotion.model

import com.google.gson.annotations.JsonAdapter

/**
 * 方案规则的展示文案
 */
@JsonAdapter(NullReaderDefaultsFactory::class, nullSafe = false)
class ActRulesDisplay {
    var discountsRule: String? = null

    var itemNumRule: String? = null

    var itemPriceRule: String? = null

    var itemImageRule: String? = null

    var registrationRule: String? = null

    var soldInfo: String? = null
}
