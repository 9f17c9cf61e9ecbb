/*
 * Holds integer status codes and turns them into user-facing text. getErrorMessage maps a code to
 * a localized string resource, using an application context fetched from ServiceLocator.
 * isBusinessError classifies a code by its size alone. The two methods share no state and can be
 * called in any order. Only some declared codes have their own message; the rest fall through to
 * the generic unknown text.
 */
package app.error;

import android.app.Application;
import android.content.Context;

import com.didi.global.merchant.R;

import service.ServiceLocator;

/**
 * Description   : 错误码常量及提示信息聚合类，负责统一错误码定义与用户可见文案的获取逻辑。
 *
 */
public class ErrorCodes {

    /** 成功 */
    public static final int SUCCESS = 0;

    /** 通用失败 */
    public static final int FAIL = 1;

    /** 错误码 -1 */
    public static final int UNKNOWN_CODE = -1;

    /** 错误码 11040 */
    public static final int ERROR_11040 = 11040;

    /** 错误码 11037 */
    public static final int ERROR_11037 = 11037;

    /** JSON 解析错误 */
    public static final int JSON_PARSE = 101020001;

    /** 服务返回数据为空 */
    public static final int SERVICE_DATA_EMPTY = 102020001;

    /** 网络请求失败 */
    public static final int NETWORK_FAIL = 102020002;

    /** 网络请求被取消 */
    public static final int NETWORK_CANCEL = 102020003;

    /** 网络不可用 */
    public static final int NETWORK_DISCONNECTION = 102020004;

    /** 网络请求超时 */
    public static final int NETWORK_TIMEOUT = 102020005;

    /** 方法不存在 */
    public static final int NO_SUCH_METHOD = 103020001;

    /** 反射目标异常 */
    public static final int INVOCATION_TARGET = 103020002;

    /** 非法访问 */
    public static final int ILLEGAL_ACCESS = 103020003;

    /** 文件不存在 */
    public static final int FILE_NOT_EXISTS = 104020001;

    /** IO 异常 */
    public static final int IO_EXCEPTION = 104020002;

    /** 存储空间不足 */
    public static final int NO_MEMORY_SPACE = 105020001;

    /** 错误码 13023 */
    public static final int ERROR_13023 = 13023;

    /** 错误码 808120001 */
    public static final int ERROR_808120001 = 808120001;

    /** 错误码 13040 */
    public static final int ERROR_13040 = 13040;

    /**
     * Description   : ErrorCodes方法，该方法的功能描述根据错误码获取对应的提示文案。
     *
     * @param errorCode 错误码
     * @return 本地化错误文案
     */
    public static String getErrorMessage(int errorCode) {
        String errorMessage;
        // Each call fetches the Application from ServiceLocator and uses it as the Context for
        // resource lookup, so the returned text comes from the app's localized string resources.
        Context context = ServiceLocator.getService(Application.class);
        // Only codes with a case here get their own string. UNKNOWN_CODE, ERROR_11040,
        // ERROR_11037, ERROR_13023, ERROR_808120001, ERROR_13040 and any undeclared value have no
        // case.
        switch (errorCode) {
            case SUCCESS:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_SUCCESS);
                break;
            case FAIL:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_FAIL);
                break;
            case JSON_PARSE:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_JSON_PARSE);
                break;
            case SERVICE_DATA_EMPTY:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_SERVICE_DATA_EMPTY);
                break;
            case NETWORK_FAIL:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_NETWORK_FAIL);
                break;
            case NETWORK_CANCEL:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_NETWORK_CANCEL);
                break;
            case NETWORK_DISCONNECTION:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_NETWORK_DISCONNECTION);
                break;
            case NETWORK_TIMEOUT:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_NETWORK_TIMEOUT);
                break;
            case NO_SUCH_METHOD:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_NO_SUCH_METHOD_EXCEPTION);
                break;
            case INVOCATION_TARGET:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_INVOCATION_TARGET_EXCEPTION);
                break;
            case ILLEGAL_ACCESS:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_ILLEGAL_ACCESS_EXCEPTION);
                break;
            case FILE_NOT_EXISTS:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_FILE_NOT_EXISTS);
                break;
            case IO_EXCEPTION:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_IO_EXCEPTION);
                break;
            case NO_MEMORY_SPACE:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_CODE_NO_MEMORY_SPACE);
                break;
            // Reached by every code without a case: for example, -1 and 11040 both return the
            // MERCHANT_ERROR_UNKNOWN text.
            default:
                errorMessage = context.getString(R.string.MERCHANT_ERROR_UNKNOWN);
        }
        return errorMessage;
    }

    /**
     * Description   : ErrorCodes方法，该方法的功能描述判断错误码是否大于100000000。
     *
     * @param errorCode 错误码
     * @return true 表示错误码大于100000000
     */
    public static boolean isBusinessError(int errorCode) {
        // The comparison is strict. JSON_PARSE (101020001) and every other nine-digit constant
        // give true. SUCCESS, FAIL, UNKNOWN_CODE and the five-digit codes such as 11040 give
        // false, and exactly 100000000 also gives false.
        return errorCode > 100000000;
    }

}
