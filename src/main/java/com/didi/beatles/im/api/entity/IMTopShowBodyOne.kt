/*
 * Gson-mapped body for the top show area, holding nullable strings for time, start point, end
 * point, info, and native and web-app links.
 */
package com.didi.beatles.im.api.entity

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

@Keep
data class IMTopShowBodyOne(
    @SerializedName("time")
    var time: String? = null,@SerializedName("start_point")
    var startPoint: String? = null,@SerializedName("end_point")
    var endPoint: String? = null,@SerializedName("info")
    var info: String? = null,@SerializedName("link_native")
    var linkNative: String? = null,@SerializedName("link_webapp")
    var linkWebapp: String? = null
) :IMTopShowBaseBody(){


}
