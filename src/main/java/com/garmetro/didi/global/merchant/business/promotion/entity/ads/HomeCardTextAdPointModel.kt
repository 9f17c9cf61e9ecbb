/*
 * Turns a point item into a text point whose text is the point id. Its cards hold one
 * HomeCardTextAdModel per resource, in resource order. A null entity or resource list gives an
 * empty cards list.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.pointdata.PointItem
import promotion.model.TextHolder

class HomeCardTextAdPointModel : TextHolder() {

    var cards: List<HomeCardTextAdModel>? = null

    companion object {

        fun convert(entity: PointItem?): HomeCardTextAdPointModel {
            val model = HomeCardTextAdPointModel()
            model.text = entity?.pointId
            val activityList = ArrayList<HomeCardTextAdModel>()
            entity?.resourceList?.forEach {
                activityList.add(HomeCardTextAdModel.convert(it))
            }
            model.cards = activityList
            return model
        }


    }
}
