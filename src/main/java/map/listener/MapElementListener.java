/*
 * Deprecated callback that is handed the SelectedElement when a map element is selected.
 */
package map.listener;

import com.didi.common.map.model.SelectedElement;

/**
 * 地图元素被选中监听器
 */
@Deprecated
public interface MapElementListener {

    void onElementSelected(SelectedElement element);
}
