/*
 * Declares the single passport call that logs in with a push ticket, sent as the form parameter q;
 * unlike PushApi, it returns no Rpc handle and sets no callback thread.
 */
package com.garmetro.didi.global.merchant.common.push.net;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didichuxing.foundation.rpc.RpcService;

import rpcheader.ContentTypeHeader;

import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;

public interface PushTicketApi extends RpcService {

    /**
     * Base URL constant for this service, declared next to the endpoint that uses it.
     */
    String EPASSPORT_BASE_URL = "https://epassport.example";

    @Path2("/passport/login/v5/pushTicket")
    @ContentTypeHeader
    @ResponseParser(FormSerializer.class)
    @Converter2(RpcResultDeserializer.class)
    void loginByPushTicket(@ParamName("q") String qId,
                           BaseRpcCallback<Object> callback);
}
