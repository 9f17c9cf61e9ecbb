package map.listener;

/**
 * 地图加载完成监听器
 */
public interface MapLoadedListener {

    /**
     * 地图加载完成
     */
    void onMapLoaded();
}
