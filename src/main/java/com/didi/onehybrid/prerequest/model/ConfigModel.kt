package com.didi.onehybrid.prerequest.model

import androidx.annotation.Keep

/**
 * preRequest json配置文件中对应的数据模型
 */
@Keep
data class ConfigModel(
    /**
     * 请求接口的url
     */
    val url: String,

    /**
     * 请求方法，比如GET、POST
     */
    val method: String,

    /**
     * 超时时间
     */
    val timeout: Int,

    /**
     * 请求参数
     */
    val params: Map<String, Any>?,

    /**
     * 请求数据
     */
    val data: Map<String, Any>?,

    /**
     * 请求头
     */
    val headers: Map<String, Any>?,

    /**
     * cookie
     */
    val cookie: Map<String, String>?
)
