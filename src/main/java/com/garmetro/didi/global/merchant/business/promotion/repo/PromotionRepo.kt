/*
 * Keeps the merchant's promotion data in memory and publishes it to screens through RxJava
 * processors. refresh() queues a point-list request, splits the result with AdPointsDivider into
 * adPointsDivide, and updates the stored splash picture. It then fetches the shop's marketing
 * info, and refreshProcessors() pushes the list slices to subscribers. The query methods subscribe
 * on the main thread and tie each subscription to a ScopeContext. onCreate links question points
 * to evaluations. onDestroy completes every processor, so nothing published after that reaches
 * anyone.
 */
package com.garmetro.didi.global.merchant.business.promotion.repo

import com.bumptech.glide.load.engine.DiskCacheStrategy
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.image.ImageLoadReporter
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.kotlin.ext.whenNotBlank
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.support.AppContextHolder
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer
import com.didi.global.merchant.foundation.utility.utils.AppUtils
import com.didi.nova.assembly.serial.SerialTaskQueue
import com.garmetro.didi.global.merchant.business.account.shop.entity.ShopMarketEntity
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.AdPointsDivideModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdActivityModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.ImageAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.entity.ads.QuestionAdPointModel
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.BaseRuleEntity
import com.garmetro.didi.global.merchant.business.promotion.entity.marketing.SpecialItemRuleRequestEntity
import com.garmetro.didi.global.merchant.business.promotion.model.EvaluationModel
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import com.garmetro.didi.global.merchant.common.widget.notificationdialog.LightNtfModel
import reactive.Consumer2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.BehaviorProcessor
import io.reactivex.processors.PublishProcessor
import promotion.model.ActivityResource
import promotion.model.MarketingInfo
import promotion.model.TextHolder
import app.pointdata.PointListHolder
import app.promotion.model.MerchantPlanStatus
import app.promotion.model.RefuseOptions
import app.promotion.model.ResultInfo
import app.dialog2.PopupModel
import app.promotion.net.PromotionRequest
import app.json2.JsonParser2
import app.promotion.ads.AdPointsDivider

internal class PromotionRepo : IPromotionRepo() {

    /**
     * A BehaviorProcessor replays its latest list to each new subscriber, so a screen that
     * subscribes late still gets the current image ad points; lazy creation defers it to first
     * use.
     */
    private val adPointsProcessor by lazy {
        BehaviorProcessor.create<List<ImageAdPointModel>>()
    }

    private val lightNtfProcessor by lazy {
        BehaviorProcessor.create<List<LightNtfModel>>()
    }

    private val itemProcessor by lazy {
        BehaviorProcessor.create<List<TextHolder>>()
    }

    private val questionAdProcessor by lazy {
        BehaviorProcessor.create<List<QuestionAdPointModel>>()
    }

    private val shopMarketProcessor by lazy {
        BehaviorProcessor.create<ShopMarketEntity>()
    }

    /**
     * Shared by refresh() and cancelRequests(); both append with AppendMode.ReplaceStrict.
     */
    private val taskQueue by lazy {
        SerialTaskQueue()
    }

    /**
     * The last divided result and the source for every list the processors publish. refresh()
     * replaces it whole, resetState() resets it, and cancelRequests(), loadMarketingInfo() and
     * clear() update single fields.
     */
    private var adPointsDivide = AdPointsDivideModel.getDefault()

    /**
     * Unlike the other processors this is a PublishProcessor, so a subscriber gets only
     * evaluations emitted after it subscribes, with no replay of the last one.
     */
    private val evaluationsProcessor by lazy {
        PublishProcessor.create<List<EvaluationModel>>()
    }

