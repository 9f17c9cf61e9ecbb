/*
 * Flutter plugin serving the "r_fusion_flutter_plugin" channel: getPlatformVersion replies
 * "Android " plus the OS release, getDeviceInfo replies with a map of density and screen size, and
 * any other method is reported as not implemented. onAttachedToEngine must run first, since it
 * stores the binding and creates the channel that onMethodCall and replyDeviceInfo rely on.
 */
package app.sydato;

import android.os.Build;

import androidx.annotation.NonNull;

import app.display.DisplayUtil;

import io.flutter.embedding.engine.plugins.FlutterPlugin;
import io.flutter.plugin.common.MethodCall;
import io.flutter.plugin.common.MethodChannel;

import java.util.HashMap;
import java.util.Map;

public class DeviceInfoPlugin implements FlutterPlugin, MethodChannel.MethodCallHandler {
    public static final String ERROR_CODE = "-1";
    /// The MethodChannel that will the communication between Flutter and native Android
    ///
    /// This local reference serves to register the plugin with the Flutter Engine and unregister it
    /// when the Flutter Engine is detached from the Activity
    public MethodChannel channel;
    public FlutterPlugin.FlutterPluginBinding binding;

    @Override
    public void onAttachedToEngine(@NonNull FlutterPlugin.FlutterPluginBinding flutterPluginBinding) {
        binding = flutterPluginBinding;
        channel = new MethodChannel(flutterPluginBinding.getBinaryMessenger(), "r_fusion_flutter_plugin");
        channel.setMethodCallHandler(this);
    }

    @Override
    public void onDetachedFromEngine(@NonNull FlutterPlugin.FlutterPluginBinding binding) {
        // Only the handler is cleared; channel and binding keep their references.
        channel.setMethodCallHandler(null);
    }

    @Override
    public void onMethodCall(@NonNull MethodCall call, @NonNull MethodChannel.Result result) {
        if (call.method.equals("getPlatformVersion")) {
            result.success("Android " + Build.VERSION.RELEASE);
        } else if (call.method.equals("getDeviceInfo")) {
            replyDeviceInfo(result);
        } else {
            result.notImplemented();
        }
    }

    public final void replyDeviceInfo(final MethodChannel.Result result) {
        // Without a binding or application context, the call fails with code "-1" and empty
        // details instead of a map.
        if (binding == null || binding.getApplicationContext() == null) {
            result.error(ERROR_CODE, "FlutterPluginBinding is null", "");
            return;
        }
        Map<String, Object> map = new HashMap<>();
        // 屏幕密度
        map.put("devicePixelRatio", DisplayUtil.getDensity(binding.getApplicationContext()));
        // 屏幕高度（单位px）
        map.put("screenHeight", Double.valueOf(binding.getApplicationContext().getResources().getDisplayMetrics().heightPixels));
        // 屏幕宽度（单位px）
        map.put("screenWidth", Double.valueOf(binding.getApplicationContext().getResources().getDisplayMetrics().widthPixels));

        result.success(map);
    }

}
