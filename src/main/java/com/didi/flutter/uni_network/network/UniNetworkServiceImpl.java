/*
 * Runs requests for the channel handler through UniNetworkAdapter and RequestRegistry. sendRequest
 * first rejects ids recorded by cancelRequest, then builds a NetParam, an HttpRpcRequest and an
 * rpc, and executes it, turning both outcomes into a UniNetworkResponse. Errors are not reported
 * through a separate path: they arrive as success replies with a non-zero code and an errorMsg
 * describing the failure.
 */
package com.didi.flutter.uni_network.network;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_network.net.NetParam;
import com.didi.flutter.uni_network.net.RequestRegistry;
import com.didi.flutter.uni_network.net.RequestType;
import com.didi.flutter.uni_network.net.ResponseCallback;
import com.didi.flutter.uni_network.net.UniNetworkAdapter;
import com.didi.sdk.logging.Logger2;
import com.didi.sdk.logging.LoggerFactory;
import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;
import com.didichuxing.foundation.net.rpc.http.HttpRpcResponse;
import com.didichuxing.foundation.rpc.Rpc;

public class UniNetworkServiceImpl implements UniNetworkService {
    public Logger2 logger = LoggerFactory.getLogger("UniNetworkServiceImpl");

    /**
     * Records the id before cancelling. A sendRequest that arrives later with the same id is then
     * answered with -999 instead of running. If no rpc is registered yet, the id is only recorded
     * before the reply.
     */
    @Override
    public void cancelRequest(@NonNull String requestId, @NonNull Result result) {
        // The id is recorded even when no rpc exists for it yet.
        logger.log("request cancel: requestId is " + requestId);
        //添加requestID到缓存中
        RequestRegistry.addRecentId(requestId);
        //取消rpc
        Rpc<HttpRpcRequest, HttpRpcResponse> rpc = RequestRegistry.getRpc(requestId);
        // Removing the rpc after cancelling means a second cancel for the same id finds nothing
        // and only records the id again.
        if (rpc != null) {
            logger.log("request cancel: requestId is "+requestId+", rpc.cancel()");
            rpc.cancel();
            RequestRegistry.removeRpc(requestId);
        }
        // Replies even when no rpc was found, so the caller always gets an answer.
        result.success(null);
    }

    @Override
    public void sendRequest(@NonNull String requestId, @NonNull String url, @NonNull String methodType, @NonNull UniNetworkRequestParamsModel paramsModel, @NonNull Result<UniNetworkResponse> responseResult) {
        logger.log("sendRequest: requestId is " + requestId + ", url is " + url);
        //判断请求是否被取消
        if (RequestRegistry.containsRecentId(requestId)) {
            // Reached before any request object is built, so a rejected id never creates an rpc.
            logger.log("sendRequest: UniRequestManager hasNeedCancelId");
            callbackWithError(requestId, -999, "request canceled", responseResult);
            return;
        }
        //请求方式
        RequestType requestType = RequestType.REQUEST_TYPE_POST;
        // Only the exact string "GET" selects GET; "get", "PUT", an empty string and every other
        // value fall back to POST.
        if ("GET".equals(methodType)) {
            requestType = RequestType.REQUEST_TYPE_GET;
        }
        //网关request参数
        NetParam param = (new NetParam.Builder())
                .setRequestId(requestId)
                .setUrl(url)
                .setRequestType(requestType)
                .setRequestParamsModel(paramsModel)
                .build();
        //构建网关request对象
        HttpRpcRequest request = UniNetworkAdapter.getInstance().buildRequest(param);

        //构建rpc
        Rpc<HttpRpcRequest, HttpRpcResponse> rpc = UniNetworkAdapter.getInstance().createRpc(request, paramsModel.getConfigModel());
        //rpc为null，直接返回rpcError=-1
        if (rpc == null) {
            // This reply uses the original requestId, which may still be empty at this point.
            callbackWithError(requestId, -1, "rpc is null", responseResult);
            return;
        }
        //rpc的requestId，为空时生成新的
        String finalRequestId = requestId.isEmpty() ? RequestRegistry.generateRequestId() : requestId;
        //网络请求，并且拿到结果通过responseResult返回给channel
        UniNetworkAdapter.getInstance().executeRequest(finalRequestId, rpc, request, param, new ResponseCallback<Object>() {
            // Both callbacks use finalRequestId, which is a generated id when requestId was empty
            // and the given id otherwise.
            @Override
            public void onReceiveError(int errorCode, String errorMsg) {
                // The adapter's error code is passed on unchanged as the response code.
                logger.log("response error: requestId is " + finalRequestId + ", errorCode is " + errorCode + "， errorMsg is " + errorMsg);
                //捕获异常失败
                callbackWithError(finalRequestId, errorCode, errorMsg, responseResult);
            }

            @Override
            public void onReceiveResponse(Object response) {
                logger.log("response success: " + finalRequestId);
                //封装response参数
                UniNetworkResponse responseModel = new UniNetworkResponse();
                responseModel.setCode(0L);
                // The adapter's response object must be a String here; any other type raises
                // ClassCastException inside this callback.
                responseModel.setResponse((String) response);
                //返回successCallback
                responseResult.success(responseModel);
            }
        });
    }

    /**
     * Reports a failure as a normal result. The int code is widened to long, so -999 becomes
     * -999L, and response and extraResponse stay null.
     */
    public void callbackWithError(@NonNull String requestId, int errorCode, String errorMsg, Result<UniNetworkResponse> responseResult) {
        UniNetworkResponse responseModel = new UniNetworkResponse();
        responseModel.setRequestId(requestId);
        responseModel.setCode(errorCode);
        responseModel.setErrorMsg(errorMsg);
        responseResult.success(responseModel);
    }
}
