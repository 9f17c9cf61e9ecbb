// Stand-in for the RPC SDK's service proxy: a trailing callback makes the call asynchronous, else it blocks.
package com.didichuxing.foundation.rpc;

import android.net.Uri;
import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.InvocationHandler;
import java.lang.reflect.Method;

import rpcannotation.RpcThread;
import rpcannotation.RpcTimeout;

final class RpcServiceInvocationHandler implements InvocationHandler {

    private final RpcServiceFactory factory;

    private final Class<? extends RpcService> service;

    private final String baseUrl;

    RpcServiceInvocationHandler(RpcServiceFactory factory, Class<? extends RpcService> service, String baseUrl) {
        this.factory = factory;
        this.service = service;
        this.baseUrl = baseUrl;
    }

    @SuppressWarnings({"unchecked", "rawtypes"})
    @Override
    public Object invoke(Object proxy, Method method, Object[] args) throws Throwable {
        if (method.getDeclaringClass() == Object.class) {
            switch (method.getName()) {
                case "equals":
                    return proxy == args[0];
                case "hashCode":
                    return System.identityHashCode(proxy);
                default:
                    return "Proxy for " + service.getName();
            }
        }
        RpcClient.Builder builder = factory.getRpcClient(Uri.parse(baseUrl).getScheme()).newBuilder();
        RpcTimeout timeout = method.isAnnotationPresent(RpcTimeout.class)
                ? method.getAnnotation(RpcTimeout.class) : service.getAnnotation(RpcTimeout.class);
        if (timeout != null && timeout.value() > 0) {
            long millis = timeout.value() * 1000L;
            builder.setConnectTimeout(millis).setReadTimeout(millis).setWriteTimeout(millis);
        }
        RpcClient client = builder.build();
        RpcRequest request = client.newRequestBuilder()
                .setUrl(baseUrl)
                .setRpcClient(client)
                .setRpcService(service, method, args)
                .build();
        Rpc rpc = client.newRpc(request);
        if (args != null && args.length > 0 && args[args.length - 1] instanceof RpcService.CallbackV2) {
            args[args.length - 1] = callbackOf(request, (RpcService.CallbackV2<Object>) args[args.length - 1]);
        }

        if (args != null && args.length > 0 && args[args.length - 1] instanceof RpcService.Callback) {
            final RpcService.Callback<Object> callback = (RpcService.Callback<Object>) args[args.length - 1];
            final ThreadType threadType = threadType(method.getParameterAnnotations()[args.length - 1]);
            rpc.enqueue(new Rpc.Callback<RpcRequest, RpcResponse>() {
                @Override
                public void onSuccess(RpcResponse response) {
                    if (response.isSuccessful()) {
                        final Object content = response.getContent();
                        deliver(threadType, new Runnable() {
                            @Override
                            public void run() {
                                callback.onSuccess(content);
                            }
                        });
                    } else {
                        onFailure(null, new IOException("RPC Failure: " + statusOf(response)));
                    }
                }

                @Override
                public void onFailure(RpcRequest request, final IOException e) {
                    deliver(threadType, new Runnable() {
                        @Override
                        public void run() {
                            callback.onFailure(e);
                        }
                    });
                }
            });
            return Rpc.class.isAssignableFrom(method.getReturnType()) ? rpc : null;
        }

        RpcResponse response = rpc.execute();
        if (!response.isSuccessful()) {
            throw new IOException("RPC Failure: " + statusOf(response));
        }
        if (method.getReturnType() == void.class || method.getReturnType() == Void.class) {
            return null;
        }
        return response.getContent();
    }

    /** A CallbackV2 hears the same outcome, with the request beside the result. */
    private static RpcService.Callback<Object> callbackOf(final RpcRequest request, final RpcService.CallbackV2<Object> callback) {
        return new RpcService.Callback<Object>() {
            @Override
            public void onSuccess(Object result) {
                callback.onSuccess(new RpcCallResult<>(request, result));
            }

            @Override
            public void onFailure(IOException e) {
                callback.onFailure(request, e);
            }
        };
    }

    private static ThreadType threadType(Annotation[] annotations) {
        for (Annotation annotation : annotations) {
            if (annotation instanceof RpcThread) {
                return ((RpcThread) annotation).value();
            }
        }
        return ThreadType.MAIN;
    }

    private static void deliver(ThreadType threadType, Runnable runnable) {
        if (threadType == ThreadType.MAIN) {
            new Handler(Looper.getMainLooper()).post(runnable);
        } else {
            runnable.run();
        }
    }

    private static String statusOf(RpcResponse response) {
        return response instanceof com.didichuxing.foundation.net.rpc.http.HttpRpcResponse
                ? String.valueOf(((com.didichuxing.foundation.net.rpc.http.HttpRpcResponse) response).getStatus())
                : String.valueOf(response);
    }
}
