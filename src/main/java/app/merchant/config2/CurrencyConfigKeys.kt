/*
 * Holds the string keys used to locate currency configuration assets.
 */
package app.merchant.config2

object CurrencyConfigKeys {
    /** 币种国家代码映射文件路径 */
    const val currencyCountryFile = "currency_country.json"
    const val elvishConfig = "elvish_conf"
}
