/*
 * Checks picture type codes; both checks return false in the test environment, whatever the type.
 */
package picture

import com.didi.global.merchant.foundation.utility.utils.AppUtils

object PicTypeChecker {
    const val TYPE_NONE = 0
    const val TYPE_IMAGE = 1

    fun isSupportedPicType(picType: Int): Boolean {
        // Accepts 1 and 2, so TYPE_NONE (0) fails.
        return !AppUtils.isTestEnvironment() && (picType == 1
                || picType == 2)
    }

    fun isPrimaryPicType(picType: Int): Boolean {
        return !AppUtils.isTestEnvironment() && picType == 1
    }
}
