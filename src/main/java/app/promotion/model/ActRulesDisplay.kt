package app.promotion.model

/**
 * 方案规则的展示文案
 */
class ActRulesDisplay {
    var discountsRule: String? = null

    var itemNumRule: String? = null

    var itemPriceRule: String? = null

    var itemImageRule: String? = null

    var registrationRule: String? = null

    var soldInfo: String? = null
}
