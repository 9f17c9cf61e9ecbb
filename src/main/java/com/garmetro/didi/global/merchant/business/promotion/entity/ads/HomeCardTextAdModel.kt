/*
 * Builds a home card text ad from an activity resource. convert copies activityId into title and
 * resourceId into subtitle, and takes content and action from the content and redirectUrlCorrect
 * of the first material only. A null entity or an empty material list leaves those fields null.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.pointdata.ActivityResource

/**
 * 首页卡片文字广告数据结构
 */
class HomeCardTextAdModel {
    /**
     * 主标题
     */
    var title: String? = null

    /**
     * 副标题
     */
    var subtitle: String? = null

    /**
     * 内容
     */
    var content: String? = null

    /**
     * 跳转链接
     */
    var action: String? = null
    companion object {
        fun convert(entity: ActivityResource?): HomeCardTextAdModel {
            val model = HomeCardTextAdModel()
            model.subtitle = entity?.resourceId
            model.title = entity?.activityId
            val material = entity?.materialList?.getOrNull(0)?.materialValue
            model.content = material?.content
            model.action = material?.redirectUrlCorrect
            return model

        }
    }
}
