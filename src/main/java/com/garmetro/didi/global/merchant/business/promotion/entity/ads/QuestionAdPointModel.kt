/*
 * Turns a point item into a question ad point whose text is the point id. Its questions hold one
 * QuestionAdModel per resource, in order. A null entity or resource list gives an empty list, not
 * null.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.pointdata.PointItem
import promotion.model.TextHolder

class QuestionAdPointModel : TextHolder() {

    var questions: List<QuestionAdModel>? = null

    companion object {

        fun convert(entity: PointItem?): QuestionAdPointModel {
            val model = QuestionAdPointModel()
            model.text = entity?.pointId
            val questionList = ArrayList<QuestionAdModel>()
            entity?.resourceList?.forEach {
                questionList.add(QuestionAdModel.convert(it))
            }
            model.questions = questionList
            return model
        }


    }
}
