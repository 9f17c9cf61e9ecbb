/*
 * Numeric result codes the passport service writes into ResultInfo.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.impl.passport

object PassportConstants {
    const val CODE_ZERO = 0
    const val CODE_ONE = 1
    const val CODE_TWO = 2
}
