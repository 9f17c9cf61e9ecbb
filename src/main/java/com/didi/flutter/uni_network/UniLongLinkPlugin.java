package com.didi.flutter.uni_network;

import androidx.annotation.NonNull;

import com.didi.flutter.uni_network.longlink.UniLongLinkChannels;
import com.didi.flutter.uni_network.longlink.UniLongLinkServiceImpl;
import com.didi.flutter.uni_network.longlink.config.LongLinkConfigUpdateListener;
import com.didi.flutter.uni_network.longlink.config.LongLinkInitEventListener;
import com.didi.unifoundation.core.uni_foundation_core_manager.UniFoundationConfigStorage;
import com.didi.unifoundation.core.uni_foundation_core_manager.common.SDKType;

import io.flutter.embedding.engine.plugins.FlutterPlugin;

/**
 * Android side of the long link: the config listeners start the link from the foundation config,
 * and the channels let Dart connect, listen and send.
 */
public class UniLongLinkPlugin implements FlutterPlugin {

    @Override
    public void onAttachedToEngine(@NonNull FlutterPluginBinding binding) {
        UniFoundationConfigStorage.getInstance().registerInitListener(SDKType.LongLink, new LongLinkInitEventListener());
        UniFoundationConfigStorage.getInstance().registerUpdateListener(SDKType.LongLink, new LongLinkConfigUpdateListener());
        UniLongLinkChannels.registerChannels(binding.getFlutterEngine().getDartExecutor(), new UniLongLinkServiceImpl());
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPluginBinding binding) {
        UniFoundationConfigStorage.getInstance().unregisterInitListener(SDKType.LongLink);
        UniFoundationConfigStorage.getInstance().unregisterUpdateListener(SDKType.LongLink);
    }
}
