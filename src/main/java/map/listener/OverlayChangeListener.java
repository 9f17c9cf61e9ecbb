/*
 * Callback that receives a ChangedOverlay when a map overlay is updated.
 */
package map.listener;

import com.didi.common.map.model.ChangedOverlay;

/**
 * 地图Overlay更新监听器
 */
public interface OverlayChangeListener {
    void onOverlayChanged(ChangedOverlay overlay);
}
