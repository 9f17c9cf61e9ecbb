package network;

import com.didichuxing.mas.sdk.quality.collect.ditest.agent.android.api.v1.ConnectionEvent;

/**
 * 网络请求前后监听
 */
public interface ConnectionListener {
    
    /**
     * 网络请求开始前调用
     *
     * @param event 网络事件
     */
    void onConnectionStart(ConnectionEvent event);

    /**
     * 网络请求结束后调用
     *
     * @param event 网络事件
     */
    void onConnectionEnd(ConnectionEvent event);

}
