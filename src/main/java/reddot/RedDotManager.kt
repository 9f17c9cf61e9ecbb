package reddot

import app.merchant.config.Guidance
import app.merchant.config.MerchantConfig
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.repo.RepoFactory
import com.garmetro.didi.global.merchant.business.common.entity.SuspendConfigEntity
import com.garmetro.didi.global.merchant.business.common.repo.CommonRepo
import com.garmetro.didi.global.merchant.business.common.repo.ICommonRepo
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import functions.Consumer2

/**
 * The merchant's common config as the screens read it: red dots of the side bar and settings
 * (redNumList), module guides and whether each was shown, the suspend options, the FAQ link and
 * the satisfaction questionnaire keys.
 */
object RedDotManager {

    private const val GUIDE_SHOWN_KEY = "storage.guide.shown."
    private const val OPEN_CHECK_SHOWN_KEY = "storage.shop.open.check.dialog.shown"

    private val repo: ICommonRepo
        get() = RepoFactory.getOrCreate(CommonRepo::class.java, CommonRepo::class.java)

    private val merchantConfig: MerchantConfig?
        get() = repo.getConfig()

    fun fetchCommonConfig(scopeContext: ScopeContext?, callback: BaseRpcCallback<MerchantConfig>?) {
        repo.fetchConfig(scopeContext, callback)
    }

    fun refresh(scopeContext: ScopeContext?, callback: BaseRpcCallback<MerchantConfig>? = null) {
        fetchCommonConfig(scopeContext, callback)
    }

    /**
     * A cancel result's rest time range becomes the bounds of the suspend time.
     */
    fun refresh(minValue: Int, maxValue: Int) {
        merchantConfig?.suspendInfo?.apply {
            minTime = minValue
            maxTime = maxValue
        }
    }

    fun refreshRedDots(scopeContext: ScopeContext?) = refresh(scopeContext)

    fun refreshRedDot(scopeContext: ScopeContext?) = refresh(scopeContext)

    fun refreshRedPoints(scopeContext: ScopeContext?) = refresh(scopeContext)

    /**
     * The consumer gets the config once it is fetched; a failed fetch calls nothing.
     */
    fun loadRedPoints(scopeContext: ScopeContext?, consumer: Consumer2<MerchantConfig>) {
        fetchCommonConfig(scopeContext, object : BaseRpcCallback<MerchantConfig>() {
            override fun onRpcSuccess(result: MerchantConfig) {
                consumer.accept(result)
            }
        })
    }

    fun observeMerchantConfig(scopeContext: ScopeContext, consumer: Consumer2<MerchantConfig>) {
        val disposable = repo.subscribeConfig(consumer) ?: return
        scopeContext.getLifecycle().addOnDestroy { disposable.dispose() }
    }

    fun getRedDotIds(): List<String> = merchantConfig?.redNumList ?: emptyList()

    fun getRedPointList(): List<String> = getRedDotIds()

    /**
     * Tells the server the red dot of the module was seen, then fetches the config again.
     */
    fun reportRedDotElimination(scopeContext: ScopeContext?, id: String, callback: BaseRpcCallback<NullData>?) {
        repo.requestModule(scopeContext, id, object : BaseRpcCallback<NullData>() {
            override fun onRpcSuccess(result: NullData?) {
                refresh(scopeContext)
                callback?.onRpcSuccess(result)
            }

            override fun onRpcFailure(exception: com.didi.global.merchant.foundation.ability.net.MRpcException?) {
                callback?.onRpcFailure(exception)
            }
        })
    }

    fun clearRedDot(scopeContext: ScopeContext?, id: String, callback: BaseRpcCallback<NullData>?) =
        reportRedDotElimination(scopeContext, id, callback)

    fun clearRedPoint(scopeContext: ScopeContext?, id: String, callback: BaseRpcCallback<NullData>?) =
        reportRedDotElimination(scopeContext, id, callback)

    fun getFaqUrl(): String? = merchantConfig?.faqUrls?.item

    /**
     * The server's suspend settings, or the defaults while none were fetched.
     */
    fun getSuspendConfig(): SuspendConfigEntity = merchantConfig?.suspendInfo ?: SuspendConfigEntity.getDefault()

    fun getConfig(): SuspendConfigEntity = getSuspendConfig()

    fun shouldShowSatisfaction(uniqueKey: String): Boolean =
        merchantConfig?.merchantFeedbackUniqueKeys?.contains(uniqueKey) == true

    fun getModuleGuide(module: String): Guidance? = merchantConfig?.guidances?.firstOrNull { it.module == module }

    fun isShown(module: String?): Boolean =
        MerchantStorageManager.getInstance().getBooleanForType(2, GUIDE_SHOWN_KEY + module)

    fun markShown(module: String?) {
        MerchantStorageManager.getInstance().setBooleanForType(2, GUIDE_SHOWN_KEY + module, true)
    }

    /**
     * Forgets that the module's guide was shown; a null module forgets it for every configured
     * guide.
     */
    fun clearShown(module: String?) {
        val modules = if (module != null) listOf(module) else merchantConfig?.guidances?.map { it.module } ?: emptyList()
        modules.forEach { MerchantStorageManager.getInstance().setBooleanForType(2, GUIDE_SHOWN_KEY + it, false) }
    }

    fun isOpenCheckDialogShown(): Boolean =
        MerchantStorageManager.getInstance().getBooleanForType(2, OPEN_CHECK_SHOWN_KEY)

    fun markOpenCheckDialogShown() {
        MerchantStorageManager.getInstance().setBooleanForType(2, OPEN_CHECK_SHOWN_KEY, true)
    }
}
