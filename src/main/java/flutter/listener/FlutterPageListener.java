package flutter.listener;

import java.util.HashMap;

/**
 * 页面栈变更监听
 */
public interface FlutterPageListener {

    /**
     * Push页面回调
     */
    void onPageOpen(String pageName, String containerId, HashMap<String, Object> params);

    /**
     * Pop页面回调
     */
    void onPageClose(String pageName, HashMap<String, Object> result);
}
