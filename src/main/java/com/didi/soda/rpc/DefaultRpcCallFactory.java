/*
 * Catch-all call factory: it always returns a call and picks the kind from the arguments. A
 * trailing RpcService.Callback argument gives an EnqueueRpcCall, whose adapt sends the request
 * asynchronously as soon as it is called; anything else gives an ExecuteRpcCall, whose adapt
 * blocks and returns the handled result.
 */
package com.didi.soda.rpc;

import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.lang.annotation.Annotation;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

import rpcannotation.RpcThread;

public class DefaultRpcCallFactory implements Call.Factory {

    @Override
    public Call<?> get(Type returnType, Rpc rpc, Method method, Object[] args, RpcResultHandler resultHandler) {
        // Only the last argument is checked; a callback in any other position still leads to a
        // blocking call.
        if (args != null && args.length > 0 && args[args.length - 1] instanceof RpcService.Callback) {
            return new EnqueueRpcCall(returnType, rpc, method, args, resultHandler);

        } else {
            return new ExecuteRpcCall(returnType, rpc, method, args, resultHandler);
        }
    }

    public static class EnqueueRpcCall extends RawCall<Object> {

        public EnqueueRpcCall(Type returnType, Rpc rpc, Method method,
                              Object[] args, RpcResultHandler resultHandler) {
            super(returnType, rpc, method, args, resultHandler);
        }

        @Override
        public Object adapt() throws IOException {
            // The callback is taken from the same last argument that chose this class, and the
            // thread it runs on comes from that parameter's annotation.
            enqueue(((RpcService.Callback<Object>) getArgs()[getArgs().length - 1]), getTargetThreadType(getMethod(), getArgs()));
            Class<?> c = Utils.getRawType(getReturnType());
            // A method declared to return Rpc gets the live handle, which it can use to cancel.
            // Every other return type gets null, because the result goes to the callback.
            if (Rpc.class == c) {
                return getRpc();
            } else {
                return null;
            }
        }

        /**
         * 获取注解里的线程类型
         *
         * @param method 方法
         * @param args   参数
         * @return ThreadType
         */
        private ThreadType getTargetThreadType(Method method, Object... args) {
            if (args == null) return null;

            Annotation[][] annotations = method.getParameterAnnotations();
            // Looks at the annotations of the last parameter only. adapt passes arguments that
            // hold at least the callback, so the index is never -1 here.
            Annotation[] annotations1 = annotations[args.length - 1];
            for (Annotation annotation : annotations1) {
                if (RpcThread.class.equals(annotation.annotationType())) {
                    RpcThread rpcThread = (RpcThread) annotation;
                    return rpcThread.value();
                }
            }
            // With no RpcThread annotation, the callback is posted to the main looper.
            return ThreadType.MAIN;
        }
    }

    public static class ExecuteRpcCall extends RawCall<Object> {

        public ExecuteRpcCall(Type returnType, Rpc rpc, Method method, Object[] args,
                              RpcResultHandler resultHandler) {
            super(returnType, rpc, method, args, resultHandler);
        }

        @Override
        public Object adapt() throws IOException {
            // Runs even for void methods, so the request is still sent and failures still throw;
            // only the value is dropped.
            Object result = execute();
            if (void.class.equals(getReturnType()) || Void.class.equals(getReturnType())) {
                return null;
            }
            return result;
        }
    }
}
