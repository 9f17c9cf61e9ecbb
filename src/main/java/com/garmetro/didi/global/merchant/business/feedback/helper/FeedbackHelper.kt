/*
 * Decides whether to ask a merchant to rate a feature and then sends the chosen rating.
 * showSatisfactionIfNeeded checks a local RedDotManager gate and then a server flag fetched by
 * key; when both pass, showFeedbackDialog builds a titled dialog with five rated faces and hands
 * it to the FeedbackDisplay. The dialog's confirm button calls questionnaireConfirm, which posts
 * score, comment and shop role; on success it toasts a thank-you and hides the dialog. One shared
 * instance holds the key-to-title map filled at construction.
 */
package com.garmetro.didi.global.merchant.business.feedback.helper

import android.content.Context
import android.view.View
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.didi.global.merchant.foundation.widget.feedback.FeedbackConfig
import com.didi.global.merchant.foundation.widget.feedback.FeedbackFaceModel
import com.didi.rfusion.widget.toast.RFToast
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.garmetro.didi.global.merchant.R
import com.garmetro.didi.global.merchant.business.account.common.repos.MerchantRepo
import app.repo.RepoProvider
import logging.Logger2
import reddot.RedDotManager
import app.questionnaire.QuestionnaireState
import app.merchant.feedback.FeedbackDisplay

class FeedbackHelper private constructor() {

    companion object {

        /**
         * Delegates to SingleInstance, whose lazy delegate creates the object on first read; the
         * default lazy mode is synchronized, so concurrent first reads get the same instance.
         */
        val instance: FeedbackHelper
            get() = SingleInstance.instance
    }

    object SingleInstance {
        val instance by lazy { FeedbackHelper() }
    }

    private val tracker = Logger2.getInstance()

    // Title string resource of the rated feature, keyed by the feedback entry key
    private val titleResIds: MutableMap<String, Int> = mutableMapOf()

    init {
        initTitleResIds()
    }

    /**
     * Called from init; calling it again only overwrites the same four entries. Only these keys
     * have a title, and showFeedbackDialog looks the key up with !!, so any uniqueKey shown there
     * must be one of them.
     */
    fun initTitleResIds() {
        titleResIds["storeManage"] = R.string.FoodB_3_Store_management_VuZm
        titleResIds["staffManage"] = R.string.FoodB_3_Staff_Management_Btur
        titleResIds["systemSetting"] = R.string.FoodB_3_System_settings_CnOG
        titleResIds["orderEmpty"] = R.string.FoodB_Management_YiaH_fLGY
    }

