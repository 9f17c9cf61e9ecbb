package com.didi.onehybrid.prerequest.model

import androidx.annotation.Keep

/**
 * 整体协议数据
 */
@Keep
data class ProtocolModel(val sdkVersion:String, val pages:Map<String, List<RequestModel>>)
