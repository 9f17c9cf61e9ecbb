package map.listener;

import com.didi.common.map.model.Marker;

/**
 * 地图Marker选中监听器
 */
public interface MarkerSelectListener {

    /**
     * @param marker 当前选中的Marker对象
     */
    void onMarkerSelect(Marker marker);
}
