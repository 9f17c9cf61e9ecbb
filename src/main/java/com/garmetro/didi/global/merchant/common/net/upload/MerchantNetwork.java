/*
 * Uploads a local file as a multipart form POST with OkHttp and reports the outcome through an
 * UploadCallback on the main thread. uploadFile checks its arguments, the network and the file,
 * then builds a form from the common parameters, the caller's fields and the file part, whose body
 * is wrapped to report write progress. The response is parsed into an RpcResponse2 typed from the
 * callback, and a zero code means success. Each failure and success also goes to upload tracking
 * with the parameters collected for that call. The helper entry points add a path to the
 * environment's base URL and add a type field.
 */
package com.garmetro.didi.global.merchant.common.net.upload;

import android.annotation.SuppressLint;
import android.os.Handler;
import android.os.Looper;

import androidx.annotation.NonNull;
import androidx.annotation.Nullable;

import com.didi.global.merchant.foundation.ability.env.EnvironmentRepo;
import com.didi.global.merchant.foundation.ability.net.RpcResponse2;
import com.didi.global.merchant.foundation.ability.net.parameters.ParametersService;
import com.didi.global.merchant.foundation.repo.RepoFactory;
import com.didi.global.merchant.foundation.utility.support.AppContextHolder;
import com.didi.global.merchant.foundation.utility.utils.FileUtils;
import com.didi.global.merchant.foundation.utility.utils.StringUtils;
import com.didichuxing.foundation.util.NetworkUtil;
import com.didichuxing.foundation.util.TypeResolver;
import com.garmetro.didi.global.merchant.business.account.shop.common.model.StoreHeadEntity;
import com.garmetro.didi.global.merchant.common.track.MerchantTrackHelper;

import app.error.ErrorCodes;
import app.json2.JsonParser2;

import logging.Logger;

import java.io.File;
import java.io.IOException;
import java.util.HashMap;
import java.util.Map;
import java.util.Set;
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

@SuppressLint({"DeclarationOrder", "RETURN_COUNT", "FinalClass", "HideUtilityClassConstructor"})
public class MerchantNetwork {
    public static final String TAG = "MerchantNetworkTAG";

    public static final String HEAD_IMG_UPLOAD_PATH = "/common/image/headImgUpload";

    public static final String UPLOAD_PATH = "/common/image/upload";

    public static final String UPLOAD_IMG_PATH = "/common/image/uploadImg";

    // Fifteen seconds in milliseconds (15000), shared by the connect, read and write timeouts.
    public static final long TIMEOUT_MILLIS = TimeUnit.SECONDS.toMillis(15L);

    // Built once by initClient in the constructor and reused for every upload.
    public OkHttpClient client;

    public Logger logger = Logger.getLogger("MerchantNetworkTAG");

    // Bound to the main looper so callbacks posted from OkHttp worker threads run on the UI
    // thread.
    public Handler mainHandler = new Handler(Looper.getMainLooper());

    public interface ProgressCallback {
        void onProgress(long writeByteLen, long writeAllByteLen);
    }

    // Holder idiom: INSTANCE is created when the JVM first initialises this class, which happens
    // on the first getInstance call.
    public static final class InnerHolder {
        private static final MerchantNetwork INSTANCE = new MerchantNetwork(null);

        private InnerHolder() {
        }

        public static MerchantNetwork get() {
            return INSTANCE;
        }
    }

    public static MerchantNetwork getInstance() {
        return InnerHolder.get();
    }

    public MerchantNetwork() {
        initClient();
    }

    public MerchantNetwork(ConstructorMarker marker) {
        this();
    }

    // These static accessors let the anonymous OkHttp Callback in uploadFile reach the logger and
    // the report methods.
    public static Logger getLogger(MerchantNetwork network) {
        return network.logger;
    }

    public static void notifyFailure(MerchantNetwork network, UploadCallback callback, int code, String msg, Map<String, String> params) {
        network.reportFailure(callback, code, msg, params);
    }

    public static void notifySuccess(MerchantNetwork network, UploadCallback callback, Object data, Map<String, String> params) {
        network.reportSuccess(callback, data, params);
    }

    public final void initClient() {
        OkHttpClient.Builder builder = new OkHttpClient.Builder();
        long timeout = TIMEOUT_MILLIS;
        TimeUnit timeUnit = TimeUnit.MILLISECONDS;
        client = builder.connectTimeout(timeout, timeUnit).readTimeout(timeout, timeUnit).writeTimeout(timeout, timeUnit).build();
    }

    // Adds each entry as a text form part; keys that StringUtils.isEmpty rejects are skipped and a
    // null value is sent as an empty string. A null map returns the builder unchanged.
    public final MultipartBody.Builder addFormFields(MultipartBody.Builder builder, Map<String, String> fields) {
        if (fields == null) {
            return builder;
        }
        Set<Map.Entry<String, String>> entrySet = fields.entrySet();
        for (Map.Entry<String, String> entry : entrySet) {
            String key = entry.getKey();
            if (!StringUtils.isEmpty(key)) {
                String value = entry.getValue();
                if (value == null) {
                    value = "";
                }
                builder.addFormDataPart(key, value);
            }
        }
        return builder;
    }

