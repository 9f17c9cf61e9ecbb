/*
 * Shows one evaluation card with a message and two answer buttons, and keeps it hidden until
 * showData delivers a model. Showing the card reports an exposure, and every close or button click
 * reports a click and hides the card again. Channel 2 uses the evaluation tracking events with the
 * id only; any other channel uses the order-receiver popup events with both id and subId.
 */
package com.garmetro.didi.global.merchant.business.promotion.ui.ads.component.evaluation

import android.view.LayoutInflater
import android.view.View
import android.view.ViewGroup

import androidx.constraintlayout.widget.ConstraintLayout

import com.didi.rfusion.widget.RFIconView
import com.didi.rfusion.widget.RFTextView
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.promotion.model.EvaluationModel
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper

class EvaluationView : EvaluationContract.View() {

    private lateinit var rootLayout: ConstraintLayout
    private lateinit var contentText: RFTextView
    private lateinit var closeIcon: RFIconView
    private lateinit var leftButton: RFTextView
    private lateinit var rightButton: RFTextView

    /**
     * Model behind the card; set by showData, cleared only when showData gets an empty list, and
     * read by showCard and every click handler.
     */
    private var evaluationModel: EvaluationModel? = null

    override fun onCreate() {
        super.onCreate()
        initView()
    }

    /**
     * With attachToRoot true, the layout is added to container and inflate returns container
     * itself, not the layout's own root.
     */
    override fun inflateLayout(inflater: LayoutInflater, container: ViewGroup): View =
        inflater.inflate(R.layout.merchant_component_evaluation, container, true)

    private fun initView() {
        rootLayout = view.findViewById(R.id.merchant_cl_root)
        contentText = view.findViewById(R.id.merchant_custom_rftv_content)
        closeIcon = view.findViewById(R.id.merchant_custom_rfiv_close)
        leftButton = view.findViewById(R.id.merchant_custom_rftv_left)
        rightButton = view.findViewById(R.id.merchant_custom_rftv_right)
        // Start hidden so nothing shows before showData runs.
        hideCard()

        rootLayout.setOnClickListener(::ignoreClick)
        closeIcon.setOnClickListener(::onCloseClick)
        leftButton.setOnClickListener(::onLeftButtonClick)
        rightButton.setOnClickListener(::onRightButtonClick)
    }

    override fun showData(data: List<EvaluationModel>) {
        // Only the first model is used: a list of three shows just element 0, and an empty list
        // hides the card and forgets the previous model.
        val model = data.getOrNull(0) ?: run {
            hideCard()
            evaluationModel = null
            return
        }

        contentText.text = model.title
        leftButton.text = model.positiveText
        rightButton.text = model.negativeText
        evaluationModel = model
        showCard()
    }

    private fun showCard() {
        // Without a model nothing is tracked and the card keeps its current visibility.
        val model = evaluationModel ?: return
        if (model.channel == 2) {
            MerchantTrackHelper.trackEvaluationExposure(model.id)
        } else {
            MerchantTrackHelper.trackOrderReceiverEvaluatePopupSwitch(model.id, model.subId)
        }
        rootLayout.visibility = View.VISIBLE
    }

    private fun hideCard() {
        rootLayout.visibility = View.GONE
    }

    // Consumes clicks on the card background
    private fun ignoreClick(v: android.view.View) {

    }

    private fun onCloseClick(v: android.view.View) {
        // Clicks come from a card made visible only after showData stored a model; closing is
        // tracked only on channel 2 but hides the card on every channel.
        val model = evaluationModel!!
        if (model.channel == 2) {
            MerchantTrackHelper.trackEvaluationCloseClick(model.id)
        }
        hideCard()
    }

    private fun onLeftButtonClick(v: android.view.View) {
        // The left button shows positiveText, so this reports the positive or button-one event,
        // then hides the card while keeping the model.
        val model = evaluationModel!!
        if (model.channel == 2) {
            MerchantTrackHelper.trackEvaluationPositiveClick(model.id)
        } else {
            MerchantTrackHelper.trackOrderReceiverEvaluatePopupButtonOne(model.id, model.subId)
        }
        hideCard()
    }

    private fun onRightButtonClick(v: android.view.View) {
        // The right button shows negativeText and mirrors the left handler with the negative and
        // button-two events.
        val model = evaluationModel!!
        if (model.channel == 2) {
            MerchantTrackHelper.trackEvaluationNegativeClick(model.id)
        } else {
            MerchantTrackHelper.trackOrderReceiverEvaluatePopupButtonTwo(model.id, model.subId)
        }
        hideCard()
    }

}
