package com.garmetro.didi.global.merchant.business.operation;

import com.didi.flutter_merchant_manager.merchant_uni_api.operation.home.StoreOperationPlugin;
import com.garmetro.didi.global.merchant.business.account.common.manager.MerchantMemDataManager;
import com.google.gson.JsonParser;

import java.io.IOException;
import java.io.InputStream;
import java.net.URL;
import java.nio.charset.StandardCharsets;
import java.util.HashMap;
import java.util.Map;

import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;
import omega.bridge.ServiceRegistry;
import standin.backend.MerchantBackend;

/**
 * The Flutter store module's part for tests of the native store pages (the build carries no Dart
 * program): asked for the operation info, it loads the shop's settings from the backend and syncs
 * them to the native side, as the module does.
 */
public final class StoreSettingsFromDart {
    private static final String REQUEST = "com.didi.flutter.uni_api.StoreOperationPlugin.requestOperationInfo";

    private StoreSettingsFromDart() {
    }

    /** The engine the store plugin sends on (the latest one the app registered its Flutter APIs with). */
    private static DartExecutor dart() {
        return (DartExecutor) ServiceRegistry.get(StoreOperationPlugin.class).messenger;
    }

    public static void answer() {
        dart().setDartMessageListener(REQUEST, (message, reply) -> {
            Map<String, Object> sync = new HashMap<>();
            sync.put("data", settingInfo(MerchantMemDataManager.Companion.getInstance().getShopId()));
            dart().dispatchMessageFromDart("com.didi.flutter.uni_api.StoreOperationService.syncToNative",
                    StandardMessageCodec.INSTANCE.encodeMessage(sync), answer -> { });
            Map<String, Object> result = new HashMap<>();
            result.put("isSuccess", true);
            reply.reply(StandardMessageCodec.INSTANCE.encodeMessage(result));
        });
    }

    public static void stop() {
        dart().setDartMessageListener(REQUEST, null);
    }

    private static String settingInfo(String shopId) {
        try (InputStream in = new URL(MerchantBackend.shared().baseUrl() + "/shop/query/settingInfo?shopId=" + shopId).openStream()) {
            return JsonParser.parseString(new String(in.readAllBytes(), StandardCharsets.UTF_8)).getAsJsonObject().get("data").toString();
        } catch (IOException e) {
            throw new AssertionError(e);
        }
    }
}
