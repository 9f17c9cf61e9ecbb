package app.promotion.model

import com.google.gson.annotations.SerializedName

class RefuseOptions {
    @SerializedName("list")
    var refuseOptions: List<RefuseOption>? = null
}
