/*
 * Keeps the merchant config in three places: in memory, in storage and as a stream. getConfig
 * reads the memory copy and falls back to storage. fetchConfig loads the config from the network,
 * updates memory, storage and the stream, then calls the caller back. subscribeConfig exposes the
 * stream on the main thread, and RPC disposables are bound to the given scope when there is one.
 */
package com.garmetro.didi.global.merchant.business.common.repo

import app.merchant.config.MerchantConfig
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.didi.global.merchant.foundation.model.NullData
import com.didi.global.merchant.foundation.utility.support.ErrorLogConsumer
import com.didi.global.merchant.foundation.utility.utils.StabilityUtils
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager
import functions.Consumer2
import io.reactivex.android.schedulers.AndroidSchedulers
import io.reactivex.disposables.Disposable
import io.reactivex.processors.PublishProcessor

/**
 * 公共相关的Repo，主要负责管理跟Service相关的配置
 */
class CommonRepo : ICommonRepo() {
    /**
     * A PublishProcessor replays nothing, so subscribers only get configs fetched after they
     * subscribe; the current value comes from getConfig.
     */
    private var configProcessor: PublishProcessor<MerchantConfig>? = PublishProcessor.create()
    private var cachedConfig: MerchantConfig? = null

    override fun onDestroy() {
        super.onDestroy()
        // Completing the processor ends every subscription, and onNext calls from a fetch that
        // finishes after destroy are ignored by the processor.
        configProcessor?.onComplete()
    }

    /**
     * 根据【加载模块】接口，加载 moduleName 所代表的模块
     *
     * @param moduleName 模块名称
     */
    override fun requestModule(scopeContext: ScopeContext?, moduleName: String, callback: BaseRpcCallback<NullData>?) {
        // Sends moduleName through clearSidebarRedPoint. With a null scope the request is not
        // bound to any scope.
        val disposable = NetServiceFactory.getCommonRpcService().clearSidebarRedPoint(moduleName, callback)
        if (scopeContext != null) {
            bindRpc(scopeContext, disposable)
        }
    }

    override fun getConfig(): MerchantConfig? {
        if (cachedConfig != null) return cachedConfig

        // If storage holds nothing, cachedConfig stays null and the next call reads storage again.
        cachedConfig = MerchantStorageManager.getInstance().getDataForType(2, "storage.common.config", MerchantConfig::class.java)
        return cachedConfig
    }

    override fun fetchConfig(scopeContext: ScopeContext?, callback: BaseRpcCallback<MerchantConfig>?) {
        val disposable = NetServiceFactory.getCommonRpcService().getCommonConfig(object : BaseRpcCallback<MerchantConfig>() {
            override fun onRpcSuccess(data: MerchantConfig) {
                cachedConfig = data

                StabilityUtils.runWithStability {
                    MerchantStorageManager.getInstance().setDataForType(2, "storage.common.config", cachedConfig)
                }
                // The memory copy is set before subscribers and the callback see the data, so a
                // getConfig called from either already returns the new config.
                configProcessor?.onNext(data)
                callback?.onRpcSuccess(data)
            }

            // A failure goes only to the callback; the cache and the stream keep their previous
            // state.
            override fun onRpcFailure(ex: MRpcException) {
                callback?.onRpcFailure(ex)
            }
        })
        if (scopeContext != null) {
            bindRpc(scopeContext, disposable)
        }
    }

    override fun subscribeConfig(consumer: Consumer2<MerchantConfig>): Disposable? {
        return configProcessor?.observeOn(AndroidSchedulers.mainThread())?.subscribe(consumer, ErrorLogConsumer())
    }
}
