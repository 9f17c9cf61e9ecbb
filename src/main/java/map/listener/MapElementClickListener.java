package map.listener;

import com.didi.common.map.model.MapElement;

/**
 * 地图元素的被点击回调
 */
public interface MapElementClickListener {

    /**
     * 点击地图元素回调
     *
     * @param element MapElement对象
     */
    void onClickMapElement(MapElement element);
}
