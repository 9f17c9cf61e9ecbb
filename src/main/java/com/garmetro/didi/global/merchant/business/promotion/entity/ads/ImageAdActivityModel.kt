/*
 * Describes one image ad built from an activity resource.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.pointdata.ActivityResource

/**
 * 图片广告数据结构
 */
class ImageAdActivityModel {
    companion object {

        /**
         * Reads only the first material: its imageUrl goes into jumpUrl and its redirectUrlCorrect
         * into subtitle. activityId and resourceId fill title and imageUrl. A missing entity or
         * material leaves the matching fields null.
         */
        fun convert(entity: ActivityResource?): ImageAdActivityModel {
            val model = ImageAdActivityModel()
            model.title = entity?.activityId
            model.imageUrl = entity?.resourceId
            val material = entity?.materialList?.getOrNull(0)?.materialValue
            model.jumpUrl = material?.imageUrl
            model.subtitle = material?.redirectUrlCorrect
            return model

        }
    }
    /**
     * 标题
     */
    var title: String? = null

    /**
     * 图片url
     */
    var imageUrl: String? = null

    /**
     * 跳转链接
     */
    var jumpUrl: String? = null

    /**
     * 副标题
     */
    var subtitle: String? = null
}
