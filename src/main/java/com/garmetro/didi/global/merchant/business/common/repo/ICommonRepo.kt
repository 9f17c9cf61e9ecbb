/*
 * Base contract for the common repo. requestModule does nothing by default, while getConfig,
 * fetchConfig and subscribeConfig throw a RuntimeException carrying NOT_CALLABLE_MESSAGE unless a
 * subclass overrides them.
 */
package com.garmetro.didi.global.merchant.business.common.repo

import app.merchant.config.MerchantConfig
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.repo.Repo
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.model.NullData
import functions.Consumer2
import io.reactivex.disposables.Disposable

abstract class ICommonRepo : Repo<Void>() {
  /**
   * 根据【加载模块】接口，加载 moduleCode 所代表的模块
   *
   * @param moduleCode 模块Code
   */
  open fun requestModule(scopeContext: ScopeContext?, moduleCode: String, callback: BaseRpcCallback<NullData>?) {
    // empty
  }

  /**
   * Throws instead of returning null, so a caller cannot mistake a missing override for an empty
   * config.
   */
  open fun getConfig(): MerchantConfig? {
    throw RuntimeException(NOT_CALLABLE_MESSAGE)
  }

  /**
   * 查询【商户配置】
   *
   * @param scopeContext 生命周期作用域
   */

  open fun fetchConfig(scopeContext: ScopeContext?, callback: BaseRpcCallback<MerchantConfig>?) {
    throw RuntimeException(NOT_CALLABLE_MESSAGE)
  }

  /**
   * 订阅 【商户配置】 变化
   *
   * @param consumer 配置变化的接收者
   */
  open fun subscribeConfig(consumer: Consumer2<MerchantConfig>): Disposable? {
    throw RuntimeException(NOT_CALLABLE_MESSAGE)
  }

  companion object {
    const val NOT_CALLABLE_MESSAGE = "Can not call RepoInterface"
  }
}
