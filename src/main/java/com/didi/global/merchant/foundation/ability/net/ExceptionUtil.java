/*
 * Classifies throwables and converts them into the app's RPC exception types. toMRpcException and
 * the deprecated toSFRpcException follow the same path. Each unwraps a direct HttpException cause
 * by one level and keeps exceptions already in the SFRpcException family. It then takes the code
 * and message from the HttpException's RpcResponse2, and otherwise falls back by category.
 * MRpcException results carry numeric codes with text from ErrorCodes, while toSFRpcException uses
 * string resources from the Application found through ServiceLocator. The predicates look only at
 * the throwable, its direct cause or its message.
 */
package com.didi.global.merchant.foundation.ability.net;

import android.app.Application;

import com.didi.foundation.sdk.net.SFRpcException;
import com.didi.global.merchant.R;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didi.soda.rpc.HttpException;
import com.google.gson.JsonSyntaxException;

import java.io.PrintWriter;
import java.io.StringWriter;
import java.util.concurrent.TimeoutException;

import app.error.ErrorCodes;

import logging.Logger2;

import service.ServiceLocator;

/**
 * 异常处理者
 */
public class ExceptionUtil {

    public static void logError(String tag, Exception e) {
        // Logs only the message, not the stack trace; stackTraceToString gives the full trace when
        // it is needed.
        Logger2.getLogger(tag).error(e.getMessage());
    }

    public static String stackTraceToString(Exception e) {
        StringWriter stringWriter = new StringWriter();
        e.printStackTrace(new PrintWriter(stringWriter));
        return stringWriter.toString();
    }

    /**
     * 是否是取消请求异常
     */
    public static boolean isCancelled(Throwable throwable) {
        boolean result = false;
        // Matching is a case-sensitive substring search, so "Socket closed" matches but "socket
        // closed" does not; a null or empty message gives false.
        String message = throwable.getMessage();
        if (!StringUtils.isEmpty(message) && (
                        message.contains("Canceled")
                                || message.contains("Cancel")
                                || message.contains("Socket closed")
                                || message.contains("stream was reset: CANCEL")
        )) {
            result = true;
        }
        return result;
    }

    public static boolean isJsonParseError(Throwable throwable) {
        if (throwable instanceof JsonSyntaxException) {
            return true;
        }

        // Checks only one level of cause, so a JsonSyntaxException wrapped twice is not detected.
        return throwable.getCause() != null && throwable.getCause() instanceof JsonSyntaxException;
    }

    public static boolean isTimeoutError(Throwable throwable) {
        if (throwable instanceof TimeoutException) {
            return true;
        }

        // Matches java.util.concurrent.TimeoutException, on the throwable or its direct cause
        // only.
        return throwable.getCause() != null && throwable.getCause() instanceof TimeoutException;
    }

    /**
     * 将异常转换为Soda的异常
     *
     * @param throwable 对应的异常
     * @return Soda异常
     */
    public static MRpcException toMRpcException(Throwable throwable) {
        if (throwable == null) {
            // 102020002 is the fallback code, also used below for a missing response and for
            // unrecognized throwables.
            return new MRpcException(102020002, ErrorCodes.getErrorMessage(102020002));
        }

        // 判断是否为Http错误
        if (throwable.getCause() instanceof HttpException) {
            // Only a direct HttpException cause is unwrapped; deeper causes fall through to the
            // category checks.
            throwable = throwable.getCause();
        }

        MRpcException exception;

        // Checked first, so an SFRpcException whose cause is a JsonSyntaxException keeps its own
        // code instead of the JSON parse code.
        if (throwable instanceof SFRpcException) { // 判断是否已经为SFRpcException
            if (throwable instanceof MRpcException) {
                // An existing MRpcException is returned as the same instance.
                exception = (MRpcException) throwable;
            } else {
                exception = new MRpcException(((SFRpcException) throwable).getCode(), throwable.getMessage());
            }
        } else if ((throwable instanceof HttpException)) { // 处理Http错误异常

            // 获取有效的RcpResult
            RpcResponse2 rpcResponse = (RpcResponse2) ((HttpException) throwable).getRpcResult();
            if (rpcResponse == null) {
                exception = new MRpcException(102020002, ErrorCodes.getErrorMessage(102020002));
            } else {
                String message = rpcResponse.getMessage();
                // An empty server message is replaced by the ErrorCodes text for the server's
                // code, and the request id is carried along.
                if (StringUtils.isEmpty(message)) {
                    message = ErrorCodes.getErrorMessage(rpcResponse.getCode());
                }
                exception = new MRpcException(rpcResponse.getCode(), message, rpcResponse.requestId);
            }
        } else if (isJsonParseError(throwable)) {
            // The order of these branches matters: an error that is both a JSON parse error and a
            // timeout is reported with the JSON code.
            exception = new MRpcException(101020001, ErrorCodes.getErrorMessage(101020001));
        } else if (isTimeoutError(throwable)) {  // 超时
            exception = new MRpcException(102020005, ErrorCodes.getErrorMessage(102020005));
        } else {
            exception = new MRpcException(102020002, ErrorCodes.getErrorMessage(102020002));
        }

        return exception;
    }

    /**
     * 将异常转换为Soda的异常
     *
     * @param throwable 对应的异常
     * @return Soda异常
     */
    @Deprecated
    public static SFRpcException toSFRpcException(Throwable throwable) {
        // The deprecated path uses -1 with "Unknown" for null input instead of an ErrorCodes
        // entry.
        if (throwable == null) {
            return new SFRpcException(-1, "Unknown");
        }

        // 判断是否为Http错误
        if (throwable.getCause() instanceof HttpException) {
            throwable = throwable.getCause();
        }

        SFRpcException exception;

        if (throwable instanceof SFRpcException) { // 判断是否已经为SFRpcException
            // Returns the same instance, including an MRpcException, without rewrapping it.
            exception = (SFRpcException) throwable;
        } else if ((throwable instanceof HttpException)) { // 处理Http错误异常

            // 获取有效的RcpResult
            RpcResponse2 rpcResponse = (RpcResponse2) ((HttpException) throwable).getRpcResult();
            if (rpcResponse == null) {
                // Needs an Application registered in ServiceLocator; the text comes from the
                // network-fail string resource.
                Application context = ServiceLocator.getService(Application.class);
                exception = new SFRpcException(-1, context.getString(R.string.merchant_error_message_network_fail));
            } else {
                exception = new SFRpcException(rpcResponse);
            }

        } else {
            String message;
            if (isJsonParseError(throwable)) {
                Application context = ServiceLocator.getService(Application.class);
                message = context.getString(R.string.merchant_error_message_json_parse);
            } else if (isTimeoutError(throwable)) {
                Application context = ServiceLocator.getService(Application.class);
                message = context.getString(R.string.merchant_error_message_network_timeout);
            } else {
                Application context = ServiceLocator.getService(Application.class);
                message = context.getString(R.string.merchant_error_message_network_fail);
            }
            final String innerMessage = message;
            // An anonymous subclass keeps the original throwable while making getMessage return
            // the chosen resource text.
            exception = new SFRpcException(throwable) {
                @Override
                public String getMessage() {
                    // innerMessage comes from getString, so the fallback to the wrapped message
                    // applies only if it were null.
                    return (innerMessage == null) ? super.getMessage() : innerMessage;
                }
            };

        }

        return exception;
    }

}
