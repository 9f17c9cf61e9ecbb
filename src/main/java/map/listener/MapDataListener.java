package map.listener;

import com.didi.common.map.model.MapData;

import java.util.Map;

/**
 * Values in bizExts are typed Object, so readers must check their types before casting.
 */
public interface MapDataListener {

    /**
     * 获取的地图数据
     * @param data 地图数据
     * @param bizExts 附带的扩展参数
     */
    void onMapDataReceived(MapData data, Map<String, Object> bizExts);
}
