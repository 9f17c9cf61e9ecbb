package app.promotion.model

import com.google.gson.annotations.SerializedName

/**
 * 拒绝报名的一个原因；type 为 1 时需要商家填写具体原因
 */
class RefuseOption {
    @SerializedName("refuseId")
    var id: String? = null

    var text: String? = null

    var type: Int = 0

    val isSpecialType: Boolean
        get() = type == 1
}
