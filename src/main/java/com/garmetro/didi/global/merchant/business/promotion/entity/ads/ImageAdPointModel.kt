/*
 * Turns a point item into an image ad point whose text is the point id. Its activities hold one
 * ImageAdActivityModel per resource, in order. With a null entity or resource list, activities is
 * empty, never null.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.pointdata.PointItem
import promotion.model.TextHolder

class ImageAdPointModel : TextHolder() {

    var activities: List<ImageAdActivityModel>? = null

    companion object {

        fun convert(entity: PointItem?): ImageAdPointModel {
            val model = ImageAdPointModel()
            model.text = entity?.pointId
            val activityList = ArrayList<ImageAdActivityModel>()
            entity?.resourceList?.forEach {
                activityList.add(ImageAdActivityModel.convert(it))
            }
            model.activities = activityList
            return model
        }


    }
}
