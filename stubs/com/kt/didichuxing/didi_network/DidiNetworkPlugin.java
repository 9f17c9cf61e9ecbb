// Stand-in for the Flutter network plugin's Android side: keeps the app's callback for the common request parameters; no Dart side asks for them.
package com.kt.didichuxing.didi_network;

import androidx.annotation.NonNull;

import java.util.Map;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

public class DidiNetworkPlugin implements FlutterPlugin {

    public interface NetworkParamsCallback {
        @NonNull
        Map<String, String> commonHeaderParams();

        @NonNull
        Map<String, Object> commonQueryParams();
    }

    private NetworkParamsCallback networkParamsCallback;

    public void setNetworkParamsCallback(NetworkParamsCallback callback) {
        this.networkParamsCallback = callback;
    }

    public NetworkParamsCallback getNetworkParamsCallback() {
        return networkParamsCallback;
    }

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
    }
}
