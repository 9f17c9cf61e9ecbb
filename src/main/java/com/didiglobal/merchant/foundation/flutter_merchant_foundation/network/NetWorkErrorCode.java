/*
 * Defines the integer error codes used by the network and upload code and maps them to localized
 * text. Locally produced codes start with a category prefix (101 parse, 102 network, 103
 * reflection, 104 file, 105 memory) and so are all above 100000000, while server values such as
 * errno stay smaller. getErrorMessage reads string resources through the app context held by
 * BridgeHost, so the text depends on that context being set.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network;

import android.content.Context;

import com.didiglobal.merchant.foundation.flutter_merchant_foundation.R;

import app.bridge.BridgeHost;

public class NetWorkErrorCode {
    // 0   : 成功
    // 1   : 失败
    // -1  : 未知
    public static final int ERROR_CODE_SUCCESS = 0;
    public static final int ERROR_CODE_FAIL    = 1;
    /**
     * -1 has no case in getErrorMessage and falls through to the unknown message.
     */
    public static final int ERROR_CODE_UNKNOW  = -1;

    // 开店状态错误码
    public static final int ERROR_CODE_SHOP_OPEN_NOT_OPEN_CITY = 11037;
    /**
     * These shop-opening codes sit below the native threshold, so isNativeError returns false for
     * them, and getErrorMessage gives only the generic unknown text.
     */
    public static final int ERROR_CODE_SHOP_OPEN_NEED_CHECK    = 11040;

    // 101 + 业务7位错误码
    // 解析错误
    public static final int ERROR_CODE_JSON_PARSE              = 101020001;

    // 102 + 业务 + 001 网络情况
    // 网络数据为空
    public static final int ERROR_CODE_NETWORK_DATA_EMPTY      = 102020001;
    // 服务端请求接口错误,具体错误码请查看错误信息
    public static final int ERROR_CODE_NETWORK_FAIL            = 102020002;
    // 网络取消请求
    public static final int ERROR_CODE_NETWORK_CANCEL          = 102020003;
    // 网络断开
    public static final int ERROR_CODE_NETWORK_DISCONNECTION   = 102020004;
    // 网络超时
    public static final int ERROR_CODE_NETWORK_TIMEOUT         = 102020005;

    // 103 + 业务 + 001 反射类调用异常
    // NoSuchMethodException
    public static final int ERROR_CODE_NO_SUCH_METHOD_EXCEPTION      = 103020001;
    // InvocationTargetException
    public static final int ERROR_CODE_INVOCATION_TARGET_EXCEPTION   = 103020002;
    // IllegalAccessException
    public static final int ERROR_CODE_ILLEGAL_ACCESS_EXCEPTION      = 103020003;

    // 104 + 业务 + 001 文件操作异常
    // 文件不存在
    public static final int ERROR_CODE_FILE_NOT_EXISTS          = 104020001;
    // IO 异常
    public static final int ERROR_CODE_IO_EXCEPTION             = 104020002;

    // 105 + 业务 + 001 内存不足
    public static final int ERROR_CODE_NO_MEMORY_SPACE          = 105020001;

    /**
     * Splits local codes from server codes by size: 102020004 gives true, while 11040, 0 and any
     * negative value give false.
     */
    public static boolean isNativeError(int errCode) {
        return errCode > 100000000;
    }

    public static String getErrorMessage(int errCode) {
        Context context = BridgeHost.INSTANCE.getAppContext();
        // Without an app context no resource can be read, so an empty string is returned instead;
        // upload callers pass it straight to onFailure.
        if (context == null) {
            return "";
        }
        String errMsg;
        switch (errCode) {
            case ERROR_CODE_SUCCESS:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_SUCCESS);
                break;
            case ERROR_CODE_FAIL:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_FAIL);
                break;
            case ERROR_CODE_JSON_PARSE:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_JSON_PARSE);
                break;
            case ERROR_CODE_NETWORK_DATA_EMPTY:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_SERVICE_DATA_EMPTY);
                break;
            // All four transport cases share one message, so callers can only tell cancel,
            // disconnect and timeout apart by the code.
            case ERROR_CODE_NETWORK_FAIL:
            case ERROR_CODE_NETWORK_CANCEL:
            case ERROR_CODE_NETWORK_DISCONNECTION:
            case ERROR_CODE_NETWORK_TIMEOUT:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_NETWORK_FAIL);
                break;
            case ERROR_CODE_NO_SUCH_METHOD_EXCEPTION:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_NO_SUCH_METHOD_EXCEPTION);
                break;
            case ERROR_CODE_INVOCATION_TARGET_EXCEPTION:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_INVOCATION_TARGET_EXCEPTION);
                break;
            case ERROR_CODE_ILLEGAL_ACCESS_EXCEPTION:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_ILLEGAL_ACCESS_EXCEPTION);
                break;
            case ERROR_CODE_FILE_NOT_EXISTS:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_FILE_NOT_EXISTS);
                break;
            case ERROR_CODE_IO_EXCEPTION:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_IO_EXCEPTION);
                break;
            case ERROR_CODE_NO_MEMORY_SPACE:
                errMsg = context.getString(R.string.MERCHANT_ERROR_CODE_NO_MEMORY_SPACE);
                break;
            // Any code not listed, including server errno values and ERROR_CODE_UNKNOW, gets the
            // generic unknown message.
            default:
                errMsg = context.getString(R.string.MERCHANT_ERROR_UNKNOWN);
                break;
        }

        return errMsg;
    }
}
