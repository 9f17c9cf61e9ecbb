/*
 * Uploads a local image file as a multipart POST and reports progress, success or failure to an
 * ImageUploadCallback on the main thread. The public entry points join the environment base URL
 * with an API path. doUploadImage then checks context, parameters, connectivity and the file
 * before building the form from BridgeHost net params, extra params and the file part wrapped in
 * ProgressRequestBody. The reply is parsed into NetWorkCommonResult using the callback's type
 * argument for data, and errno 0 leads to onSuccess. Each instance builds its own OkHttpClient;
 * getInstance shares one created on first use.
 */
package com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.file_upload;

import android.annotation.SuppressLint;
import android.content.Context;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didichuxing.foundation.util.NetworkUtil;
import com.didichuxing.foundation.util.TypeResolver;
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.NetWorkCommonResult;
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.network.NetWorkErrorCode;
import com.didiglobal.merchant.foundation.flutter_merchant_foundation.utils.FileUtils;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.concurrent.TimeUnit;

import okhttp3.Call;
import okhttp3.Callback;
import okhttp3.MediaType;
import okhttp3.MultipartBody;
import okhttp3.OkHttpClient;
import okhttp3.Request;
import okhttp3.RequestBody;
import okhttp3.Response;

import okio.Buffer;
import okio.BufferedSink;
import okio.ForwardingSink;
import okio.Okio;
import okio.Sink;

import account.AccountInfo2;
import app.bridge.BridgeHost;
import app.json2.JsonParser2;
import util.KeyUtil;
import util.Log2;

/**
 * 图片上传
 */
@SuppressLint({"DeclarationOrder", "RETURN_COUNT", "FinalClass", "HideUtilityClassConstructor"})
public class ImageUploader {

    private static final String API_UPLOAD_IMAGE = "/common/image/upload";
    private static final String API_UPLOAD_LOGO_IMAGE = "/common/image/logoImgUpload";
    // 15 seconds as milliseconds (15000), used for connect, read and write timeouts in init.
    private static final long TIMEOUT = TimeUnit.SECONDS.toMillis(15);

    private final Log2 mLogger = Log2.TAG;

    private OkHttpClient mHttpClient;
    // Tied to the main looper so progress and results reach the caller on the UI thread whichever
    // thread OkHttp uses.
    private final Handler mMainHandler = new Handler(Looper.getMainLooper());

    private ImageUploader() {
        init();
    }

    // Gives a separate instance with its own OkHttpClient, unlike getInstance, which reuses one.
    public ImageUploader(ConstructorTag tag) {
        this();
    }

    public static ImageUploader getInstance() {
        return InnerHolder.getHolderInstance();
    }

    // Holder idiom: INSTANCE is built when InnerHolder is first initialized, which the JVM does
    // once under its class-initialization lock.
    public static final class InnerHolder {
        private static final ImageUploader INSTANCE = new ImageUploader();

        private InnerHolder() {
        }

        public static ImageUploader getHolderInstance() {
            return INSTANCE;
        }
    }

