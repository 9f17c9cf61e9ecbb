package map.listener;

import android.util.Pair;

/**
 * Implementations return a pair of a String and a Boolean for each traffic event.
 */
public interface TrafficIconProvider {

    /**
     * 加载路况事件图标
     *
     * @param eventType     事件类型
     * @param eventLevel    事件等级
     * @param hasSubEvent   是否是子事件
     */
    Pair<String, Boolean> onLoadTrafficEventIcon(int eventType, int eventLevel, boolean hasSubEvent);
}
