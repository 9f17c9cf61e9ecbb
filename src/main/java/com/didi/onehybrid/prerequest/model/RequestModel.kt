package com.didi.onehybrid.prerequest.model

import androidx.annotation.Keep
import com.google.gson.annotations.SerializedName

/**
 * 单个请求数据
 */
@Keep
data class RequestModel(val openPreRequest:Int, val toJson:List<String>?, val map:Map<String, Map<String, String>>?, @SerializedName("config") val configModel: ConfigModel)
