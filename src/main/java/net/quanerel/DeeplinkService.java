/*
 * Declares one RPC call that fetches a deferred deep link. The request map is sent as a JSON body
 * to the annotated path. The response is read with GsonStreamSerializer, converted by
 * RpcResultDeserializer into a PageConfig, and delivered to the callback on the main thread. The
 * returned Rpc represents the pending call.
 */
package net.quanerel;

import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;

import app.json.GsonStreamSerializer;
import link.PageConfig;

import java.util.HashMap;

import rpcheader.ContentTypeHeader;

import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;

public interface DeeplinkService extends RpcService {

    @Path2("/adDeepLink/getDeferredDeepLink")
    @ContentTypeHeader(contentType = "application/json")
    @ResponseParser(GsonStreamSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    Rpc getDeferredDeepLink(@ParamName("") HashMap<String, Object> body,
                            @RpcThread(ThreadType.MAIN) BaseRpcCallback<PageConfig> body2);

}
