/*
 * Holds a question-and-answer ad with up to three question and answer pairs, taken from an
 * activity resource.
 */
package com.garmetro.didi.global.merchant.business.promotion.entity.ads

import app.pointdata.ActivityResource

class QuestionAdModel {
    /**
     * 主标题
     */
    var title: String? = null

    /**
     * 副标题
     */
    var description: String? = null

    var firstQuestion: String? = null
    var firstAnswer: String? = null
    var secondQuestion: String? = null
    var secondAnswer: String? = null
    var thirdQuestion: String? = null
    var thirdAnswer: String? = null
    companion object {
        /**
         * Materials at indexes 0, 1 and 2 fill the first, second and third pairs. Each question
         * comes from content and each answer from redirectUrlCorrect, while activityId fills title
         * and resourceId fills description. With only two materials, for example, thirdQuestion
         * and thirdAnswer stay null. Any materials past the third are ignored.
         */
        fun convert(entity: ActivityResource?): QuestionAdModel {
            val model = QuestionAdModel()
            model.title = entity?.activityId
            model.description = entity?.resourceId
            val material1 = entity?.materialList?.getOrNull(0)?.materialValue
            val material2 = entity?.materialList?.getOrNull(1)?.materialValue
            val material3 = entity?.materialList?.getOrNull(2)?.materialValue
            model.firstQuestion = material1?.content
            model.firstAnswer = material1?.redirectUrlCorrect
            model.secondQuestion = material2?.content
            model.secondAnswer = material2?.redirectUrlCorrect
            model.thirdQuestion = material3?.content
            model.thirdAnswer = material3?.redirectUrlCorrect
            return model

        }
    }
}
