package map.listener;

import com.didi.common.map.model.CameraPosition;

/**
 * 地图Camera改变监听器
 */
public interface CameraChangeListener {

    /**
     * camera改变
     */
    void onCameraChange(CameraPosition cameraPosition);
}