    // Calls the callback directly when already on the main thread and posts it otherwise, so
    // onFailure always runs on the main looper; tracking runs on the caller's thread and can come
    // before the posted callback.
    public final void reportFailure(@NonNull UploadCallback callback, int code, String msg, Map<String, String> params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onFailure(code, msg);
        } else {
            mainHandler.post(() -> dispatchFailure(callback, code, msg));
        }
        MerchantTrackHelper.trackUpload(code, msg, params);
    }

    public static void dispatchFailure(UploadCallback callback, int code, String msg) {
        callback.onFailure(code, msg);
    }

    public final <T> void reportSuccess(@NonNull UploadCallback<T> callback, T data, Map<String, String> params) {
        if (Looper.myLooper() == Looper.getMainLooper()) {
            callback.onSuccess(data);
        } else {
            mainHandler.post(() -> dispatchSuccess(callback, data));
        }
        // The data's text form is added to the caller's params map before tracking, so that map is
        // changed.
        params.put("data", data.toString());
        MerchantTrackHelper.trackUpload(0, "success", params);
    }

    public static void dispatchSuccess(UploadCallback callback, Object data) {
        callback.onSuccess(data);
    }

    // Turns byte counts into a truncated whole percent: 1500 of 4000 bytes gives 0.375, so 37. It
    // always posts to the main thread.
    public final void reportProgress(UploadCallback callback, long writeByteLen, long writeAllByteLen) {
        logger.log("done " + writeByteLen + "， total " + writeAllByteLen);
        double curPercent = ((double) writeByteLen / writeAllByteLen);
        int percent = (int) (curPercent * 100);
        mainHandler.post(() -> dispatchProgress(callback, percent));
    }

    public static void dispatchProgress(UploadCallback callback, int percent) {
        callback.onProgress(percent);
    }

    // Wraps a request body so that each chunk written to the network sink reports the running byte
    // count; length and type come from the wrapped body.
    public static class ProgressRequestBody extends RequestBody {
        private RequestBody requestBody;
        private final ProgressCallback progressListener;

        public ProgressRequestBody(RequestBody body, ProgressCallback progressListener) {
            requestBody = body;
            this.progressListener = progressListener;
        }

        public static ProgressCallback getProgressListener(ProgressRequestBody body) {
            return body.progressListener;
        }

        private Sink sink(Sink sink) {
            return new ForwardingSink(sink) {
                // The counters live in the wrapper, and writeTo builds a new wrapper on each call,
                // so each write attempt counts from zero.
                long bytesWritten = 0L;
                long contentLength = 0L;

                @Override
                public void write(Buffer source, long byteCount) throws IOException {
                    try {
                        // Forwards first, so progress counts only bytes the sink accepted; any
                        // failure is rethrown as IOException, the only checked type write may
                        // throw.
                        super.write(source, byteCount);
                    } catch (Exception e) {
                        throw new IOException(e);
                    }
                    // The length is looked up on the first write and cached; a value of zero
                    // causes another lookup on the next write.
                    if (contentLength == 0L) {
                        contentLength = contentLength();
                    }
                    bytesWritten += byteCount;
                    progressListener.onProgress(bytesWritten, contentLength);
                }
            };
        }

        @Override
        public long contentLength() throws IOException {
            return requestBody.contentLength();
        }

        @Override
        public MediaType contentType() {
            return requestBody.contentType();
        }

        @Override
        public void writeTo(@NonNull BufferedSink sink) throws IOException {
            // A retry or redirect calls writeTo again with a new sink, so the wrapper is built
            // each time.
            BufferedSink bufferedSink = Okio.buffer(sink(sink));
            requestBody.writeTo(bufferedSink);
            // Flushing pushes the buffered tail through the forwarding sink, so the last bytes are
            // counted and reported.
            bufferedSink.flush();
        }
    }

    @Nullable
    public final <T> UploadTask uploadFile(String url, String path, String mimeType, Map<String, String> params, @NonNull UploadCallback<T> callback) {
        // policyParams carries the tracking data for every report from this call; it gains
        // fileSize once the file is found, and data on success.
        Map<String, String> policyParams = new HashMap<>();
        policyParams.put("startTime", String.valueOf(System.currentTimeMillis()));
        policyParams.put("url", url);
        policyParams.put("mimeType", mimeType);

        // Each early exit reports through the callback and returns null, so callers must handle a
        // null task.
        if (StringUtils.isEmpty(url) || StringUtils.isEmpty(path) || StringUtils.isEmpty(mimeType)) {
            reportFailure(callback, 1, "check param null", policyParams);
            return null;
        }

        if (!NetworkUtil.isNetworkAvailable(AppContextHolder.getAppContext())) {
            reportFailure(callback, 102020004, ErrorCodes.getErrorMessage(102020004), policyParams);
            return null;
        }

        if (!FileUtils.fileExists(path)) {
            reportFailure(callback, 104020001, ErrorCodes.getErrorMessage(104020001), policyParams);
            return null;
        }

        ProgressCallback progressCallback = (writeByteLen, writeAllByteLen) -> {
            reportProgress(callback, writeByteLen, writeAllByteLen);
        };
        File file = new File(path);
        policyParams.put("fileSize", String.valueOf(file.length()));
        ProgressRequestBody requestBody = new ProgressRequestBody(RequestBody.create(MediaType.parse(mimeType), file), progressCallback);

        // Common parameters are added before the caller's fields, and the file goes last under the
        // form name imgName with the file's own name.
        MultipartBody requestBodyBuilder = addFormFields(addFormFields(new MultipartBody.Builder().setType(MultipartBody.FORM), ParametersService.getInstance().getParams()), params)
                .addFormDataPart("imgName", file.getName(), requestBody)
                .build();
        Request request = new Request.Builder().url(url).post(requestBodyBuilder).build();
        Call call = client.newCall(request);
        call.enqueue(new Callback() {
            @Override
            public void onFailure(Call call, IOException e) {
                // A cancelled call, such as one stopped through UploadTask.cancel, reports nothing
                // to the callback or to tracking.
                if (call.isCanceled()) {
                    return;
                }
                notifyFailure(MerchantNetwork.this, callback, 1, e.getMessage(), policyParams);
            }

            @Override
            public void onResponse(Call call, Response response) {
                // For a non-2xx status the body is closed unread and the HTTP reason phrase is
                // reported with code 102020002.
                if (!response.isSuccessful()) {
                    response.close();
                    notifyFailure(MerchantNetwork.this, callback, 102020002, response.message(), policyParams);
                    return;
                }
                RpcResponse2<T> res = null;
                try {
                    // string() reads the whole body into memory and closes it.
                    String resJson = response.body().string();
                    getLogger(MerchantNetwork.this).log("onResponse " + resJson);
                    // The data type handed to the parser comes from TypeResolver applied to the
                    // callback object.
                    res = JsonParser2.fromJsonGeneric(resJson, RpcResponse2.class, TypeResolver.resolveTypeArgument(callback));
                } catch (Exception e) {
                }

                // An unreadable body or a parse failure leaves res null and is reported as code
                // 101020001.
                if (res == null) {
                    notifyFailure(MerchantNetwork.this, callback, 101020001, ErrorCodes.getErrorMessage(101020001), policyParams);
                    return;
                }

                // A non-zero server code is passed on with the server message; only a zero code
                // sends getData to onSuccess.
                if (res.getCode() != 0) {
                    notifyFailure(MerchantNetwork.this, callback, res.getCode(), res.getMessage(), policyParams);
                } else {
                    notifySuccess(MerchantNetwork.this, callback, res.getData(), policyParams);
                }
            }
        });
        // The returned task wraps the enqueued call so the caller can cancel it.
        return new UploadTask(call);
    }

    @Nullable
    public UploadTask uploadHeadImg(String path, String mimeType, int type, @NonNull UploadCallback<StoreHeadEntity> callback) {
        // Head image uploads send the type as imgType, while uploadToPath sends it as type.
        String url = RepoFactory.getRepo(EnvironmentRepo.class).getBaseUrl() + HEAD_IMG_UPLOAD_PATH;
        Map<String, String> params = new HashMap<>();
        params.put("imgType", String.valueOf(type));
        return uploadFile(url, path, mimeType, params, callback);
    }

    @Nullable
    public UploadTask uploadImage(String path, String mimeType, int type, @NonNull UploadCallback<FileUploadResultEntity> callback) {
        return uploadToPath(UPLOAD_PATH, path, mimeType, type, callback);
    }

    @Nullable
    public UploadTask uploadToPath(String pathSuffix, String path, String mimeType, int type, @NonNull UploadCallback<FileUploadResultEntity> callback) {
        // The suffix is appended to the base URL as given, so it must begin with a slash like the
        // path constants.
        String url = RepoFactory.getRepo(EnvironmentRepo.class).getBaseUrl() + pathSuffix;
        Map<String, String> params = new HashMap<>();
        params.put("type", String.valueOf(type));
        return uploadFile(url, path, mimeType, params, callback);
    }

    @Nullable
    public UploadTask uploadImg(String path, String mimeType, int type, @NonNull UploadCallback<FileUploadResultEntity> callback) {
        return uploadToPath(UPLOAD_IMG_PATH, path, mimeType, type, callback);
    }
}
