/*
 * Supplies the evaluation card's view and presenter to the MVP component base, which is
 * constructed on the container the caller passes in.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.evaluation

import android.view.ViewGroup

import com.garmetro.didi.global.merchant.common.skeleton.MerchantMvpComponent

class EvaluationComponent(container: ViewGroup) : MerchantMvpComponent<EvaluationContract.View, EvaluationContract.Presenter>(container) {

    override fun createV(): EvaluationContract.View = EvaluationView()

    override fun createP(): EvaluationContract.Presenter = EvaluationPresenter()

}
