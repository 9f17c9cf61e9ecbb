package map.listener;

import com.didi.common.map.model.Marker;

/**
 * 地图Marker被点击监听器
 */
public interface MarkerClickListener {
    /**
     * @param marker 当前被点击的Marker对象
     */
    boolean onMarkerClick(Marker marker);
}
