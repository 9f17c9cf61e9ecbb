/*
 * Unchecked error for a failed RPC. The Object constructor keeps the raw response content for
 * getRpcResult, used when the result handler returns null.
 */
package com.didi.soda.rpc;

public class HttpException extends RuntimeException {
    private Object mRpcResult;
    public HttpException() {
        super();
    }


    public Object getRpcResult() {
        return mRpcResult;
    }

    public HttpException(String message) {
        super(message);
    }

    public HttpException(String message, Throwable cause) {
        super(message, cause);
    }

    public HttpException(Throwable cause) {
        super(cause);
    }

    /**
     * Sets no message or cause; getMessage returns null for exceptions built this way.
     */
    public HttpException(Object rpcResult) {
        this.mRpcResult = rpcResult;
    }
}
