package app.bridge

import io.flutter.embedding.engine.plugins.FlutterPlugin

/**
 * Flutter Bridge 插件
 *
 * 当 Flutter Engine 初始化时，自动注册所有 Method Channel
 */
class FlutterBridgePlugin : FlutterPlugin {

    override fun onAttachedToEngine(flutterPluginBinding: FlutterPlugin.FlutterPluginBinding) {
        // 注册所有 Channel
        ChannelRegistry.registerAllChannels(flutterPluginBinding.binaryMessenger)
    }

    /**
     * BridgeHost is process-wide, so detaching any engine clears providers for every engine.
     */
    override fun onDetachedFromEngine(binding: FlutterPlugin.FlutterPluginBinding) {
        // 清理资源
        BridgeHost.reset()
    }
}
