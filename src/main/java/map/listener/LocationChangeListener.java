package map.listener;

import com.didi.common.map.model.LatLng;

/**
 * 位置变化的回调接口
 */
public interface LocationChangeListener {

    /**
     * 位置变化
     */
    void onLocationChanged(LatLng location);
}