    /**
     * A null content is sent as an empty string, and the role falls back to 0 when there is no
     * current shop. callBack runs only on success, with the localized thank-you text; failures go
     * to the base class handling alone, so the caller is not notified.
     */
    fun questionnaireConfirm(
        context: Context,
        scopeContext: ScopeContext?,
        uniqueKey: String,
        score: Int,
        content: String?,
        callBack: ((String) -> Unit)
    ) {
        val shop = RepoFactory.getRepo(MerchantRepo::class.java).currentShop
        RepoProvider.getMerchantRpcRepo().sendScoredContent(
            scopeContext,
            uniqueKey,
            score,
            content.orEmpty(),
            shop?.role ?: 0,
            object : BaseRpcCallback<BaseResponse>() {

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                }

                override fun onRpcSuccess(data: BaseResponse?) {
                    callBack.invoke(context.getString(R.string.FoodB_2_Thank_you_LIUX))
                }
            }
        )
    }

    fun showSatisfactionIfNeeded(
        context: Context,
        scopeContext: ScopeContext,
        feedbackController: FeedbackDisplay?,
        uniqueKey: String,
    ) {
        // Without a controller there is nowhere to show the dialog, so it returns before logging
        // or any network call.
        if (feedbackController == null) {
            return
        }
        tracker.log("satisfactionCounter:$uniqueKey")
        // Two gates must both pass: the local RedDotManager decision first, then the server's
        // showQuestionnaire flag.
        if (RedDotManager.shouldShowSatisfaction(uniqueKey)) {
            tracker.log("satisfactionCounter:showSatisfaction")
            RepoProvider.getMerchantRpcRepo().fetchDetailByKey(
                scopeContext,
                uniqueKey,
                object : BaseRpcCallback<QuestionnaireState>() {

                    override fun onRpcFailure(ex: MRpcException) {
                        super.onRpcFailure(ex)
                    }

                    override fun onRpcSuccess(data: QuestionnaireState?) {
                        // Null data and a false or null flag both skip the dialog.
                        if (data?.showQuestionnaire == true) {
                            showFeedbackDialog(context, scopeContext, feedbackController, uniqueKey)
                        }
                    }
                }
            )
        }
    }

    fun showFeedbackDialog(
        context: Context,
        scopeContext: ScopeContext,
        feedbackController: FeedbackDisplay,
        uniqueKey: String
    ) {
        tracker.log("showFeedback")
        // These locals are captured by the listeners below and keep the latest selection for this
        // one dialog.
        var content: String? = null
        var score: Int? = null
        // The feature's title is formatted into the question string; for example, "storeManage"
        // inserts the store management title.
        val title = context.getString(
            R.string.FoodB_Tool_How_satisfied_dnsE,
            context.getString(titleResIds[uniqueKey]!!)
        )
        val facesList: MutableList<FeedbackFaceModel> = mutableListOf()
        // The first argument becomes the submitted score: 1 is very satisfied and 5 very
        // dissatisfied, so tapping Neutral sends 3.
        facesList.add(
            FeedbackFaceModel(
                1,
                R.drawable.merchant_icon_selected_very_satisfied,
                R.drawable.merchant_icon_noselect_very_satisfied,
                context.getString(R.string.FoodB_Tool_Very_good_nTrK)
            )
        )
        facesList.add(
            FeedbackFaceModel(
                2,
                R.drawable.merchant_icon_selected_satisfied,
                R.drawable.merchant_icon_noselect_satisfied,
                context.getString(R.string.FoodB_Tool_well_muDE)
            )
        )
        facesList.add(
            FeedbackFaceModel(
                3,
                R.drawable.merchant_icon_selected_neutral,
                R.drawable.merchant_icon_noselect_neutral,
                context.getString(R.string.FoodB_Tool_Neutral_Reqp)
            )
        )
        facesList.add(
            FeedbackFaceModel(
                4,
                R.drawable.merchant_icon_selected_dissatisfied,
                R.drawable.merchant_icon_noselect_dissatisfied,
                context.getString(R.string.FoodB_Tool_Difference_RtHC)
            )
        )
        facesList.add(
            FeedbackFaceModel(
                5,
                R.drawable.merchant_icon_selected_very_dissatisfied,
                R.drawable.merchant_icon_noselect_very_dissatisfied,
                context.getString(R.string.FoodB_Tool_Very_poor_vbaT)
            )
        )
        val config = FeedbackConfig(
            facesList, title,
            { model, _ ->
                score = model.faceId
            },
            {
                content = it
            },
            View.OnClickListener {
                // Confirming before a face is picked shows a prompt and keeps the dialog open; the
                // text comment stays optional.
                if (score == null) {
                    RFToast.showText(context.getString(R.string.FoodB_2_Please_complete_IsOv))
                    return@OnClickListener
                }
                tracker.log("showFeedback:confirm")
                // score was checked non-null just above, but as a captured var it cannot be
                // smart-cast, hence the !!.
                questionnaireConfirm(context, scopeContext, uniqueKey, score!!, content) { str ->
                    RFToast.showText(str)
                    // The dialog hides only after a successful send; on failure it stays open and
                    // nothing is shown.
                    feedbackController.hideFeedback()
                }
            }
        )
        feedbackController.showFeedback(config)
    }

}
