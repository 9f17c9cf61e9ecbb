/*
 * Defines the contract for the evaluation card: the view must accept a list of evaluation models,
 * while the presenter adds nothing beyond its host-page base.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.evaluation

import com.didi.global.merchant.foundation.skeleton.mvp.HostPagePresenter
import com.didi.global.merchant.foundation.skeleton.mvp.MerchantPage
import com.garmetro.didi.global.merchant.business.promotion.model.EvaluationModel

class EvaluationContract {

    /**
     * ViewContract
     */
    abstract class View : MerchantPage<Presenter>() {
        abstract fun showData(data: List<EvaluationModel>)
    }

    /**
     * PresenterContract
     */
    abstract class Presenter : HostPagePresenter<View>()

}
