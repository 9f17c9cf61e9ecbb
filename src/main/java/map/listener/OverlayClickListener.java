/*
 * Callback that is handed the ClickedOverlay when a map overlay is tapped.
 */
package map.listener;

import com.didi.common.map.model.ClickedOverlay;

/**
 * 地图覆盖物单击监听器
 */
public interface OverlayClickListener {
    void onOverlayClick(ClickedOverlay overlay);
}
