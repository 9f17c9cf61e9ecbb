/*
 * Declares the two RPC calls behind the export subscription settings. getTaskInfo reads the
 * current task for a business and type, and setTask writes one back. Both calls send form
 * parameters to their path and pass the response through RpcResultDeserializer. They deliver the
 * result to a callback marked for the main thread. Each call returns its Rpc handle, which
 * StatisticsRepo binds to a scope.
 */
package com.garmetro.didi.global.merchant.business.statistics;

import com.didi.global.merchant.foundation.ability.net.BaseRpcCallback;
import com.didi.global.merchant.foundation.ability.net.FormSerializer;
import com.didi.global.merchant.foundation.ability.net.RpcResultDeserializer;
import com.didi.global.merchant.foundation.model.NullData;
import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import statisticsmodel.ExportSettings;

import rpcheader.ContentTypeHeader;

import rpcannotation.Converter;
import rpcannotation.ParamName;
import rpcannotation.Path;
import rpcannotation.ResponseParser;
import rpcannotation.RpcThread;

/**
 * Extends RpcService so that NetServiceFactory can return an implementation of it. In setTask,
 * autoSend carries 1 or 0, and the emails string goes out under the form name email.
 */
public interface StatisticsApi extends RpcService {

    /**
     * 查询订阅信息
     *
     * @param businessId       客户ID
     * @param businessType     业务类型
     * @param callback               返回结果
     */
    @Path("/task/task/getTaskInfo")
    @ContentTypeHeader
    @Converter(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc getTaskInfo(@ParamName("businessId") String businessId,
                    @ParamName("type") int businessType,
                    @RpcThread(ThreadType.MAIN) BaseRpcCallback<ExportSettings> callback);

    /**
     * 设置订阅信息
     *
     * @param businessId       客户ID
     * @param businessType     业务类型
     * @param callback               返回结果
     */
    @Path("/task/task/setTask")
    @ContentTypeHeader
    @Converter(RpcResultDeserializer.class)
    @ResponseParser(FormSerializer.class)
    Rpc setTask(@ParamName("businessId") String businessId,
                @ParamName("type") int businessType,
                @ParamName("taskId") long taskId,
                @ParamName("startTime") long startTime,
                @ParamName("endTime") long endTime,
                @ParamName("email") String emails,
                @ParamName("autoSend") int autoSend,
                @RpcThread(ThreadType.MAIN) BaseRpcCallback<NullData> callback);

}
