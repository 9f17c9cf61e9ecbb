/*
 * Defines the promotion repository contract as an abstract Repo<Unit> in which every open method's
 * default body throws RuntimeException, so a subclass works only for the operations it overrides.
 * Submit, update, detail, summary, status, config and refuse calls report back through a
 * BaseRpcCallback. The other queries hand their lists or entity to a Consumer2, and all but
 * queryEvaluations also return a Disposable the caller keeps for cancelling. resetState, refresh,
 * clear and setEvaluation take no ScopeContext, while cancelRequests takes one.
 */
package com.garmetro.didi.global.merchant.business.promotion.repo

import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.repo.Repo
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.QuestionAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity
import com.garmetro.didi.global.merchant.business.promotion.model.EvaluationModel
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel
import reactive.Consumer2
import io.reactivex.disposables.Disposable
import app.promotion.model.MerchantPlanStatus
import app.promotion.model.RefuseOptions
import app.promotion.model.ResultInfo
import app.dialog2.PopupModel
import promotion.model.MarketingInfo
import promotion.model.TextHolder

/**
 * 推广活动repo interface，默认实现均抛出异常
 */
abstract class IPromotionRepo : Repo<Unit>() {
    /**
     * Unlike updatePromotionActivity, this call takes an actType and reports a ResultInfo; start
     * and end times are passed as strings.
     */
    open fun submitPromotionActivity(scopeContext: ScopeContext, id: String, rules: List<SpecialItemRuleRequestEntity>, budgetStock: BaseRuleEntity, actType: Int, actStartTime: String, actEndTime: String, callback: BaseRpcCallback<ResultInfo>): Unit = throw RuntimeException(
        UNSUPPORTED_CALL_MESSAGE)

    /**
     * The returned Disposable belongs to the caller, who must dispose it to stop delivery to the
     * consumer.
     */
    open fun queryShopMarket(scopeContext: ScopeContext, consumer: Consumer2<ShopMarketEntity>): Disposable = throw RuntimeException(
        UNSUPPORTED_CALL_MESSAGE)

    /**
     * This is the only query whose ScopeContext is nullable, so an override must handle a null
     * scope.
     */
    open fun queryQuestionAdPoints(scopeContext: ScopeContext?, consumer: Consumer2<List<QuestionAdPointModel>>): Disposable = throw RuntimeException(
        UNSUPPORTED_CALL_MESSAGE)

    /**
     * Uses a block body but fails the same way as the expression-bodied defaults.
     */
    open fun resetState() {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    /**
     * Takes no actType, so an existing activity's type cannot be changed through this call;
     * success is reported as NullData.
     */
    open fun updatePromotionActivity(scopeContext: ScopeContext, id: String, rules: List<SpecialItemRuleRequestEntity>, budgetStock: BaseRuleEntity, actStartTime: String, actEndTime: String, callback: BaseRpcCallback<NullData>): Unit = throw RuntimeException(
        UNSUPPORTED_CALL_MESSAGE)

    open fun fetchPromotionDetail(
            scopeContext: ScopeContext,
            id: String,
            callback: BaseRpcCallback<MerchantPlanStatus>
    ): Unit = throw RuntimeException(
            UNSUPPORTED_CALL_MESSAGE)

    open fun queryPromotionSummary(
            scopeContext: ScopeContext,
            callback: BaseRpcCallback<RefuseOptions>
    ): Unit = throw RuntimeException(
            UNSUPPORTED_CALL_MESSAGE)

    open fun queryPromotionStatus(
        scopeContext: ScopeContext,
        callback: BaseRpcCallback<MarketingInfo>
    ): Unit = throw RuntimeException(UNSUPPORTED_CALL_MESSAGE)

    open fun queryPromotionConfig(
        scopeContext: ScopeContext,
        callback: BaseRpcCallback<PopupModel>
    ): Unit = throw RuntimeException(UNSUPPORTED_CALL_MESSAGE)

    /**
     * refuseId is required, while the free-text refuseReason may be null.
     */
    open fun refuseActivity(
            scopeContext: ScopeContext,
            activityId: String,
            refuseId: String,
            refuseReason: String?,
            callback: BaseRpcCallback<NullData>
    ): Unit = throw RuntimeException(
            UNSUPPORTED_CALL_MESSAGE)

    open fun refresh(): Unit = throw RuntimeException(
            UNSUPPORTED_CALL_MESSAGE)

    /**
     * Takes a scope, so an override can limit cancellation to requests started under that
     * ScopeContext.
     */
    open fun cancelRequests(scopeContext: ScopeContext): Unit = throw RuntimeException(
            UNSUPPORTED_CALL_MESSAGE)

    open fun clear() {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    /**
     * Kotlin forbids overrides from redeclaring a default, so every override inherits force =
     * false from here.
     */
    open fun setEvaluation(evaluations: List<EvaluationModel>, force: Boolean = false) {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    /**
     * Returns Unit rather than a Disposable, so a caller cannot cancel delivery of evaluations
     * through the return value.
     */
    open fun queryEvaluations(scopeContext: ScopeContext, consumer: Consumer2<List<EvaluationModel>>) {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    open fun queryAdActivities(scopeContext: ScopeContext, consumer: Consumer2<List<TextHolder>>): Disposable {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    open fun queryImageAdPoints(scopeContext: ScopeContext, consumer: Consumer2<List<ImageAdPointModel>>): Disposable {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    open fun queryLightNotifications(scopeContext: ScopeContext, consumer: Consumer2<List<LightNtfModel>>): Disposable {
        throw RuntimeException(
                UNSUPPORTED_CALL_MESSAGE)
    }

    companion object {
        /**
         * Every default body throws this same text, so the exception alone does not show which
         * method was left unimplemented.
         */
        const val UNSUPPORTED_CALL_MESSAGE = "Can not call AdvertisementRepoInterface"
    }
}
