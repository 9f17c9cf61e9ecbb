package flutter.listener;

import io.flutter.embedding.engine.FlutterEngine;

/**
 * 引擎状态回调接口
 */
public interface FlutterEngineListener {

    /**
     * 引擎创建回调
     * @param flutterEngine FlutterEngine
     */
    void onEngineCreated(FlutterEngine flutterEngine);

    /**
     * 引擎销毁回调
     */
    void onEngineDestroyed();
}
