/*
 * Fetches the alert body from the service that NetServiceFactory returns and relays the result to
 * the caller's callback. The call is handed to bindRpc together with the caller's scope context.
 */
package com.garmetro.didi.global.merchant.business.lorrano.repo

import app.lorrano.LorraNoAlertBody
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.MRpcException
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory

class LorraNoRepo : ILorraNoRepo() {
    override fun getAlertInfo(scopeContext: ScopeContext, callback: BaseRpcCallback<LorraNoAlertBody>) {
        bindRpc(
            scopeContext,
            NetServiceFactory.getTdAlertService().getTdAlert(object : BaseRpcCallback<LorraNoAlertBody>() {
                // Both outcomes are forwarded unchanged, so the caller also receives a null
                // exception as null.
                override fun onRpcFailure(ex: MRpcException?) {
                    callback.onRpcFailure(ex)
                }

                override fun onRpcSuccess(data: LorraNoAlertBody) {
                    callback.onRpcSuccess(data)
                }

            })
        )
    }
}
