/*
 * Wraps two questionnaire calls from NetServiceFactory's feedback API and ties each returned Rpc
 * to a page scope when one is given. Both public methods create the call, bind it through the
 * overridden bindRpc, and return it so the caller still holds the handle.
 */
package merchant.repo

import app.questionnaire.QuestionnaireState
import com.didi.app.nova.skeleton.ScopeContext
import com.didi.app.nova.skeleton.repo.Repo
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.utility.support.DisposableCancellable
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didichuxing.foundation.rpc.Rpc
import com.garmetro.didi.global.merchant.common.net.NetServiceFactory
import io.reactivex.disposables.Disposable

class MerchantRpcRepo : Repo<Unit>() {

    /**
     * Does nothing when pageContext is null; otherwise it wraps the Disposable so it can be bound
     * as a cancellable.
     */
    private fun bindDisposable(pageContext: ScopeContext?, disposable: Disposable) {
        super.bindCancellable(
            pageContext ?: return,
            DisposableCancellable(disposable)
        )
    }

    /**
     * Returns early on a null scope rather than handing null to the base Repo.
     */
    override fun bindRpc(pageContext: ScopeContext?, rpc: Rpc<*, *>?) {
        super.bindRpc(
            pageContext ?: return,
            rpc
        )
    }

    fun sendScoredContent(
        context: ScopeContext?,
        uniqueKey: String,
        score: Int,
        content: String,
        role: Int,
        callback: BaseRpcCallback<BaseResponse>
    ): Rpc<*, *> {
        val rpc = NetServiceFactory.getFeedbackApi().confirmQuestionnaire(uniqueKey, score, content, role, callback)
        // With a null context the call is still made and returned, but it is bound to no scope.
        context ?.let {
            bindRpc(
                it,
                rpc
            )
        }
        return rpc
    }

    fun fetchDetailByKey(
        context: ScopeContext?,
        uniqueKey: String,
        callback: BaseRpcCallback<QuestionnaireState>
    ): Rpc<*, *> {
        val rpc = NetServiceFactory.getFeedbackApi().fetchSatisfactionCounter(uniqueKey, callback)
        context ?.let {
            bindRpc(
                it,
                rpc
            )
        }
        return rpc
    }
}
