/*
 * Base repo type for the alert request. Its getAlertInfo throws a RuntimeException with
 * NOT_CALLABLE_MESSAGE unless a subclass overrides it, as LorraNoRepo does.
 */
package com.garmetro.didi.global.merchant.business.lorrano.repo

import app.lorrano.LorraNoAlertBody
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.repo.Repo
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback

abstract class ILorraNoRepo : Repo<Unit>() {

    companion object {
        const val NOT_CALLABLE_MESSAGE = "Can not call ILorraNo"
    }

    open fun getAlertInfo(scopeContext: ScopeContext, callback: BaseRpcCallback<LorraNoAlertBody>) {
        throw RuntimeException(NOT_CALLABLE_MESSAGE)
    }
}
