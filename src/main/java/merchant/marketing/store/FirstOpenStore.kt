/*
 * Tracks first launch through a string stored under "storage.first.open". isFirstOpen reads it,
 * markOpened writes OPENED_VALUE, and refreshFirstOpen caches the read in firstOpen.
 */
package merchant.marketing.store

import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager

/**
 * 记录应用是否首次打开
 */
object FirstOpenStore {

    @JvmField
    val OPENED_VALUE = "hasOpened"

    /**
     * Stays true until refreshFirstOpen runs; markOpened does not update it.
     */
    var firstOpen = true

    fun isFirstOpen(): Boolean {
        val stringForType = MerchantStorageManager.getInstance().getStringForType(
            0,
            "storage.first.open"
        )
        return stringForType != OPENED_VALUE
    }

    fun refreshFirstOpen() {
        firstOpen = isFirstOpen()
    }

    fun markOpened() {
        MerchantStorageManager.getInstance().setStringForType(
            0,
            "storage.first.open", OPENED_VALUE
        )
    }

}