    private void init() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        mHttpClient = builder.connectTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .readTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .writeTimeout(TIMEOUT, TimeUnit.MILLISECONDS)
                .build();
    }

    /**
     * 上传图片
     *
     * @param path     文件地址
     * @param mimeType mimeType
     * @param type     类型
     * @param callback 回调
     * @return 返回ImageRequestCall 支持取消请求
     */
    @Nullable
    public ImageRequestCall uploadImage(String path, String mimeType, int type,
                                        @NonNull ImageUploadCallback<ImageUploadResultEntity> callback) {
        return uploadImage(API_UPLOAD_IMAGE, path, mimeType, type, callback);
    }

    /**
     * 上传Logo图片
     * @param path     文件地址
     * @param mimeType mimeType
     * @param callback 回调
     * @return 返回ImageRequestCall 支持取消请求
     */
    @Nullable
    public ImageRequestCall uploadLogoImage(String path, String mimeType,
                                        @NonNull ImageUploadCallback<ImageLogoUploadResultEntity> callback) {
        return uploadLogoImage(API_UPLOAD_LOGO_IMAGE, path, mimeType, callback);
    }

    @Nullable
    public ImageRequestCall uploadImage(String api, String path, String mimeType, int type,
                                        @NonNull ImageUploadCallback<ImageUploadResultEntity> callback) {
        String baseUrl;
        String url = "";
        AccountInfo2 accountInfo = BridgeHost.INSTANCE.getEnvironment();
        // baseUrl is assigned inside the condition only when accountInfo is non-null; a missing
        // environment or empty base URL leaves url empty, which doUploadImage rejects with
        // ERROR_CODE_FAIL.
        if (accountInfo == null || KeyUtil.isEmpty(baseUrl = accountInfo.getBaseUrl())) {
            url = "";
        } else {
            // The api paths begin with a slash, so a base URL that ends with one gives a doubled
            // slash.
            url = baseUrl + api;
        }

        Map<String, String> params = new HashMap<>();
        // The type goes out as a string form field, e.g. TYPE_LOGO becomes "3".
        params.put("type", String.valueOf(type));
        return doUploadImage(url, path, mimeType, params, callback);
    }

    @Nullable
    public ImageRequestCall uploadLogoImage(String api, String path, String mimeType,
                                            @NonNull ImageUploadCallback<ImageLogoUploadResultEntity> callback) {
        String baseUrl;
        String url = "";
        AccountInfo2 accountInfo = BridgeHost.INSTANCE.getEnvironment();
        if (accountInfo == null || KeyUtil.isEmpty(baseUrl = accountInfo.getBaseUrl())) {
            url = "";
        } else {
            url = baseUrl + api;
        }

        // Logo uploads add no extra fields; only the shared net params and the file are sent.
        Map<String, String> params = new HashMap<>();
        return doUploadImage(url, path, mimeType, params, callback);
    }

    @Nullable
    private <T> ImageRequestCall doUploadImage(String api, String path, String mimeType, Map<String, String> params,
                                               @NonNull ImageUploadCallback<T> callback) {
        // Here null is returned and no callback fires at all, unlike the checks below.
        Context context = BridgeHost.INSTANCE.getAppContext();
        if (context == null) {
            return null;
        }

        // api holds the full URL built by the callers; an empty URL, path or mime type fails at
        // once and returns null.
        if (KeyUtil.isEmpty(api) || KeyUtil.isEmpty(path) || KeyUtil.isEmpty(mimeType)) {
            //noinspection RETURN_COUNT_IN_METHOD
            callbackFailure(callback, NetWorkErrorCode.ERROR_CODE_FAIL, "check param null");
            return null;
        }

        if (!NetworkUtil.isNetworkConnected(context)) {
            // 网络断开
            callbackFailure(callback, NetWorkErrorCode.ERROR_CODE_NETWORK_DISCONNECTION,
                    NetWorkErrorCode.getErrorMessage(NetWorkErrorCode.ERROR_CODE_NETWORK_DISCONNECTION));
            return null;
        }

        if (!FileUtils.pathExists(path)) {
            // 文件不存在
            callbackFailure(callback, NetWorkErrorCode.ERROR_CODE_FILE_NOT_EXISTS, NetWorkErrorCode.getErrorMessage(NetWorkErrorCode.ERROR_CODE_FILE_NOT_EXISTS));
            return null;
        }

        // 进度回调
        final ProgressCallback progressCallback = (bytesWrite, contentLength) -> {
            final String process = "done " + bytesWrite + "， total " + contentLength;
            mLogger.log(process);
            final int percentage = (int) ((double) bytesWrite / contentLength * 100);
            mMainHandler.post(() -> callback.onProgress(percentage));
        };
        final File file = new File(path);
        final ProgressRequestBody progressRequestBody = new ProgressRequestBody(
                RequestBody.create(MediaType.parse(mimeType), file), progressCallback);
        // Form order is net params, then the caller's params, then the file under imgName; a key
        // in both maps is sent twice.
        MultipartBody body = addParams(addParams(new MultipartBody.Builder().setType(MultipartBody.FORM),
                BridgeHost.INSTANCE.getNetParams()), params)
                .addFormDataPart("imgName", file.getName(), progressRequestBody)
                .build();

        // execute request
        Request request = new Request.Builder().url(api).post(body).build();

        // The Call is returned wrapped so the caller can cancel; a cancelled call reaches
        // onFailure, which then stays silent.
        final Call call = mHttpClient.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(@NonNull Call call, @NonNull IOException e) {
                if (call.isCanceled()) {
                    return;
                }

                // Transport errors use ERROR_CODE_FAIL with the exception text rather than the
                // network codes.
                callbackFailure(callback, NetWorkErrorCode.ERROR_CODE_FAIL, e.getMessage());
            }

            @Override
            public void onResponse(@NonNull Call call, @NonNull Response response) {
                // For a non-2xx status the body is closed and the HTTP reason phrase goes out with
                // ERROR_CODE_NETWORK_FAIL.
                if (!response.isSuccessful()) {
                    response.close();
                    callbackFailure(callback, NetWorkErrorCode.ERROR_CODE_NETWORK_FAIL, response.message());
                    return;
                }

                NetWorkCommonResult result = null;
                try {
                    // Any exception while reading or parsing is swallowed and leaves result null.
                    String content = response.body() != null ? response.body().string() : null;
                    mLogger.log("onResponse " + content);
                    // 反序列化
                    result = JsonParser2.fromJsonGeneric(content, NetWorkCommonResult.class,
                            TypeResolver.resolveTypeArgument(callback));
                } catch (Exception ignore) {
                }

                // A null result, from an exception or from the parser, is reported as
                // ERROR_CODE_JSON_PARSE.
                if (result == null) {
                    callbackFailure(callback, NetWorkErrorCode.ERROR_CODE_JSON_PARSE, NetWorkErrorCode.getErrorMessage(NetWorkErrorCode.ERROR_CODE_JSON_PARSE));
                    return;
                }

                // A non-zero server errno is passed on as it is, together with errmsg.
                if (result.getCode() != NetWorkErrorCode.ERROR_CODE_SUCCESS) {
                    callbackFailure(callback, result.getCode(), result.getMessage());
                } else {
                    // Unchecked cast; data was parsed as the callback's type argument, so it
                    // matches T.
                    callbackSuccess(callback, (T)result.getData());
                }
            }
        });

        return new ImageRequestCall(call);
    }


    // Skips empty keys, sends null values as empty strings and ignores a null map; returns the
    // same builder so calls can chain.
    private MultipartBody.Builder addParams(MultipartBody.Builder builder, Map<String, String> params) {
        if (params != null) {
            for (Map.Entry<String, String> entry : params.entrySet()) {
                String key = entry.getKey();
                if (KeyUtil.isEmpty(key)) {
                    continue;
                }

                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }

                builder.addFormDataPart(key, value);
            }
        }
        return builder;
    }

    private <T> void callbackSuccess(@NonNull ImageUploadCallback<T> callback, T data) {
        // On the main thread the call is direct, so a main-thread caller gets failures raised
        // before enqueue before uploadImage returns null.
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onSuccess(data);
        } else {
            mMainHandler.post(() -> callback.onSuccess(data));
        }
    }

    private <T> void callbackFailure(@NonNull ImageUploadCallback<T> callback, int code, String message) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onFailure(code, message);
        } else {
            mMainHandler.post(() -> callback.onFailure(code, message));
        }
    }

    // Raw byte counts from ProgressRequestBody; doUploadImage turns them into a percent.
    public interface ProgressCallback {
        void onProgress(long bytesWrite, long contentLength);
    }

    /**
     *  @功能描述 回调文件上传的进度
     */
    @SuppressLint("MemberName")
    public static class ProgressRequestBody extends RequestBody {

        private final RequestBody requestBody;
        private final ProgressCallback progressListener;

        public ProgressRequestBody(RequestBody requestBody, ProgressCallback progressListener) {
            this.requestBody = requestBody;
            this.progressListener = progressListener;
        }

        /**
         * Counters live in the anonymous sink, so each writeTo call starts counting again from
         * zero.
         */
        private Sink sink(Sink sink) {
            return new ForwardingSink(sink) {
                long contentLength = 0L;
                long bytesWritten = 0L;

                @Override
                public void write(@NonNull Buffer source, long byteCount) throws IOException {
                    // Non-IO exceptions from the sink are wrapped so OkHttp sees an IOException.
                    try {
                        super.write(source, byteCount);
                    } catch (Exception e) {
                        throw new IOException(e);
                    }

                    // The length is fetched on the first write and cached; a body reporting 0 asks
                    // again on every write.
                    if (contentLength == 0L) {
                        contentLength = contentLength();
                    }

                    // A running total: writes of 8192 and 4096 bytes give 12288.
                    bytesWritten += byteCount;
                    progressListener.onProgress(bytesWritten, contentLength);
                }
            };
        }

        /**
         * Delegating length and type keeps the part headers the same as for the wrapped body.
         */
        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        /**
         * Routes the wrapped body through the counting sink and flushes the buffer at the end.
         */
        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            //包装
            BufferedSink bufferedSink = Okio.buffer(sink(sink));
            //写入
            requestBody.writeTo(bufferedSink);
            //必须调用flush，否则最后一部分数据可能不会被写入
            bufferedSink.flush();
        }
    }
}
