package map.listener;

import androidx.annotation.NonNull;

import com.didi.common.map.MapsSdkInitialize;

/**
 * Renderer就绪回调
 */
public interface MapRendererListener {

    /**
     * Renderer初始化结束，回调
     */
    void onRendererReady(@NonNull MapsSdkInitialize.Renderer renderer);
}
