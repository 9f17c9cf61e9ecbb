package com.garmetro.didi.global.merchant.flutter;

import static org.junit.Assert.assertEquals;
import static org.junit.Assert.assertTrue;

import android.Manifest;
import android.bluetooth.BluetoothAdapter;
import android.bluetooth.BluetoothDevice;
import android.os.Looper;

import com.didiglobal.flutter_merchant_foundation.unify.account.plugin.CallaDorPlugin;
import com.garmetro.didi.global.merchant.common.newprinter.provider.BluetoothApplication;
import com.garmetro.didi.global.merchant.common.storage.MerchantStorageManager;
import com.garmetro.didi.global.merchant.main.activity.SignedInMain;

import org.junit.Before;
import org.junit.Test;
import org.junit.runner.RunWith;
import org.robolectric.RobolectricTestRunner;
import org.robolectric.RuntimeEnvironment;
import org.robolectric.Shadows;

import java.util.ArrayList;
import java.util.Collections;
import java.util.HashMap;
import java.util.HashSet;
import java.util.Map;

import io.flutter.embedding.engine.FlutterEngine;
import io.flutter.embedding.engine.dart.DartExecutor;
import io.flutter.plugin.common.StandardMessageCodec;

/**
 * The engine the app sets up answers the merchant services Dart calls, and the plugins native code
 * calls Dart through are found in PluginRegistry.
 */
@RunWith(RobolectricTestRunner.class)
public class FlutterInitialisationTest {

    private FlutterEngine engine;

    @Before
    public void setUp() {
        engine = new FlutterEngine(RuntimeEnvironment.getApplication());
        FlutterInitialisation.configureEngine(engine);
    }

    @Test
    public void dartAsksForAPermissionStateAndNativeAnswers() {
        Object[] replied = new Object[1];
        Map<String, Object> message = new HashMap<>();
        message.put("permission", "camera");

        engine.getDartExecutor().dispatchMessageFromDart("com.didi.flutter.uni_api.PermissionService.getPermissionState",
                StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));

        // no page holds the permission service yet, so the state is denied (2)
        assertEquals(2L, ((Number) ((Map<?, ?>) replied[0]).get("result")).longValue());
    }

    /** After the app's start, Dart reads the app's info and keeps a value in the app's user storage. */
    @Test
    public void dartReadsTheAppInfoAndKeepsAValueInTheAppsStorageAfterTheStart() throws Exception {
        SignedInMain.startServers();
        try {
            SignedInMain.signIn();
            DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();

            assertEquals(RuntimeEnvironment.getApplication().getPackageName(),
                    send(dart, "AppInfoService.packageName", new HashMap<>()).get("result"));
            Map<String, Object> value = new HashMap<>();
            value.put("type", 1L);
            value.put("key", "flutter.last.tab");
            value.put("value", "orders");
            assertTrue(send(dart, "StorageService.setString", value).containsKey("result"));
            assertEquals("orders", MerchantStorageManager.getInstance().getStringForType(1, "flutter.last.tab"));
            value.remove("value");
            assertEquals("orders", send(dart, "StorageService.getString", value).get("result"));
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    /**
     * After the app's start, Dart asks the printer service whether Bluetooth is on, for the
     * app's printers and for a printer's connect state.
     */
    @Test
    public void dartAsksThePrinterServiceAfterTheStart() throws Exception {
        SignedInMain.startServers();
        try {
            Shadows.shadowOf(RuntimeEnvironment.getApplication()).grantPermissions(Manifest.permission.BLUETOOTH_SCAN, Manifest.permission.BLUETOOTH_CONNECT);
            SignedInMain.signIn();
            // the main page sets up the printer once the launch permissions' disclosure is answered
            BluetoothApplication.INSTANCE.initBluetooth(RuntimeEnvironment.getApplication());
            DartExecutor dart = FlutterEngineStore.getInstance().getEngineAction().getEngine().getDartExecutor();
            BluetoothAdapter adapter = BluetoothAdapter.getDefaultAdapter();
            Shadows.shadowOf(adapter).setEnabled(true);
            BluetoothDevice device = adapter.getRemoteDevice("00:11:22:AA:BB:CC");
            Shadows.shadowOf(device).setName("TM-m30");
            Shadows.shadowOf(adapter).setBondedDevices(new HashSet<>(Collections.singletonList(device)));

            assertEquals(true, send(dart, "UniBluetoothPrinterService.hasBluetoothPermission", new HashMap<>()).get("result"));
            assertEquals(new ArrayList<>(), send(dart, "UniBluetoothPrinterService.getPeripherals", new HashMap<>()).get("result"));
            // the scan (its channel is setTimeout) finds the paired printer, not connected (status 1)
            Map<String, Object> scan = new HashMap<>();
            scan.put("timeout", 10000L);
            send(dart, "UniBluetoothPrinterService.setTimeout", scan);
            Shadows.shadowOf(Looper.getMainLooper()).idle();
            Map<String, Object> printer = new HashMap<>();
            printer.put("key", "00:11:22:AA:BB:CC");
            printer.put("title", "TM-m30");
            printer.put("status", 1L);
            assertEquals(Collections.singletonList(printer),
                    send(dart, "UniBluetoothPrinterService.getConnectedPeripherals", new HashMap<>()).get("result"));
            Map<String, Object> state = new HashMap<>();
            state.put("deviceName", "00:11:22:AA:BB:CC");
            assertEquals(1L, send(dart, "UniBluetoothPrinterService.getConnectType", state).get("result"));
            send(dart, "UniBluetoothPrinterService.clearPrinterDataCache", new HashMap<>());
        } finally {
            SignedInMain.signOut();
            SignedInMain.stopServers();
        }
    }

    private static Map<?, ?> send(DartExecutor dart, String service, Map<String, Object> message) {
        Object[] replied = new Object[1];
        dart.dispatchMessageFromDart("com.didi.flutter.uni_api." + service, StandardMessageCodec.INSTANCE.encodeMessage(message),
                reply -> replied[0] = StandardMessageCodec.INSTANCE.decodeMessage(reply));
        assertTrue(service + " answered " + replied[0], replied[0] instanceof Map);
        return (Map<?, ?>) replied[0];
    }

    @Test
    public void nativeReachesDartThroughTheRegisteredAccountPlugin() {
        boolean[] asked = new boolean[1];
        engine.getDartExecutor().setDartMessageListener("com.didi.flutter.uni_api.CallaDorPlugin.exitGoShopSelect",
                (message, reply) -> asked[0] = true);

        PluginRegistry.INSTANCE.getPlugin(CallaDorPlugin.class).exitGoShopSelect();

        assertTrue(asked[0]);
    }
}
