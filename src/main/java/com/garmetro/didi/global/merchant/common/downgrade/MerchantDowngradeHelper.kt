/*
 * Wraps Protection for two feature keys, im and tts: register adds a downgrade strategy for each,
 * and the two checks ask Protection whether that key is downgraded.
 */
package com.garmetro.didi.global.merchant.common.downgrade

import com.didi.soda.protection.Protection

class MerchantDowngradeHelper {

    companion object {

        fun isDowngradeIM() = Protection.isDowngrade(imKey)

        fun isDowngradeTts() = Protection.isDowngrade(ttsKey)

        fun register() {
            Protection.run {
                registerDowngradeStrategy(imKey)
                registerDowngradeStrategy(ttsKey)
            }
        }

        const val imKey = "im"

        const val ttsKey = "tts"
    }
}
