package com.garmetro.didi.global.merchant.business.operation.entity

/**
 * 图片管理首页的一项：分类名、上传引导文案、已有图片数与分类类型
 */
data class PicManageItem(
    val name: String,
    val guidance: String,
    val picCount: Int,
    val type: Int
)
