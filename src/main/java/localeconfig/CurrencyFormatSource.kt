package localeconfig

/**
 * The currency format of the current country: the largest amount and the digits after the point.
 */
interface CurrencyFormatSource {
    fun getMaxValue(): String

    fun getDecimalPointNum(): Long
}
