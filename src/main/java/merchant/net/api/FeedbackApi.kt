/*
 * Declares two RPC calls to shop feedback endpoints, both keyed by a uniqueKey string. One reads a
 * QuestionnaireState and the other submits a score, content and role. Both use FormSerializer as
 * their response parser and RpcResultDeserializer as their converter. Their callbacks are
 * delivered on the main thread, so callers can touch views directly in them.
 */
package merchant.net.api

import app.questionnaire.QuestionnaireState
import rpcannotation.Converter2
import rpcannotation.ParamName
import rpcannotation.Path2
import rpcannotation.ResponseParser
import rpcannotation.RpcThread
import rpcheader.ContentTypeHeader
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.FormSerializer
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer
import com.didi.unifylogin.base.net.pojo.response.BaseResponse
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType

interface FeedbackApi : RpcService {
    /**
     * Reads the questionnaire state for uniqueKey and parses it into QuestionnaireState.
     */
    @Path2("/shop/feedback/satisfactionCounter")
    @ResponseParser(FormSerializer::class)
    @ContentTypeHeader()
    @Converter2(RpcResultDeserializer::class)
    fun fetchSatisfactionCounter(
        @ParamName("uniqueKey") uniqueKey: String, @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<QuestionnaireState>
    ): Rpc<*, *>

    /**
     * Submits the user's answers; each annotated parameter is sent under its ParamName key.
     */
    @Path2("/shop/feedback/questionnaireConfirm")
    @ResponseParser(FormSerializer::class)
    @ContentTypeHeader()
    @Converter2(RpcResultDeserializer::class)
    fun confirmQuestionnaire(
        @ParamName("uniqueKey") uniqueKey: String,
        @ParamName("score") score: Int,
        @ParamName("content") content: String,
        @ParamName("role") role: Int,
        @RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<BaseResponse>
    ): Rpc<*, *>
}
