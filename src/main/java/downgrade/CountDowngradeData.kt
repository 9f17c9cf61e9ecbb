/*
 * Gson-mapped record of a hit count and two Long times. Each field starts at zero and can be
 * changed.
 */
package downgrade

import com.google.gson.annotations.SerializedName

class CountDowngradeData {
    // 命中次数
    @SerializedName("hitCount")
    var hitCount = 0

    // 命中时间
    @SerializedName("hitTime")
    var hitTime: Long = 0

    // 降级时间
    @SerializedName("downgradeTime")
    var downgradeTime: Long = 0
    /**
     * Lists all three fields for logging.
     */
    override fun toString(): String {
        return "CountDowngradeData(hitCount=$hitCount, hitTime=$hitTime, downgradeTime=$downgradeTime)"
    }
}
