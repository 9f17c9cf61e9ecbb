/*
 * Base call that binds one Rpc to a reflected service method, its arguments and its return type,
 * and turns the raw response into a result through the shared RpcResultHandler. Each instance runs
 * once, either through execute, which blocks, or through enqueue, which sends asynchronously and
 * delivers to a callback. A failed response, or a handled result of null, becomes an
 * HttpException. Subclasses decide in adapt which path to take and what the proxied method
 * returns.
 */
package com.didi.soda.rpc;

import android.os.Handler;
import android.os.Looper;

import com.didichuxing.foundation.rpc.Rpc;
import com.didichuxing.foundation.rpc.RpcClient;
import com.didichuxing.foundation.rpc.RpcRequest;
import com.didichuxing.foundation.rpc.RpcResponse;
import com.didichuxing.foundation.rpc.RpcService;
import com.didichuxing.foundation.rpc.annotation.ThreadType;

import java.io.IOException;
import java.lang.reflect.Method;
import java.lang.reflect.Type;

public abstract class RawCall<T> implements Call<T> {

    private Type returnType;

    private Method method;

    private Object[] args;

    private Rpc rpc;

    /**
     * Set only by cancel and never cleared; RxCallObservable reads it to stop emitting.
     */
    private boolean canceled;

    /**
     * Shared by execute and enqueue, so a second run by either path throws IllegalStateException.
     */
    private boolean executed;

    private RpcResultHandler resultHandler;

    public RawCall(Type returnType, Rpc rpc, Method method, Object[] args, RpcResultHandler handler) {
        this.returnType = returnType;
        this.rpc = rpc;
        this.method = method;
        this.args = args;
        this.resultHandler = handler;
    }

    @Override
    public void cancel() {
        // The flag is set before the rpc is cancelled, so observers already see isCanceled as true
        // while cancellation is running.
        canceled = true;
        rpc.cancel();
    }

    @Override
    public void enqueue(RpcService.Callback<T> callback) {
        enqueue(callback, ThreadType.MAIN);
    }

    @Override
    public void enqueue(final RpcService.Callback<T> callback, final ThreadType threadType) {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;

        // Everything that can fail is handled inside onSuccess, so the callback gets exactly one
        // of onSuccess or onFailure.
        rpc.sendAsync(new Rpc.Callback<RpcRequest, RpcResponse>() {

            @Override
            public void onSuccess(RpcResponse response) {
                final Object data;
                try {
                    if (!response.isSuccessful()) {
                        throw new HttpException("RPC Failure.");
                    }
                    final Object origin = response.getContent();
                    data = getResultHandler().handleResult(origin);
                    // A null from the handler counts as failure; the raw content travels in the
                    // exception so it is not lost.
                    if (null == data) {
                        throw new HttpException(origin);
                    }
                } catch (IOException e) {
                    onFailure(request(), e);
                    return;

                } catch (Throwable e) {
                    // HttpException and any other throwable are wrapped in IOException, because
                    // the callback's onFailure takes only IOException.
                    onFailure(request(), new IOException(e));
                    return;
                }
                // With MAIN, delivery is posted to the main looper. Any other ThreadType calls the
                // callback on the thread that runs the Rpc callback.
                switch (threadType) {
                    case MAIN:
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onSuccess((T) data);
                            }
                        });
                        break;
                    default:
                        callback.onSuccess((T) data);
                        break;
                }
            }

            @Override
            public void onFailure(RpcRequest rpcRequest, final IOException e) {
                // Uses the same thread rule as success, so both outcomes arrive on the thread the
                // caller chose.
                switch (threadType) {
                    case MAIN:
                        new Handler(Looper.getMainLooper()).post(new Runnable() {

                            @Override
                            public void run() {
                                callback.onFailure(e);
                            }
                        });
                        break;
                    default:
                        callback.onFailure(e);
                        break;
                }
            }
        });
    }

    @Override
    public T execute() throws IOException {
        if (executed) {
            throw new IllegalStateException("Already executed.");
        }
        executed = true;
        // Blocks the calling thread; on Android this must not be the main thread.
        final RpcResponse response = rpc.execute();
        if (!response.isSuccessful()) {
            // Unlike enqueue, failures here reach the caller as an unchecked HttpException rather
            // than being wrapped in IOException.
            throw new HttpException("RPC Failure");
        }
        Object origin = response.getContent();
        final Object data = getResultHandler().handleResult(origin);
        if (null == data) {
            throw new HttpException(origin);
        }
        return (T) data;
    }

    /**
     * Called once per proxied invocation; its return value becomes the service method's result.
     */
    abstract public Object adapt() throws IOException;

    public final Object[] getArgs() {
        return args;
    }

    @Override
    public RpcClient<? extends RpcRequest, ? extends RpcResponse> getClient() {
        return rpc.getClient();
    }

    public final Method getMethod() {
        return method;
    }

    public final RpcResultHandler getResultHandler() {
        return resultHandler;
    }

    public final Type getReturnType() {
        return returnType;
    }

    @Override
    public Rpc getRpc() {
        return rpc;
    }

    @Override
    public boolean isCanceled() {
        return canceled;
    }

    @Override
    public boolean isExecuted() {
        return executed;
    }

    @Override
    public RpcRequest request() {
        return rpc.getRequest();
    }
}
