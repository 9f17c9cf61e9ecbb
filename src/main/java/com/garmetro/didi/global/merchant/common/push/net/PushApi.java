/*
 * Declares the push endpoints the app calls through the RPC framework: confirming a notification,
 * switching push, polling, and joining push. Each request is sent with a content-type header and
 * serialized by FormSerializer. RpcResultDeserializer converts each result, which reaches the
 * callback on the main thread. Every method returns the Rpc handle of its call.
 */
package com.garmetro.didi.global.merchant.common.push.net;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.data.order.PushJoinPushEntity;
import app.data.order.PushPollingEntity;
import app.data.order.PushSwitchEntity;

import rpcheader.ContentTypeHeader;

import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;

public interface PushApi extends RpcService {

    @Path2("/push/notification/confirm")
    @ContentTypeHeader
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    Rpc confirmNotification(@ParamName("actionType") int actionType,
                            @ParamName("sodaMsgType") int sodaMsgType,
                            @ParamName("payload") String sodaPayload,
                            @RpcThread(ThreadType.MAIN) BaseRpcCallback<Object> callback);

    @Path2("/push/switch")
    @ContentTypeHeader
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    Rpc switchPush(@ParamName("from") String from,
                   @RpcThread(ThreadType.MAIN) BaseRpcCallback<PushSwitchEntity> callback);

    @Path2("/push/polling")
    @ContentTypeHeader
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    Rpc pollPush(@RpcThread(ThreadType.MAIN) BaseRpcCallback<PushPollingEntity> callback);

    @Path2("/push/joinpush")
    @ContentTypeHeader
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    Rpc joinPush(@RpcThread(ThreadType.MAIN) BaseRpcCallback<PushJoinPushEntity> callback);
}
