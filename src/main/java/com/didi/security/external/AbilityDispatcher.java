/*
 * Works out which outgoing requests count as charging scenes and reports each match to
 * WSGRiskDeviceprintGlobal. reportAsync queues chargeScenes on a single background thread.
 * chargeScenes reads a "###"-separated scene list from a remote experiment, which happens only
 * after SdkConfig has been initialized for more than 3 seconds. It then matches either each
 * ability named in a multi-ability JSON body or the request path itself. getRequestPath and
 * readRequestBody pull the path and body bytes out of request objects, and every failure ends in
 * an empty, null or silent return instead of an exception.
 */
package com.didi.security.external;

import android.net.Uri;
import android.text.TextUtils;

import com.didichuxing.foundation.net.rpc.http.HttpRpcRequest;

import java.io.ByteArrayOutputStream;
import java.io.IOException;
import java.io.InputStream;
import java.util.Iterator;
import java.util.concurrent.ExecutorService;
import java.util.concurrent.Executors;

import okhttp3.Request;
import okhttp3.RequestBody;

import okio.Buffer;

import org.json.JSONObject;

public final class AbilityDispatcher {
    /**
     * Because there is one thread, charging calls run one at a time, in the order reportAsync
     * submitted them.
     */
    public static final ExecutorService executor = Executors.newSingleThreadExecutor();

    /**
     * Handles only okhttp Request and HttpRpcRequest. Any other type, or a parse failure, yields
     * "", which isAbilityPath and matchScene treat as no match.
     */
    public static String getRequestPath(Object request) {
        try {
            if (request instanceof okhttp3.Request) return ((okhttp3.Request) request).url().url().getPath();
            if (request instanceof HttpRpcRequest) return Uri.parse(((HttpRpcRequest) request).getUrl()).getPath();
        } catch (Throwable ignored) {
        }
        return "";
    }

    public static void reportAsync(String scenePath, byte[] bodyBytes) {
        // submitSafely swallows any error thrown inside chargeScenes, so the caller never learns
        // whether a scene was charged.
        SecurityHelper.submitSafely(executor, () -> chargeScenes(scenePath, bodyBytes));
    }

    // Charges every scene whose path is listed in the remote "bizsource_array" experiment parameter.
    public static void chargeScenes(String scenePath, byte[] bodyBytes) {
        String charge = "";
        if (WSGRiskDeviceprintGlobal.isInit() && SdkConfig.isInitialized()) {
            SdkConfig sdkConfig = SdkConfig.getInstance();
            // Within the first 3000 ms after SDK init the experiment is not read at all. charge
            // becomes null, and the isEmpty check below returns without charging.
            if (System.currentTimeMillis() - sdkConfig.initTime > 3000L) {
                VendorConfigManager mgr = VendorConfigManager.INSTANCE;
                String apolloKey = ((ExperimentConfig) sdkConfig).configKey;
                try {
                    com.didichuxing.apollo.sdk.IToggle result = mgr.getApolloConfig(apolloKey);
                    if (result != null) {
                        try {
                            if (result.allow()) {
                                com.didichuxing.apollo.sdk.IExperiment exp = result.getExperiment();
                                // If the toggle is off, there is no experiment, or the lookup
                                // throws, charge stays "" and the method returns at the isEmpty
                                // check.
                                if (exp != null) charge = exp.getString("bizsource_array", (String) null);
                            }
                        } catch (Throwable e2) {
                            e2.getMessage();
                        }
                    }
                } catch (Throwable e) {
                    e.getMessage();
                }
            } else {
                charge = null;
            }
            if (TextUtils.isEmpty(charge)) return;
            // Matching is exact string equality per entry. For example,
            // "/a/b###/halo/v1/multi/ability/x" yields the two scenes "/a/b" and
            // "/halo/v1/multi/ability/x".
            String[] scenes = charge.split("###");
            try {
                if (isAbilityPath(scenePath)) {
                    // Decoded with the platform default charset. A missing or non-JSON body is a
                    // direct call and is matched on its own path below.
                    JSONObject bodyJson = new JSONObject();
                    try {
                        bodyJson = new JSONObject(new String(bodyBytes));
                    } catch (Exception ignored) {
                    }
                    // Each key k of the "abilities" object is turned into
                    // "/halo/v1/multi/ability/k". For example, {"abilities":{"x":{},"y":{}}}
                    // checks ".../ability/x" and ".../ability/y" and charges each one that is
                    // listed, so one request can charge several scenes.
                    if (bodyJson.has("abilities")) {
                        JSONObject abilities = bodyJson.optJSONObject("abilities");
                        if (abilities != null) {
                            Iterator<String> it = abilities.keys();
                            while (it.hasNext()) {
                                StringBuilder abilityPath = new StringBuilder();
                                abilityPath.append("/halo/v1/multi/ability/");
                                abilityPath.append(it.next());
                                String bizsource = matchScene(scenes, abilityPath.toString());
                                if (bizsource != null) {
                                    WSGRiskDeviceprintGlobal.chargingScene(bizsource);
                                }
                            }
                            // Once an "abilities" object is present, the request path itself is
                            // never matched. If "abilities" is missing or not an object, control
                            // falls through to the path match.
                            return;
                        }
                    }
                }
                String matchedScene = matchScene(scenes, scenePath);
                if (matchedScene != null) {
                    WSGRiskDeviceprintGlobal.chargingScene(matchedScene);
                }
            } catch (Throwable e) {
            }
        }
    }

    /**
     * Returns true only for a non-empty path that starts with the multi-ability prefix; null and
     * "" give false.
     */
    public static boolean isAbilityPath(String path) {
        if (!TextUtils.isEmpty(path)) {
            return path.startsWith("/halo/v1/multi/ability/");
        }
        return false;
    }

    /**
     * Serializes the okhttp body into an okio Buffer, then copies it out in 1024-byte chunks.
     * Returns null when the request has no body. If writing or reading fails, it returns whatever
     * bytes were copied before the failure, possibly an empty array.
     */
    public static byte[] readRequestBody(Request request) {
        ByteArrayOutputStream byteArrayOutputStream = new ByteArrayOutputStream();
        byte[] chunk = new byte[1024];
        InputStream inputStream = null;
        try {
            Buffer buffer = new Buffer();
            RequestBody body = request.body();
            if (body == null) {
                return null;
            }
            body.writeTo(buffer);
            inputStream = buffer.inputStream();
            if (inputStream != null) {
                while (true) {
                    int read = inputStream.read(chunk, 0, 1024);
                    if (read == -1) {
                        break;
                    }
                    byteArrayOutputStream.write(chunk, 0, read);
                }
                byteArrayOutputStream.flush();
            }
        } catch (Exception e2) {
        } finally {
            // The buffer's stream is closed on every path, including after a failure, and a close
            // error is ignored.
            if (inputStream != null) {
                try {
                    inputStream.close();
                } catch (IOException e3) {
                }
            }
        }
        return byteArrayOutputStream.toByteArray();
    }

    /**
     * Returns the first entry equal to path, so duplicate entries change nothing. Returns null
     * when scenes is null, path is null or empty, or no entry matches.
     */
    public static String matchScene(String[] scenes, String path) {
        if (scenes != null && !TextUtils.isEmpty(path) && !TextUtils.isEmpty(path)) {
            for (String scene : scenes) {
                if (TextUtils.equals(scene, path)) {
                    return scene;
                }
            }
        }
        return null;
    }
}
