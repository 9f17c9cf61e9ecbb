/*
 * Declares the RPC calls for the shared merchant configuration and for clearing a sidebar red
 * point; each method's annotations give the request path, the response parser and the converter,
 * and the result goes to the BaseRpcCallback passed in.
 */
package com.garmetro.didi.global.merchant.business.common;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didi.global.merchant.foundation.model.NullData;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import app.merchant.config.MerchantConfig;
import rpcheader.ContentTypeHeader;
import rpcannotation.Converter2;
import rpcannotation.ParamName;
import rpcannotation.Path2;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;

public interface CommonRpcService extends RpcService {

    /**
     * The callback for the config request is marked to run on the main thread.
     */
    @ContentTypeHeader
    @ResponseParser(value = FormSerializer.class)
    @Path2("common/conf/get")
    @Converter2(value = RpcResultDeserializer.class)
    Rpc getCommonConfig(@RpcThread(ThreadType.MAIN) BaseRpcCallback<MerchantConfig> callback);

    /**
     * Sends moduleName as a named parameter and expects no payload, hence NullData as the result
     * type.
     */
    @ContentTypeHeader
    @ResponseParser(value = FormSerializer.class)
    @Path2("common/sidebar/clearRedPoint")
    @Converter2(value = RpcResultDeserializer.class)
    Rpc clearSidebarRedPoint(@ParamName(value = "moduleName") String moduleName,
                               BaseRpcCallback<NullData> callback);
}
