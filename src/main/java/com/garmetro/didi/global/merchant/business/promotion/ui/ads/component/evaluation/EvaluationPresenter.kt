/*
 * Queries evaluations from the promotion repository when the presenter is created and hands the
 * resulting list straight to the view, with no filtering or ordering here.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.evaluation

import app.repo.RepoProvider
import com.garmetro.didi.global.merchant.business.promotion.model.EvaluationModel

class EvaluationPresenter : EvaluationContract.Presenter() {

    override fun onCreate() {
        super.onCreate()
        RepoProvider.getPromotionRepo().queryEvaluations(scopeContext) {
            pushData(it)
        }
    }

    private fun pushData(list: List<EvaluationModel>?) {
        logicView.showData(list!!)
    }

}
