/*
 * Declares one RPC call to /merchant/goodshop/getTdAlert. The result is handed to a
 * BaseRpcCallback typed to LorraNoAlertBody, and the call returns an Rpc handle.
 */
package app.rpc

import app.lorrano.LorraNoAlertBody
import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback
import com.didi.global.merchant.foundation.ability.net.FormSerializer
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer
import com.didichuxing.foundation.rpc.Rpc
import com.didichuxing.foundation.rpc.RpcService
import com.didichuxing.foundation.rpc.annotation.ThreadType
import rpcheader.ContentTypeHeader
import rpcannotation.Converter2
import rpcannotation.Path2
import rpcannotation.ResponseParser
import rpcannotation.RpcThread

/**
 * The annotations attach RpcResultDeserializer as converter, FormSerializer as response parser and
 * a content-type header, and mark the callback for the main thread.
 */
interface TdAlertService : RpcService {

    /**
     * 获取【优质商家】TD弹窗状态
     */
    @Path2("/merchant/goodshop/getTdAlert")
    @Converter2(RpcResultDeserializer::class)
    @ContentTypeHeader
    @ResponseParser(FormSerializer::class)
    fun getTdAlert(@RpcThread(ThreadType.MAIN) callback: BaseRpcCallback<LorraNoAlertBody>): Rpc<*, *>
}
