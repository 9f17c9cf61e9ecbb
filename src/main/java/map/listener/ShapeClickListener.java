/*
 * Callback that is handed the ClickedShape when a drawn map shape is tapped.
 */
package map.listener;

import com.didi.common.map.model.ClickedShape;

/**
 * 地图图形单击监听器
 */
public interface ShapeClickListener {
    void onShapeClick(ClickedShape overlay);
}
