package map.listener;

import com.didi.common.map.model.LatLng;

/**
 * 拾点结果监听器
 */
public interface LocationPickListener {

    /**
     * 拾点结束时回调
     *
     * @param location 拾取的位置
     */
    void onLocationPicked(LatLng location);
}
