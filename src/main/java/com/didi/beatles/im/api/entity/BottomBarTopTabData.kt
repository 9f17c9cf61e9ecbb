/*
 * Gson-serializable holder for two integer values of the bottom bar's upper tab. It also holds
 * constants for a position id and a closed/open status pair. isAllNonZero re-serializes the object
 * to check every field.
 */
package com.didi.beatles.im.api.entity

import androidx.annotation.Keep
import com.google.gson.Gson
import com.google.gson.annotations.SerializedName
import java.io.Serializable
import org.json.JSONObject

/**
 * 底部栏二楼
 */
@Keep
class BottomBarTopTabData : Serializable {
    companion object {
        const val POS_ID_SELECT_ORDER = "pos_id_select_order"

        const val CLOSE_STATUS = 0


        const val OPEN_STATUS = 1
    }
    @SerializedName("select_order")
    var selectOrder = 0

    @SerializedName("select_order_soda")
    var selectOrderSoda = 0


    /**
     * 所有序列化后的字段都不为0时返回true，出现异常时返回false。
     */
    fun isAllNonZero(): Boolean {
        try {
            // Serializing through Gson means any new @SerializedName field is checked
            // automatically. For example, selectOrder=1 with selectOrderSoda=0 returns false.
            val json = Gson().toJson(this)
            val jsonObject = JSONObject(json)
            val iterator = jsonObject.keys()
            while (iterator.hasNext()) {
                if (jsonObject.optInt(iterator.next()) == 0) {
                    return false
                }
            }
            return true
        } catch (e: Exception) {
            e.printStackTrace()
        }
        // Reached only when serialization or JSON parsing threw.
        return false
    }

    override fun toString(): String {
        return "BottomBarTopTabData(select_order=$selectOrder)"
    }

}