    /**
     * scope is nullable: with null the subscription is not bound and lasts until the caller
     * disposes it or the processor completes. onCreate() relies on this.
     */
    override fun queryQuestionAdPoints(
        scope: ScopeContext?,
        consumer: Consumer2<List<QuestionAdPointModel>>
    ): Disposable {
        val disposable = questionAdProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLogConsumer())
        scope?.apply {
            bindToScope(scope, DisposableCancellable(disposable))
        }
        return disposable
    }

    override fun queryShopMarket(
        scopeContext: ScopeContext,
        consumer: Consumer2<ShopMarketEntity>
    ): Disposable {
        // distinctUntilChanged drops an entity equal to the one just delivered, so repeated
        // identical marketing results do not reach the consumer twice.
        val disposable = shopMarketProcessor
            .distinctUntilChanged()
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLogConsumer())
        bindToScope(scopeContext, DisposableCancellable(disposable))
        return disposable
    }

    /**
     * Only the first activity of the given point is used, and only if its jumpUrl is non-null and
     * not blank; otherwise the stored splash picture stays as it was.
     */
    private fun handleImageAds(data: ImageAdPointModel) {
        data.activities?.getOrNull(0)?.let { activity ->
            activity.jumpUrl?.whenNotBlank { url ->
                saveSplashPic(activity, url)
            }
        }
    }

    /**
     * imageUrl is the activity's jumpUrl. The stored record takes activityId from title,
     * resourceId from the imageUrl field and url from jumpUrl, so its url equals the imageUrl
     * argument.
     */
    private fun saveSplashPic(data: ImageAdActivityModel, imageUrl: String) {
        val activityId = data.title
        val resourceId = data.imageUrl
        val storagePic =
            MerchantStorageManager.getInstance().getData("storage.splash.pic", ActivityResource::class.java)
        // preload the picture only when it differs from the stored one
        if (imageUrl != storagePic?.url) {
            ImageLoadReporter.with(AppContextHolder.getAppContext()).load(imageUrl).diskCacheStrategy(DiskCacheStrategy.DATA).preload()
        }
        // Writes only when some stored field differs, so handling the same activity twice neither
        // preloads nor rewrites storage.
        if (storagePic?.activityId != activityId || storagePic?.resourceId != resourceId || storagePic?.url != imageUrl) {
            MerchantStorageManager.getInstance().setData3(
                "storage.splash.pic",
                ActivityResource()
                    .apply {
                        this.activityId = activityId
                        this.resourceId = resourceId
                        this.url = data.jumpUrl
                    })
        }
    }

    /**
     * A successful call sets shopMarket even when data is null; a failure leaves it unchanged. In
     * both cases the finishing block runs refreshProcessors(), so subscribers always get the lists
     * from the latest refresh. shopMarketProcessor is not fed here.
     */
    private fun loadMarketingInfo() {
        getMarketingInfo(object : BaseRpcCallback<ShopMarketEntity>() {
            override fun onRpcSuccess(data: ShopMarketEntity?) {
                data?.apply {
                    // The entity's text is overwritten with an id built by
                    // AdPointsDivider.buildPointId(3, 2), whatever the server sent.
                    this.text = AdPointsDivider.buildPointId(3, 2)
                }
                adPointsDivide.shopMarket = data
            }
        }) {
            refreshProcessors()
        }
    }

    private fun getMarketingInfo(
        callback: BaseRpcCallback<ShopMarketEntity>,
        onFinial: (() -> Unit)?
    ) {
        // In the test environment an empty string is sent; otherwise the six business type codes
        // go as a JSON array.
        val businessTypes =
            if (AppUtils.isTestEnvironment()) "" else JsonParser2.toJson(listOf(1, 2, 4, 5, 6, 12))
        NetServiceFactory.getMarketingRpcService().getListForOrder(true, businessTypes, object :
            BaseRpcCallback<ShopMarketEntity>() {
            // The caller's callback runs before onFinial, so loadMarketingInfo() stores shopMarket
            // before refreshProcessors() reads the model.
            override fun onRpcSuccess(data: ShopMarketEntity?) {
                callback.onRpcSuccess(data)
                onFinial?.invoke()
            }

            override fun onRpcFailure(ex: MRpcException) {
                callback.onRpcFailure(ex)
                onFinial?.invoke()
            }
        })
    }

    /**
     * Unlike the other queries this returns nothing, so only the scope can end the subscription.
     */
    override fun queryEvaluations(
        scopeContext: ScopeContext,
        consumer: Consumer2<List<EvaluationModel>>
    ) {
        val disposable = evaluationsProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLogConsumer())
        bindToScope(scopeContext, DisposableCancellable(disposable))
    }

    override fun queryAdActivities(
        scopeContext: ScopeContext,
        consumer: Consumer2<List<TextHolder>>
    ): Disposable {
        val disposable = itemProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLogConsumer())
        bindToScope(scopeContext, DisposableCancellable(disposable))
        return disposable
    }

    override fun queryImageAdPoints(
        scopeContext: ScopeContext,
        consumer: Consumer2<List<ImageAdPointModel>>
    ): Disposable {
        val disposable = adPointsProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLogConsumer())
        bindToScope(scopeContext, DisposableCancellable(disposable))
        return disposable
    }

    override fun queryLightNotifications(
        scopeContext: ScopeContext,
        consumer: Consumer2<List<LightNtfModel>>
    ): Disposable {
        val disposable = lightNtfProcessor
            .observeOn(AndroidSchedulers.mainThread())
            .subscribe(consumer, ErrorLogConsumer())
        bindToScope(scopeContext, DisposableCancellable(disposable))
        return disposable
    }

    /**
     * Subscribes with no scope, so the link lasts until onDestroy completes questionAdProcessor.
     * Each question-point emission becomes the evaluation list.
     */
    override fun onCreate() {
        super.onCreate()
        queryQuestionAdPoints(null) {
            // Takes the first question of the first question point and makes a one-element list
            // with channel 1. An empty point list or no questions gives an empty list, and
            // setEvaluation drops that because force is false, so the last evaluation stays.
            setEvaluation(
                it.getOrNull(0)?.questions?.getOrNull(0)?.let { question ->
                    arrayListOf(
                        EvaluationModel(
                            question.title,
                            question.firstQuestion,
                            question.secondQuestion,
                            question.thirdQuestion,
                            channel = 1,
                            question.description
                        )
                    )
                } ?: arrayListOf()
            )
        }
    }

    /**
     * After onComplete a processor ignores further onNext calls, so a late RPC callback that
     * publishes after this has no effect.
     */
    override fun onDestroy() {
        super.onDestroy()
        adPointsProcessor.onComplete()
        itemProcessor.onComplete()
        lightNtfProcessor.onComplete()
        questionAdProcessor.onComplete()
        shopMarketProcessor.onComplete()
        evaluationsProcessor.onComplete()
    }

    override fun submitPromotionActivity(
        scopeContext: ScopeContext,
        id: String,
        rules: List<SpecialItemRuleRequestEntity>,
        budgetStock: BaseRuleEntity,
        actType: Int,
        actStartTime: String,
        actEndTime: String,
        callback: BaseRpcCallback<ResultInfo>
    ) {
        // rules and budgetStock go to the server as JSON; the second and third arguments are fixed
        // at 0 and true, and actType is passed through only here.
        val unit = NetServiceFactory.getMarketingRpcService().checkActivity(
            id,
            0,
            true,
            JsonParser2.toJson(rules),
            JsonParser2.toJson(budgetStock),
            actType,
            actStartTime,
            actEndTime,
            callback
        )
        // bindRpc ties the request to scopeContext, as in every RPC method below.
        bindRpc(scopeContext, unit)
    }

    /**
     * Clears the model, publishes the emptied lists, then forces an empty evaluation list. Without
     * force, setEvaluation would drop the empty list and the old evaluation would stay visible.
     */
    override fun resetState() {
        adPointsDivide.reset()
        refreshProcessors()
        setEvaluation(arrayListOf(), true)
    }

    /**
     * Publishes the four list slices of adPointsDivide. Publishing questionPoints also feeds the
     * onCreate subscriber, which turns them into evaluations.
     */
    private fun refreshProcessors() {
        adPointsProcessor.onNext(adPointsDivide.imagePoints)
        itemProcessor.onNext(adPointsDivide.buildPointList())
        lightNtfProcessor.onNext(adPointsDivide.notifications)
        questionAdProcessor.onNext(adPointsDivide.questionPoints)
    }

    override fun updatePromotionActivity(
        scopeContext: ScopeContext,
        id: String,
        rules: List<SpecialItemRuleRequestEntity>,
        budgetStock: BaseRuleEntity,
        actStartTime: String,
        actEndTime: String,
        callback: BaseRpcCallback<NullData>
    ) {
        val unit = NetServiceFactory.getMarketingRpcService().joinSpecialItem(
            id,
            0,
            true,
            JsonParser2.toJson(rules),
            JsonParser2.toJson(budgetStock),
            actStartTime,
            actEndTime,
            callback
        )
        bindRpc(scopeContext, unit)
    }

    override fun fetchPromotionDetail(
        scopeContext: ScopeContext,
        id: String,
        callback: BaseRpcCallback<MerchantPlanStatus>
    ) {
        val request = NetServiceFactory.getMarketingRpcService().getPlanDetail(id, true, callback)
        bindRpc(scopeContext, request)
    }

    override fun queryPromotionSummary(
        scopeContext: ScopeContext,
        callback: BaseRpcCallback<RefuseOptions>
    ) {
        val request = NetServiceFactory.getMarketingRpcService().getPlanConfig(callback)
        bindRpc(scopeContext, request)
    }

    override fun queryPromotionStatus(
        scopeContext: ScopeContext,
        callback: BaseRpcCallback<MarketingInfo>
    ) {
        val request = NetServiceFactory.getMarketingRpcService().getMarketingConf(callback)
        bindRpc(scopeContext, request)
    }

    override fun queryPromotionConfig(
        scopeContext: ScopeContext,
        callback: BaseRpcCallback<PopupModel>
    ) {
        val request = NetServiceFactory.getMarketingRpcService().getPromoPopup(callback)
        bindRpc(scopeContext, request)
    }

    override fun refuseActivity(
        scopeContext: ScopeContext,
        activityId: String,
        refuseId: String,
        refuseReason: String?,
        callback: BaseRpcCallback<NullData>
    ) {
        val request = NetServiceFactory.getMarketingRpcService()
            .refusePlan(activityId, true, refuseId, refuseReason, callback)
        bindRpc(scopeContext, request)
    }

    override fun refresh() {
        // The request is built with 0; cancelRequests() uses 3 with the same queue.
        taskQueue.append(
            PromotionRequest(object : BaseRpcCallback<PointListHolder>() {

                override fun onRpcSuccess(data: PointListHolder?) {
                    data?.let {
                        // A null result or null pointList keeps the previous model; a non-null
                        // list replaces it completely.
                        it.pointList?.let { pointList ->
                            adPointsDivide = AdPointsDivider.divide(pointList)
                            if (!adPointsDivide.bannerPoints.isNullOrEmpty()) {
                                // The check above ensures index 0 exists. With no banner points
                                // the stored splash picture is cleared instead.
                                handleImageAds(adPointsDivide.bannerPoints!![0])
                            } else {
                                MerchantStorageManager.getInstance().clearShopStorage("storage.splash.pic")
                            }
                        }
                    }
                    // Runs on success and on failure, so processors are always refreshed after a
                    // refresh attempt, using whatever model is current.
                    loadMarketingInfo()
                }

                override fun onRpcFailure(ex: MRpcException) {
                    super.onRpcFailure(ex)
                    loadMarketingInfo()
                }
            }, 0),
            SerialTaskQueue.AppendMode.ReplaceStrict
        )
    }

    /**
     * Appends a point-list request built with 3 and binds the returned request to the scope. On
     * success it replaces only the points field and republishes just the item list, leaving the
     * other slices and the splash picture untouched.
     */
    override fun cancelRequests(scopeContext: ScopeContext) {
        val request =
            taskQueue.append(PromotionRequest(object : BaseRpcCallback<PointListHolder>() {
                override fun onRpcSuccess(data: PointListHolder?) {
                    data?.apply {
                        pointList?.apply {
                            adPointsDivide.points = AdPointsDivider.divide(this).points
                            itemProcessor.onNext(adPointsDivide.buildPointList())
                        }
                    }
                }
            }, 3), SerialTaskQueue.AppendMode.ReplaceStrict)
        bindToScope(scopeContext, request)
    }

    override fun clear() {
        // Passes no finishing block, so refreshProcessors() does not run. On success only the item
        // list and shopMarketProcessor get new values; on failure nothing is published.
        getMarketingInfo(object : BaseRpcCallback<ShopMarketEntity>() {

            override fun onRpcSuccess(data: ShopMarketEntity?) {
                data?.apply {
                    this.text = AdPointsDivider.buildPointId(3, 2)
                }
                adPointsDivide.shopMarket = data
                itemProcessor.onNext(adPointsDivide.buildPointList())
                shopMarketProcessor.onNext(data)
            }
        }, null)
    }

    /**
     * Non-empty lists are always published. An empty list is published only when force is true;
     * for example, resetState() passes true and onCreate() passes false.
     */
    override fun setEvaluation(evaluations: List<EvaluationModel>, force: Boolean) {
        if (!force && evaluations.isEmpty()) {
            return
        }
        evaluationsProcessor.onNext(evaluations)
    }

}
